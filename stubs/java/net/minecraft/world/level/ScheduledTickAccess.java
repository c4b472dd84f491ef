// Stand-in for Minecraft's ScheduledTickAccess: passed to shape updates; the stand-in schedules no ticks.
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
