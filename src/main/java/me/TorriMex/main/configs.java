package me.TorriMex.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads arenas.yml, which holds the arenas' setup, and saves.yml, which holds what the players had
 * before they joined or began to spectate.
 */
public class configs {

	static File arenas = null;
	static YamlConfiguration arenasfile = null;

	static File saves = null;
	static YamlConfiguration savefile = null;

	public static void createconfigs() {

		// Relative paths, like messages.yml and stats.yml.
		arenas = new File("plugins/LeakyFloor", "arenas.yml");
		if(!arenas.exists()) {
			try {
				arenas.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		arenasfile = YamlConfiguration.loadConfiguration(arenas);

		saves = new File("plugins/LeakyFloor", "saves.yml");
		if(!saves.exists()) {
			try {
				saves.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		savefile = YamlConfiguration.loadConfiguration(saves);

	}

}
