// Stand-in for Bukkit's InventoryHolder: who owns a created inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
