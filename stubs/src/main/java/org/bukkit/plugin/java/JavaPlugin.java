// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * A plugin as its plugin.yml describes it: its name gives the data folder plugins/<name>, and its
 * commands are the ones getCommand finds.
 */
public abstract class JavaPlugin {
	private final String name;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		name = (String) description.get("name");
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(command.toString(), new PluginCommand());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Copies the jar's config.yml into the data folder, unless one is there already.
	 */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			getDataFolder().mkdirs();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
