// Stand-in for Bukkit's Particle: the particles the plug-in shows.
package org.bukkit;

public enum Particle {
	SPELL_WITCH, FLAME, PORTAL, VILLAGER_HAPPY, REDSTONE, CLOUD, FIREWORKS_SPARK, NOTE, HEART
}
