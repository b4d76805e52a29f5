/*
 * Plays a game with stats.yml pointed at a MySQL database and reads the LeakyFloorStats rows back
 * over JDBC; a second test gives a wrong password and expects the plugin to report it and keep
 * working.
 */
package me.TorriMex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/**
 * Against the local MariaDB server that .ci/mariadb.sh starts, with its database and user.
 */
class MySQLTest extends Host {

	/**
	 * The %s is filled with the password, so one template gives the working and the failing setup.
	 */
	static final String STATS = "EnableMySQL: true\nMySQL:\n  HOST: localhost\n  PORT: 3306\n  DATABASE: leakyfloor\n  USERNAME: leakyfloor\n  PASSWORD: %s\n";

	@Test
	void gameResultsLandInTheTableAndInStats() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/leakyfloor", "leakyfloor", "leakyfloor")) {
			// Dropping the table first lets the counts start at zero in each run.
			con.createStatement().executeUpdate("DROP TABLE IF EXISTS LeakyFloorStats");
			write("stats.yml", String.format(STATS, "leakyfloor"));
			arena();
			game();
			run("move Bob 1.5 59 1.5", "move Bob 1.5 58 1.5");
			ResultSet rs = con.createStatement().executeQuery("SELECT PLAYED, LOSE, WINS FROM LeakyFloorStats ORDER BY WINS");
			String rows = "";
			while (rs.next()) {
				rows += rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + "\n";
			}
			// Ordered by WINS, Bob's row (played 1, lost 1) comes before Alice's (played 1, won
			// 1).
			assertEquals("1 1 0\n1 0 1\n", rows);
		}
		// /lkf stats then reads these same rows.
		assertHas(run("Alice: /lkf stats", "Admin: /lkf stats Bob"), "[Alice] §aPlayedGames: §e1", "[Alice] §aWins: §e1", "[Admin] §aLoses : §e1");
	}

	@Test
	void aFailedConnectionIsReportedAndThePluginRuns() throws Exception {
		write("stats.yml", String.format(STATS, "wrong"));
		// enable returns what loading printed, where the failed connection is reported.
		assertHas(enable(), "[console] §cCould not connect to MySQL");
		// Commands that need no stats still work after the failed connection.
		assertHas(run("op Admin", "Admin: /lkf create a1"), "§aArena §ca1 §asuccessfully created!");
	}
}
