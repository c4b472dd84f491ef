// Stand-in for NeoForge's DynamicBlockStateModel: a block model whose parts depend on the world around it.
package net.neoforged.neoforge.client.model;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;

public interface DynamicBlockStateModel extends BlockStateModel {
}
