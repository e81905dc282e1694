/*
 * Opens a new JDBC connection to the app's MariaDB database on each call, loading the driver
 * first, and gives null when anything fails.
 */
package net.dordaren.expenderclient;

import java.sql.Connection;
import java.sql.DriverManager;

public class ConnectionClass {

	// the app's database server
	static final String url = "jdbc:mariadb://localhost:3306/expender";
	static final String user = "expender";
	static final String password = "expender";

	public Connection getConnection() {
		try {
			Class.forName("org.mariadb.jdbc.Driver");
			return DriverManager.getConnection(url, user, password);
		} catch (Exception e) {
			// A missing driver, a refused login and an unreachable server all end here, so callers
			// must check for null.
			return null;
		}
	}
}
