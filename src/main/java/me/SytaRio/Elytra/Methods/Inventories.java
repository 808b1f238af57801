/*
 * Builds this plugin's player inventories: the setup tool hotbars, the starting elytra kit, and
 * two chest menus that show stats. Each getSetup variant and getStart calls getReset first, so
 * Config.getJoinWithEmptyInventory decides whether the rest of the inventory survives before the
 * new items are placed. openStats lists games from Variables.setupCfg and Setup.getGames.
 * openPlayerStats ranks the players of one game in the order Shuffle.sortTime returns and fills
 * each entry's text from Users. isEmpty reports whether every inventory and armor slot is empty.
 */
package me.SytaRio.Elytra.Methods;

import java.util.ArrayList;
import java.util.HashMap;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Data.Users;
import me.SytaRio.Elytra.Main.Variables;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Inventories {

	/**
	 * Gives the spawn setup tool in hotbar slot 0, after getReset has run.
	 */
	public static void getSetup(Player p) {
		Inventories.getReset(p);
		// The number passed to the item is the next game number, not the current count: with 3
		// games set up, the item carries "4".
		int games = Setup.getGames() + 1;
		p.getInventory().setItem(0, Itemstack.createItem(Material.GOLD_NUGGET, 1, 0, "\u00a76Spawn", games + ""));
	}
	
	/**
	 * Same as getSetup, but hands out two tools, in slots 0 and 1, and both carry the same next
	 * game number.
	 */
	public static void getSetup2(Player p) {
		Inventories.getReset(p);
		int games = Setup.getGames() + 1;
		p.getInventory().setItem(0, Itemstack.createItem(Material.INK_SACK, 1, 5, "\u00a75Circles", games + ""));
		p.getInventory().setItem(1, Itemstack.createItem(Material.INK_SACK, 1, 10, "\u00a7aBoosting Circles", games + ""));
	}
	
	/**
	 * Gives the finish setup tool in slot 0, numbered like the other setup steps.
	 */
	public static void getSetup3(Player p) {
		Inventories.getReset(p);
		int games = Setup.getGames() + 1;
		p.getInventory().setItem(0, Itemstack.createItem(Material.GOLD_INGOT, 1, 0, "\u00a76Finish", games + ""));
	}
	
	/**
	 * Gives the sign setup tool in slot 0, numbered like the other setup steps.
	 */
	public static void getSetup4(Player p) {
		Inventories.getReset(p);
		int games = Setup.getGames() + 1;
		p.getInventory().setItem(0, Itemstack.createItem(Material.SIGN, 1, 0, "\u00a76Sign", games + ""));
	}
		
	/**
	 * getReset runs first, so when the inventory is kept, only the chestplate is swapped for the
	 * elytra. The game mode is forced to survival whatever it was before.
	 */
	public static void getStart(Player p) {
		Inventories.getReset(p);
		p.getInventory().setChestplate(Itemstack.createItem(Material.ELYTRA, 1, 0, "\u00a75Elytra", ""));
		p.setGameMode(GameMode.SURVIVAL);
	}
	
	/**
	 * With Config.getJoinWithEmptyInventory() false, the whole inventory and all armor are wiped.
	 * Otherwise only the chestplate is emptied, and the player keeps everything else.
	 */
	public static void getReset(Player p) {
		if (Config.getJoinWithEmptyInventory() == false) {
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
		} else {
			p.getInventory().setChestplate(new ItemStack(Material.AIR));
		}
	}
	
	public static void openStats(Player p) {
		
		if (Setup.getGames() <= 5) {
			Inventory inv = Bukkit.createInventory(p, 27, Config.getSetup("stats.title"));
			
			// Fills all 27 slots with filler panes, so any slot not overwritten below shows a pane
			// instead of being empty.
			for (int i = 0; i < 27; i++) {
				inv.setItem(i, Itemstack.createItem(Material.STAINED_GLASS_PANE, 1, 7, " ", ""));
			}
			
			ArrayList<String> list = new ArrayList<String>();
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			// Collects the game keys under "games." and skips any key containing "amount". Each
			// remaining key must parse as an integer, or parseInt throws NumberFormatException and
			// the menu is never opened.
			for (String keys : Variables.setupCfg.getConfigurationSection("games.").getKeys(false)) {
				if (!keys.contains("amount")) {
					map.put(keys, Integer.parseInt(keys));
				}
			}
			// list holds the integer values as strings, in the order of the map that
			// Shuffle.sortByValues returns. The slot lookups below read this list by position.
			for (String all : Shuffle.sortByValues(map).keySet()) {
				list.add(Shuffle.sortByValues(map).get(all) + "");
			}
			
			// The branch is chosen from the raw key count, which includes any "amount" key, while
			// list does not. With keys "1", "2" and "amount", the count is 3, so slots 9 and 11
			// get list.get(0) and list.get(1). Each branch places one item fewer than the key
			// count.
			if (Variables.setupCfg.getConfigurationSection("games.").getKeys(false).size() >= 2) {
				if (Variables.setupCfg.getConfigurationSection("games.").getKeys(false).size() == 2) {
					inv.setItem(9, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(0)), ""));
				} else if (Variables.setupCfg.getConfigurationSection("games.").getKeys(false).size() == 3) {
					inv.setItem(9, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(0)), ""));
					inv.setItem(11, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(1)), ""));
				} else if (Variables.setupCfg.getConfigurationSection("games.").getKeys(false).size() == 4) {
					inv.setItem(9, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(0)), ""));
					inv.setItem(11, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(1)), ""));
					inv.setItem(13, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(2)), ""));
				} else if (Variables.setupCfg.getConfigurationSection("games.").getKeys(false).size() == 5) {
					inv.setItem(9, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(0)), ""));
					inv.setItem(11, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(1)), ""));
					inv.setItem(13, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(2)), ""));
					inv.setItem(15, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(3)), ""));
				} else {
					// With six or more keys, only the first five list entries are shown, at slots
					// 9, 11, 13, 15 and 17.
					inv.setItem(9, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(0)), ""));
					inv.setItem(11, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(1)), ""));
					inv.setItem(13, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(2)), ""));
					inv.setItem(15, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(3)), ""));
					inv.setItem(17, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", list.get(4)), ""));
				}
			}
			
			p.openInventory(inv);			
			return;
			
		} else if (Setup.getGames() <= 27 && Setup.getGames() > 5) {
			// In this layout the labels are slot positions plus one, not keys read from the
			// config. With 8 games, slots 0 to 7 show 1 to 8, and no filler panes are added.
			Inventory inv = Bukkit.createInventory(p, 27, Config.getSetup("stats.title"));
			
			for (int i = 0; i < Setup.getGames(); i++) {
				inv.setItem(i, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", (i+1)+""), ""));
			}
			
			p.openInventory(inv);			
			return;
			
		} else if (Setup.getGames() > 27) {
			// 54 is the largest chest size used here. Math.min caps the loop, so with 60 games
			// only 1 to 54 are shown.
			Inventory inv = Bukkit.createInventory(p, 54, Config.getSetup("stats.title"));
			
			for (int i = 0; i < Math.min(Setup.getGames(), 54); i++) {
				inv.setItem(i, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("sign.line3").replace("@l", (i+1)+""), ""));
			}
			
			p.openInventory(inv);			
			return;
		}
		
	}
	
	public static void openPlayerStats(Player p, String game) {
		Inventory inv = Bukkit.createInventory(p, 27, Config.getSetup("sign.line3").replace("@l", game));
		
		for (int i = 0; i < 27; i++) {
			inv.setItem(i, Itemstack.createItem(Material.STAINED_GLASS_PANE, 1, 7, " ", ""));
		}
		
		ArrayList<String> list = new ArrayList<String>();
		// Only the keys of the returned map are kept, and their order becomes the ranking, so
		// list.get(0) is shown as "1.".
		for (String entry : Shuffle.sortTime(game).keySet()) {
			list.add(entry);
		}
		
		// The header item in the middle of the top row is shown even when no player has an entry.
		inv.setItem(4, Itemstack.createItem(Config.getStatsItem().getType(), 1, Config.getStatsItem().getDurability(), Config.getSetup("stats.title"), ""));
		
		// An empty list skips all of this, which leaves only the panes and the header. From one to
		// four players, the heads go to slots 18, 20, 22 and 24, in rank order.
		if (list.size() >= 1) {
			if (list.size() == 1) {
				inv.setItem(18, Itemstack.createHead(Config.getSetup("stats.color") + "1.", 1, list.get(0), Config.getSetup("stats.info").replace("@p", list.get(0)).replace("@t", Users.getTime(list.get(0), game)).replace("@w", Users.getWins(list.get(0), game)+"").replace("@f", Users.getFails(list.get(0), game)+"")));
			} else if (list.size() == 2) {
				inv.setItem(18, Itemstack.createHead(Config.getSetup("stats.color") + "1.", 1, list.get(0), Config.getSetup("stats.info").replace("@p", list.get(0)).replace("@t", Users.getTime(list.get(0), game)).replace("@w", Users.getWins(list.get(0), game)+"").replace("@f", Users.getFails(list.get(0), game)+"")));
				inv.setItem(20, Itemstack.createHead(Config.getSetup("stats.color") + "2.", 1, list.get(1), Config.getSetup("stats.info").replace("@p", list.get(1)).replace("@t", Users.getTime(list.get(1), game)).replace("@w", Users.getWins(list.get(1), game)+"").replace("@f", Users.getFails(list.get(1), game)+"")));
			} else if (list.size() == 3) {
				inv.setItem(18, Itemstack.createHead(Config.getSetup("stats.color") + "1.", 1, list.get(0), Config.getSetup("stats.info").replace("@p", list.get(0)).replace("@t", Users.getTime(list.get(0), game)).replace("@w", Users.getWins(list.get(0), game)+"").replace("@f", Users.getFails(list.get(0), game)+"")));
				inv.setItem(20, Itemstack.createHead(Config.getSetup("stats.color") + "2.", 1, list.get(1), Config.getSetup("stats.info").replace("@p", list.get(1)).replace("@t", Users.getTime(list.get(1), game)).replace("@w", Users.getWins(list.get(1), game)+"").replace("@f", Users.getFails(list.get(1), game)+"")));
				inv.setItem(22, Itemstack.createHead(Config.getSetup("stats.color") + "3.", 1, list.get(2), Config.getSetup("stats.info").replace("@p", list.get(2)).replace("@t", Users.getTime(list.get(2), game)).replace("@w", Users.getWins(list.get(2), game)+"").replace("@f", Users.getFails(list.get(2), game)+"")));
			} else if (list.size() == 4) {
				inv.setItem(18, Itemstack.createHead(Config.getSetup("stats.color") + "1.", 1, list.get(0), Config.getSetup("stats.info").replace("@p", list.get(0)).replace("@t", Users.getTime(list.get(0), game)).replace("@w", Users.getWins(list.get(0), game)+"").replace("@f", Users.getFails(list.get(0), game)+"")));
				inv.setItem(20, Itemstack.createHead(Config.getSetup("stats.color") + "2.", 1, list.get(1), Config.getSetup("stats.info").replace("@p", list.get(1)).replace("@t", Users.getTime(list.get(1), game)).replace("@w", Users.getWins(list.get(1), game)+"").replace("@f", Users.getFails(list.get(1), game)+"")));
				inv.setItem(22, Itemstack.createHead(Config.getSetup("stats.color") + "3.", 1, list.get(2), Config.getSetup("stats.info").replace("@p", list.get(2)).replace("@t", Users.getTime(list.get(2), game)).replace("@w", Users.getWins(list.get(2), game)+"").replace("@f", Users.getFails(list.get(2), game)+"")));
				inv.setItem(24, Itemstack.createHead(Config.getSetup("stats.color") + "4.", 1, list.get(3), Config.getSetup("stats.info").replace("@p", list.get(3)).replace("@t", Users.getTime(list.get(3), game)).replace("@w", Users.getWins(list.get(3), game)+"").replace("@f", Users.getFails(list.get(3), game)+"")));
			} else {
				// Five or more players: only the first five are shown, ending at slot 26. The rest
				// of the list is not displayed.
				inv.setItem(18, Itemstack.createHead(Config.getSetup("stats.color") + "1.", 1, list.get(0), Config.getSetup("stats.info").replace("@p", list.get(0)).replace("@t", Users.getTime(list.get(0), game)).replace("@w", Users.getWins(list.get(0), game)+"").replace("@f", Users.getFails(list.get(0), game)+"")));
				inv.setItem(20, Itemstack.createHead(Config.getSetup("stats.color") + "2.", 1, list.get(1), Config.getSetup("stats.info").replace("@p", list.get(1)).replace("@t", Users.getTime(list.get(1), game)).replace("@w", Users.getWins(list.get(1), game)+"").replace("@f", Users.getFails(list.get(1), game)+"")));
				inv.setItem(22, Itemstack.createHead(Config.getSetup("stats.color") + "3.", 1, list.get(2), Config.getSetup("stats.info").replace("@p", list.get(2)).replace("@t", Users.getTime(list.get(2), game)).replace("@w", Users.getWins(list.get(2), game)+"").replace("@f", Users.getFails(list.get(2), game)+"")));
				inv.setItem(24, Itemstack.createHead(Config.getSetup("stats.color") + "4.", 1, list.get(3), Config.getSetup("stats.info").replace("@p", list.get(3)).replace("@t", Users.getTime(list.get(3), game)).replace("@w", Users.getWins(list.get(3), game)+"").replace("@f", Users.getFails(list.get(3), game)+"")));
				inv.setItem(26, Itemstack.createHead(Config.getSetup("stats.color") + "5.", 1, list.get(4), Config.getSetup("stats.info").replace("@p", list.get(4)).replace("@t", Users.getTime(list.get(4), game)).replace("@w", Users.getWins(list.get(4), game)+"").replace("@f", Users.getFails(list.get(4), game)+"")));
			}
		}
		
		p.openInventory(inv);
	}
	
	/**
	 * Counts the null or AIR slots separately in the main contents and in the armor contents.
	 */
	public static boolean isEmpty(Player player) {
	       int empty = 0;
	       int armors = 0;
	       for (ItemStack item : player.getInventory().getContents()) {
	           if (item == null || item.getType() == Material.AIR) empty++;
	       }
	       for (ItemStack armor : player.getInventory().getArmorContents()) {
	           if (armor == null || armor.getType() == Material.AIR) armors++;
	       }
	       // Returns true only when both counts equal their array lengths, so a single item
	       // anywhere makes it false.
	       if (empty == player.getInventory().getContents().length && armors == player.getInventory().getArmorContents().length) return true;
	          else return false;
	   }
	
}
