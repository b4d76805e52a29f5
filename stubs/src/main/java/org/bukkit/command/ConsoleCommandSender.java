// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.command;

import org.bukkit.Bukkit;

/**
 * The console: it has every permission, and what it is told is printed as "[console] text".
 */
public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[console] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
