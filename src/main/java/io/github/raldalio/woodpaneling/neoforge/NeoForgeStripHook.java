package io.github.raldalio.woodpaneling.neoforge;

/**
 * NeoForge stripping hook. Currently registers nothing.
 */
final class NeoForgeStripHook {

    private NeoForgeStripHook() {
    }

    /**
     * Empty body; callers may run it unconditionally and nothing is registered.
     */
    static void register() {
    }
}
