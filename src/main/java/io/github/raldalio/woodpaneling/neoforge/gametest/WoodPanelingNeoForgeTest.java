/*
 * Registers four game tests through NeoForge's game-test registration event and runs them against
 * the server after the mod has registered its families. All four share one environment that
 * applies no setup and one TestData built on the vanilla empty structure. Each test class passes
 * ALWAYS_PASS to FunctionGameTestInstance but overrides run, so its checks live entirely in run.
 * The strip tests drive a real axe interaction through the stripping hook into PanelDrops and
 * count the dropped panels. The recipe test reads back the recipes and advancements that the
 * runtime pack generated from PanelRegistry.families().
 */
package io.github.raldalio.woodpaneling.neoforge.gametest;

import io.github.raldalio.woodpaneling.wood.PanelRecipePack;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.BuiltinTestFunctions;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

/**
 * Game tests for the NeoForge server: the mod loads, stripping oak drops panels, and the
 * runtime pack provides the restoration recipes and advancements.
 */
@EventBusSubscriber(modid = "woodpaneling")
public class WoodPanelingNeoForgeTest {

    /**
     * Passes as soon as an item entity spawns in the test structure, showing that the server world
     * and test harness came up with the mod present.
     */
    private static class SmokeTestInstance extends FunctionGameTestInstance {
        SmokeTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info) {
            super(BuiltinTestFunctions.ALWAYS_PASS, info);
        }

        @Override
        public void run(GameTestHelper helper) {
            // Positions given to GameTestHelper are relative to the test structure's origin, not
            // world coordinates.
            ItemEntity entity = helper.spawnItem(Items.OAK_PLANKS, new BlockPos(0, 1, 0));
            if (entity == null) {
                helper.fail(Component.literal("Failed to spawn item entity"));
                return;
            }
            helper.succeed();
        }
    }

    private static class RecipePackTestInstance extends FunctionGameTestInstance {
        RecipePackTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info) {
            super(BuiltinTestFunctions.ALWAYS_PASS, info);
        }

        @Override
        public void run(GameTestHelper helper) {
            // Checks every discovered family, not only oak, but only the log recipe and the
            // advancement, because those two are generated for each family while the wood recipes
            // depend on the family having wood blocks.
            MinecraftServer server = helper.getLevel().getServer();
            for (WoodFamily family : PanelRegistry.families()) {
                Identifier recipeId = PanelRecipePack.logRecipeId(family);
                ResourceKey<Recipe<?>> recipeKey = ResourceKey.create(Registries.RECIPE, recipeId);
                if (server.getRecipeManager().byKey(recipeKey).isEmpty()) {
                    helper.fail(Component.literal("Missing recipe " + recipeId));
                    return;
                }
                Identifier advancementId = PanelRecipePack.advancementId(family);
                if (server.getAdvancements().get(advancementId) == null) {
                    helper.fail(Component.literal("Missing recipe advancement " + advancementId));
                    return;
                }
            }
            // The grid repeats the log_from_panels pattern row by row, with e as an empty slot, p
            // as the panel and s as the stripped log. getRecipeFor matches the input against all
            // loaded recipes instead of looking one up by id, so a pass shows that the generated
            // JSON parsed into a working shaped recipe.
            WoodFamily oak = PanelRegistry.familyForStripInput(Blocks.OAK_LOG);
            ItemStack p = new ItemStack(oak.panelItem());
            ItemStack s = new ItemStack(Blocks.STRIPPED_OAK_LOG);
            ItemStack e = ItemStack.EMPTY;
            CraftingInput input = CraftingInput.of(3, 3, List.of(
                    e, p, e,
                    p, s, p,
                    e, p, e));
            Optional<RecipeHolder<CraftingRecipe>> recipe = helper.getLevel().recipeAccess()
                    .getRecipeFor(RecipeType.CRAFTING, input, helper.getLevel());
            if (recipe.isEmpty()) {
                helper.fail(Component.literal("RecipeManager found no recipe for the plus pattern"));
                return;
            }
            helper.succeed();
        }
    }

    /**
     * Strips an oak log (or oak wood when {@code bark} is set) with an iron axe and checks the
     * stripped block and the dropped panel count: 4 for a log, 6 for wood.
     */
    private static class StripDropTestInstance extends FunctionGameTestInstance {
        /**
         * Chooses the input block: true places oak wood and expects stripped oak wood and 6
         * panels, false places an oak log and expects a stripped oak log and 4 panels.
         */
        private final boolean bark;

        StripDropTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info, boolean bark) {
            super(BuiltinTestFunctions.ALWAYS_PASS, info);
            this.bark = bark;
        }

        @Override
        public void run(GameTestHelper helper) {
            WoodFamily family = PanelRegistry.familyForStripInput(Blocks.OAK_LOG);
            if (family == null) {
                helper.fail(Component.literal("Oak family not discovered"));
                return;
            }
            // Placed at y 2, above the structure floor, so that the interaction hits the test
            // block.
            BlockPos pos = new BlockPos(0, 2, 0);
            helper.setBlock(pos, bark ? Blocks.OAK_WOOD : Blocks.OAK_LOG);

            Player player = helper.makeMockPlayer(GameType.SURVIVAL);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));

            // Using the held iron axe on the block fires NeoForge's tool modification event.
            // NeoForgeStripHook forwards it to PanelDrops.onStripped, which pops the panel stack
            // at pos on the server side.
            helper.useBlock(pos, player);

            helper.assertBlockPresent(bark ? Blocks.STRIPPED_OAK_WOOD : Blocks.STRIPPED_OAK_LOG, pos);
            // Counts panel item entities within 3.0 blocks of pos. popResource can scatter the
            // stack slightly, so the check uses a radius rather than the exact block.
            helper.assertItemEntityCountIs(family.panelItem(), pos, 3.0, bark ? 6 : 4);
            helper.succeed();
        }
    }

    /**
     * Picked up through the class's EventBusSubscriber annotation, so no explicit listener
     * registration is needed for this method.
     */
    @SubscribeEvent
    public static void onRegisterGameTests(RegisterGameTestsEvent event) {
        // An AllOf with an empty list makes an environment that changes nothing before or after a
        // test.
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Identifier.fromNamespaceAndPath("woodpaneling", "default"),
                new TestEnvironmentDefinition.AllOf(List.of())
        );
        // One TestData serves every test: the environment above, the vanilla empty structure,
        // timing values of 20 and 0, marked required, with no rotation.
        TestData<Holder<TestEnvironmentDefinition<?>>> data = new TestData<>(
                env, Identifier.withDefaultNamespace("empty"), 20, 0, true, Rotation.NONE
        );
        event.registerTest(
                Identifier.fromNamespaceAndPath("woodpaneling", "mod_loads_in_server_environment"),
                new SmokeTestInstance(data)
        );
        // The log and wood strip tests share one class and differ only in the bark flag passed to
        // the constructor.
        event.registerTest(
                Identifier.fromNamespaceAndPath("woodpaneling", "stripping_log_drops_four_panels"),
                new StripDropTestInstance(data, false)
        );
        event.registerTest(
                Identifier.fromNamespaceAndPath("woodpaneling", "stripping_wood_drops_six_panels"),
                new StripDropTestInstance(data, true)
        );
        event.registerTest(
                Identifier.fromNamespaceAndPath("woodpaneling", "runtime_pack_provides_recipes_and_advancements"),
                new RecipePackTestInstance(data)
        );
    }
}
