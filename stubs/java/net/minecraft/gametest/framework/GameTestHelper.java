// Stand-in for Minecraft's GameTestHelper: acts on a fresh server level, positions relative to the test's origin.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private static final BlockPos ORIGIN = new BlockPos(16, 64, 16);

    private final ServerLevel level;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public boolean hasSucceeded() {
        return succeeded;
    }

    private static BlockPos absolute(BlockPos pos) {
        return ORIGIN.offset(pos.getX(), pos.getY(), pos.getZ());
    }

    public void succeed() {
        succeeded = true;
    }

    /** Ends the test as failed. */
    public void fail(Component message) {
        throw new IllegalStateException(message.getString());
    }

    public ItemEntity spawnItem(Item item, BlockPos pos) {
        Vec3 at = Vec3.atCenterOf(absolute(pos));
        ItemEntity entity = new ItemEntity(level, at.x, at.y, at.z, new ItemStack(item));
        level.addFreshEntity(entity);
        return entity;
    }

    public void setBlock(BlockPos pos, Block block) {
        level.setBlockAndUpdate(absolute(pos), block.defaultBlockState());
    }

    /**
     * The game mode is ignored here, unlike Minecraft, which puts the mock player in that mode.
     */
    public Player makeMockPlayer(GameType gameType) {
        return new Player(level);
    }

    /** Uses the player's main-hand item on the top face of the block. */
    public void useBlock(BlockPos pos, Player player) {
        BlockPos at = absolute(pos);
        Vec3 click = new Vec3(at.getX() + 0.5, at.getY() + 1, at.getZ() + 0.5);
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        stack.getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, click, Direction.UP, at));
    }

    public void assertBlockPresent(Block block, BlockPos pos) {
        Block actual = level.getBlockState(absolute(pos)).getBlock();
        if (actual != block) fail(Component.literal("Expected " + block + ", got " + actual + " at " + pos));
    }

    /** Sums the counts of the item entities of that item within {@code range} of the block's centre. */
    public void assertItemEntityCountIs(Item item, BlockPos pos, double range, int expected) {
        Vec3 center = Vec3.atCenterOf(absolute(pos));
        int count = level.getEntities().stream()
                .filter(e -> e.getItem().is(item) && e.position().distanceTo(center) <= range)
                .mapToInt(e -> e.getItem().getCount()).sum();
        if (count != expected) fail(Component.literal("Expected " + expected + " of " + item + ", got " + count));
    }
}
