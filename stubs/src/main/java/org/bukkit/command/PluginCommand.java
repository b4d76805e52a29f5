// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.command;

/**
 * A command that plugin.yml names, run by the executor the plugin sets.
 */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
