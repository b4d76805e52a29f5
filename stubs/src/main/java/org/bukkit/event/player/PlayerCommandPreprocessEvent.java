// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A command a player typed, with its slash, before it runs.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
