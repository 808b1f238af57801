/*
 * Blocks inventory clicks for players in a game or in setup, and handles two menus told apart by
 * their top inventory title. In the stats menu, clicking a level item opens that level's player
 * stats if anyone has a time for it. In the join pop-up, clicking the stats item opens the stats
 * menu. Every click in either menu is cancelled, whoever clicks.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Main.Variables;
import me.SytaRio.Elytra.Methods.Inventories;
import me.SytaRio.Elytra.Methods.Shuffle;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InvClick implements Listener {

	/*********************************
	 * Inventories In Game Namen
	 * 
	 * Verhindert das Rumschieben der Items
	 *********************************/
	@EventHandler
	public void onClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		// Abfrage bei allen Spielern
		if (Variables.players.containsKey(p.getName()) || Variables.setup.contains(p.getName())) {

			// Clicks on empty slots are left alone; only clicks on an actual item are cancelled.
			if (e.getCurrentItem() != null) {

				e.setCancelled(true);

			}

		}

		// Abfrage Öffentlichen Inventories
		if (p.getOpenInventory().getTopInventory() != null) {

			// Stats
			if (p.getOpenInventory().getTopInventory().getTitle().equalsIgnoreCase(Config.getSetup("stats.title"))) {

				// Only named items in the menu's own top inventory count; glass panes are skipped.
				if ((e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null
						&& e.getCurrentItem().getItemMeta().getDisplayName() != null)
						&& e.getCurrentItem().getType() != Material.STAINED_GLASS_PANE
						&& e.getClickedInventory() == p.getOpenInventory().getTopInventory()) {

					// The level name is the second word of the item's display name, as with the
					// sign's third line.
					String game = e.getCurrentItem().getItemMeta().getDisplayName().split(" ")[1];
					
					// Opens only when some user has a time for this game.
					if(Variables.userdataCfg.contains("users.") && !Shuffle.sortTime(game).isEmpty()) {
						
						Inventories.openPlayerStats(p, game);
						
					} else {
						
						e.setCancelled(true);
						p.closeInventory();
						p.sendMessage(Config.getError() + "No one played this level!");
						
					}
					
				}

				// Runs after the branch, so nothing can be taken from the stats menu even when a
				// level opens.
				e.setCancelled(true);

			// Pop Up Beim Joinen und Spiel Starten
			} else if (p.getOpenInventory().getTopInventory().getTitle()
					.contains(Config.getSetup("sign.line3").replace(" @l", ""))) {

				if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Config.getStatsItem().getType())
					Inventories.openStats(p);

				e.setCancelled(true);

			}

		}

	}

}
