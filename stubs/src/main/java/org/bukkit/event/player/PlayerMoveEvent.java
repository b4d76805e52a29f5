// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Fired before the move, while the player still stands where they were.
 */
public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
