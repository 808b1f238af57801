// Stand-in for Bukkit's Material of Minecraft 1.12: the names and numeric ids the plug-in, its
// default config and the console use.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WATER(8), STATIONARY_WATER(9), LAVA(10),
	WOOL(35), SIGN_POST(63), WALL_SIGN(68), STAINED_CLAY(159), STAINED_GLASS_PANE(160),
	DIAMOND(264), GOLD_INGOT(266), SIGN(323), BUCKET(325), WATER_BUCKET(326), INK_SACK(351),
	GOLD_NUGGET(371), SKULL_ITEM(397), END_CRYSTAL(426), ELYTRA(443);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
