// Stand-in for Bukkit's Sound: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BASS, BLOCK_NOTE_PLING, BLOCK_NOTE_SNARE, ENTITY_BLAZE_SHOOT, ENTITY_PLAYER_LEVELUP
}
