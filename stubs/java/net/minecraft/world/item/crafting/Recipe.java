// Stand-in for Minecraft's Recipe: matches an input.
package net.minecraft.world.item.crafting;

public interface Recipe<I> {
    boolean matches(I input);
}
