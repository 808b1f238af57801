/*
 * Handles the /elytra command for players. onCommand turns away console senders and passes players
 * to command, which branches on a single argument: setup, leave, help or stats. Setup is for
 * operators only: it recomputes the stored game count, sends everyone in a game back to their
 * sign, clears the shared player, circle and time maps in Variables, and then marks the operator
 * as setting up. Leave removes one player from those same three maps and tells the players who
 * remain.
 */
package me.SytaRio.Elytra.Commands;

import java.util.ArrayList;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Main.Variables;
import me.SytaRio.Elytra.Methods.Inventories;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Elytra implements CommandExecutor {

	
	private String command = "elytra";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase(command)) {
			if(sender instanceof Player) {
				command(sender,cmd,label, args);
			}else {
				sender.sendMessage(Config.getError()+Config.getSetup("console"));
			}
		}
		// Returning true in every case means Bukkit never prints the command's usage text;
		// problems are reported by the messages above instead.
		return true;
	}
	
	private void command(CommandSender sender, Command cmd, String label, String[] args) {
		
		Player p = (Player)sender;
		
		// Any argument count other than one, including none, ends in the error hint at the bottom.
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("setup")) {
				if(p.isOp()) {
					
					ArrayList<String> list = new ArrayList<>();
					
					if(Variables.setupCfg.contains("games.")) {
						
						// getKeys(false) lists only the direct children of games, so each key is
						// either a game id or amount, in file order.
						for(String keys : Variables.setupCfg.getConfigurationSection("games.").getKeys(false)) {
							if(!keys.equalsIgnoreCase("amount")) {
								
								list.add(keys+",");
								
								// the game amount is the first missing game number minus one
								for(int i=1;i <= 50;i++) {
									if(!list.contains(i+",")) {
										Setup.setGames(i-1);
										break;
									}
								}
							}
						}
					}
					
					// Before setup starts, every online player in a game is sent back to their
					// game's sign, loses the chestplate and is told about maintenance. The maps are
					// then cleared so no game stays running.
					for(String all : Variables.players.keySet()) {
						if(Bukkit.getPlayer(all) != null) {
							Player targets = Bukkit.getPlayer(all);
							
							// A player's value in players is their game id, which picks that
							// game's sign location.
							targets.teleport(Setup.getLoc(Variables.players.get(all), "sign"));
							targets.getInventory().setChestplate(new ItemStack(Material.AIR));
							targets.sendMessage(Config.getError()+Config.getSetup("maintenance"));
						}
					}
					
					// The maps are cleared after the loop, not inside it, so the key set does not
					// change while it is being iterated.
					Variables.players.clear();
					Variables.circles.clear();
					Variables.time.clear();
					
					Variables.setup.add(p.getName());
					Inventories.getSetup(p);
					p.sendMessage(Config.getPrefix()+"Rightclick the items to setup the game");
				}else {
					p.sendMessage(Config.getPermission());
				}
			}else if(args[0].equalsIgnoreCase("leave")) {
				
				if(Variables.players.containsKey(p.getName())) {
					p.teleport(Setup.getLoc(Variables.players.get(p.getName()), "sign"));
					Inventories.getReset(p);
					
					// The leaver is removed before the broadcast, so they are not among those told
					// about it.
					Variables.players.remove(p.getName());
					Variables.circles.remove(p.getName());
					Variables.time.remove(p.getName());
					
					for(String all : Variables.players.keySet()) {
						if(Bukkit.getPlayer(all) != null) {
							Player targets = Bukkit.getPlayer(all);
							
							targets.sendMessage(Config.getPrefix()+Config.getSetup("leave").replace("@p", p.getName()));
						}
					}
					
				}else {
					p.sendMessage(Config.getPrefix()+Config.getSetup("ingame"));
				}
				
			}else if(args[0].equalsIgnoreCase("help")) {
				
				p.sendMessage("");
				p.sendMessage(Config.getPrefix()+"\u00a75Help");
				p.sendMessage("\u00a7d/elytra help \u00a77shows help information");
				p.sendMessage("\u00a7d/elytra stats \u00a77shows stats of elytra players");
				p.sendMessage("\u00a7d/elytra leave \u00a77leave the current elytra level");
				if(p.isOp()) {
					p.sendMessage("\u00a7d/elytra setup \u00a77to setup the elytra game");
				}
				
			}else if(args[0].equalsIgnoreCase("stats")) {
				Inventories.openStats(p);
			}else {
				// Unknown subcommands make the player run /elytra help themselves, which comes
				// back into this method.
				p.chat("/elytra help");
			}
		}else {
			sender.sendMessage(Config.getError()+"/elytra help");
		}
	}
}
