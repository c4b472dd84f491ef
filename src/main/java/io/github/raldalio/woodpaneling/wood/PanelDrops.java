package io.github.raldalio.woodpaneling.wood;

import io.github.raldalio.woodpaneling.WoodPanelingMod;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Drop logic for stripping a log or wood block into panels. Blocks without a registered
 * {@link WoodFamily} drop nothing and are warned about once each via {@code WARNED}.
 */
public final class PanelDrops {

    /**
     * Compared by identity, so each Block instance is warned about at most once per run.
     */
    private static final Set<Block> WARNED = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Client-only hook — see {@link #setClientStripListener}. */
    private static Runnable clientStripListener;

    private PanelDrops() {
    }

    /**
     * Sets the hook run on the client when a block that has a panel type is stripped.
     */
    public static void setClientStripListener(Runnable listener) {
        clientStripListener = listener;
    }

    /**
     * On the server, drops {@link PanelRegistry#panelCountFor} panels of the stripped block's
     * family at {@code pos}. On the client, only runs the client strip listener.
     */
    public static void onStripped(Level level, BlockPos pos, BlockState oldState) {
        if (level.isClientSide()) {
            // On the client nothing drops; the listener runs only for blocks that have a family,
            // so stripping unrelated logs does nothing.
            if (clientStripListener != null && PanelRegistry.familyForStripInput(oldState.getBlock()) != null) {
                clientStripListener.run();
            }
            return;
        }
        WoodFamily family = PanelRegistry.familyForStripInput(oldState.getBlock());
        if (family == null) {
            // add returns false for a block already in the set, so repeated strips of the same
            // unknown block do not flood the log.
            if (WARNED.add(oldState.getBlock())) {
                WoodPanelingMod.LOGGER.warn(
                        "Stripped block {} has no panel type — it was not registered as strippable when Wood Paneling initialized",
                        oldState.getBlock()
                );
            }
            return;
        }
        // The count depends on the stripped block: the game tests expect 4 for a log and 6 for
        // wood.
        int count = PanelRegistry.panelCountFor(oldState.getBlock());
        // One stack holding the full count is dropped at the block position.
        Block.popResource(level, pos, new ItemStack(family.panelItem(), count));
    }
}
