// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
