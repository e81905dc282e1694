/*
 * Starts a new PassResMobTask on each click, which sends a reset code to the entered mobile number
 * if it is registered.
 */
package unnamed;

import android.view.View;

import net.dordaren.expenderclient.PassResMobActivity;

public class PassResMobClickListener implements View.OnClickListener{

	final PassResMobActivity activity;

	public PassResMobClickListener(PassResMobActivity activity1)  
	{
		activity = activity1;
	}

	@Override
	public void onClick(View v) 
	{
		PassResMobTask resetPassword = new PassResMobTask(activity);
		resetPassword.execute(new String[]{""});
	}
}
