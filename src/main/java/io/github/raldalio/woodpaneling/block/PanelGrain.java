package io.github.raldalio.woodpaneling.block;

import net.minecraft.core.Direction;

/**
 * Which way a panel face's fibers run, from the click point within the clicked
 * block. Top and bottom faces compare the X and Z offsets from the center;
 * side faces compare the horizontal in-face offset with the vertical one.
 */
public final class PanelGrain {
	private PanelGrain() {}

	/**
	 * Inputs are offsets within the block, 0 to 1. Example: a top-face click at x 0.9, z 0.6 gives
	 * dx 0.4 > dz 0.1, so true. Ties give false.
	 */
	public static boolean rotatedGrain(double fracX, double fracY, double fracZ, Direction face) {
		double dx = Math.abs(fracX - 0.5D);
		double dy = Math.abs(fracY - 0.5D);
		double dz = Math.abs(fracZ - 0.5D);
		if (face.getAxis() == Direction.Axis.Y) {
			return dx > dz;
		}

		// On a north or south face the in-face horizontal axis is X; on east or west faces it is
		// Z.
		double horizontal = face.getAxis() == Direction.Axis.X ? dz : dx;
		return horizontal > dy;
	}
}
