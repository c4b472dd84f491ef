/*
 * Supplies the NeoForge dynamic block model for one panel block. On each request, collectParts
 * asks PanelRects for the rectangles of the given state at the given position, which depend on the
 * panel faces of neighbouring blocks in the level. Each rectangle is baked by PanelQuads with the
 * sprite PanelTextures picks for it, and the resulting quad collection is wrapped as a single
 * model part. One PanelTextures instance serves both the particle material and every bake, so its
 * sprites are resolved once, lazily, per model instance.
 */
package io.github.raldalio.woodpaneling.client.render;

import io.github.raldalio.woodpaneling.block.PanelBlock;

import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.SimpleModelWrapper;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.DynamicBlockStateModel;

/**
 * Neo dynamic block model for a {@link PanelBlock}: the quads are built per state and position
 * from the panel's faces and its neighbouring panels ({@link #buildQuads}).
 */
public class PanelBlockModelNeo implements DynamicBlockStateModel {
    private final PanelBlock panel;
    /**
     * Sprites are not resolved here; PanelTextures looks them up on the first bark() or forRect()
     * call.
     */
    private final PanelTextures textures;

    public PanelBlockModelNeo(PanelBlock panel) {
        this.panel = panel;
        this.textures = new PanelTextures(panel);
    }

    @Override
    public Material.Baked particleMaterial() {
        return new Material.Baked(textures.bark(), false);
    }

    @Override
    public int materialFlags() {
        return 0;
    }

    @Override
    public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, List<BlockStateModelPart> parts) {
        // Quads are rebuilt on every call with nothing cached, because the result depends on
        // neighbours that can change without this state changing.
        QuadCollection.Builder quads = buildQuads(level, pos, state);
        parts.add(new SimpleModelWrapper(quads.build(), true, new Material.Baked(textures.bark(), false)));
    }

    private QuadCollection.Builder buildQuads(BlockAndTintGetter level, BlockPos pos, BlockState state) {
        List<PanelRects.Rect> rects = PanelRects.collectRects(state, pos, level, panel);
        QuadCollection.Builder builder = new QuadCollection.Builder();
        for (PanelRects.Rect rect : rects) {
            BakedQuad baked = PanelQuads.bake(rect, textures.forRect(rect));
            // A front quad is culled against its neighbour; the back quad and the end of an
            // extended part have a null cull and are always drawn. For a NORTH face, the
            // NORTH-facing quad at z=0 is culled against the block to the north, while the
            // SOUTH-facing quad at z=1/16 sits inside the block and is never culled.
            if (rect.cull() != null) {
                builder.addCulledFace(rect.cull(), baked);
            } else {
                builder.addUnculledFace(baked);
            }
        }
        return builder;
    }
}
