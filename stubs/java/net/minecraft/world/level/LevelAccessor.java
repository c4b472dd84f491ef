// Stand-in for Minecraft's LevelAccessor: the level as events hand it on.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
