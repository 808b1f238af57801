// Stand-in for the Minecraft server's console: loads a plug-in through its plugin.yml, enables it
// and runs one command a line, as README.md lists them. What players and the console receive is
// printed as it happens.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Console {

	private final Server server;
	private final Plugin plugin;

	/**
	 * Starts a server in the working folder with the plug-in of this jar or classes folder.
	 */
	public Console(File pluginFile, PrintStream out) throws Exception {
		server = new Server(out);
		plugin = server.getPluginManager().loadPlugin(pluginFile);
		server.getPluginManager().enablePlugin(plugin);
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File(args[0]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && console.run(line); line = in.readLine()) {
		}
	}

	/**
	 * Runs one console line; false once the server stops.
	 */
	public boolean run(String line) {
		String[] a = line.trim().split(" +");
		if (line.isBlank() || a[0].startsWith("#")) {
			return true;
		}
		try {
			switch (a[0]) {
			case "stop" -> {
				server.getPluginManager().disablePlugin(plugin);
				return false;
			}
			case "join" -> server.join(a[1]);
			case "op" -> server.getPlayer(a[1]).setOp(true);
			case "set" -> set(block(a, 1), a[4]);
			case "block" -> {
				Block block = block(a, 1);
				BlockState state = block.getState();
				server.print(block + (state instanceof Sign sign ? " " + Arrays.asList(sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)) : ""));
			}
			case "tick" -> {
				for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
					server.getScheduler().tick();
				}
			}
			case "console" -> server.dispatchCommand(server.getConsoleSender(), line.substring(line.indexOf('/') + 1));
			default -> {
				Player player = server.getPlayer(a[0]);
				if (player == null) {
					server.print("No player or command " + a[0]);
				} else {
					player(player, a, line.substring(line.indexOf(' ') + 1));
				}
			}
			}
		} catch (RuntimeException e) {
			server.print("Cannot run '" + line + "': " + e);
		}
		return true;
	}

	private void player(Player p, String[] a, String rest) {
		if (rest.startsWith("/")) {
			p.chat(rest);
			return;
		}
		switch (a[1]) {
		case "quit" -> {
			PlayerQuitEvent event = call(new PlayerQuitEvent(p, p.getName() + " left the game"));
			server.quit(p);
			if (event.getQuitMessage() != null) {
				server.print(event.getQuitMessage());
			}
		}
		case "give" -> {
			String[] type = a[3].split(":");
			p.getInventory().setItem(Integer.parseInt(a[2]), new ItemStack(Material.valueOf(type[0]), a.length > 4 ? Integer.parseInt(a[4]) : 1, type.length > 1 ? Short.parseShort(type[1]) : 0));
		}
		case "hold" -> p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
		case "face" -> {
			Location location = p.getLocation();
			location.setYaw(Float.parseFloat(a[2]));
			location.setPitch(Float.parseFloat(a[3]));
			p.setLocation(location);
		}
		case "sneak" -> p.setSneaking(a[2].equals("on"));
		case "move" -> {
			Location from = p.getLocation(), to = from.clone();
			to.add(Double.parseDouble(a[2]) - from.getX(), Double.parseDouble(a[3]) - from.getY(), Double.parseDouble(a[4]) - from.getZ());
			p.setLocation(to);
			if (call(new PlayerMoveEvent(p)).isCancelled()) {
				p.setLocation(from);
			}
		}
		case "rightclick", "leftclick" -> {
			boolean air = a.length < 5;
			String side = a[1].startsWith("right") ? "RIGHT" : "LEFT";
			call(new PlayerInteractEvent(p, Action.valueOf(side + (air ? "_CLICK_AIR" : "_CLICK_BLOCK")), air ? null : block(a, 2)));
		}
		case "break" -> {
			// Only the block turns to air and no items drop, unlike on the real server.
			if (!call(new BlockBreakEvent(block(a, 2), p)).isCancelled()) {
				block(a, 2).setType(Material.AIR);
			}
		}
		case "place" -> {
			// The event comes before the block is set, unlike the real server, which sets the
			// block first and reverts it when the event is cancelled.
			if (!call(new BlockPlaceEvent(p)).isCancelled()) {
				set(block(a, 2), a[5]);
			}
		}
		case "fill" -> {
			// The held bucket stays unchanged here and in empty, unlike the real server, which
			// swaps it.
			if (!call(new PlayerBucketFillEvent(p)).isCancelled()) {
				block(a, 2).setType(Material.AIR);
			}
		}
		case "empty" -> {
			if (!call(new PlayerBucketEmptyEvent(p)).isCancelled()) {
				block(a, 2).setType(Material.WATER);
			}
		}
		case "damage" -> {
			// Only printed: the player loses no health, unlike on the real server.
			if (!call(new EntityDamageEvent(p)).isCancelled()) {
				server.print("[" + p.getName() + "] takes " + a[2] + " damage");
			}
		}
		case "click" -> {
			Inventory top = p.getOpenInventory().getTopInventory();
			Inventory inventory = top.getTitle().equals("container.crafting") ? p.getInventory() : top;
			int slot = Integer.parseInt(a[2]);
			if (slot >= inventory.getSize()) {
				inventory = p.getInventory();
				slot -= top.getSize();
			}
			ItemStack item = inventory.getItem(slot);
			if (!call(new InventoryClickEvent(p, inventory, slot)).isCancelled() && item != null) {
				inventory.setItem(slot, null);
				server.print("[" + p.getName() + "] takes " + item);
			}
		}
		case "show" -> p.show();
		default -> server.print("No command " + a[1]);
		}
	}

	private <E extends Event> E call(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private Block block(String[] a, int from) {
		return server.getWorld("world").getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private static void set(Block block, String type) {
		String[] parts = type.split(":");
		block.setType(Material.valueOf(parts[0]));
		block.setData(parts.length > 1 ? Byte.parseByte(parts[1]) : 0);
	}
}
