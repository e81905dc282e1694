/*
 * Login button handler that starts a LoginTask with the current form values. It also adds the
 * entered mobile number and password as a row of the USER table in the local Expender database.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import net.dordaren.expenderclient.LoginActivity;

public class LoginButtonListener implements View.OnClickListener {

	final LoginActivity activity;

	public LoginButtonListener(LoginActivity activity) {
		this.activity = activity;

	}

	public void onClick(View v) {
		// The task reads the form fields in its constructor, so it sees the same values that are
		// saved below.
		new LoginTask(activity).execute(new String[] { "" });
		String uid = activity.mobileNumberEdit.getText().toString();
		String password = activity.passwordEdit.getText().toString();
		activity.database = activity.openOrCreateDatabase("Expender",
				Context.MODE_PRIVATE, null);
		activity.database.execSQL("CREATE TABLE IF NOT EXISTS USER(mobilenum VARCHAR,password VARCHAR);");
		activity.database.execSQL("INSERT INTO User VALUES(?,?);",
				new Object[] { uid, password });
	}

}
