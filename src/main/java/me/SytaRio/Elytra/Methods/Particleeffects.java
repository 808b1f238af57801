package me.SytaRio.Elytra.Methods;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The circle colours of the config, each standing for a particle.
 */
public enum Particleeffects {

	WITCH_MAGIC(Particle.SPELL_WITCH), FLAME(Particle.FLAME), ENDER(Particle.PORTAL), HAPPY(Particle.VILLAGER_HAPPY),
	REDSTONE_DUST(Particle.REDSTONE), CLOUD(Particle.CLOUD), FIREWORKS(Particle.FIREWORKS_SPARK), NOTES(Particle.NOTE),
	HEARTS(Particle.HEART);

	private final Particle particle;

	Particleeffects(Particle particle) {
		this.particle = particle;
	}

	/**
	 * Only the given player sees the particles.
	 */
	public static void sendToPlayer(Particleeffects effect, Player p, Location loc, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		p.spawnParticle(effect.particle, loc, amount, offsetX, offsetY, offsetZ, speed);
	}
}
