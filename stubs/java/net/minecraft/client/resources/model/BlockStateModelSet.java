// Stand-in for Minecraft's BlockStateModelSet: the baked model of each block state.
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.level.block.state.BlockState;

public record BlockStateModelSet(Map<BlockState, BlockStateModel> models) {
    public BlockStateModel get(BlockState state) {
        return models.get(state);
    }

    public Material.Baked getParticleMaterial(BlockState state) {
        return get(state).particleMaterial();
    }
}
