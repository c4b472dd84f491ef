package io.github.raldalio.woodpaneling.client.render;

import io.github.raldalio.woodpaneling.block.PanelBlock;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The panel model decomposed into plain rectangles (min/max in unit cube coordinates) per
 * panel state; quads are built from them for both the block and the item model.
 */
public final class PanelRects {
    private PanelRects() {}

    /** 1/16 — panel thickness along the face normal. */
    public static final float THICKNESS = 1F / 16F;

    /**
     * One face of the model.
     *
     * @param outward         direction the quad faces
     * @param min             minimum corner in unit cube coordinates
     * @param max             maximum corner in unit cube coordinates
     * @param strippedTexture use the stripped log texture instead of the bark
     * @param rotate90        90° texture rotation from the face's grain property
     * @param cull            cull direction, or {@code null} for an unculled quad
     */
    public record Rect(Direction outward, float[] min, float[] max,
                       boolean strippedTexture, boolean rotate90, Direction cull) {}

    /** Four corners, each {x, y, z, u, v} with texture coordinates in 0..1. */
    public record Corners(float[][] values /* {x,y,z,u,v} */) {}

    /** Texture U and V basis directions per quad direction. */
    private static final Map<Direction, Direction> U_DIR = new EnumMap<>(Map.of(
            Direction.DOWN, Direction.EAST, Direction.UP, Direction.EAST, Direction.NORTH, Direction.WEST,
            Direction.SOUTH, Direction.EAST, Direction.EAST, Direction.NORTH, Direction.WEST, Direction.SOUTH));
    private static final Map<Direction, Direction> V_DIR = new EnumMap<>(Map.of(
            Direction.DOWN, Direction.SOUTH, Direction.UP, Direction.NORTH, Direction.NORTH, Direction.UP,
            Direction.SOUTH, Direction.UP, Direction.EAST, Direction.UP, Direction.WEST, Direction.UP));

    /**
     * Decompose a block state into its rectangles, looking up neighbouring faces of the same
     * panel block in {@code level}.
     */
    public static List<Rect> collectRects(BlockState state, BlockPos pos, BlockAndTintGetter level, PanelBlock panel) {
        return collectRects(state, pos, (other, face) -> {
            BlockState otherState = level.getBlockState(other);
            // A neighbour counts only if it is the same panel block, so panels of different wood
            // families never join.
            return otherState.getBlock() == panel && MultifaceBlock.hasFace(otherState, face);
        });
    }

    public static List<Rect> collectRects(BlockState state, BlockPos pos, BiPredicate<BlockPos, Direction> hasPanelFaceAt) {
        List<Rect> rects = new ArrayList<>();
        for (Direction face : Direction.values()) {
            if (MultifaceBlock.hasFace(state, face)) collectFaceRects(state, pos, face, hasPanelFaceAt, rects);
        }
        return rects;
    }

    private static void collectFaceRects(BlockState state, BlockPos pos, Direction face, BiPredicate<BlockPos, Direction> hasPanelFaceAt, List<Rect> rects) {
        // The grain property is per face, so each face of one block can rotate its texture
        // independently.
        boolean rotate90 = state.getValue(PanelBlock.grainProperty(face));

        float[] min = {0, 0, 0};
        float[] max = {1, 1, 1};
        int faceAxis = face.getAxis().ordinal();
        // A NEGATIVE face hugs the low side of the cell; for example, DOWN gives y in 0..1/16, and
        // UP gives y in 15/16..1.
        if (face.getAxisDirection() == Direction.AxisDirection.NEGATIVE) max[faceAxis] = THICKNESS;
        else min[faceAxis] = 1 - THICKNESS;

        // Classify each edge by its neighbours: a coplanar panel hides it, a panel forming an
        // outside corner either hides it or extends this face by one thickness over the corner.
        Map<Direction, PanelEdges.EdgeState> edges = new EnumMap<>(Direction.class);
        for (Direction edge : PanelEdges.inPlaneEdges(face)) {
            PanelEdges.EdgeState edgeState = PanelEdges.classify(
                    hasPanelFaceAt.test(pos.relative(edge), face),                // coplanar neighbor
                    hasPanelFaceAt.test(pos.relative(edge).relative(face), edge.getOpposite()),
                    face, edge);
            edges.put(edge, edgeState);
            if (edgeState == PanelEdges.EdgeState.EXTENDED) {
                int edgeAxis = edge.getAxis().ordinal();
                // The extension is one thickness beyond the cell, for example from 1 to 17/16, so
                // the face covers the neighbour's edge.
                if (edge.getAxisDirection() == Direction.AxisDirection.NEGATIVE) min[edgeAxis] = -THICKNESS;
                else max[edgeAxis] = 1 + THICKNESS;
            }
        }

        // The back face points inward and has no cull direction, because the full block face never
        // hides it.
        rects.add(new Rect(face.getOpposite(), min, max, false, rotate90, null));
        rects.add(new Rect(face, min, max, false, rotate90, face));

        for (Direction edge : PanelEdges.inPlaneEdges(face)) {
            // A HIDDEN edge gets no rectangle at all, which is why there is no HIDDEN case.
            switch (edges.get(edge)) {
                case STRIPPED:
                    rects.add(new Rect(edge, min, max, true, rotate90, edge));
                    break;
                case EXTENDED:
                    // The end of the extended part, bark textured and unculled.
                    rects.add(new Rect(edge, min, max, false, rotate90, null));
                    break;
            }
        }
    }

    /**
     * The item model: a panel centred on z = 0.5, bark on front and back, stripped texture on
     * the four sides.
     */
    public static List<Rect> itemRects() {
        float half = THICKNESS / 2;
        // The panel is centred so the item's extents are symmetric around z = 0.5, for example
        // from 15/32 to 17/32.
        float[] min = {0, 0, 0.5F - half};
        float[] max = {1, 1, 0.5F + half};
        List<Rect> rects = new ArrayList<>();
        rects.add(new Rect(Direction.NORTH, min, max, false, false, null));
        rects.add(new Rect(Direction.SOUTH, min, max, false, false, null));
        for (Direction side : List.of(Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST)) {
            rects.add(new Rect(side, min, max, true, false, null));
        }
        return rects;
    }

    public static Corners corners(Rect rect) {
        Direction outward = rect.outward();
        Direction uDir = U_DIR.get(outward);
        Direction vDir = V_DIR.get(outward);
        int outAxis = outward.getAxis().ordinal();
        int uAxis = uDir.getAxis().ordinal();
        int vAxis = vDir.getAxis().ordinal();
        // The quad lies on whichever side of the box it faces outward from.
        float plane = outward.getAxisDirection() == Direction.AxisDirection.POSITIVE
                ? rect.max()[outAxis] : rect.min()[outAxis];

        float[] u = axisToUv(rect.min()[uAxis], rect.max()[uAxis], uDir);
        float[] v = axisToUv(rect.min()[vAxis], rect.max()[vAxis], vDir);
        // Corner order in UV space; positions and texture coordinates are derived from it.
        float[][] uvCorners = {{u[0], v[0]}, {u[1], v[0]}, {u[1], v[1]}, {u[0], v[1]}};

        float[][] out = new float[4][5];
        for (int i = 0; i < 4; i++) {
            float[] c = out[i];
            c[outAxis] = plane;
            c[uAxis] = uvToAxis(uvCorners[i][0], uDir);
            c[vAxis] = uvToAxis(uvCorners[i][1], vDir);
            // Texture V runs downwards, so it is flipped; clamped so extended parts repeat the edge.
            float texU = clamp01(uvCorners[i][0]);
            // Clamping means extended parts that run to -1/16 or 17/16 reuse the border texel row
            // instead of sampling outside the sprite.
            float texV = clamp01(1 - uvCorners[i][1]);
            if (rect.rotate90()) {
                float unrotatedU = texU;
                texU = texV;
                // This turns (u, v) into (v, 1-u); for example, (0, 0) becomes (0, 1), a 90°
                // rotation.
                texV = 1 - unrotatedU;
            }
            c[3] = texU;
            c[4] = texV;
        }
        return new Corners(out);
    }

    /** Unit cube interval along {@code basisDir} in UV space; flips at negative basis directions. */
    private static float[] axisToUv(float minCoord, float maxCoord, Direction basisDir) {
        return basisDir.getAxisDirection() == Direction.AxisDirection.POSITIVE
                ? new float[]{minCoord, maxCoord} : new float[]{1 - maxCoord, 1 - minCoord};
    }

    /** Unit cube coordinate of a UV component. */
    private static float uvToAxis(float uv, Direction basisDir) {
        return basisDir.getAxisDirection() == Direction.AxisDirection.POSITIVE ? uv : 1 - uv;
    }

    private static float clamp01(float f) {
        return Math.min(1, Math.max(0, f));
    }
}
