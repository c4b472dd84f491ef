// Stand-in for Minecraft's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;

public final class BlockState {
    private final Block block;
    private final StateDefinition<Block, BlockState> definition;
    private final int mask;

    public BlockState(Block block, StateDefinition<Block, BlockState> definition, int mask) {
        this.block = block;
        this.definition = definition;
        this.mask = mask;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public Boolean getValue(BooleanProperty property) {
        return (mask >> index(property) & 1) != 0;
    }

    public BlockState setValue(BooleanProperty property, Boolean value) {
        int bit = 1 << index(property);
        return definition.getPossibleStates().get(value ? mask | bit : mask & ~bit);
    }

    private int index(BooleanProperty property) {
        int i = definition.properties.indexOf(property);
        if (i < 0) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return i;
    }

    public boolean canBeReplaced(BlockPlaceContext context) {
        return block.canBeReplaced(this, context);
    }

    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction facing,
            BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return block.updateShape(this, level, ticks, pos, facing, neighborPos, neighborState, random);
    }

    public List<ItemStack> getDrops(LootParams.Builder builder) {
        return block.getDrops(this, builder);
    }

    public BlockState rotate(Rotation rotation) {
        return block.rotate(this, rotation);
    }

    public BlockState mirror(Mirror mirror) {
        return block.mirror(this, mirror);
    }

    @Override
    public String toString() {
        // Properties follow after spaces in the order they were added, unlike Minecraft, which
        // lists them sorted by name inside brackets, separated by commas.
        StringBuilder out = new StringBuilder(block.toString());
        for (BooleanProperty p : definition.properties) out.append(' ').append(p).append('=').append(getValue(p));
        return out.toString();
    }
}
