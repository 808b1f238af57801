// Stand-in for Bukkit's PlayerBucketEmptyEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Names no block or bucket, unlike Bukkit's.
 */
public class PlayerBucketEmptyEvent extends PlayerEvent {

	public PlayerBucketEmptyEvent(Player player) {
		super(player);
	}
}
