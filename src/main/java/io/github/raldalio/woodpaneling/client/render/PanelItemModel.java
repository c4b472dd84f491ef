/*
 * Supplies the item model of one panel, built lazily on the first update. It bakes quads through
 * PanelQuads with a fresh PanelTextures, stores render properties that use the bark as particle
 * material along with the block display transforms, and memoizes extents computed from those same
 * quads. Each update then appends a new layer, which receives the identity element, the optional
 * foil, the extents, the transforms for the display context and the quads split through ItemQuads.
 */
package io.github.raldalio.woodpaneling.client.render;

import com.google.common.base.Suppliers;

import io.github.raldalio.maltcore.client.render.BlockItemTransforms;
import io.github.raldalio.woodpaneling.block.PanelBlock;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.ModelRenderProperties;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3fc;

/**
 * The item model of a panel: quads from {@link PanelRects#itemRects()}, display transforms from
 * {@link BlockItemTransforms#blockTransforms()}, foil supported. Built lazily on first update.
 */
public final class PanelItemModel implements ItemModel {
    private final PanelBlock panel;
    /**
     * A null value means not built yet; ensureBuilt sets this field together with properties and
     * extents.
     */
    private List<BakedQuad> quads;
    private ModelRenderProperties properties;
    private Supplier<Vector3fc[]> extents;

    public PanelItemModel(PanelBlock panel) {
        this.panel = panel;
    }

    private void ensureBuilt() {
        if (quads != null) return;
        PanelTextures textures = new PanelTextures(panel);
        TextureAtlasSprite particle = textures.bark();
        List<BakedQuad> built = PanelQuads.bakeItemQuads(textures);
        this.quads = built;
        this.properties = new ModelRenderProperties(true, new Material.Baked(particle, false), BlockItemTransforms.blockTransforms());
        // The lambda captures the local list, so the extents are computed from exactly these
        // quads, and only on first request.
        this.extents = Suppliers.memoize(() -> CuboidItemModelWrapper.computeExtents(built));
    }

    @Override
    public void update(ItemStackRenderState renderState, ItemStack itemStack, ItemModelResolver resolver, ItemDisplayContext displayContext, ClientLevel level, ItemOwner owner, int seed) {
        ensureBuilt();
        renderState.appendModelIdentityElement(this);
        ItemStackRenderState.LayerRenderState layer = renderState.newLayer();
        // Foil adds its own identity element, so a foiled stack and a plain stack of the same item
        // have different identities; setAnimated marks the state as changing over time for the
        // glint.
        if (itemStack.hasFoil()) {
            layer.setFoilType(ItemStackRenderState.FoilType.STANDARD);
            renderState.setAnimated();
            renderState.appendModelIdentityElement(ItemStackRenderState.FoilType.STANDARD);
        }
        layer.setExtents(extents);
        properties.applyToLayer(layer, displayContext);
        layer.setQuads(ItemQuads.split(quads));
    }
}
