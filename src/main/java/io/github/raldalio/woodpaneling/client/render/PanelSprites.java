package io.github.raldalio.woodpaneling.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Sprite lookups for the panel models.
 */
public final class PanelSprites {
    private PanelSprites() {}

    /** The sprite the block's model shows on its side; for a log that is its particle sprite. */
    public static TextureAtlasSprite sideSprite(BlockState state) {
        // Read from the model manager on every call, so the sprite follows whatever block models
        // are currently loaded.
        return Minecraft.getInstance().getModelManager().getBlockStateModelSet().getParticleMaterial(state).sprite();
    }
}
