/*
 * Checks the panel mod's startup on a dedicated server: the config file round trip, which wood
 * families discovery turns into panels, and that later bootstraps add only new families. load
 * launches once for the class, so each test sees the registry and config state left by that launch
 * and by earlier tests. familiesByPanelId indexes families by panel id for lookups.
 */
package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class LoadingTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void load() {
        Launcher.start(Dist.DEDICATED_SERVER, gameDir);
    }

    /**
     * Collectors.toMap throws on a duplicate key, so two families sharing one panel id would fail
     * here.
     */
    private static Map<String, WoodFamily> familiesByPanelId() {
        return PanelRegistry.families().stream()
                .collect(Collectors.toMap(f -> BuiltInRegistries.ITEM.getKey(f.panelItem()).toString(), f -> f));
    }

    @Test
    void loadingWritesTheConfigAndInitReadsItBack() throws Exception {
        Path config = gameDir.resolve("config");
        Path file = config.resolve("woodpaneling.json");
        // Startup has already written the file under the game directory's config folder.
        assertTrue(Files.exists(file));

        // The file is overwritten with an empty JSON object, then init is called; data() returning
        // a new object shows that init reloaded from the file.
        Files.writeString(file, "{ }");
        WoodPanelingConfig.ConfigData before = WoodPanelingConfig.data();
        WoodPanelingConfig.init(config);
        assertNotSame(before, WoodPanelingConfig.data());
        // init only reads the file: the text written just before is left as it was.
        assertEquals("{ }", Files.readString(file), "an existing file is read, not overwritten");

        Files.delete(file);
        // After the file is deleted, save writes a new one.
        WoodPanelingConfig.save();
        assertTrue(Files.exists(file));
    }

    @Test
    void discoveryRegistersAPanelForEveryFamilyWithALog() {
        Map<String, WoodFamily> families = familiesByPanelId();
        // containsAll rather than equality, because other discovered families are also registered.
        assertTrue(families.keySet().containsAll(Set.of("woodpaneling:oak_panel", "woodpaneling:crimson_panel",
                "woodpaneling:bamboo_panel", "woodpaneling:examplemod_maple_panel")));
        // The ghost family has wood but no log, so discovery gives it no panel.
        assertFalse(families.containsKey("woodpaneling:examplemod_ghost_panel"), "a bark-only family is skipped");

        WoodFamily maple = families.get("woodpaneling:examplemod_maple_panel");
        Block mapleWood = BuiltInRegistries.BLOCK.getOptional(Identifier.fromNamespaceAndPath("examplemod", "maple_wood")).orElseThrow();
        // The maple family's wood is examplemod:maple_wood, and stripping that wood resolves back
        // to the same family.
        assertEquals(mapleWood, maple.wood());
        assertEquals(maple, PanelRegistry.familyForStripInput(mapleWood));
        assertEquals(maple.panel(), BuiltInRegistries.BLOCK.getOptional(Identifier.parse("woodpaneling:examplemod_maple_panel")).orElseThrow());
        assertEquals(families.get("woodpaneling:crimson_panel"), PanelRegistry.familyForStripInput(Blocks.CRIMSON_HYPHAE));
        // Bamboo has a family and a panel, but no wood block.
        assertNull(families.get("woodpaneling:bamboo_panel").wood());
    }

    @Test
    void laterBootstrapsRegisterOnlyFamiliesNotSeenBefore() {
        int before = PanelRegistry.families().size();
        // Bootstrapping the already-known oak pair again leaves the family count unchanged.
        PanelRegistry.bootstrap(Map.of(Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG));
        assertEquals(before, PanelRegistry.families().size());

        // The latemod log and stripped-log pair is registered after startup, and
        // bootstrapDiscovered adds exactly one family for it. Its panel drops the _log part:
        // late_log becomes latemod_late_panel.
        for (String name : new String[] {"late_log", "stripped_late_log"}) {
            ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("latemod", name));
            Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
        }
        PanelRegistry.bootstrapDiscovered();
        assertEquals(before + 1, PanelRegistry.families().size());
        assertTrue(familiesByPanelId().containsKey("woodpaneling:latemod_late_panel"));
    }
}
