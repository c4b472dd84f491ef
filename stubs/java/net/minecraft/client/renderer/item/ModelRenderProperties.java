// Stand-in for Minecraft's ModelRenderProperties: block light, particle and transforms, applied to a layer.
package net.minecraft.client.renderer.item;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.item.ItemDisplayContext;

public record ModelRenderProperties(boolean usesBlockLight, Material.Baked particle, ItemTransforms transforms) {
    public void applyToLayer(ItemStackRenderState.LayerRenderState layer, ItemDisplayContext context) {
        layer.usesBlockLight = usesBlockLight;
        // Minecraft also passes the particle to the layer; this stub leaves it out.
        layer.transform = transforms.getTransform(context);
    }
}
