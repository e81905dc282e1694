/*
 * Registers a customer on a background thread. The constructor takes a snapshot of
 * RegisterActivity's form fields and a timestamp. doInBackground then validates the fields, writes
 * a LoginLogs entry, rejects an already registered mobile number, inserts a CusRegistration row,
 * sends an OTP by SMS over HTTP and opens OtpVerifyActivity. The fields message and success carry
 * the outcome from the worker thread to showResult. showResult hides the progress view that
 * onPreExecute showed and displays the message as a toast.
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

import net.dordaren.expenderclient.OtpVerifyActivity;
import net.dordaren.expenderclient.RegisterActivity;

public class RegisterTask extends AsyncTask <String, Void, String> {
    final RegisterActivity activity;
    /**
     * Outcome text returned from doInBackground and shown as a toast; it stays empty unless a
     * check or a database step sets it.
     */
    String message = "";
    /**
     * Becomes true only after the registration row is inserted and the SMS step has run;
     * showResult reads it once the worker finishes.
     */
    Boolean success = false;
    String ownerName;
    String mobile;
    String pincode;
    String password;
    String repeatPassword;
    Calendar calendar;
    SimpleDateFormat dateFormat;
    String timestamp;

    /**
     * All form fields are read here, on the thread that creates the task, so doInBackground works
     * on a snapshot and never reads the views; the same timestamp is used for both inserts.
     */
    public RegisterTask(RegisterActivity activity) {
        this.activity=activity;
        ownerName=activity.ownername.getText().toString();
        mobile=activity.contactnu.getText().toString();
        pincode=activity.pincode.getText().toString();
        password=activity.password.getText().toString();
        repeatPassword=activity.repassword.getText().toString();
        calendar = Calendar.getInstance();
        // The pattern has minute precision, so attempts made within the same minute get the same
        // moddate.
        dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm");
        timestamp=""+ dateFormat.format(calendar.getTime());
    }

    @Override
    protected String doInBackground(String... arg0) {

        // The mobile number is checked first because it is the userid written to LoginLogs just
        // below.
        if (mobile.trim().equals("")) {
            message = "Please Enter Mobile NO";
            success = false;
            return message;
        } else {
            try {
                Connection connection =  this.activity.connectionClass.getConnection();
                if (connection == null) {
                    message = "Error in connection with Server";
                } else  {
                    // A LoginLogs row is written for every attempt that has a mobile number,
                    // before the other fields are validated, so attempts rejected later are logged
                    // as well.
                    PreparedStatement ps = connection.prepareStatement("insert into LoginLogs (userid, Moddate , Type1) values (? ,?,'Customer Register')");
                    ps.setString(1, mobile);
                    ps.setString(2, timestamp);
                    ps.executeUpdate();
                }
            }
            catch(Exception e){

            }
        }
        // The checks run in order and the first failing one returns its message; for example, with
        // both owner name and password empty, only the owner name message is shown.
        if (ownerName.trim().equals("")) {
            message = "Please enter Owner Name";
            success = false;
            return message;
        } else if (pincode.trim().equals("")) {
            message = "Please enter Your Area Pincode";
            success = false;
            return message;
        } else if (password.trim().equals("")) {
            message = "Please enter Password";
            success = false;
            return message;
        } else if (repeatPassword.trim().equals("")) {
            message = "Please enter Repeat Password";
            success = false;
            return message;
        } else if (!password.trim().equals(repeatPassword.trim())) {
            message = "Password and Repeat Password Not Match";
            success = false;
            return message;
        } else
        {
        if (mobile.trim().equals("")) {
            message = "Please enter Mobile Number And Customer Name";
        } else {
            try {
                Connection connection =  this.activity.connectionClass.getConnection();

                if (connection == null) {
                    message = "Error in connection with Server";
                }else {

                    HashMap<String, String> user = this.activity.session.getUserDetails();
                    // name
                    String name = user.get("name");

                    // email
                    String email = user.get("email");
                    // check whether the mobile number is already registered
                    String query = "select * from CusRegistration where mobilenum=? ";
                    // Any existing row with this mobile number stops registration, because the
                    // mobile number also becomes the userid of the new row.
                    PreparedStatement st = connection.prepareStatement(query);
                    st.setString(1, mobile);
                    ResultSet rs = st.executeQuery();

                    if (rs.next()) {
                        message =" Mobile Number already Register, Please Log In" ;
                        success=false;
                        return message;
                    } else{

                        // The mobile number fills both userid and mobilenum, the email is stored
                        // empty, otpverify starts as NO and userstatus starts as ACTIVE.
                        PreparedStatement ps1 = connection.prepareStatement("insert into CusRegistration (userid , password1 ,mobilenum ,OwnerName , emailaddress   , pincode , otpverify  ,moddate,userstatus) values (?,?,?,?,'',?,'NO',?,'ACTIVE')");
                        ps1.setString(1, mobile);
                        ps1.setString(2, password);
                        ps1.setString(3, mobile);
                        ps1.setString(4, ownerName);
                        ps1.setString(5, pincode);
                        ps1.setString(6, timestamp);
                        ps1.executeUpdate();
                        // the OTP is the random number prefixed with 4
                        int otp = new SecureRandom().nextInt(9000) + 1000 ;
                        // nextInt(9000) plus 1000 gives a value from 1000 to 9999, so with the
                        // leading 4 the code is five digits, for example 1234 becomes 41234; the
                        // text is URL-encoded because it is placed in a query string.
                        final String msg=URLEncoder.encode("OTP For Registration of Expender is 4"+otp);

                        String pass = "YOUR_API_KEY";
                        String strSender = "EXPEND";
                        String strURL = "http://login.aquasms.com";

                        String urlemail="";

                        // The parameters are joined into a GET URL; only msg is encoded, so the
                        // other values must already be safe to use in a URL.
                        urlemail =  strURL+ "/sendSMS?username="+"YOUR_SMS_USERNAME" + "&message="+msg + "&sendername="+strSender +"&smstype="+"TRANS" +"&numbers="+ mobile+"&apikey="+pass;
                        try {
                            URL url = new URL(urlemail);
                            URLConnection urlConnection = url.openConnection();

                            // Opening the input stream sends the request; each response line is
                            // only logged, and an IOException here does not stop registration.
                            BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                            String line1;
                            while ((line1 = rd.readLine()) != null) {
                                Log.d("RESPONSE", "" + line1);
                            }

                            rd.close();
                        } catch (IOException e) {

                        }



                        // Rebuilds the same five-digit string that was sent by SMS, for example
                        // otp 1234 gives "41234", and passes it with the mobile number to
                        // OtpVerifyActivity under the keys Otp12 and Mobileno12.
                        String otp1=4+""+otp;
                        success = true;

                        Intent intent = new Intent(activity.getApplicationContext(), OtpVerifyActivity.class);
                        intent.putExtra("Otp12",otp1);
                        intent.putExtra("Mobileno12",mobile);
                        activity.startActivity(intent);
                        // Finishing RegisterActivity takes the form off the back stack once the
                        // verify screen has been started.
                        this.activity.finish();
                    }

                }
            }

            catch (Exception e) {
                // Any database failure in this block replaces the message with a generic one and
                // clears success.
                success = false;
                message = "Exceptions";
            }
        }

        return message;
    }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; the progress view stays visible until
        // showResult hides it.
        this.activity.pDialog.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onPostExecute(String result) {
        this.showResult(result);
    }
    /**
     * Called from onPostExecute on the UI thread with the returned message; it always hides the
     * progress view, whether or not registration succeeded.
     */
    protected void showResult(String result){
        this.activity.pDialog.setVisibility(View.GONE);
        Toast.makeText(this.activity,result,Toast.LENGTH_SHORT).show();
        if(success) {
        }
    }
}
