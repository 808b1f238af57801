// Stand-in for Bukkit's PlayerMoveEvent: the player has moved; cancelled, the move is undone.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
