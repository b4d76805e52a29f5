// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit;

/**
 * The blocks and items the plugin names, with their numeric ids of the 1.8-1.12 API.
 */
public enum Material {
	AIR(0), WOOL(35), SIGN_POST(63), WALL_SIGN(68), STAINED_CLAY(159), DIAMOND(264), SIGN(323), SLIME_BALL(341);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
