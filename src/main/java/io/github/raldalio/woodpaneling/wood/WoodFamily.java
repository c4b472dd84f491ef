package io.github.raldalio.woodpaneling.wood;

import io.github.raldalio.woodpaneling.block.PanelBlock;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * A discovered wood panel type. {@code namespace}/{@code baseName} identify the family;
 * {@code wood} and {@code strippedWood} are null if the family has no bark variant.
 */
public record WoodFamily(
    String namespace,
    String baseName,
    Block log,
    Block strippedLog,
    Block wood,
    Block strippedWood,
    PanelBlock panel,
    Item panelItem
) {
    /** True if this panel was seeded from a {@code minecraft}-namespace log. */
    public boolean vanilla() {
        return "minecraft".equals(namespace);
    }

    /**
     * The block a creative-tab entry for this family is positioned next to: the stripped wood
     * if the family has one, otherwise the stripped log.
     */
    public Block creativeTabAnchor() {
        // Falls back to the stripped log, which is never null for a family built from a log pair.
        return strippedWood != null ? strippedWood : strippedLog;
    }
}
