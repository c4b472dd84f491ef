// Stand-in for Minecraft's RandomSource: passed along by shape updates, never drawn from here.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource create() {
        return new RandomSource() {
        };
    }
}
