/*
 * Cancels every damage event whose entity is a player named in Variables.players, whatever the
 * cause; other entities are left alone.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Main.Variables;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Players in a game take no damage.
 */
public class EntDamage implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {

		if (e.getEntity() instanceof Player && Variables.players.containsKey(((Player) e.getEntity()).getName())) {

			e.setCancelled(true);

		}

	}

}
