package io.github.raldalio.woodpaneling.neoforge;

import io.github.raldalio.woodpaneling.wood.PanelRecipePack;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * NeoForge entry point. Listens to {@link RegisterEvent} at LOW priority and uses
 * {@code event.getRegistryKey()} to route the block and item registries to the matching
 * {@link PanelRegistry} phase. Also adds the panels to the building blocks tab and the
 * runtime recipe pack to server data.
 */
public final class WoodPanelingNeoForge {

    private WoodPanelingNeoForge() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(EventPriority.LOW, WoodPanelingNeoForge::onRegister);
        modEventBus.addListener(WoodPanelingNeoForge::onBuildCreativeTab);
        modEventBus.addListener(WoodPanelingNeoForge::onAddPackFinders);
        NeoForgeStripHook.register();
    }

    /**
     * Blocks must be registered before items, because each panel item is built from the block
     * registered here.
     */
    private static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey().equals(Registries.BLOCK)) {
            // Discovery runs inside the block event at LOW priority so that other mods' logs and
            // woods are already registered when families are scanned.
            PanelRegistry.discoverAll();
            PanelRegistry.registerPendingBlocks();
        } else if (event.getRegistryKey().equals(Registries.ITEM)) {
            // Reaches only the items queued by the block phase, so it has nothing to register if
            // the block event was never handled.
            PanelRegistry.registerPendingItems();
        }
    }

    private static void onAddPackFinders(AddPackFindersEvent event) {
        // The recipe pack carries only recipes and advancements, so it is added for server data
        // and never for client resources.
        if (event.getPackType() == PackType.SERVER_DATA) {
            event.addRepositorySource(PanelRecipePack.repositorySource());
        }
    }

    private static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Panels go only into the building blocks tab; every other tab is left unchanged.
        if (!event.getTabKey().equals(CreativeModeTabs.BUILDING_BLOCKS)) return;
        for (WoodFamily family : PanelRegistry.families()) {
            Block anchor = family.creativeTabAnchor();
            // insertAfter refuses an anchor the tab lacks, such as another mod's wood kept in its own tab; that
            // panel goes at the end instead.
            if (!event.getParentEntries().contains(new ItemStack(anchor))) {
                event.accept(new ItemStack(family.panelItem()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                continue;
            }
            // Each panel is placed right after its family's anchor block, so panels appear next to
            // their wood type and not grouped at the end.
            event.insertAfter(new ItemStack(anchor), new ItemStack(family.panelItem()),
                    CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }
}
