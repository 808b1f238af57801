// Stand-in for Bukkit's PlayerInventory: 36 slots, 4 armour slots (boots, leggings, chestplate,
// helmet) and the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private final ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++) {
			armor[i] = items == null ? null : items[i];
		}
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	/**
	 * Takes any slot, unlike Bukkit, which throws IllegalArgumentException outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
