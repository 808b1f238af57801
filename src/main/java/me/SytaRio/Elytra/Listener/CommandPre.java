/*
 * Cancels any command from a player whose name is a key of Variables.players and answers with the
 * "already" setup message as an error.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Main.Variables;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Players in a game may only use /elytra commands.
 */
public class CommandPre implements Listener {

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {

		Player p = e.getPlayer();

		// Only the first space-separated word counts and case is ignored, so "/ELYTRA leave"
		// passes while "/spawn home" is cancelled.
		if (Variables.players.containsKey(p.getName()) && !e.getMessage().split(" ")[0].equalsIgnoreCase("/elytra")) {

			e.setCancelled(true);
			p.sendMessage(Config.getError() + Config.getSetup("already"));

		}

	}

}
