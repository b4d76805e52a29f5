// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.configuration.file;

/**
 * The stand-in keeps no default values, so there are none to copy.
 */
public class FileConfigurationOptions {
	public boolean copyDefaults() {
		return false;
	}
}
