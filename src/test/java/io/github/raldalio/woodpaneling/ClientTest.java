/*
 * Checks the client side of the panel mod after one client launch: creative tab contents, the
 * baked block model for lone and neighbouring panels, the item model's render state, item model
 * injection, and the first-strip notification card. load starts the client once and caches the oak
 * family. panel builds single-face oak states, and quads bakes the model at POS against a small
 * map of neighbours. sides flattens those quads into "direction sprite" strings, which the tests
 * compare as ordered lists.
 */
package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.raldalio.rosetta.Rosetta;
import io.github.raldalio.rosetta.RosettaNotification;

import io.github.raldalio.maltcore.client.render.BlockItemTransforms;
import io.github.raldalio.woodpaneling.block.PanelBlock;
import io.github.raldalio.woodpaneling.client.render.PanelItemModels;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.item.ClientItem;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.SimpleModelWrapper;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class ClientTest {
    @TempDir
    static Path gameDir;

    static MinecraftServer server;
    static WoodFamily oak;
    /**
     * The model under test is always read at this position; the neighbour maps are keyed relative
     * to it.
     */
    static final BlockPos POS = new BlockPos(0, 0, 0);

    @BeforeAll
    static void load() {
        server = Launcher.start(Dist.CLIENT, gameDir);
        // Passing the oak log to familyForStripInput yields the oak family, whose panels every
        // test here uses.
        oak = PanelRegistry.familyForStripInput(Blocks.OAK_LOG);
    }

    /**
     * Builds an oak panel with exactly one face set, plus that face's grain flag; every other
     * property keeps its default.
     */
    static BlockState panel(Direction face, boolean grain) {
        return oak.panel().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(face), true).setValue(PanelBlock.grainProperty(face), grain);
    }

    /** The quads the block model of the state at POS gives among these blocks. */
    static QuadCollection quads(Map<BlockPos, BlockState> world) {
        List<BlockStateModelPart> parts = new ArrayList<>();
        // collectParts reads neighbours through the lambda, which returns air for any position
        // missing from the map, so a one-entry map models a lone panel.
        Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(world.get(POS))
                .collectParts(pos -> world.getOrDefault(pos, Blocks.AIR.defaultBlockState()), POS, world.get(POS), null, parts);
        // Only the first part is read, and it is cast to SimpleModelWrapper; this holds only while
        // the panel model yields one part of that type.
        return ((SimpleModelWrapper) parts.get(0)).quads();
    }

    static String sprite(BakedQuad quad) {
        // Keeps only the path of the sprite name, for example "block/oak_log", and drops the
        // namespace.
        return quad.materialInfo().material().sprite().name().getPath();
    }

    static List<String> sides(QuadCollection quads) {
        List<String> out = new ArrayList<>();
        // Culled quads come first, in Direction.values() order (DOWN, UP, NORTH, SOUTH, WEST,
        // EAST), each tagged with its cull face. Unculled quads follow, tagged with their own
        // facing and the word "unculled". The expected lists follow this order.
        for (Direction d : Direction.values()) quads.getQuads(d).forEach(q -> out.add(d + " " + sprite(q)));
        quads.getQuads(null).forEach(q -> out.add(q.direction() + " unculled " + sprite(q)));
        return out;
    }

    static List<String> tab(Object key) {
        // Maps each display item to its registry path, so a panel from another mod appears as
        // examplemod_maple_panel without its namespace.
        return CreativeModeTabs.TABS.get(key).getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
    }

    @Test
    void eachPanelFollowsItsAnchorInBuildingBlocksAndOtherTabsStayUnchanged() {
        // Each panel sits right after the last block of its family and before the next entry:
        // oak_panel comes before oak_planks, crimson_panel after stripped_crimson_hyphae. The
        // examplemod panel ends the list, after stone.
        assertEquals(List.of("oak_log", "oak_wood", "stripped_oak_log", "stripped_oak_wood", "oak_panel", "oak_planks",
                "crimson_stem", "crimson_hyphae", "stripped_crimson_stem", "stripped_crimson_hyphae", "crimson_panel",
                "bamboo_block", "stripped_bamboo_block", "bamboo_panel", "stone", "examplemod_maple_panel"),
                tab(CreativeModeTabs.BUILDING_BLOCKS));
        // The tools tab still holds only the iron axe, so no panel lands there.
        assertEquals(List.of("iron_axe"), tab(CreativeModeTabs.TOOLS_AND_UTILITIES));
    }

    @Test
    void aLonePanelHasABarkFrontAndBackAndStrippedEdgesTurnedByItsGrain() {
        // A lone north-facing panel shows bark on its front (NORTH) and on its unculled back
        // (SOUTH), and the stripped sprite on its four edges.
        QuadCollection lone = quads(Map.of(POS, panel(Direction.NORTH, false)));
        assertEquals(List.of("DOWN block/stripped_oak_log", "UP block/stripped_oak_log", "NORTH block/oak_log",
                "WEST block/stripped_oak_log", "EAST block/stripped_oak_log", "SOUTH unculled block/oak_log"), sides(lone));
        QuadCollection turned = quads(Map.of(POS, panel(Direction.NORTH, true)));
        // Grain changes only the UVs, not the sprite, so the packed first-vertex UVs of the front
        // quad differ between the two states.
        assertNotEquals(lone.getQuads(Direction.NORTH).get(0).packedUV0(), turned.getQuads(Direction.NORTH).get(0).packedUV0());
    }

    @Test
    void aCoplanarNeighbourHidesTheEdgeAndAnOutsideCornerExtendsOneFace() {
        BlockState north = panel(Direction.NORTH, false);
        // A matching north panel to the east removes only the EAST edge quad.
        assertEquals(List.of("DOWN block/stripped_oak_log", "UP block/stripped_oak_log", "NORTH block/oak_log",
                "WEST block/stripped_oak_log", "SOUTH unculled block/oak_log"), sides(quads(Map.of(POS, north, POS.relative(Direction.EAST), north))));

        // The panel at (0, 1, -1) has a DOWN face; its bottom plane meets this panel's front along
        // the top edge, forming an outside corner. Here the culled UP edge is gone, and an
        // unculled bark quad faces UP instead.
        QuadCollection corner = quads(Map.of(POS, north, new BlockPos(0, 1, -1), panel(Direction.DOWN, false)));
        assertEquals(List.of("DOWN block/stripped_oak_log", "NORTH block/oak_log", "WEST block/stripped_oak_log",
                "EAST block/stripped_oak_log", "SOUTH unculled block/oak_log", "UP unculled block/oak_log"), sides(corner));
        BakedQuad front = corner.getQuads(Direction.NORTH).get(0);
        // 17/16 is one sixteenth past the block's top, so the front quad reaches over the corner.
        assertEquals(17F / 16, Math.max(front.position0().y(), front.position2().y()), "the front runs on over the corner");

        // The same corner seen from the DOWN panel's side: this face drops its SOUTH edge quad and
        // gains no extension. Only one of the two faces takes over the corner.
        Map<BlockPos, BlockState> other = Map.of(POS, panel(Direction.DOWN, false), new BlockPos(0, -1, 1), north);
        assertEquals(List.of("DOWN block/oak_log", "NORTH block/stripped_oak_log", "WEST block/stripped_oak_log",
                "EAST block/stripped_oak_log", "UP unculled block/oak_log"), sides(quads(other)), "the other face hides its edge");
    }

    @Test
    void theItemModelHasSixQuadsBlockTransformsAndFoil() {
        Identifier id = BuiltInRegistries.ITEM.getKey(oak.panelItem());
        // Runs once without foil and once with it, checking that the geometry and transform match
        // and only the foil and animated flags change.
        for (boolean foil : new boolean[] {false, true}) {
            ItemStack stack = new ItemStack(oak.panelItem());
            stack.setFoil(foil);
            ItemStackRenderState state = new ItemStackRenderState();
            Minecraft.getInstance().getModelManager().getItemModel(id).update(state, stack, null, ItemDisplayContext.GUI, null, null, 0);
            ItemStackRenderState.LayerRenderState layer = state.layers.get(0);
            // Six quads, two of them bark (front and back), which leaves four stripped edges.
            assertEquals(6, layer.quads.quads().size());
            assertEquals(2, layer.quads.quads().stream().filter(q -> sprite(q).equals("block/oak_log")).count());
            assertEquals(24, layer.extents.get().length);
            // assertSame requires the exact GUI transform object from the shared block transforms,
            // not an equal copy.
            assertSame(BlockItemTransforms.blockTransforms().getTransform(ItemDisplayContext.GUI), layer.transform);
            assertEquals(foil ? ItemStackRenderState.FoilType.STANDARD : ItemStackRenderState.FoilType.NONE, layer.foilType);
            // The render state is marked animated exactly when foil is on.
            assertEquals(foil, state.animated);
        }
    }

    @Test
    void injectAddsAClientItemForEachPanelAndKeepsOneAlreadyThere() {
        Map<Identifier, ClientItem> contents = new HashMap<>();
        // Starting from an empty map, inject adds one client item for each registered family.
        PanelItemModels.inject(contents);
        assertEquals(PanelRegistry.families().size(), contents.size());

        Identifier id = BuiltInRegistries.ITEM.getKey(oak.panelItem());
        // An entry already present for the oak panel's id must survive as the same object, and the
        // size still equals the family count, so inject skips ids it finds rather than replacing
        // or duplicating them.
        ClientItem existing = new ClientItem(null, ClientItem.Properties.DEFAULT);
        Map<Identifier, ClientItem> withEntry = new HashMap<>(Map.of(id, existing));
        PanelItemModels.inject(withEntry);
        assertSame(existing, withEntry.get(id));
        assertEquals(PanelRegistry.families().size(), withEntry.size());
    }

    @Test
    void theFirstStripOffersTheCardOnceAndClickingShowsItOverTheBark() {
        // A strip on a server level comes first; it must not offer the card.
        StrippingTest.strip(new ServerLevel(server), POS, Blocks.OAK_LOG);
        ClientLevel level = new ClientLevel();
        // stripped_ash_log is registered before ash_log, so the ash log has a stripped form but no
        // family.
        StrippingTest.lateBlock("stripped_ash_log");
        StrippingTest.strip(level, POS, StrippingTest.lateBlock("ash_log"));
        assertEquals(List.of(), Rosetta.notifications(), "neither a server strip nor a block without a family offers it");

        StrippingTest.strip(level, POS.relative(Direction.EAST), Blocks.OAK_LOG);
        // Two family strips on the client, one log and one wood, yield a single notification, so
        // the card is offered only once.
        StrippingTest.strip(level, POS.relative(Direction.WEST), Blocks.OAK_WOOD);
        assertEquals(1, Rosetta.notifications().size());

        RosettaNotification notification = Rosetta.notifications().get(0);
        // Clicking marks the card as seen and shows it; shown().calls() records the drawing calls
        // made while showing it.
        notification.click();
        assertTrue(Rosetta.isSeen(notification.cardId()));
        // The two bark blits start at x 20 and 180, each 160 wide, so they end at 340, the
        // scissor's third value. The fills are drawn after the scissor is cleared.
        assertEquals(List.of("scissor 20 20 340 92",
                "blit minecraft:textures/block/oak_log.png 20 20 160 160",
                "blit minecraft:textures/block/oak_log.png 180 20 160 160",
                "noscissor", "fill 20 20 340 92 ff202020", "fill 20 20 340 92 a0000000"), Rosetta.shown().calls());
    }
}
