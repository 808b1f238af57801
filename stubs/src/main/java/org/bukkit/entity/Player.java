// Stand-in for Bukkit's Player: an online player of the stand-in server. What the player receives
// is printed as "[NAME] ..."; the action bar and particles are kept for the console's show.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public class Player implements HumanEntity, CommandSender, InventoryHolder {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory crafting = new Inventory(5, "container.crafting");
	private Location location;
	private boolean op, sneaking;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory open;
	private String actionBar = "";
	private final Map<String, Integer> particles = new LinkedHashMap<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	private void print(String text) {
		Bukkit.getServer().print("[" + name + "] " + text);
	}

	public String getName() {
		return name;
	}

	/**
	 * The offline-mode id: made from the name alone.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	public Location getLocation() {
		return location.clone();
	}

	public Location getEyeLocation() {
		return location.clone().add(0, 1.62, 0);
	}

	/**
	 * Moves the player at once, keeping the view of the target location.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		print("teleport " + location);
		return true;
	}

	/**
	 * The console's move and look, without a teleport.
	 */
	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public void setVelocity(Vector velocity) {
		print("velocity " + velocity);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound " + sound);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		print("opens '" + inventory.getTitle() + "'");
		return getOpenInventory();
	}

	public void closeInventory() {
		open = null;
	}

	/**
	 * The opened inventory above, or the player's crafting inventory when none is open.
	 */
	public InventoryView getOpenInventory() {
		return new InventoryView(open == null ? crafting : open);
	}

	/**
	 * Shows the particles to this player alone; show counts them by type and block.
	 */
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		particles.merge(particle + " " + (int) Math.floor(location.getX()) + " " + (int) Math.floor(location.getY()) + " " + (int) Math.floor(location.getZ()), 1, Integer::sum);
	}

	/**
	 * What the console's show prints: place, mode, items, open inventory, action bar and the
	 * particles since the last show.
	 */
	public void show() {
		print("at " + location + " yaw " + location.getYaw() + " pitch " + location.getPitch() + ", " + gameMode + ", holding slot " + inventory.getHeldItemSlot());
		String[] armour = { "boots", "leggings", "chestplate", "helmet" };
		for (int i = 0; i < 36; i++) {
			showItem("slot " + i, inventory.getItem(i));
		}
		for (int i = 0; i < 4; i++) {
			showItem(armour[i], inventory.getArmorContents()[i]);
		}
		if (open != null) {
			print("open '" + open.getTitle() + "'");
			for (int i = 0; i < open.getSize(); i++) {
				showItem("  slot " + i, open.getItem(i));
			}
		}
		print("actionbar " + actionBar);
		particles.forEach((particle, count) -> print("particle " + particle + " x" + count));
		particles.clear();
	}

	private void showItem(String slot, ItemStack item) {
		if (item != null && item.getType() != Material.AIR) {
			print(slot + ": " + item);
		}
	}

	/**
	 * A message starting with '/' runs as this player's command, after PlayerCommandPreprocessEvent.
	 */
	public void chat(String message) {
		if (!message.startsWith("/")) {
			Bukkit.getServer().print("<" + name + "> " + message);
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			Bukkit.getServer().dispatchCommand(this, event.getMessage().substring(1));
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			if (position == ChatMessageType.ACTION_BAR) {
				actionBar = BaseComponent.toPlainText(components);
			} else {
				print(BaseComponent.toLegacyText(components));
			}
		}
	}
}
