// Stand-in for Minecraft's SoundType: a named constant; the stand-in plays no sounds.
package net.minecraft.world.level.block;

public enum SoundType { WOOD }
