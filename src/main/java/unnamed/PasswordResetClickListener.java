/*
 * Each click builds and executes a new PasswordResetTask, which reads the password fields when
 * constructed, so the values at click time are used.
 */
package unnamed;

import android.view.View;

import net.dordaren.expenderclient.PasswordResetActivity;

public class PasswordResetClickListener implements View.OnClickListener{

	final PasswordResetActivity activity;

	public PasswordResetClickListener(PasswordResetActivity activity1)  
	{
		activity = activity1;
	}

	@Override
	public void onClick(View v) 
	{
		PasswordResetTask resetPassword = new PasswordResetTask(activity);
		resetPassword.execute(new String[]{""});
	}
}
