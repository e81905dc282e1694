/*
 * Test setup against the same database the app uses. It empties the app's tables, stores a login
 * session, runs SQL with positional arguments, and types into and clicks views. reset must run at
 * the start of each test, because it also switches AsyncTask execution to run inline.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Test helper: the MariaDB database behind the app, a session, AsyncTasks run in place, typing and clicking. */
final class Fixture {

	/**
	 * The tables the tests write to or read; each one is emptied in reset.
	 */
	static final String[] TABLES = { "Transaction1", "Customer", "OfferZone", "OfferZoneNoti",
			"CusRegistration", "Registration", "LoginLogs" };

	/** Empties the tables and runs each AsyncTask's doInBackground inside execute(). */
	static void reset() throws Exception {
		for (String table : TABLES)
			run("delete from " + table);
		// Runnable::run makes doInBackground run on the calling thread inside execute, so
		// onPostExecute is already waiting on the main looper when execute returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void login(String user) {
		new UserSessionManager(RuntimeEnvironment.getApplication()).createLoginSession(user, "", user, "Owner");
	}

	static void run(String sql, Object... args) throws Exception {
		// Each call opens and closes its own connection; a null connection makes prepare throw.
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
		// JDBC parameters are numbered from 1, hence i + 1.
		for (int i = 0; i < args.length; i++)
			st.setObject(i + 1, args[i]);
		return st;
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Clicks the view, lets the main looper run, and gives the latest toast's text. */
	static String click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs the posted onPostExecute and any toasts posted to the UI thread before the
		// text is read.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}
}
