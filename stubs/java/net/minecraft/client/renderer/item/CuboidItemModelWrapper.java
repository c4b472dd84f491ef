// Stand-in for Minecraft's CuboidItemModelWrapper: the extents of an item model are its quads' corners.
package net.minecraft.client.renderer.item;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.joml.Vector3fc;

public final class CuboidItemModelWrapper {
    private CuboidItemModelWrapper() {
    }

    public static Vector3fc[] computeExtents(List<BakedQuad> quads) {
        return quads.stream().flatMap(q -> Stream.of(q.position0(), q.position1(), q.position2(), q.position3()))
                .toArray(Vector3fc[]::new);
    }
}
