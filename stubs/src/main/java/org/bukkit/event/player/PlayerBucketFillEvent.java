// Stand-in for Bukkit's PlayerBucketFillEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Names no block or bucket, unlike Bukkit's.
 */
public class PlayerBucketFillEvent extends PlayerEvent {

	public PlayerBucketFillEvent(Player player) {
		super(player);
	}
}
