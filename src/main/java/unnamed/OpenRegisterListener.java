/*
 * Opens the registration screen from the login screen, then finishes the login activity so that
 * Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.dordaren.expenderclient.LoginActivity;
import net.dordaren.expenderclient.RegisterActivity;

public class OpenRegisterListener implements View.OnClickListener {

	final LoginActivity activity;

	public OpenRegisterListener(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent registerintent = new Intent(activity.getApplicationContext(),
				RegisterActivity.class);
		registerintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		registerintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(registerintent);
		activity.finish();
	}
}
