/*
 * Starts a password reset from a mobile number. In the background it records the attempt in
 * LoginLogs and checks that the number exists in Registration. It then generates a one-time code,
 * sends it by SMS through an HTTP GET, and opens OtpVerifyPassActivity with the code and number as
 * extras. The constructor captures the entered number and a timestamp to the minute on the UI
 * thread; onPreExecute shows the progress view and showResult hides it and toasts the message.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import net.dordaren.expenderclient.OtpVerifyPassActivity;
import net.dordaren.expenderclient.PassResMobActivity;

public class PassResMobTask extends AsyncTask {

	final PassResMobActivity activity;
	String result = "";
	Boolean succeeded = false;
	String mobileNo;
	Calendar calendar;
	SimpleDateFormat dateFormat;
	String timestamp ;


	public PassResMobTask(PassResMobActivity activity1) 
	{
		activity = activity1;
		mobileNo = activity.mobileno.getText().toString();
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		// The timestamp is fixed when the task is built, in the form yyyy/MM/dd HH:mm, and written
		// to the log row.
		timestamp =""+dateFormat.format(calendar.getTime());
	}

	protected String sendResetOtp(String... params) 
	{

		// checking for mobile number
		if (mobileNo.trim().equals("")) 
		{
			result = "Please Enter Mobile NO";
			succeeded = false;

		} else {


			try {
				// connecting to database
				Connection con = activity.connectionClass.getConnection();
				if (con == null) 
				{
					result = "Error in connection with Server";
				}
				else 
				{
					// Logging is best effort: any exception here is swallowed and the lookup below
					// still runs.
					String query10 = "insert into LoginLogs (userid, Moddate , Type1) values" +
							" (? ,?,'PassWord Reset')";
					PreparedStatement pStatement = con.prepareStatement(query10);
					pStatement.setString(1, mobileNo);
					pStatement.setString(2, timestamp);
					pStatement.executeUpdate();
				}
			} 
			catch (Exception ex) 
			{
				// a failed log entry does not stop the reset
			}


			// checking for  mobile number
			if (mobileNo.trim().equals("")) 
			{
				result = "Please enter Mobile Number";	
			}
			else
			{
				try {
					// connecting to database
					Connection con = activity.connectionClass.getConnection();
					if (con == null) {
						result = "Error in connection with Server";
					} else
					{
						// reading user data from session
						HashMap<String, String> user = activity.session.getUserDetails();
						final String shopName = user.get("name");
						final String shopMobile = user.get("email");

						// Registration rows are matched on shopmobileno using the entered number;
						// no row gives the "not register" message and no SMS is sent.
						String query1 = "select * from Registration where shopmobileno=? ";
						PreparedStatement st = con.prepareStatement(query1);
						st.setString(1, mobileNo);
						ResultSet rs = st.executeQuery();

						if (rs.next())
						{
							SecureRandom rnd = new SecureRandom();
							// nextInt(9000) returns 0 to 8999, so reqOtp always has four digits,
							// from 1000 to 9999.
							int reqOtp = rnd.nextInt(9000) + 1000;
							String serverURL = "http://login.aquasms.com";
							final String userid="YOUR_SMS_USERNAME";
							final String accIdString = "EXPEND";
							final String APIKey = "YOUR_SMS_API_KEY";
							final String MobileNumber = mobileNo;
							final String msgString = "OTP For Password Reset of Expender is 4"+reqOtp;
							// The SMS text and the extra both use "4" followed by reqOtp, e.g.
							// reqOtp 2345 gives "42345", so the verify screen receives the same
							// five digits the user is sent.
							final String Authprotp = "4"+reqOtp;
							final String msgRouteString = "TRANS";
							String theUrl;
							// The message contains spaces, so it is URL-encoded before being put
							// in the query string.
							final String encodedmsg= URLEncoder.encode(msgString);
							theUrl = serverURL+"/sendSMS?"+"username="+userid+"&message="+encodedmsg+
									"&sendername="+accIdString+"&smstype="+msgRouteString+
									"&numbers="+MobileNumber+"&apikey="+APIKey;
							try{
								URL url=new URL(theUrl);
								URLConnection urlConnection = url.openConnection();
								BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
								String inputLine;
								// The response body is only logged; an IOException while sending
								// is swallowed, so the verify screen opens whether or not the SMS
								// went out.
								while ((inputLine = bufferedReader.readLine()) != null)
									Log.d("RESPONSE", ""+inputLine);
								bufferedReader.close();
							}catch (IOException ex) {

							}

							succeeded = true;
							Intent intent = new Intent(activity.getApplicationContext(),OtpVerifyPassActivity.class);
							// The extras "Otp12" and "Mobileno12" carry the expected code and the
							// number to the next screen.
							intent.putExtra("Otp12",Authprotp);
							intent.putExtra("Mobileno12",mobileNo);
							activity.startActivity(intent);
							activity.finish();
						}
						else
						{
							result = " Mobile Number Not  Register";
							succeeded = false;
						}
					}
				} catch (Exception ex) {
					succeeded = false;
					result = "Exceptions";
				}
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
		return sendResetOtp((String[]) params);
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
