// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * One position of a world, with its material and data; a sign's four lines are kept here too.
 */
public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private byte data;
	final String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	public byte getData() {
		return data;
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		this.type = Material.getMaterial(type);
		this.data = data;
		Arrays.fill(lines, "");
		return true;
	}

	public boolean breakNaturally() {
		return setTypeIdAndData(0, (byte) 0, true);
	}

	boolean isSign() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN;
	}

	/**
	 * A copy of the block's state; a sign's is a Sign.
	 */
	public BlockState getState() {
		return isSign() ? new Sign(this) : new BlockState(this);
	}
}
