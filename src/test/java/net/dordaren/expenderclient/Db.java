package net.dordaren.expenderclient;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: the MariaDB database behind the app, a session, and AsyncTasks run in place. */
final class Db {

	static final String[] TABLES = { "Transaction1", "Customer", "OfferZone", "OfferZoneNoti",
			"CusRegistration", "Registration", "LoginLogs" };

	/** Empties the tables and runs each AsyncTask's doInBackground inside execute(). */
	static void reset() throws Exception {
		for (String table : TABLES)
			run("delete from " + table);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void login(String user) {
		new UserSessionManager(RuntimeEnvironment.getApplication()).createLoginSession(user, "", user, "Owner");
	}

	static void run(String sql, Object... args) throws Exception {
		try (Connection c = new ConnectionClass().getConnection(); PreparedStatement st = prepare(c, sql, args)) {
			st.executeUpdate();
		}
	}

	/** The first column of the first row, or null. */
	static String one(String sql, Object... args) throws Exception {
		try (Connection c = new ConnectionClass().getConnection(); PreparedStatement st = prepare(c, sql, args);
				ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... args) throws Exception {
		PreparedStatement st = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			st.setObject(i + 1, args[i]);
		return st;
	}
}
