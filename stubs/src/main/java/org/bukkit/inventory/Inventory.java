// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Slots of items, empty ones null, under a title.
 */
public class Inventory {
	private final String name;
	protected ItemStack[] contents;

	public Inventory(String name, int size) {
		this.name = name;
		contents = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = Arrays.copyOf(items, contents.length);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
