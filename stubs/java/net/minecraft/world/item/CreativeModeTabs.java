// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs, built once on the client through NeoForge's event.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace(name));
    }

    public static void buildAllTabContents(IEventBus modBus) {
        // Each vanilla tab starts with only these few entries here, unlike Minecraft's, which list
        // every block or tool of the tab.
        build(modBus, BUILDING_BLOCKS, Blocks.OAK_LOG, Blocks.OAK_WOOD, Blocks.STRIPPED_OAK_LOG, Blocks.STRIPPED_OAK_WOOD,
                Blocks.OAK_PLANKS, Blocks.CRIMSON_STEM, Blocks.CRIMSON_HYPHAE, Blocks.STRIPPED_CRIMSON_STEM,
                Blocks.STRIPPED_CRIMSON_HYPHAE, Blocks.BAMBOO_BLOCK, Blocks.STRIPPED_BAMBOO_BLOCK, Blocks.STONE);
        build(modBus, TOOLS_AND_UTILITIES, Items.IRON_AXE);
    }

    private static void build(IEventBus modBus, ResourceKey<CreativeModeTab> key, ItemLike... vanilla) {
        List<ItemStack> entries = new ArrayList<>();
        for (ItemLike item : vanilla) entries.add(new ItemStack(item));
        modBus.post(new BuildCreativeModeTabContentsEvent(key, entries));
        TABS.put(key, new CreativeModeTab(entries));
    }
}
