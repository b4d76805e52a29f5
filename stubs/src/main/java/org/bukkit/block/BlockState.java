// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public boolean update() {
		return true;
	}
}
