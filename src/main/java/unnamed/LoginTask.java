/*
 * Checks a user's credentials against the remote database in the background and, on success, opens
 * MainActivity under a new login session. The constructor reads the mobile-number and password
 * fields on the UI thread. login writes a LoginLogs row, requires an OTP-verified registration,
 * fetches the owner name and finally matches the password. onPostExecute toasts the message and,
 * when success is true, creates the session and replaces the login screen.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.dordaren.expenderclient.LoginActivity;
import net.dordaren.expenderclient.MainActivity;

public class LoginTask
		extends
		AsyncTask {

	final LoginActivity activity;
	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	String formattedDate = "" + df.format(c.getTime());
	/**
	 * userid and loginmobileno are both read from the mobile-number field, so they always hold the
	 * same text.
	 */
	String userid, password, loginmobileno, ownername;
	String message = "";
	Boolean success = false;

	public LoginTask(LoginActivity activity) {
		super();
		this.activity = activity;
		userid = activity.mobileNumberEdit.getText().toString();
		password = activity.passwordEdit.getText().toString();
		loginmobileno = activity.mobileNumberEdit.getText().toString();
	}

	/**
	 * Returns the toast text, which stays empty on a successful login. success is set only by the
	 * final password query.
	 */
	protected String login(String... params) {
		if (userid.trim().equals("") || password.trim().equals("")
				|| loginmobileno.trim().equals("")) {
			message = "Please enter User Id and Password";
		} else {
			try {
				Connection connect = activity.connectionClass.getConnection();
				if (connect == null) {
					message = "Error in connection with SQL server";
				} else {

					// The attempt is logged before any registration or password check, so failed
					// logins are recorded too.
					PreparedStatement preStmtLoginLog = connect
							.prepareStatement("insert into LoginLogs (userid, Moddate , Type1) values (? ,?,'Login')");
					preStmtLoginLog.setString(1, userid);
					preStmtLoginLog.setString(2, formattedDate);

					preStmtLoginLog.executeUpdate();

					String query3 = "select * from Cusregistration where UserID=? and Otpverify = 'Yes' ";
					PreparedStatement stmt3 = connect.prepareStatement(query3);
					stmt3.setString(1, userid);
					ResultSet rs3 = stmt3.executeQuery();
					// An account whose registration lacks Otpverify = Yes stops here without its
					// password being checked.
					if (rs3.next() == false) {
						message = "Please Complite Your Registration";
						success = false;
						connect.close();
						return message;
					}

					try {
						if (connect == null) {
							Toast.makeText(activity,
									"Please Check Your Internet Connection",
									Toast.LENGTH_SHORT).show();
						} else {
							String query1 = "select ownername from CusRegistration where Userid=? ";

							PreparedStatement preStmt1 = connect
									.prepareStatement(query1);
							preStmt1.setString(1, userid);
							ResultSet rs = preStmt1.executeQuery();
							// ownername is later passed to the session, and it stays null if no
							// row is found.
							if (rs.next()) {
								ownername = rs.getString("ownername");
							} else {
								Toast.makeText(activity,
										"Invalid Registration Please Complite registration",
										Toast.LENGTH_LONG).show();
								activity.session.logoutUser();
							}
						}
					} catch (Exception se) {
						activity.runOnUiThread(() -> Toast.makeText(activity, "Error", Toast.LENGTH_SHORT)
								.show());
					}

					// The database query itself compares the password, and one matching row is
					// enough for success.
					String query = "select * from Cusregistration where UserID=? and password1=?";
					PreparedStatement stmt1 = connect.prepareStatement(query);
					stmt1.setString(1, userid);
					stmt1.setString(2, password);
					ResultSet rs1 = stmt1.executeQuery();
					if (rs1.next()) {
						success = true;
					} else {
						message = "Invalid User Name Password";
						success = false;
					}
					connect.close();
				}
			} catch (Exception e) {
				success = false;
				message = "Exceptions";

			}
		}
		return message;

	}

	protected void onLoginResult(String result) {
		activity.progressBar.setVisibility(View.GONE);
		Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		if (success) {
			/* Creating user login session */
			activity.session.createLoginSession(userid, "", userid, ownername);
			Intent mainIntent = new Intent(activity.getApplicationContext(),
					MainActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(mainIntent);
			// Finishing the login screen keeps Back from returning to it after a login.
			activity.finish();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		return login((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
