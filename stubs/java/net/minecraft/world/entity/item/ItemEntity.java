// Stand-in for Minecraft's ItemEntity: a stack lying at a point of a level.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity {
    private final Vec3 position;
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this.position = new Vec3(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public Vec3 position() {
        return position;
    }
}
