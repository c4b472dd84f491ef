// Stand-in for Minecraft's Level: a map of block states (air elsewhere) and a list of item entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

public abstract class Level implements LevelAccessor, BlockAndTintGetter, ScheduledTickAccess {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<ItemEntity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();

    public abstract boolean isClientSide();

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets the state, then lets each neighbour update its shape against it. */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        for (Direction d : Direction.values()) {
            BlockPos neighbor = pos.relative(d);
            BlockState old = getBlockState(neighbor);
            if (old.isAir()) continue;
            BlockState updated = old.updateShape(this, this, neighbor, d.getOpposite(), pos, state, random);
            if (updated == old) continue;
            if (updated.isAir()) destroyBlock(neighbor, true);
            else setBlockAndUpdate(neighbor, updated);
        }
    }

    /** Removes the block; on a server level with {@code drop}, its drops are spawned where it stood. */
    public void destroyBlock(BlockPos pos, boolean drop) {
        // Air is removed and its neighbours updated like any other block here, unlike Minecraft,
        // where destroying air does nothing and reports false.
        BlockState state = getBlockState(pos);
        if (drop && this instanceof ServerLevel server) {
            for (ItemStack stack : state.getDrops(new LootParams.Builder(server))) Block.popResource(this, pos, stack);
        }
        setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    public void addFreshEntity(ItemEntity entity) {
        entities.add(entity);
    }

    public List<ItemEntity> getEntities() {
        return entities;
    }
}
