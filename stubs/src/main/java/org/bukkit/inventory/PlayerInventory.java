// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * A player's 36 slots, the first 9 the hotbar, with four armour slots and the held hotbar slot.
 */
public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	public PlayerInventory() {
		super("container.inventory", 36);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : Arrays.copyOf(items, 4);
	}

	@Override
	public void clear() {
		super.clear();
		setArmorContents(null);
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(heldItemSlot);
	}
}
