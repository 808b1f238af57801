// Stand-in for Bukkit's Inventory: numbered slots and a title.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * A class made with new, unlike Bukkit's interface, whose inventories come from
 * Bukkit.createInventory.
 */
public class Inventory {

	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
