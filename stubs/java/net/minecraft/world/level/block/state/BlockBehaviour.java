// Stand-in for Minecraft's BlockBehaviour: block properties and the state callbacks blocks override.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** A block with collision is a full block that faces can attach to. */
    public boolean hasCollision() {
        return properties.hasCollision;
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Only air is replaceable here, unlike Minecraft, where blocks marked replaceable, such as
        // water, are too.
        return state.isAir();
    }

    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Nothing drops here, unlike Minecraft, which rolls the block's loot table.
        return List.of();
    }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction facing, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return state;
    }

    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state;
    }

    protected BlockState mirror(BlockState state, Mirror mirror) {
        return state;
    }

    public static class Properties {
        ResourceKey<Block> id;
        boolean hasCollision = true;

        public ResourceKey<Block> id() {
            return id;
        }

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        /**
         * This and the setters below record nothing, so their settings have no effect here.
         */
        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties instabreak() {
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }

        public Properties ignitedByLava() {
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            return this;
        }
    }
}
