// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * A world keeps one Block object for each position asked for, so the same position is always the
 * same (and an equal) Block.
 */
public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}
}
