// Stand-in for Minecraft's ItemTransforms: an item's transform for each display context.
package net.minecraft.client.renderer.block.model;

import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

public record ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) {
    public ItemTransform getTransform(ItemDisplayContext context) {
        // A context absent from the map gives null here; Minecraft gives its no-op transform.
        return transforms.get(context);
    }
}
