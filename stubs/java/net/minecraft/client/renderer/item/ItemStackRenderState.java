// Stand-in for Minecraft's ItemStackRenderState: what an item model put down for one stack.
package net.minecraft.client.renderer.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.resources.model.geometry.ItemQuads;

import org.joml.Vector3fc;

public class ItemStackRenderState {
    public final List<Object> identity = new ArrayList<>();
    public final List<LayerRenderState> layers = new ArrayList<>();
    public boolean animated;

    public void appendModelIdentityElement(Object element) {
        identity.add(element);
    }

    public LayerRenderState newLayer() {
        LayerRenderState layer = new LayerRenderState();
        layers.add(layer);
        return layer;
    }

    public void setAnimated() {
        animated = true;
    }

    public enum FoilType { NONE, STANDARD }

    public static class LayerRenderState {
        public FoilType foilType = FoilType.NONE;
        public Supplier<Vector3fc[]> extents;
        public ItemQuads quads;
        public ItemTransform transform;
        public boolean usesBlockLight;

        public void setFoilType(FoilType foilType) {
            this.foilType = foilType;
        }

        public void setExtents(Supplier<Vector3fc[]> extents) {
            this.extents = extents;
        }

        public void setQuads(ItemQuads quads) {
            this.quads = quads;
        }
    }
}
