// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Static access to the one running server.
 */
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server without complaint, whereas Bukkit throws
	 * UnsupportedOperationException once a server is set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		// The owner argument is ignored here.
		return new Inventory(title, size);
	}
}
