package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class ClientTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void load() {
        Launcher.start(Dist.CLIENT, gameDir);
    }

    static List<String> tab(Object key) {
        return CreativeModeTabs.TABS.get(key).getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
    }

    @Test
    void eachPanelFollowsItsAnchorInBuildingBlocksAndOtherTabsStayUnchanged() {
        assertEquals(List.of("oak_log", "oak_wood", "stripped_oak_log", "stripped_oak_wood", "oak_panel", "oak_planks",
                "crimson_stem", "crimson_hyphae", "stripped_crimson_stem", "stripped_crimson_hyphae", "crimson_panel",
                "bamboo_block", "stripped_bamboo_block", "bamboo_panel", "stone", "examplemod_maple_panel"),
                tab(CreativeModeTabs.BUILDING_BLOCKS));
        assertEquals(List.of("iron_axe"), tab(CreativeModeTabs.TOOLS_AND_UTILITIES));
    }
}
