// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.command;

public class Command {
}
