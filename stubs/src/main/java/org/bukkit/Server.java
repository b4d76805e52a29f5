// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The server's part, and no more: one world named "world", the players the console lets in, the
 * one plugin it loads, its commands, events and tasks on a clock of ticks. Whatever the players and
 * the console are told is printed.
 */
public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Map<String, Player> known = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private long clock;
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/**
	 * Loads the plugin from its jar (or classes folder) and enables it. Its classes come from that
	 * file before any other place, so each server gets its own, as each plugin gets its own class
	 * loader on a real server.
	 */
	public void load(File file) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c == null && findResource(name.replace('.', '/') + ".class") != null) {
						c = findClass(name);
					}
					return c != null ? c : super.loadClass(name, resolve);
				}
			}
		};
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Disables the plugin; its tasks and listeners end with it.
	 */
	public void stop() {
		plugin.onDisable();
		tasks.clear();
		pluginManager.clear();
	}

	public void print(String line) {
		out.println(line);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Player join(String name, boolean op, List<String> permissions) {
		Player player = new Player(name, op, permissions, new Location(world, 0.5, 64, 0.5));
		online.put(name.toLowerCase(), player);
		known.put(name.toLowerCase(), player);
		return player;
	}

	public void quit(Player player) {
		online.remove(player.getName().toLowerCase());
	}

	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online.values());
	}

	/**
	 * A player who has been on the server, else one who never was, with the offline mode's UUID.
	 */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = known.get(name.toLowerCase());
		return player != null ? player : new Player(name, false, new ArrayList<String>(), null);
	}

	/**
	 * Runs a command line, without its slash, through the plugin command that owns it. A player
	 * is told of an unknown command; the console runs one that no plugin owns.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			if (sender instanceof Player) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			} else {
				print("[console] ran: " + commandLine);
			}
			return false;
		}
		try {
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Exception e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	public long getClock() {
		return clock;
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	/**
	 * Lets ticks pass; each tick runs the tasks that are due, in the order they were scheduled.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			clock++;
			for (BukkitRunnable task : new ArrayList<>(tasks)) {
				if (!task.runIfDue(clock)) {
					tasks.remove(task);
				}
			}
		}
	}
}
