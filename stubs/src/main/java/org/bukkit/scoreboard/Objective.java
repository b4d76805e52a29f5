// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A titled list of scores, one for each entry text.
 */
public class Objective {
	private String displayName = "";
	private DisplaySlot displaySlot;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		displaySlot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, Score::new);
	}

	/**
	 * The scores, highest first, as a sidebar shows them (stand-in only).
	 */
	public List<Score> getScores() {
		List<Score> list = new ArrayList<>(scores.values());
		list.sort((a, b) -> b.getScore() - a.getScore());
		return list;
	}
}
