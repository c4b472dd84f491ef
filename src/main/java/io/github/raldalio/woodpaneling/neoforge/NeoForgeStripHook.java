package io.github.raldalio.woodpaneling.neoforge;

import io.github.raldalio.woodpaneling.wood.PanelDrops;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;

import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * NeoForge stripping hook: hands each real axe strip of a named strippable block to {@link PanelDrops}.
 */
final class NeoForgeStripHook {

    private NeoForgeStripHook() {
    }

    /**
     * Listens on the game bus for tool modifications; the event fires before the block changes, so its state is the
     * state before stripping.
     */
    static void register() {
        NeoForge.EVENT_BUS.addListener(NeoForgeStripHook::onToolModification);
    }

    private static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
        if (!event.isSimulated() && event.getItemAbility() == ItemAbilities.AXE_STRIP
                && event.getLevel() instanceof Level level && PanelRegistry.isNamedStrippable(event.getState().getBlock())) {
            PanelDrops.onStripped(level, event.getPos(), event.getState());
        }
    }
}
