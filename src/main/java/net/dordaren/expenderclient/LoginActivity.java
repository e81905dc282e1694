/*
 * Login screen. It binds the mobile and password fields and the three buttons, and keeps the
 * progress bar GONE. Each button gets a listener built with this activity, so the public fields
 * (connectionClass, the edits, progressBar, database, session) are what those listeners can reach.
 * According to the account tests, login opens MainActivity, while register and forgot open
 * RegisterActivity and PassResMobActivity.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import unnamed.LoginButtonListener;
import unnamed.OpenPasswordResetListener;
import unnamed.OpenRegisterListener;

public class LoginActivity extends Activity {

	Button btnlogin, btnregister, btnforgot;
	public ConnectionClass connectionClass;
	public EditText mobileNumberEdit, passwordEdit;
	public ProgressBar progressBar;
	public SQLiteDatabase database;

	public UserSessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_act);

		// Allow network access on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// permitAll lifts every StrictMode check for this thread, disk as well as network, for the
		// rest of the process.
		StrictMode.setThreadPolicy(policy);
		// Session Manager
		session = new UserSessionManager(getApplicationContext());

		mobileNumberEdit = (EditText) findViewById(R.id.txtmobile);
		passwordEdit = (EditText) findViewById(R.id.txtpassword);
		btnlogin = (Button) findViewById(R.id.btnlogin);
		btnregister = (Button) findViewById(R.id.btnregister);
		btnforgot = (Button) findViewById(R.id.btnforgot);

		progressBar = (ProgressBar) findViewById(R.id.pbbar);
		// GONE, so it takes no room in the layout until something makes it visible.
		progressBar.setVisibility(View.GONE);

		// Built before the listeners are attached, so a click never finds it null.
		connectionClass = new ConnectionClass();

		// Listen for button clicks
		btnlogin.setOnClickListener(new LoginButtonListener(this));
		// Register and forgot-password lead to other screens; the account tests follow these with
		// getNextStartedActivity.
		btnregister.setOnClickListener(new OpenRegisterListener(this));
		btnforgot.setOnClickListener(new OpenPasswordResetListener(this));
	}
}
