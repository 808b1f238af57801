package me.SytaRio.Elytra.Methods;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Itemstack {

	/**
	 * The lore gets one line per '#'-separated part; an empty lore gives none.
	 */
	public static ItemStack createItem(Material material, int amount, int data, String name, String lore) {
		ItemStack item = new ItemStack(material, amount, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if (!lore.isEmpty()) {
			meta.setLore(Arrays.asList(lore.split("#")));
		}
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * A player head of the owner.
	 */
	public static ItemStack createHead(String name, int amount, String owner, String lore) {
		ItemStack item = createItem(Material.SKULL_ITEM, amount, 3, name, lore);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		item.setItemMeta(meta);
		return item;
	}
}
