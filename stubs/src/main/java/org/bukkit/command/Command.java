// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
