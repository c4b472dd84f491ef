// Stand-in for Minecraft's AxeItem: strips a block that has a stripped_ form, after NeoForge's tool event.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class AxeItem extends Item {
    public AxeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // The stripped block is found by a stripped_ id prefix here, unlike Minecraft, which looks
        // it up in a fixed table.
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        Optional<Block> stripped = BuiltInRegistries.BLOCK.getOptional(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "stripped_" + id.getPath()));
        if (stripped.isEmpty()) return InteractionResult.PASS;
        BlockEvent.BlockToolModificationEvent event =
                new BlockEvent.BlockToolModificationEvent(state, context, ItemAbilities.AXE_STRIP, false);
        event.setFinalState(stripped.get().defaultBlockState());
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return InteractionResult.PASS;
        level.setBlockAndUpdate(pos, event.getFinalState());
        return InteractionResult.SUCCESS;
    }
}
