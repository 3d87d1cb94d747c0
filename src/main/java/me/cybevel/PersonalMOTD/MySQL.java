/*
 * Opens one JDBC connection from a URL and runs raw SQL on it, returning rows only when a
 * statement yields them.
 */
package me.cybevel.PersonalMOTD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL {

	public Connection connection;

	public MySQL(String url) {
		try {
			connection = DriverManager.getConnection(url);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// Returns a statement's rows, or null
	public ResultSet query(String sql) {
		try {
			Statement statement = connection.createStatement();
			// The statement is left open on this path, because closing it would also close the
			// ResultSet being returned.
			if (statement.execute(sql)) {
				return statement.getResultSet();
			}
			statement.close();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

}
