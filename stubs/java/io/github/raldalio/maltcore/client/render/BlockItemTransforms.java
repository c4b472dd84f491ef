// Stand-in for maltcore's BlockItemTransforms: the vanilla display transforms of a block item.
package io.github.raldalio.maltcore.client.render;

import java.util.Map;

import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Vector3f;

public final class BlockItemTransforms {
    private static final ItemTransforms BLOCK = new ItemTransforms(Map.of(
            ItemDisplayContext.GUI, transform(30, 225, 0, 0, 0, 0, 0.625F),
            ItemDisplayContext.GROUND, transform(0, 0, 0, 0, 3, 0, 0.25F),
            ItemDisplayContext.FIXED, transform(0, 0, 0, 0, 0, 0, 0.5F),
            ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, transform(75, 45, 0, 0, 2.5F, 0, 0.375F),
            ItemDisplayContext.THIRD_PERSON_LEFT_HAND, transform(75, 45, 0, 0, 2.5F, 0, 0.375F),
            ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, transform(0, 45, 0, 0, 0, 0, 0.4F),
            ItemDisplayContext.FIRST_PERSON_LEFT_HAND, transform(0, 225, 0, 0, 0, 0, 0.4F)));

    private BlockItemTransforms() {
    }

    public static ItemTransforms blockTransforms() {
        return BLOCK;
    }

    /** Rotation in degrees, translation in sixteenths of a block, one scale for all axes. */
    private static ItemTransform transform(float rx, float ry, float rz, float tx, float ty, float tz, float scale) {
        return new ItemTransform(new Vector3f(rx, ry, rz), new Vector3f(tx / 16, ty / 16, tz / 16), new Vector3f(scale));
    }
}
