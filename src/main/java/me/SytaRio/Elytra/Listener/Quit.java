/*
 * Cleans up after a player who disconnects, with the quit message suppressed. A player in a game
 * is moved to that game's sign location, has the inventory reset and loses their players, circles
 * and time entries, and the online players still in any game are told they left. A player in setup
 * mode has the inventory reset.
 */
package me.SytaRio.Elytra.Listener;

import me.SytaRio.Elytra.Data.Config;
import me.SytaRio.Elytra.Data.Setup;
import me.SytaRio.Elytra.Main.Variables;
import me.SytaRio.Elytra.Methods.Inventories;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();
        if (Variables.players.containsKey(p.getName())) {
            e.setQuitMessage(null);
            p.teleport(Setup.getLoc(Variables.players.get(p.getName()), "sign"));

            Inventories.getReset(p);
            Variables.players.remove(p.getName());
            Variables.circles.remove(p.getName());
            Variables.time.remove(p.getName());
            for (final String all : Variables.players.keySet()) {
                if (Bukkit.getPlayer(all) != null) {
                    final Player targets = Bukkit.getPlayer(all);
                    targets.sendMessage(Config.getPrefix() + Config.getSetup("leave").replace("@p", p.getName()));
                }
            }
        }
        if (Variables.setup.contains(p.getName())) {
            e.setQuitMessage(null);
            Inventories.getReset(p);
            // clear empties the whole setup list, not just this player's name.
            Variables.setup.clear();
        }
    }
}
