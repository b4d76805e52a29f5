// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * A player wrote a sign; the lines, as the handlers leave them, go onto the sign afterwards.
 */
public class SignChangeEvent extends BlockEvent {
	private final String[] lines;

	public SignChangeEvent(Block block, Player player, String[] lines) {
		super(block, player);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
