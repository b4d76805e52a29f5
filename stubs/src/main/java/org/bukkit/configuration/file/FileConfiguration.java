// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions();
	}

	public abstract void save(File file) throws IOException;
}
