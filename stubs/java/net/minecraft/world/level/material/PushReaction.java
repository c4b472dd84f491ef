// Stand-in for Minecraft's PushReaction: a named constant; the stand-in has no pistons.
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, POPPED }
