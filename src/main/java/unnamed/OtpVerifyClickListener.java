/*
 * Button listener that starts a fresh OtpVerifyTask for its activity on every click, since an
 * AsyncTask instance can be executed only once.
 */
package unnamed;

import android.view.View;

import net.dordaren.expenderclient.OtpVerifyActivity;

public class OtpVerifyClickListener implements View.OnClickListener{

	final OtpVerifyActivity activity;

	public OtpVerifyClickListener(OtpVerifyActivity activity1)  
	{
		activity = activity1;
	}
	@Override
	public void onClick(View v) 
	{
		OtpVerifyTask verifyOtp = new OtpVerifyTask(activity);
		verifyOtp.execute(new String[]{""});
	}
}
