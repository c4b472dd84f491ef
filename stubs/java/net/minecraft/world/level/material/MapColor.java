// Stand-in for Minecraft's MapColor: a named constant; the stand-in draws no maps.
package net.minecraft.world.level.material;

public enum MapColor { WOOD }
