/*
 * Sets up the screen that asks for a mobile number during password reset. It binds the number
 * field and a hidden progress bar, creates a session manager and a connection object, and passes
 * the activity to PassResMobClickListener, which can reach these public fields.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import unnamed.PassResMobClickListener;

public class PassResMobActivity extends Activity {

	Button btnnext;
	public ConnectionClass connectionClass;
	public EditText mobileno;
	public ProgressBar pDialog;

	public UserSessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passresmob_act);

		// Allow network access on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Session Manager
		session = new UserSessionManager(getApplicationContext());

		btnnext = (Button) findViewById(R.id.btnnext);
		mobileno = (EditText) findViewById(R.id.txtpassword2);

		pDialog = (ProgressBar) findViewById(R.id.pbbar22);
		// The progress bar starts hidden, and nothing in this class shows it again.
		pDialog.setVisibility(View.GONE);

		connectionClass = new ConnectionClass();

		// Listen for button clicks
		btnnext.setOnClickListener(new PassResMobClickListener(this));

	}

	
}
