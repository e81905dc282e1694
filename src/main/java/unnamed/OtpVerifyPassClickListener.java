/*
 * On each click creates and runs a new OtpVerifyPassTask, passing a String[] because the task's
 * doInBackground casts its arguments to that type.
 */
package unnamed;

import android.view.View;

import net.dordaren.expenderclient.OtpVerifyPassActivity;

public class OtpVerifyPassClickListener implements View.OnClickListener{

	final OtpVerifyPassActivity activity;

	public OtpVerifyPassClickListener(OtpVerifyPassActivity activity1)  
	{
		activity = activity1;
	}
	@Override
	public void onClick(View v) 
	{
		OtpVerifyPassTask verifyOtp = new OtpVerifyPassTask(activity);
		verifyOtp.execute(new String[]{""});
	}
}
