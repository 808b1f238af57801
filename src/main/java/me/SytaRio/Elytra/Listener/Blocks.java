/*
 * Guards the world against block changes by anyone in Variables.players, who cannot break or place
 * blocks or fill or empty buckets. Players in setup cannot break blocks. For everyone else,
 * breaking a game sign tears the level down: only an op who is sneaking may do it. Teardown
 * removes the spawn platform, clears every user's stats for that level, lowers the game count and
 * deletes the level's setup entry, saving both files.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Data.Users;
import me.SytaRio.Elytra.Main.Variables;

import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class Blocks implements Listener{

	/*********************************
	 * Zerstört Spielfeld
	 * 
	 * Möglich wenn OP und sneakt
	 *********************************/
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		
		Player p = e.getPlayer();
		
		// Variables.players maps player name to the level being played, so a key hit means the
		// player is in a game.
		if(Variables.players.containsKey(p.getName())) {
			
			e.setCancelled(true);
			
		} else if(!Variables.setup.contains(p.getName())) {
			
			BlockState block = e.getBlock().getState();
			if(block instanceof Sign) {
				
				Sign sign = (Sign) block;
				
				//Ist ein Spiel Schild
				if(sign.getLine(0).contains(Config.getSetup("sign.line1"))) {
					
					// The level name is the second space-separated word of the sign's third line:
					// a line reading "Level Canyon" gives "Canyon".
					String game = sign.getLine(2).split(" ")[1];
					
					if(!p.isOp()) {
						
						e.setCancelled(true);
						
					} else {
						
						if(p.isSneaking()) {
							
							if(Config.getSpawnPlatform()) {
								
								// Together the nine offsets (x and z each -1, 0 or 1, one block
								// down) clear the 3x3 square under the spawn that Interact lays
								// when the platform option is on.
								Setup.getLoc(game, "spawn").subtract(0, 1, 0).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(1, 1, 0).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(1, 1, 1).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(0, 1, 1).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(-1, 1, 0).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(-1, 1, -1).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(0, 1, -1).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(1, 1, -1).getBlock().setType(Material.AIR);
								Setup.getLoc(game, "spawn").subtract(-1, 1, 1).getBlock().setType(Material.AIR);
								
							}
							
							// Setting a path to null removes it, so wins, fails and times for this
							// level disappear for each stored user while their other levels stay.
							if(Variables.userdataCfg.contains("users.")) for(String uuids : Variables.userdataCfg.getConfigurationSection("users.").getKeys(false)) {
								
								Variables.userdataCfg.set("users." + uuids + ".wins." + game, null);
								Variables.userdataCfg.set("users." + uuids + ".fails." + game, null);
								Variables.userdataCfg.set("users." + uuids + ".times." + game, null);
								
							}
							
							Users.save();
							
							// Undoes the increment made when Interact finishes a setup.
							Setup.setGames(Setup.getGames() - 1);
							
							Variables.setupCfg.set("games." + game, null);
							Setup.save();
							
							p.sendMessage(Config.getPrefix() + "You §cdestroyed §7the whole level!");
							// Returns without cancelling, so the sign itself breaks.
							return;
							
						}
						
						// An op who is not sneaking only gets a hint, and the sign stays.
						p.sendMessage(Config.getError() + "Sneak to destroy the level!");
						e.setCancelled(true);
						
						
					}
					
				}
				
			}
			
		} else {
			
			// Players in setup may not break anything, including game signs.
			e.setCancelled(true);
			
		}
		
	}
	
	/*********************************
	 * Platziert Blöcke
	 * 
	 * Möglich außer Spieler am Spielen
	 *********************************/
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		
		Player p = e.getPlayer();
		
		// Only players in a game are blocked; anyone else places blocks normally.
		if(Variables.players.containsKey(p.getName())) {
			
			e.setCancelled(true);
			
		}
			
	}
	
	/*********************************
	 * Lässt keine Spieler Flüssigkeiten aufsammeln
	 *********************************/
	@EventHandler
	public void onFill(PlayerBucketFillEvent e) {
		
		Player p = e.getPlayer();
		
		// Stops players in a game from picking up liquids with a bucket.
		if(Variables.players.containsKey(p.getName())) {
			
			e.setCancelled(true);
			
		}
		
	}
	
	/*********************************
	 * Lässt keine Spieler Flüssigkeiten platzieren
	 *********************************/
	@EventHandler
	public void onEmpty(PlayerBucketEmptyEvent e) {
		
		Player p = e.getPlayer();
		
		// Stops players in a game from pouring liquids out of a bucket.
		if(Variables.players.containsKey(p.getName())) {
			
			e.setCancelled(true);
			
		}
		
	}
	
}
