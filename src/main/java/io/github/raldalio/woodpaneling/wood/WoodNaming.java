package io.github.raldalio.woodpaneling.wood;

import java.util.List;

/**
 * Wood blocks follow {@code <base>_log} / {@code <base>_wood} (nether equivalents
 * {@code _stem} / {@code _hyphae}), so the family a block belongs to is its id path with that
 * suffix stripped. Suffixes are tried in list order and the first match wins.
 */
public final class WoodNaming {
    private WoodNaming() {}

    /** Suffixes tried, in order, when stripping a family base. */
    private static final List<String> SUFFIXES = List.of("_log", "_stem", "_wood", "_hyphae", "_block");

    /** True if this is the bark variant of its family ({@code _wood} or {@code _hyphae}). */
    public static boolean isBarkVariant(String path) {
        // Matches by suffix only, so "_block" paths count as log-like rather than bark.
        return path.endsWith("_wood") || path.endsWith("_hyphae");
    }

    public static String familyBase(String path) {
        // Order matters only when several suffixes could match; the first one in the list is the
        // one removed.
        for (String suffix : SUFFIXES) {
            if (path.endsWith(suffix)) {
                return path.substring(0, path.length() - suffix.length());
            }
        }
        // Paths with none of the suffixes become their own base, so for example "oak_planks" stays
        // "oak_planks".
        return path;
    }
}
