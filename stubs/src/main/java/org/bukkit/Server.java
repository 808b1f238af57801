// Stand-in for the Minecraft server: one world, the online players, the plug-ins, the scheduler
// and the console's output.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = message -> print("[console] " + message);

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	public void print(Throwable error) {
		error.printStackTrace(out);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Matches the whole name ignoring case, unlike Bukkit, whose getPlayer also accepts a unique
	 * name prefix.
	 */
	public Player getPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Player join(String name) {
		Player player = new Player(name, new Location(world, 0.5, 65, 0.5));
		players.put(name, player);
		print(name + " joined the game");
		return player;
	}

	public void quit(Player player) {
		players.remove(player.getName());
	}

	/**
	 * Runs a command line without its '/', as the console or a player would.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] parts = line.trim().split(" +");
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(parts[0]);
			if (command != null && plugin.isEnabled()) {
				try {
					command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
				} catch (RuntimeException e) {
					print(e);
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
