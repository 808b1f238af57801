package me.SytaRio.Elytra.Methods;

import org.bukkit.block.BlockFace;

public class Blockfaces {

	private static final BlockFace[] axis = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };
	private static final BlockFace[] radial = { BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST, BlockFace.SOUTH_EAST,
			BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST };

	/**
	 * The face of the looked-at block that points back at the player. Yaw 0 looks south, so the
	 * player stands north of the block: NORTH. The yaw is rounded to the nearest of the eight
	 * directions, or of the four straight ones.
	 */
	public static BlockFace yawToFace(float yaw, boolean useSubCardinalDirections) {
		if (useSubCardinalDirections) {
			return radial[Math.round(yaw / 45f) & 0x7];
		}
		return axis[Math.round(yaw / 90f) & 0x3];
	}
}
