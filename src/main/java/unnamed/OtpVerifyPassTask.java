/*
 * Checks the code typed on the password-reset OTP screen against the code held in the screen's
 * sentOtp field. When they match and the database answers, it opens PasswordResetActivity and
 * finishes the screen. The constructor copies the field texts on the UI thread, verifyOtp runs in
 * the background, and showResult hides the progress view and toasts the message.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.sql.Connection;

import net.dordaren.expenderclient.OtpVerifyPassActivity;
import net.dordaren.expenderclient.PasswordResetActivity;

public class OtpVerifyPassTask extends AsyncTask {

	final OtpVerifyPassActivity activity;
	String result = "";
	Boolean succeeded = false;
	String enteredOtp;
	String expectedOtp;
	String userId;

	public OtpVerifyPassTask(OtpVerifyPassActivity activity1) 
	{
		activity = activity1;
		enteredOtp = activity.otpno.getText().toString();
		expectedOtp = activity.sentOtp.getText().toString();
		userId=activity.mobileno.getText().toString();
	}

	protected String verifyOtp(String... params) 
	{

		// checking the entered OTP
		if (enteredOtp.trim().equals("")) 
		{
			result = "Please enter Valid OTP";
		} 
		else 
		{
			try 
			{
				// Only the typed value is trimmed, so "1234 " matches "1234", but the expected
				// text must match exactly.
				if (!enteredOtp.trim().equals(expectedOtp)) 
				{					
					result = "Invalid OTP";
					succeeded = false;
					return result;
				}
				// The connection is opened only to confirm the server can be reached and is closed
				// at once; nothing is read or written.
				Connection con = activity.connectionClass.getConnection();
				if (con == null) 
				{
					result = "Error in connection with SQL server";
				} 
				else 
				{
					con.close();
					result = "OTP Verified Successfully";
					succeeded = true;
					Intent intent = new Intent(activity.getApplicationContext(),PasswordResetActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
					
					activity.finish();
				}
			}
			catch (Exception ex) 
			{
				succeeded = false;
				result = "Exceptions";
			}
		}
		return result;
	}

	protected void showResult(String result) 
	{
		activity.pDialog.setVisibility(View.GONE);
		Toast.makeText(activity,result, Toast.LENGTH_SHORT).show();
		
		if (succeeded) 
		{
			
		}
	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		// The cast succeeds because the listener passes a String[]; any other array type here
		// would throw ClassCastException.
		return verifyOtp((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() 
	{
		activity.pDialog.setVisibility(View.VISIBLE);
	}
}
