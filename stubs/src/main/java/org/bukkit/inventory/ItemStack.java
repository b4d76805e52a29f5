// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps a material, fixed amount, damage value and display name, and maps them to and from a flat
 * map; unlike Bukkit's ItemStack, there is no setAmount, and the name is stored under a top-level
 * key rather than inside meta.
 */
public class ItemStack {
	private final Material type;
	private final int amount;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/**
	 * A copy: changes to it count once it is set again.
	 */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("==", "org.bukkit.inventory.ItemStack");
		map.put("type", type.name());
		map.put("damage", durability);
		map.put("amount", amount);
		if (meta.getDisplayName() != null) {
			map.put("name", meta.getDisplayName());
		}
		return map;
	}

	public static ItemStack deserialize(Map<?, ?> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
		item.setDurability(((Number) map.get("damage")).shortValue());
		item.meta.setDisplayName((String) map.get("name"));
		return item;
	}
}
