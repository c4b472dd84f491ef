// Stand-in for Minecraft's LootParams: the level that a block's drops are computed for.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public final class LootParams {
    private LootParams() {
    }

    /** The stand-in's drops need nothing from the level they are computed for. */
    public static class Builder {
        /**
         * The level is ignored here, unlike Minecraft's builder, which keeps it for the loot
         * context.
         */
        public Builder(ServerLevel level) {
        }
    }
}
