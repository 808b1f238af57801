/*
 * Runs the level setup wizard for players listed in Variables.setup, choosing the step by the item
 * in hand. A gold nugget stores the spawn. An ink sack adds circles on right click and ends the
 * circle step on left click. A gold ingot stores the finish. A sign places the join sign and
 * completes setup. The level name is always read from the first lore line of the held item, or of
 * slot 0 for circles. Inventories.getSetup2, getSetup3 and getSetup4 follow the spawn, circle and
 * finish steps, and the sign step resets the inventory, drops the player from setup and counts one
 * more game.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Main.Variables;
import me.SytaRio.Elytra.Methods.Blockfaces;
import me.SytaRio.Elytra.Methods.Inventories;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Interact implements Listener {

	/*********************************
	 * Respawn, Kreise & Block Effekte
	 * 
	 * Möglich beim Setup
	 *********************************/
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		// Events from players not in setup pass through untouched.
		if (Variables.setup.contains(p.getName()) && p.getItemInHand() != null) {

			// Setzt Spawn
			if (p.getItemInHand().getType() == Material.GOLD_NUGGET) {

				// Only a right click into the air stores the spawn, so the player's own position
				// is used.
				if (e.getAction() == Action.RIGHT_CLICK_AIR) {

					// Stored under key "spawn" for the level named by the nugget's first lore
					// line.
					Setup.setLoc(p.getItemInHand().getItemMeta().getLore().get(0), p.getLocation(), "spawn");
					Inventories.getSetup2(p);

					// Effekt
					p.getLocation().subtract(0, 1, 0).getBlock().setType(Config.getSpawnBlock().getType());
					// The block data comes from the durability of the configured spawn block item.
					p.getLocation().subtract(0, 1, 0).getBlock().setData((byte) Config.getSpawnBlock().getDurability());

					// With the platform option on, eight more blocks surround the marker to form a
					// 3x3 square. Blocks removes these same offsets when the level is destroyed.
					if (Config.getSpawnPlatform()) {

						p.getLocation().subtract(1, 1, 0).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(1, 1, 0).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

						p.getLocation().subtract(1, 1, 1).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(1, 1, 1).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

						p.getLocation().subtract(0, 1, 1).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(0, 1, 1).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

						p.getLocation().subtract(-1, 1, 0).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(-1, 1, 0).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

						p.getLocation().subtract(-1, 1, -1).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(-1, 1, -1).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

						p.getLocation().subtract(0, 1, -1).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(0, 1, -1).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

						p.getLocation().subtract(1, 1, -1).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(1, 1, -1).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

						p.getLocation().subtract(-1, 1, 1).getBlock().setType(Config.getSpawnBlock().getType());
						p.getLocation().subtract(-1, 1, 1).getBlock()
								.setData((byte) Config.getSpawnBlock().getDurability());

					}

					p.sendMessage(Config.getPrefix() + "Spawn set!");
					p.playSound(p.getEyeLocation(), Sound.BLOCK_NOTE_SNARE, 0.3F, 0.5F);
					e.setCancelled(true);

				}

				// Setzt Kreise und unterscheidet zwischen Boost und Normal
			} else if (p.getItemInHand().getType() == Material.INK_SACK) {

				if (e.getAction() == Action.RIGHT_CLICK_AIR) {

					// Durability 5 stores a normal circle; any other ink sack durability stores a
					// boost circle through setBoost with true.
					if (p.getItemInHand().getDurability() == 5) {

						// The stack size of slot 0 acts as the next circle number. A stack of 1
						// stores "circle.1", and the amount then becomes 2 for the next circle.
						Setup.setLoc(p.getInventory().getItem(0).getItemMeta().getLore().get(0), p.getLocation(),
								"circle." + p.getInventory().getItem(0).getAmount());
						p.sendMessage(Config.getPrefix() + "Circle §5"
								+ p.getInventory().getItem(0).getAmount() + " §7added!");
						p.getInventory().getItem(0).setAmount(p.getInventory().getItem(0).getAmount() + 1);

						// Effekt
						p.getLocation().subtract(0, 1, 0).getBlock().setType(Material.WOOL);
						// Marks the circle with a wool block under the player. The finish step
						// removes these markers again.
						p.getLocation().subtract(0, 1, 0).getBlock().setData((byte) 10);
						p.playSound(p.getEyeLocation(), Sound.BLOCK_NOTE_BASS, 0.3F, 0.5F);

					} else {

						Setup.setBoost(p.getInventory().getItem(0).getItemMeta().getLore().get(0), p.getLocation(),
								"circle." + p.getInventory().getItem(0).getAmount(), true);
						p.sendMessage(Config.getPrefix() + "Circle §5"
								+ p.getInventory().getItem(0).getAmount() + " §a[Boost] §7added!");
						p.getInventory().getItem(0).setAmount(p.getInventory().getItem(0).getAmount() + 1);

						// Effekt
						p.getLocation().subtract(0, 1, 0).getBlock().setType(Material.WOOL);
						p.getLocation().subtract(0, 1, 0).getBlock().setData((byte) 5);
						p.playSound(p.getEyeLocation(), Sound.BLOCK_NOTE_BASS, 0.3F, 0.5F);

					}

					// Cancelled so the held item is not used on the world.
					e.setCancelled(true);

					// Schließt ab
				} else if (e.getAction() == Action.LEFT_CLICK_AIR) {

					// When counting starts at 1, a stack above 3 means circle.1 to circle.3 exist.
					// That is why 4 is the first amount accepted.
					if (p.getInventory().getItem(0).getAmount() > 3) {

						p.sendMessage(Config.getPrefix() + "You finished the §5Circle Setup§7!");
						p.playSound(p.getEyeLocation(), Sound.BLOCK_NOTE_SNARE, 0.3F, 0.5F);
						Inventories.getSetup3(p);

					} else {

						p.sendMessage(Config.getError() + "You have to set at least 3 Circles!");

					}

				}

				// Finish Setzen
			} else if (p.getItemInHand().getType() == Material.GOLD_INGOT) {

				if (e.getAction() == Action.RIGHT_CLICK_AIR) {

					// Stores the finish at the player's position under key "finish".
					Setup.setLoc(p.getItemInHand().getItemMeta().getLore().get(0), p.getLocation(), "finish");
					Inventories.getSetup4(p);
					p.sendMessage(Config.getPrefix() + "Finish set!");

					// Löscht danach abzugsblöcke
					if (!Config.getSpawnPlatform()) {

						// Without the platform only the single spawn marker is removed here. With
						// it, the 3x3 platform stays until the level is destroyed.
						Setup.getLoc(p.getItemInHand().getItemMeta().getLore().get(0), "spawn").subtract(0, 1, 0)
								.getBlock().setType(Material.AIR);

					}

					// Löscht danach abzugsblöcke
					for (int i = 1; i <= Setup.getCircles(p.getItemInHand().getItemMeta().getLore().get(0)); i++) {

						// Removes the wool marker under each stored circle, from circle.1 up to
						// the count Setup.getCircles reports.
						Setup.getLoc(p.getItemInHand().getItemMeta().getLore().get(0), "circle." + i).subtract(0, 1, 0)
								.getBlock().setType(Material.AIR);

					}

					// Effekt
					p.playSound(p.getEyeLocation(), Sound.BLOCK_NOTE_SNARE, 0.3F, 0.5F);
					e.setCancelled(true);
					return;

				}

				// Schild Setzen
			} else if (p.getItemInHand().getType() == Material.SIGN) {

				if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {

					// yawToFace with true can return diagonal facings, which have no matching sign
					// direction, so the sign is refused until the player faces a straight side.
					if (Blockfaces.yawToFace(p.getLocation().getYaw(), true) == BlockFace.NORTH_EAST
							|| Blockfaces.yawToFace(p.getLocation().getYaw(),
									true) == BlockFace.NORTH_WEST
							|| Blockfaces.yawToFace(p.getLocation().getYaw(),
									true) == BlockFace.SOUTH_EAST
							|| Blockfaces.yawToFace(p.getLocation().getYaw(), true) == BlockFace.SOUTH_WEST) {

						e.setCancelled(true);
						p.sendMessage(Config.getError() + "Look directly at a block!");
						return;

					}

					if (Blockfaces.yawToFace(p.getLocation().getYaw(), true) == BlockFace.NORTH) {

						// The wall sign goes one block from the clicked block along the facing
						// direction: north lowers z by 1. The other three branches shift x or z
						// the same way.
						Location loc = e.getClickedBlock().getLocation().subtract(0, 0, 1);
						loc.getBlock().setType(Material.WALL_SIGN);
						loc.getBlock().setData((byte) 2);

						// Setzt Location
						Setup.setLoc(p.getItemInHand().getItemMeta().getLore().get(0), loc, "sign");

						// Setzt Text
						BlockState block = loc.getBlock().getState();
						// The sign text is only written if the block really became a sign.
						if (block instanceof Sign) {

							Sign sign = (Sign) block;
							sign.setLine(0, Config.getSetup("sign.line1"));
							sign.setLine(1, Config.getSetup("sign.line2"));
							// The template's "@l" becomes the level name. Blocks and Join later
							// read it back as the second word of this line.
							sign.setLine(2, Config.getSetup("sign.line3").replace("@l",
									p.getItemInHand().getItemMeta().getLore().get(0)));
							// The fourth line's "@p" starts at "0".
							sign.setLine(3, Config.getSetup("sign.line4").replace("@p", "0"));
							// Without update the text changes stay on the state copy and never
							// reach the world.
							sign.update();

						}

					} else if (Blockfaces.yawToFace(p.getLocation().getYaw(), true) == BlockFace.EAST) {

						Location loc = e.getClickedBlock().getLocation().add(1, 0, 0);
						loc.getBlock().setType(Material.WALL_SIGN);
						loc.getBlock().setData((byte) 5);

						// Setzt Location
						Setup.setLoc(p.getItemInHand().getItemMeta().getLore().get(0), loc, "sign");

						// Setzt Text
						BlockState block = loc.getBlock().getState();
						if (block instanceof Sign) {

							Sign sign = (Sign) block;
							sign.setLine(0, Config.getSetup("sign.line1"));
							sign.setLine(1, Config.getSetup("sign.line2"));
							sign.setLine(2, Config.getSetup("sign.line3").replace("@l",
									p.getItemInHand().getItemMeta().getLore().get(0)));
							sign.setLine(3, Config.getSetup("sign.line4").replace("@p", "0"));
							sign.update();

						}

					} else if (Blockfaces.yawToFace(p.getLocation().getYaw(), true) == BlockFace.SOUTH) {

						Location loc = e.getClickedBlock().getLocation().add(0, 0, 1);
						loc.getBlock().setType(Material.WALL_SIGN);
						loc.getBlock().setData((byte) 3);

						// Setzt Location
						Setup.setLoc(p.getItemInHand().getItemMeta().getLore().get(0), loc, "sign");

						// Setzt Text
						BlockState block = loc.getBlock().getState();
						if (block instanceof Sign) {

							Sign sign = (Sign) block;
							sign.setLine(0, Config.getSetup("sign.line1"));
							sign.setLine(1, Config.getSetup("sign.line2"));
							sign.setLine(2, Config.getSetup("sign.line3").replace("@l",
									p.getItemInHand().getItemMeta().getLore().get(0)));
							sign.setLine(3, Config.getSetup("sign.line4").replace("@p", "0"));
							sign.update();

						}

					} else if (Blockfaces.yawToFace(p.getLocation().getYaw(), true) == BlockFace.WEST) {

						Location loc = e.getClickedBlock().getLocation().subtract(1, 0, 0);
						loc.getBlock().setType(Material.WALL_SIGN);
						loc.getBlock().setData((byte) 4);

						// Setzt Location
						Setup.setLoc(p.getItemInHand().getItemMeta().getLore().get(0), loc, "sign");

						// Setzt Text
						BlockState block = loc.getBlock().getState();
						if (block instanceof Sign) {

							Sign sign = (Sign) block;
							sign.setLine(0, Config.getSetup("sign.line1"));
							sign.setLine(1, Config.getSetup("sign.line2"));
							sign.setLine(2, Config.getSetup("sign.line3").replace("@l",
									p.getItemInHand().getItemMeta().getLore().get(0)));
							sign.setLine(3, Config.getSetup("sign.line4").replace("@p", "0"));
							sign.update();

						}

					}

					// Resettet alle Items
					Inventories.getReset(p);

					// Join refuses everyone while Variables.setup holds any name, so removing the
					// last entry reopens joining.
					Variables.setup.remove(p.getName());
					Setup.setGames(Setup.getGames() + 1);
					p.sendMessage(Config.getPrefix() + "Setup complete!");
					e.setCancelled(true);
					return;

				} else {

					// Right-clicking air or anything but a block with the sign only prints this
					// error.
					p.sendMessage(Config.getError() + "Click a block!");

				}

			}

		}

	}

}
