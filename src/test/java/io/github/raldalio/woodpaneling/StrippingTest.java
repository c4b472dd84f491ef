/*
 * Checks what using an iron axe does to blocks through the panel mod: panel drops on the server, a
 * single warning for a strippable block without a family, no change for unstrippable blocks, and
 * the client strip listener. strip and lateBlock are also called from the client and onboarding
 * tests. load launches a dedicated server once, and each test builds its own level.
 */
package io.github.raldalio.woodpaneling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.raldalio.woodpaneling.wood.PanelDrops;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class StrippingTest {
    @TempDir
    static Path gameDir;
    static MinecraftServer server;
    static final BlockPos POS = new BlockPos(0, 2, 0);

    @BeforeAll
    static void load() {
        server = Launcher.start(Dist.DEDICATED_SERVER, gameDir);
    }

    /** Places the block and uses an iron axe on its top face, as a player would. */
    static void strip(Level level, BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
        // The click point is the centre of the top face: for POS (0,2,0) that is (0.5, 3, 0.5).
        Items.IRON_AXE.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND,
                new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos));
    }

    static Block lateBlock(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("latemod", name));
        // Registers under the latemod namespace after startup, so the new block exists without any
        // family being bootstrapped for it.
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }

    @Test
    void strippingALogOrWoodOnTheServerDropsOneStackOfPanels() {
        for (Block input : new Block[] {Blocks.OAK_LOG, Blocks.OAK_WOOD}) {
            ServerLevel level = new ServerLevel(server);
            strip(level, POS, input);

            // The block is replaced by its stripped form, and one item entity drops: 4 panels for
            // a log and 6 for wood.
            assertEquals(input == Blocks.OAK_LOG ? Blocks.STRIPPED_OAK_LOG : Blocks.STRIPPED_OAK_WOOD, level.getBlockState(POS).getBlock());
            assertEquals(1, level.getEntities().size());
            ItemEntity drop = level.getEntities().get(0);
            assertTrue(drop.getItem().is(PanelRegistry.familyForStripInput(Blocks.OAK_LOG).panelItem()));
            assertEquals(input == Blocks.OAK_LOG ? 4 : 6, drop.getItem().getCount());
        }
    }

    @Test
    void aStrippableBlockWithoutAFamilyDropsNothingAndIsWarnedAboutOnce() {
        Block late = lateBlock("pine_log");
        // Registering the stripped form gives the pine log a strip target but no family.
        lateBlock("stripped_pine_log");
        ServerLevel level = new ServerLevel(server);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is captured across both strips and restored in finally, even if a strip
        // throws, so later output goes to the real stream.
        System.setErr(new PrintStream(log, true));
        try {
            strip(level, POS, late);
            // A second strip of the same block type must not repeat the warning.
            strip(level, POS.relative(Direction.UP), late);
        } finally {
            System.setErr(err);
        }
        assertEquals("latemod:stripped_pine_log", BuiltInRegistries.BLOCK.getKey(level.getBlockState(POS).getBlock()).toString());
        assertEquals(0, level.getEntities().size());
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // the occurrences even when the message ends the output.
        assertEquals(1, log.toString().split("has no panel type", -1).length - 1);
    }

    @Test
    void aBlockWithoutAStrippedFormIsLeftAlone() {
        ServerLevel level = new ServerLevel(server);
        strip(level, POS, Blocks.STONE);
        assertEquals(Blocks.STONE, level.getBlockState(POS).getBlock());
        assertEquals(0, level.getEntities().size());
    }

    @Test
    void onTheClientNothingDropsAndTheListenerRunsForFamilyBlocksOnly() {
        AtomicInteger runs = new AtomicInteger();
        // The listener counts the client strips that reach it.
        PanelDrops.setClientStripListener(runs::incrementAndGet);
        ClientLevel level = new ClientLevel();
        strip(level, POS, Blocks.OAK_LOG);
        // The client level still turns the log into its stripped form, and the listener runs once.
        assertEquals(Blocks.STRIPPED_OAK_LOG, level.getBlockState(POS).getBlock());
        assertEquals(1, runs.get());

        lateBlock("stripped_fir_log");
        // A fir log with a stripped form but no family does not run the listener, and no item
        // entity appears on the client.
        strip(level, POS.relative(Direction.UP), lateBlock("fir_log"));
        assertEquals(1, runs.get());
        assertEquals(0, level.getEntities().size());
    }
}
