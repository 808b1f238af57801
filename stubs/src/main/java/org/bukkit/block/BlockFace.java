// Stand-in for Bukkit's BlockFace: the sides of a block seen from above.
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, NORTH_EAST, NORTH_WEST, SOUTH_EAST, SOUTH_WEST
}
