// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private double x;
	private double y;
	private double z;
	private final float yaw;
	private final float pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		// Locations are equal here when their world names and numbers match as text, whereas
		// Bukkit compares the World objects and the numbers themselves.
		return o instanceof Location && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return (world == null ? "null" : world.getName()) + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
	}
}
