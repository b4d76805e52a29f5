// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Fired before the move: the player still stands at getFrom().
 */
public class PlayerMoveEvent extends PlayerEvent {
	private final Location from;
	private final Location to;

	public PlayerMoveEvent(Player player, Location from, Location to) {
		super(player);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}
}
