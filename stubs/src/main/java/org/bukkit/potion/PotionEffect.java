// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
