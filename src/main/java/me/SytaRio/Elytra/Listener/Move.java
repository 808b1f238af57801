/*
 * Runs a player's course on every move event. It reads the player's next circle index and game
 * from the shared Variables maps and draws a particle guide line from that circle to the next one,
 * or to the finish. The index advances when the player comes within the circle radius, and
 * reaching the finish ends the run. A player touching any non-air block other than the configured
 * spawn block is sent back to the start. Players in setup mode are ignored.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Data.Users;
import me.SytaRio.Elytra.Main.Variables;
import me.SytaRio.Elytra.Methods.Inventories;
import me.SytaRio.Elytra.Methods.Particleeffects;
import me.SytaRio.Elytra.Methods.Splines;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        final Player p = e.getPlayer();
        // Only players outside setup mode and holding a circle entry, that is, inside a running
        // game, are handled.
        if (!Variables.setup.contains(p.getName())) {
            if (Variables.circles.containsKey(p.getName())) {
                // circle1 is the circle to pass next and circle2 the one after it; with three
                // circles and a stored value of 2, circle2 is 3 and the first branch applies.
                int circle1 = Variables.circles.get(p.getName());
                int circle2 = Variables.circles.get(p.getName()) + 1;
                String game = Variables.players.get(p.getName());
                // Once circle1 is the last circle or one past it, the else branch guides toward
                // the finish instead.
                if (circle2 <= Setup.getCircles(game)) {
                    Location loc1 = Setup.getLoc(game, "circle." + circle1);
                    Location loc2 = Setup.getLoc(game, "circle." + circle2);
                    Splines splines = new Splines(loc1, loc2);
                    // The guide line is redrawn on every move event, once for each block Splines
                    // yields between the two locations.
                    for (Block b : splines) {
                        Particleeffects.sendToPlayer(Config.getParticleEffect("connect"), p, b.getLocation(), 0.1F, 0.1F, 0.1F, 0, 1);
                    }
                    if (p.getLocation().distance(loc1) <= Config.getCircleRadius() && Variables.circles.get(p.getName()) == circle1) {
                        if (Setup.isBoost(game, "circle." + circle1)) {
                            // A boost circle replaces the velocity with the look direction scaled
                            // by the configured boost factor, while a plain circle only plays a
                            // sound.
                            p.setVelocity(p.getLocation().getDirection().multiply(Config.getCircleBoost()));
                            p.playSound(p.getEyeLocation(), Sound.ENTITY_BLAZE_SHOOT, 0.3F, 0.5F);
                        } else {
                            p.playSound(p.getEyeLocation(), Sound.BLOCK_NOTE_PLING, 0.3F, 0.5F);
                        }
                        Variables.circles.put(p.getName(), circle2);
                    }
                } else {
                    // The line runs from the last numbered circle to the finish whether circle1
                    // equals the last index or is one past it.
                    Location loc1 = Setup.getLoc(game, "circle." + Setup.getCircles(game));
                    Location loc2 = Setup.getLoc(game, "finish");
                    Splines splines = new Splines(loc1, loc2);
                    for (Block b : splines) {
                        Particleeffects.sendToPlayer(Config.getParticleEffect("connect"), p, b.getLocation(), 0.1F, 0.1F, 0.1F, 0, 1);
                    }
                    if (p.getLocation().distance(loc1) <= Config.getCircleRadius() && Variables.circles.get(p.getName()) == circle1) {
                        // This advances only when circle1 is exactly the last circle: with 3
                        // circles a value of 3 gives circle2 4, which is stored, while a value of
                        // 4 gives 5 and is skipped, so the last circle is not counted twice.
                        if (circle2 == Setup.getCircles(game) + 1) {
                            if (Setup.isBoost(game, "circle." + circle1)) {
                                p.setVelocity(p.getLocation().getDirection().multiply(Config.getCircleBoost()));
                                p.playSound(p.getEyeLocation(), Sound.ENTITY_BLAZE_SHOOT, 0.3F, 0.5F);
                            } else {
                                p.playSound(p.getEyeLocation(), Sound.BLOCK_NOTE_PLING, 0.3F, 0.5F);
                            }
                            Variables.circles.put(p.getName(), circle2);
                        }
                    }
                    // The map is read again here, so if the last circle was passed in this same
                    // event the stored value is already circle2 and the finish cannot also be
                    // taken in that event.
                    if (p.getLocation().distance(loc2) <= Config.getCircleRadius() && Variables.circles.get(p.getName()) == circle1) {
                        // Finishing needs the stored value to be one past the last circle, for
                        // example 4 with 3 circles, giving circle2 5 = 3 + 2.
                        if (circle2 == Setup.getCircles(game) + 2) {
                            p.sendMessage(Config.getPrefix() + Config.getSetup("win").replace("@l", Variables.players.get(p.getName())));
                            p.teleport(Setup.getLoc(game, "sign"));

                            p.playSound(p.getEyeLocation(), Sound.ENTITY_PLAYER_LEVELUP, 0.3F, 0.5F);
                            Users.setWins(p.getName(), Users.getWins(p.getName(), game) + 1);
                            Users.setTime(p.getName(), Variables.time.get(p.getName()));

                            Inventories.getReset(p);
                            // Removing the winner before the loop keeps them out of the leave
                            // broadcast, which reaches every online player in any game.
                            Variables.players.remove(p.getName());
                            Variables.circles.remove(p.getName());
                            for (final String all : Variables.players.keySet()) {
                                if (Bukkit.getPlayer(all) != null) {
                                    final Player targets = Bukkit.getPlayer(all);
                                    targets.sendMessage(Config.getPrefix() + Config.getSetup("leave").replace("@p", p.getName()));
                                }
                            }
                            // Returning keeps the ground check below from teleporting the winner
                            // to spawn and putting a circle entry back for them.
                            return;
                        }
                    }
                }

                // This is the block directly under the player's feet.
                Location pLoc = p.getLocation().subtract(0, 1, 0);
                // A reset happens only when the block is not air and its type or its data value
                // differs from the spawn block's.
                if (pLoc.getBlock() != null && (!pLoc.getBlock().getType().equals(Config.getSpawnBlock().getType()) || pLoc.getBlock().getData() != Config.getSpawnBlock().getDurability()) && pLoc.getBlock().getType() != Material.AIR) {
                    // Touching a wrong block restarts the run: back to spawn, next circle 1, the
                    // time string zeroed and one fail added.
                    p.teleport(Setup.getLoc(game, "spawn"));
                    Variables.circles.put(p.getName(), 1);
                    Variables.time.put(p.getName(), "00:00:00:00");
                    Users.setFails(p.getName(), Users.getFails(p.getName(), game) + 1);
                }
            }
        }
    }

}
