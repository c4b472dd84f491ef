// Stand-in for Minecraft's MultifaceBlock: one boolean property per face, each attached to a full block.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class MultifaceBlock extends Block {
    protected static final Direction[] DIRECTIONS = Direction.values();
    protected static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    private static final Map<Direction, BooleanProperty> FACES = new EnumMap<>(Direction.class);

    static {
        for (Direction d : DIRECTIONS) FACES.put(d, BooleanProperty.create(d.name().toLowerCase()));
    }

    public MultifaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static BooleanProperty getFaceProperty(Direction d) {
        return FACES.get(d);
    }

    public static boolean hasFace(BlockState state, Direction d) {
        return state.getValue(getFaceProperty(d));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        for (Direction d : DIRECTIONS) builder.add(getFaceProperty(d));
        builder.add(WATERLOGGED);
    }

    private static boolean canAttachTo(BlockState support) {
        // Any block with collision counts as support here, unlike Minecraft, which asks whether
        // the neighbour's face toward this block is full.
        return !support.isAir() && support.getBlock().hasCollision();
    }

    /** The current state (or the default one) with a face added toward {@code d}, or null where it can't go. */
    public BlockState getStateForPlacement(BlockState current, LevelReader level, BlockPos pos, Direction d) {
        boolean same = current.is(this);
        if (same && hasFace(current, d) || !canAttachTo(level.getBlockState(pos.relative(d)))) return null;
        return (same ? current : defaultBlockState()).setValue(getFaceProperty(d), true);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction facing, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // A waterlogged state schedules no water tick here, unlike Minecraft.
        if (hasFace(state, facing) && !canAttachTo(neighborState)) state = state.setValue(getFaceProperty(facing), false);
        for (Direction d : DIRECTIONS) {
            if (hasFace(state, d)) return state;
        }
        return Blocks.AIR.defaultBlockState();
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return mapFaces(state, rotation::rotate);
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        return mapFaces(state, mirror::mirror);
    }

    private static BlockState mapFaces(BlockState state, Function<Direction, Direction> map) {
        BlockState out = state;
        for (Direction d : DIRECTIONS) out = out.setValue(getFaceProperty(map.apply(d)), hasFace(state, d));
        return out;
    }
}
