package MYSQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

/**
 * The connection to the MySQL server that stats.yml names. A connection that fails is reported on
 * the console, and every statement after it is reported too, so the plugin runs on without it.
 */
public class MySQL {

	private Connection con;

	public MySQL(String host, String port, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
			Bukkit.getConsoleSender().sendMessage("\u00a7aConnected to MySQL!");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage("\u00a7cCould not connect to MySQL: " + e.getMessage());
		}
	}

	/**
	 * The statement with the values in place of its question marks.
	 */
	private PreparedStatement prepare(String qry, Object... values) throws SQLException {
		if (con == null) {
			throw new SQLException("Not connected to MySQL");
		}
		PreparedStatement st = con.prepareStatement(qry);
		for (int i = 0; i < values.length; i++) {
			st.setObject(i + 1, values[i]);
		}
		return st;
	}

	public void update(String qry, Object... values) {
		try (PreparedStatement st = prepare(qry, values)) {
			st.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first column of the first row, or 0 when there is no row.
	 */
	public int getInt(String qry, Object... values) {
		try (PreparedStatement st = prepare(qry, values); ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
