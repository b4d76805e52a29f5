// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * What a player does to a block (in Bukkit each such event holds both on its own).
 */
public abstract class BlockEvent extends PlayerEvent {
	private final Block block;

	protected BlockEvent(Block block, Player player) {
		super(player);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
