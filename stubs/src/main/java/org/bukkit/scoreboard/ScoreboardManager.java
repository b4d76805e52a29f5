// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
