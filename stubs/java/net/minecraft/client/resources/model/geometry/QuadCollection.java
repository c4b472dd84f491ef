// Stand-in for Minecraft's QuadCollection: quads culled by a face, and quads never culled.
package net.minecraft.client.resources.model.geometry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;

public record QuadCollection(Map<Direction, List<BakedQuad>> culled, List<BakedQuad> unculled) {
    /** The quads culled by {@code face}, or the unculled ones for null. */
    public List<BakedQuad> getQuads(Direction face) {
        return face == null ? unculled : culled.getOrDefault(face, List.of());
    }

    public static class Builder {
        private final Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
        private final List<BakedQuad> unculled = new ArrayList<>();

        public Builder addCulledFace(Direction face, BakedQuad quad) {
            culled.computeIfAbsent(face, f -> new ArrayList<>()).add(quad);
            return this;
        }

        public Builder addUnculledFace(BakedQuad quad) {
            unculled.add(quad);
            return this;
        }

        public QuadCollection build() {
            return new QuadCollection(culled, unculled);
        }
    }
}
