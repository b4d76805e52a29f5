// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {
	public FoodLevelChangeEvent(Entity entity) {
		super(entity);
	}
}
