/*
 * Sets a new password for the signed-in user. The constructor copies both password fields on the
 * UI thread. resetPassword checks, in order, that the password is present, that the repeat is
 * present and that both are equal after trimming, and only then updates password1 in registration
 * for the session's user. onPreExecute shows the progress view, and showResult hides it and toasts
 * the resulting message.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import net.dordaren.expenderclient.PasswordResetActivity;

public class PasswordResetTask extends AsyncTask {

	final PasswordResetActivity activity;
	String result = "";
	Boolean succeeded = false;
	String password;
	String repeatPassword;
	Calendar calendar;
	SimpleDateFormat dateFormat;
	String timestamp ;


	public PasswordResetTask(PasswordResetActivity activity1) 
	{
		activity = activity1;
		password = activity.password.getText().toString();
		repeatPassword = activity.repassword.getText().toString();
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		timestamp =""+dateFormat.format(calendar.getTime());
	}

	protected String resetPassword(String... params) 
	{

		// checking for proper data of password and repeat password
		if (password.trim().equals("")) 
		{
			result = "Please enter Password";
			succeeded = false;

		} 
		else if (repeatPassword.trim().equals("")) 
		{
			// checking for proper data of repeat password
			result = "Please enter Repeat Password";
			succeeded = false;	
		}
		else if(!password.trim().equals(repeatPassword.trim()))
		{
			// A mismatch leaves succeeded at its initial false and skips the database.
			result = "Password and Repeat Password Not Match";
		}
		else 
		{
			try {
				// connecting to database
				Connection con = activity.connectionClass.getConnection();
				if (con == null) 
				{
					result = "Error in connection with Server";
				} 
				else 
				{
					HashMap<String, String> user = activity.session.getUserDetails();
					// The session's "name" entry is matched against shopmobileno and "User"
					// against UserID; both must match a row, or the update changes nothing.
					final String shopMobileNo = user.get("name");
					final String userId = user.get("User");

					String query = "update registration set password1 = ? where UserID=? and shopmobileno =?";
					PreparedStatement st = con.prepareStatement(query);
					// The untrimmed text is stored: " abc" and "abc" pass the check above, but "
					// abc" is what gets written.
					st.setString(1, password);
					st.setString(2, userId);
					st.setString(3, shopMobileNo);
					st.executeUpdate();
					result = "Password Reset Successfully";
					succeeded = true;				
				}
			} 
			catch (Exception ex) 
			{
				// Any failure while connecting or updating ends with the message "Exceptions".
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
		return resetPassword((String[]) params);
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
