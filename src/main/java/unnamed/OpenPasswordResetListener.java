/*
 * Opens the password reset screen from the login screen and finishes the login activity, so that
 * activity does not stay behind the reset screen on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.dordaren.expenderclient.LoginActivity;
import net.dordaren.expenderclient.PassResMobActivity;

public class OpenPasswordResetListener implements View.OnClickListener {

	final LoginActivity activity;

	public OpenPasswordResetListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent passwordResetIntent = new Intent(
				activity.getApplicationContext(), PassResMobActivity.class);
		passwordResetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		passwordResetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(passwordResetIntent);
		activity.finish();
	}
}
