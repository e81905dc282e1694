/*
 * Each click creates and executes a new RegisterTask for the activity, passing a one-element
 * String[] as its argument.
 */
package unnamed;

import android.view.View;

import net.dordaren.expenderclient.RegisterActivity;

public class RegisterClickListener implements View.OnClickListener{

	final RegisterActivity activity;

	public RegisterClickListener(RegisterActivity activity1)  
	{
		activity = activity1;
	}

	@Override
	public void onClick(View v) 
	{
		RegisterTask register = new RegisterTask(activity);
		register.execute(new String[]{""});
	}
}
