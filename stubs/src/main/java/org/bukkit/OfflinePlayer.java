// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();
}
