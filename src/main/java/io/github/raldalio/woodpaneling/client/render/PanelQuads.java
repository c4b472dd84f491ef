/*
 * Converts PanelRects rectangles into vanilla BakedQuads. PanelRects.corners supplies four vertex
 * positions with 0..1 texture coordinates, and bake maps those coordinates into the sprite's atlas
 * region. bakeItemQuads applies bake to the fixed item rectangles, using PanelTextures.forRect to
 * pick bark for the front and back and the stripped sprite for the four sides.
 */
package io.github.raldalio.woodpaneling.client.render;

import com.mojang.blaze3d.platform.Transparency;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;

import org.joml.Vector3f;

/**
 * Geometry → vanilla quads. Texture coordinates from {@link PanelRects#corners} are mapped
 * into the sprite's atlas region with {@link TextureAtlasSprite#getU(float)} / {@code getV}.
 */
public final class PanelQuads {
    private PanelQuads() {}

    /** Bakes the quads of the item model from {@link PanelRects#itemRects()}. */
    public static List<BakedQuad> bakeItemQuads(PanelTextures textures) {
        List<BakedQuad> quads = new ArrayList<>();
        for (PanelRects.Rect rect : PanelRects.itemRects()) quads.add(bake(rect, textures.forRect(rect)));
        return quads;
    }

    public static BakedQuad bake(PanelRects.Rect rect, TextureAtlasSprite sprite) {
        // Each row is {x, y, z, u, v}, and the rows come in the order corners builds them in UV
        // space, so positions and texture coordinates stay paired per vertex.
        float[][] c = PanelRects.corners(rect).values();
        // getU and getV interpolate within the sprite's atlas region; for example, a texture u of
        // 0.5 lands halfway between the sprite's left and right atlas coordinates.
        return new BakedQuad(
                new Vector3f(c[0][0], c[0][1], c[0][2]),
                new Vector3f(c[1][0], c[1][1], c[1][2]),
                new Vector3f(c[2][0], c[2][1], c[2][2]),
                new Vector3f(c[3][0], c[3][1], c[3][2]),
                UVPair.pack(sprite.getU(c[0][3]), sprite.getV(c[0][4])),
                UVPair.pack(sprite.getU(c[1][3]), sprite.getV(c[1][4])),
                UVPair.pack(sprite.getU(c[2][3]), sprite.getV(c[2][4])),
                UVPair.pack(sprite.getU(c[3][3]), sprite.getV(c[3][4])),
                rect.outward(),
                BakedQuad.MaterialInfo.of(new Material.Baked(sprite, false), Transparency.NONE, -1, null, 0)
        );
    }
}
