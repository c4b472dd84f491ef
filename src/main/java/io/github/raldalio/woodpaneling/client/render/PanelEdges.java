package io.github.raldalio.woodpaneling.client.render;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;

/**
 * Per-edge exposure logic of a panel face, decided by {@link #classify}.
 */
public final class PanelEdges {
    /**
     * How an edge of a panel face is rendered: <b>STRIPPED</b>, <b>HIDDEN</b> or <b>EXTENDED</b>.
     */
    public enum EdgeState {STRIPPED, HIDDEN, EXTENDED}

    /** The four edge directions lying in the plane of each face. */
    private static final Map<Direction, List<Direction>> IN_PLANE = new EnumMap<>(Map.of(
            Direction.DOWN, List.of(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST),
            Direction.UP, List.of(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST),
            Direction.NORTH, List.of(Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST),
            Direction.SOUTH, List.of(Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST),
            Direction.EAST, List.of(Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH),
            Direction.WEST, List.of(Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH)));

    private PanelEdges() {}

    public static List<Direction> inPlaneEdges(Direction face) {
        // This returns null for a null face, because the map holds all six directions and nothing
        // else.
        return IN_PLANE.get(face);
    }

    /**
     * Decide the rendered state of the edge between this panel face and its neighbour across
     * {@code edge}.
     *
     * <p>A coplanar neighbouring panel closes the edge — {@link EdgeState#HIDDEN}.
     *
     * <p>A panel forming an outside corner with this one: the face whose axis ordinal is greater
     * than the edge's is {@link EdgeState#EXTENDED} over the corner, the other one is
     * {@link EdgeState#HIDDEN}.
     *
     * <p>Otherwise the edge is exposed and shows the stripped texture — {@link EdgeState#STRIPPED}.
     */
    public static EdgeState classify(boolean neighborIsPanel, boolean cornerIsPanel, Direction face, Direction edge) {
        // A coplanar neighbour takes precedence, so a corner panel is ignored once the edge is
        // already joined.
        if (neighborIsPanel) return EdgeState.HIDDEN;
        // The axis-ordinal comparison decides which of the two corner faces extends. With face
        // NORTH (axis Z, 2) and edge UP (axis Y, 1), NORTH extends and the UP-facing panel stays
        // hidden, so the corner is covered once.
        if (cornerIsPanel) return face.getAxis().ordinal() > edge.getAxis().ordinal()
                ? EdgeState.EXTENDED : EdgeState.HIDDEN;
        return EdgeState.STRIPPED;
    }
}
