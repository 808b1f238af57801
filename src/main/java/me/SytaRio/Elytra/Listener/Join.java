/*
 * Lets a player join a level by right-clicking a game sign, recognised by its first line. Joining
 * is refused while anyone is in setup, when the player is already in a game, and when the config
 * demands an empty inventory that is not empty. A join records the player in the players, circles
 * and time maps, stores user data, teleports to the level spawn and hands out start items. It then
 * tells every online player in any level about it.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Data.Users;
import me.SytaRio.Elytra.Main.Variables;
import me.SytaRio.Elytra.Methods.Inventories;
import me.SytaRio.Elytra.Methods.Time;

import org.bukkit.Bukkit;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Join implements Listener {

	/*********************************
	 * Trifft Abfragen fürs Betreten eines Spiels
	 *********************************/
	@EventHandler
	public void onJoin(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		// Only a block right-click is handled, so getClickedBlock has a block to read.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {

			BlockState block = e.getClickedBlock().getState();
			if (block instanceof Sign) {

				Sign sign = (Sign) block;

				if (sign.getLine(0).contains(Config.getSetup("sign.line1"))) {

					// Abfragen ob alles frei ist
					if (Variables.setup.isEmpty()) {

						// Abfrage ob schon im Spiel
						if (!Variables.players.containsKey(p.getName())) {

							// Abfrage ob Inventory leer sein soll
							if (!Config.getJoinWithEmptyInventory()) {

								// The level name is the second space-separated word of the sign's
								// third line, as Interact writes it.
								String game = sign.getLine(2).split(" ")[1];

								Variables.players.put(p.getName(), game);
								// Circle progress starts at 1, matching setup numbering that
								// begins with circle.1.
								Variables.circles.put(p.getName(), 1);
								// The start time is the converted value for 0 seconds with ":00"
								// appended.
								Variables.time.put(p.getName(),
										Time.ConvertSecondToHHMMString(0) + ":00");
								Users.setUserdata(p, game);

								p.teleport(Setup.getLoc(game, "spawn"));
								Inventories.getStart(p);

								// This loops over everyone in any level. The joiner is already in
								// the map, so they get the message too.
								for(String all : Variables.players.keySet()) {
									
									// Names of players who are no longer online are skipped.
									if(Bukkit.getPlayer(all) != null) {
										
										Player targets = Bukkit.getPlayer(all);
										targets.sendMessage(Config.getPrefix() + Config.getSetup("join").replace("@p", p.getName()).replace("@l", game));
										
									}
									
								}
								
								return;

							}

							// Falls leer
							if (Inventories.isEmpty(p)) {

								String game = sign.getLine(2).split(" ")[1];

								Variables.players.put(p.getName(), game);
								Variables.circles.put(p.getName(), 1);
								Variables.time.put(p.getName(),
										Time.ConvertSecondToHHMMString(0) + ":00");
								Users.setUserdata(p, game);

								p.teleport(Setup.getLoc(game, "spawn"));
								Inventories.getStart(p);
								
								for(String all : Variables.players.keySet()) {
									
									if(Bukkit.getPlayer(all) != null) {
										
										Player targets = Bukkit.getPlayer(all);
										targets.sendMessage(Config.getPrefix() + Config.getSetup("join").replace("@p", p.getName()).replace("@l", game));
										
									}
									
								}
								
								return;

							}
							
							// The player's inventory is not empty while the config requires it, so
							// the join is refused.
							p.sendMessage(Config.getError() + Config.getSetup("inventory"));
							return;
							
						}

						p.sendMessage(Config.getError() + Config.getSetup("already"));
						return;

					}

					p.sendMessage(Config.getError() + Config.getSetup("maintenance"));

				}

			}

		}

	}

}
