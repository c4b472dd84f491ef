/*
 * Checks the runtime pack of panel recipes and advancements on a dedicated server. It covers which
 * crafting patterns yield logs and wood, that a family without wood gets only the log recipe, the
 * criteria and rewards of the advancement, and how the pack is offered to the pack repository.
 * craft turns a nine-character grid string into a crafting input and asks a new server level for
 * the matching recipe.
 */
package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.raldalio.woodpaneling.wood.PanelRecipePack;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class RecipePackTest {
    @TempDir
    static Path gameDir;
    static MinecraftServer server;
    static WoodFamily oak;

    @BeforeAll
    static void load() {
        server = Launcher.start(Dist.DEDICATED_SERVER, gameDir);
        oak = PanelRegistry.familyForStripInput(Blocks.OAK_LOG);
    }

    /** Crafts a 3x3 grid where P is the family's panel, C the centre block and ' ' empty. */
    static RecipeHolder<?> craft(WoodFamily family, Block center, String grid) {
        List<ItemStack> items = new ArrayList<>();
        // Characters fill the slots row by row: 'P' is a panel, 'C' is the centre block, and
        // anything else is empty. For example, " P PCP P " puts panels in slots 1, 3, 5 and 7
        // around the centre slot 4.
        for (char c : grid.toCharArray()) items.add(c == 'P' ? new ItemStack(family.panelItem()) : c == 'C' ? new ItemStack(center) : ItemStack.EMPTY);
        // orElseThrow fails the test when no recipe matches the grid.
        return new ServerLevel(server).recipeAccess().getRecipeFor(RecipeType.CRAFTING, CraftingInput.of(3, 3, items), null).orElseThrow();
    }

    @Test
    void theOakRecipesCraftFromTheirPatterns() {
        // Four panels around a stripped oak log craft an oak log.
        RecipeHolder<?> log = craft(oak, Blocks.STRIPPED_OAK_LOG, " P PCP P ");
        assertEquals(PanelRecipePack.logRecipeId(oak), log.id().identifier());
        assertTrue(((ShapedRecipe) log.value()).result().is(Blocks.OAK_LOG.asItem()));

        // "P PPCPP P" puts panels in slots 0, 2, 3, 5, 6 and 8 (the corners plus the left and
        // right middles) around stripped oak wood, which crafts oak wood.
        RecipeHolder<?> wood = craft(oak, Blocks.STRIPPED_OAK_WOOD, "P PPCPP P");
        assertEquals(PanelRecipePack.woodRecipeId(oak), wood.id().identifier());
        assertTrue(((ShapedRecipe) wood.value()).result().is(Blocks.OAK_WOOD.asItem()));

        // The same six-panel pattern around a stripped log also makes oak wood, but through its
        // own recipe id.
        RecipeHolder<?> fromLog = craft(oak, Blocks.STRIPPED_OAK_LOG, "P PPCPP P");
        assertEquals(PanelRecipePack.woodFromStrippedLogRecipeId(oak), fromLog.id().identifier());
        assertTrue(((ShapedRecipe) fromLog.value()).result().is(Blocks.OAK_WOOD.asItem()));
    }

    @Test
    void aFamilyWithoutWoodHasOnlyTheLogRecipe() {
        WoodFamily bamboo = PanelRegistry.familyForStripInput(Blocks.BAMBOO_BLOCK);
        // Bamboo has no wood block, so only its log recipe is registered, and both wood recipe ids
        // are absent.
        assertTrue(server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, PanelRecipePack.logRecipeId(bamboo))).isPresent());
        assertTrue(server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, PanelRecipePack.woodRecipeId(bamboo))).isEmpty());
        assertTrue(server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE,
                PanelRecipePack.woodFromStrippedLogRecipeId(bamboo))).isEmpty());
    }

    @Test
    void theAdvancementIsGrantedByThePanelOrAnyRecipeAndRewardsThemAll() {
        Advancement advancement = server.getAdvancements().get(PanelRecipePack.advancementId(oak));
        List<Identifier> recipes = List.of(PanelRecipePack.logRecipeId(oak), PanelRecipePack.woodRecipeId(oak),
                PanelRecipePack.woodFromStrippedLogRecipeId(oak));
        // Four criteria: holding the oak panel, or having any one of the three oak recipes
        // unlocked.
        assertEquals(Map.of(
                "has_panel", new Advancement.Criterion("minecraft:inventory_changed", List.of(Identifier.parse("woodpaneling:oak_panel"))),
                "has_the_recipe_0", new Advancement.Criterion("minecraft:recipe_unlocked", List.of(recipes.get(0))),
                "has_the_recipe_1", new Advancement.Criterion("minecraft:recipe_unlocked", List.of(recipes.get(1))),
                "has_the_recipe_2", new Advancement.Criterion("minecraft:recipe_unlocked", List.of(recipes.get(2)))),
                advancement.criteria());
        // All four names sit in one requirement group, and a group is met by any one of its
        // criteria, so a single criterion grants the advancement.
        assertEquals(List.of(List.of("has_panel", "has_the_recipe_0", "has_the_recipe_1", "has_the_recipe_2")), advancement.requirements());
        // Granting it unlocks all three recipes, in this order.
        assertEquals(recipes, advancement.rewardRecipes());
    }

    @Test
    void thePackIsRequiredFixedOnTopAndServedForServerDataOnly() {
        // Posts AddPackFindersEvent for every pack type on the mod bus; only SERVER_DATA may
        // receive a repository source.
        for (PackType type : PackType.values()) {
            List<RepositorySource> sources = new ArrayList<>();
            Launcher.modBus().post(new AddPackFindersEvent(type, sources::add));
            assertEquals(type == PackType.SERVER_DATA ? 1 : 0, sources.size());
        }
        List<Pack> packs = new ArrayList<>();
        PanelRecipePack.repositorySource().loadPacks(packs::add);
        // The pack is required, placed at the top, and fixed in that position.
        assertEquals(new PackSelectionConfig(true, Pack.Position.TOP, true), packs.get(0).selectionConfig());
    }
}
