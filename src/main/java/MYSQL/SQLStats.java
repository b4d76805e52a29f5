package MYSQL;

import me.TorriMex.main.main;

/**
 * The players' counters in the LeakyFloorStats table that main creates, one row for each UUID. A
 * player with no row reads 0, and the first add creates the row.
 */
public class SQLStats {

	public static int getPlayed(String uuid) {
		return get(uuid, "PLAYED");
	}

	public static int getLose(String uuid) {
		return get(uuid, "LOSE");
	}

	public static int getWins(String uuid) {
		return get(uuid, "WINS");
	}

	public static void addPlayed(String uuid, int played) {
		add(uuid, "PLAYED", played);
	}

	public static void addLose(String uuid, int lose) {
		add(uuid, "LOSE", lose);
	}

	public static void addWins(String uuid, int wins) {
		add(uuid, "WINS", wins);
	}

	// The column names come from the methods above, never from a caller's value.
	private static int get(String uuid, String column) {
		return main.mysql.getInt("SELECT " + column + " FROM LeakyFloorStats WHERE UUID = ?", uuid);
	}

	private static void add(String uuid, String column, int amount) {
		if (main.mysql.getInt("SELECT COUNT(*) FROM LeakyFloorStats WHERE UUID = ?", uuid) == 0) {
			main.mysql.update("INSERT INTO LeakyFloorStats (UUID, PLAYED, LOSE, WINS) VALUES (?, 0, 0, 0)", uuid);
		}
		main.mysql.update("UPDATE LeakyFloorStats SET " + column + " = " + column + " + ? WHERE UUID = ?", amount, uuid);
	}
}
