/*
 * Checks how oak panel blocks are placed, merged, dropped, rotated and named on a dedicated
 * server. load launches once and caches the oak family. newLevel gives each test a fresh
 * ServerLevel, so blocks and dropped item entities do not carry over between tests. use simulates
 * a player clicking a block face with an item, withFaces builds oak panel states, and faces reads
 * back which faces a state has.
 */
package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.raldalio.woodpaneling.block.PanelBlock;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class PanelPlacementTest {
    @TempDir
    static Path gameDir;
    static MinecraftServer server;
    static WoodFamily oak;
    ServerLevel level;

    @BeforeAll
    static void load() {
        server = Launcher.start(Dist.DEDICATED_SERVER, gameDir);
        oak = PanelRegistry.familyForStripInput(Blocks.OAK_LOG);
    }

    @BeforeEach
    void newLevel() {
        level = new ServerLevel(server);
    }

    /** A player holding the item clicks the face of the block at {@code hit}, at {@code click}. */
    void use(Item item, BlockPos hit, Direction face, Vec3 click) {
        // A new player per call, holding one item in the main hand.
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        // click is the absolute hit point in world coordinates, face is the clicked side of hit,
        // and the panel lands in the neighbouring block on that side.
        item.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, click, face, hit));
    }

    static BlockState withFaces(Direction... faces) {
        BlockState state = oak.panel().defaultBlockState();
        for (Direction d : faces) state = state.setValue(MultifaceBlock.getFaceProperty(d), true);
        return state;
    }

    static List<Direction> faces(BlockState state) {
        // Gives an empty list for any block other than an oak panel, so air and crimson panels
        // both read as having no faces. Directions come in Direction.values() order.
        return List.of(Direction.values()).stream().filter(d -> state.getBlock() == oak.panel() && MultifaceBlock.hasFace(state, d)).toList();
    }

    @Test
    void aPanelGoesOnTheClickedWallWithGrainFromTheClickPoint() {
        BlockPos wall = new BlockPos(0, 0, 0);
        BlockPos front = new BlockPos(1, 0, 0);
        level.setBlockAndUpdate(wall, Blocks.STONE.defaultBlockState());
        // A default panel state has no faces.
        assertEquals(List.of(), faces(oak.panel().defaultBlockState()));

        // Clicking the east face of the stone at (0,0,0) puts a WEST-face panel in (1,0,0). A
        // click near the top (y 0.95, z centre) leaves grain false, while a click near the side
        // edge (y 0.5, z 0.95) sets it true.
        use(oak.panelItem(), wall, Direction.EAST, new Vec3(1, 0.95, 0.5));
        assertEquals(List.of(Direction.WEST), faces(level.getBlockState(front)));
        assertFalse(level.getBlockState(front).getValue(PanelBlock.GRAIN_WEST));

        // Clearing the front block makes the second click place a new panel instead of merging
        // into the existing one.
        level.setBlockAndUpdate(front, Blocks.AIR.defaultBlockState());
        use(oak.panelItem(), wall, Direction.EAST, new Vec3(1, 0.5, 0.95));
        assertTrue(level.getBlockState(front).getValue(PanelBlock.GRAIN_WEST));
    }

    @Test
    void theSamePanelMergesIntoAFreeFaceAndAnotherFamilyDoesNot() {
        BlockPos pos = new BlockPos(1, 0, 0);
        level.setBlockAndUpdate(new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(1, -1, 0), Blocks.STONE.defaultBlockState());
        // The WEST face rests on the stone at (0,0,0), and the stone below (1,-1,0) can carry a
        // DOWN face.
        level.setBlockAndUpdate(pos, withFaces(Direction.WEST));

        Item crimson = PanelRegistry.familyForStripInput(Blocks.CRIMSON_STEM).panelItem();
        // Clicking the top of the panel block with a crimson panel leaves the oak block unchanged.
        use(crimson, pos, Direction.UP, new Vec3(1.5, 1, 0.5));
        assertEquals(List.of(Direction.WEST), faces(level.getBlockState(pos)));

        use(oak.panelItem(), pos, Direction.UP, new Vec3(1.5, 1, 0.5));
        // The same click with an oak panel adds a DOWN face to the same block; DOWN comes first by
        // Direction order.
        assertEquals(List.of(Direction.DOWN, Direction.WEST), faces(level.getBlockState(pos)));
    }

    @Test
    void breakingAPanelBlockDropsOnePanelPerFace() {
        BlockPos pos = new BlockPos(0, 0, 0);
        level.setBlockAndUpdate(pos, withFaces(Direction.NORTH, Direction.UP, Direction.EAST));
        level.destroyBlock(pos, true);

        assertTrue(level.getBlockState(pos).isAir());
        // The three faces drop as a single stack of three panels.
        assertEquals(1, level.getEntities().size());
        assertTrue(level.getEntities().get(0).getItem().is(oak.panelItem()));
        assertEquals(3, level.getEntities().get(0).getItem().getCount());
    }

    @Test
    void aFaceWhoseSupportGoesDropsItsPanelAndTheLastFaceTakesTheBlock() {
        BlockPos pos = new BlockPos(1, 0, 0);
        BlockPos wall = new BlockPos(0, 0, 0);
        BlockPos floor = new BlockPos(1, -1, 0);
        level.setBlockAndUpdate(wall, Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        // Two faces, each with its own support, and the DOWN face carries grain.
        level.setBlockAndUpdate(pos, withFaces(Direction.WEST, Direction.DOWN).setValue(PanelBlock.GRAIN_DOWN, true));

        // Removing the floor takes away only the DOWN face, clears its grain flag, and drops
        // exactly one panel.
        level.setBlockAndUpdate(floor, Blocks.AIR.defaultBlockState());
        assertEquals(List.of(Direction.WEST), faces(level.getBlockState(pos)));
        assertFalse(level.getBlockState(pos).getValue(PanelBlock.GRAIN_DOWN));
        assertEquals(1, level.getEntities().stream().mapToInt(e -> e.getItem().getCount()).sum());

        // Removing the wall as well takes the last face, so the block turns to air, and the oak
        // panels dropped over both steps total two.
        level.setBlockAndUpdate(wall, Blocks.AIR.defaultBlockState());
        assertTrue(level.getBlockState(pos).isAir());
        List<ItemEntity> drops = level.getEntities();
        assertEquals(2, drops.stream().filter(e -> e.getItem().is(oak.panelItem())).mapToInt(e -> e.getItem().getCount()).sum());
    }

    @Test
    void rotatingMovesFacesAndFlipsVerticalGrainWhileMirroringOnlyMoves() {
        BlockState state = withFaces(Direction.NORTH, Direction.UP).setValue(PanelBlock.GRAIN_NORTH, true);

        // A clockwise quarter turn moves NORTH to EAST along with its grain. UP stays UP, but its
        // grain flips from the default false to true.
        BlockState rotated = state.rotate(Rotation.CLOCKWISE_90);
        assertEquals(List.of(Direction.UP, Direction.EAST), faces(rotated));
        assertTrue(rotated.getValue(PanelBlock.GRAIN_EAST));
        assertTrue(rotated.getValue(PanelBlock.GRAIN_UP));
        assertFalse(rotated.getValue(PanelBlock.GRAIN_NORTH));

        // A left-right mirror moves NORTH to SOUTH along with its grain and leaves UP grain
        // unchanged.
        BlockState mirrored = state.mirror(Mirror.LEFT_RIGHT);
        assertEquals(List.of(Direction.UP, Direction.SOUTH), faces(mirrored));
        assertTrue(mirrored.getValue(PanelBlock.GRAIN_SOUTH));
        assertFalse(mirrored.getValue(PanelBlock.GRAIN_UP));
    }

    @Test
    void panelsAreNamedAfterTheirFamily() {
        assertEquals("Oak Panel", oak.panelItem().getName(new ItemStack(oak.panelItem())).getString());
        assertEquals("Oak Panel", oak.panel().getName().getString());
        Item maple = BuiltInRegistries.ITEM.getOptional(Identifier.parse("woodpaneling:examplemod_maple_panel")).orElseThrow();
        // The examplemod family's panel name takes a different form from the vanilla one: "Maple
        // Log Panel" rather than "Maple Panel".
        assertEquals("Maple Log Panel", maple.getName(new ItemStack(maple)).getString());
    }
}
