/*
 * Sets up the registration form. It binds the owner name, mobile number, pin code and two password
 * fields plus a hidden progress bar, then creates a session manager and a connection object. It
 * gives the activity to RegisterClickListener, and because all inputs are public fields, that
 * listener can read them when the button is pressed.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import unnamed.RegisterClickListener;

public class RegisterActivity extends Activity {

	Button btnnext;
	public ConnectionClass connectionClass;
	public EditText ownername, contactnu, pincode, password, repassword;
	public ProgressBar pDialog;

	public UserSessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_act);

		// Allow network access on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Session Manager
		session = new UserSessionManager(getApplicationContext());

		btnnext = (Button) findViewById(R.id.btnnext);
		ownername = (EditText) findViewById(R.id.txtownername);
		contactnu = (EditText) findViewById(R.id.txtmobilenumber);
		pincode = (EditText) findViewById(R.id.txtpincode);
		// The password field uses the id txtpassword2, the same id used in the password reset and
		// mobile entry layouts.
		password = (EditText) findViewById(R.id.txtpassword2);
		repassword = (EditText) findViewById(R.id.txtrepassword);

		pDialog = (ProgressBar) findViewById(R.id.pbbar22);
		pDialog.setVisibility(View.GONE);

		connectionClass = new ConnectionClass();

		// Listen for button clicks
		btnnext.setOnClickListener(new RegisterClickListener(this));

	}

}
