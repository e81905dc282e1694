/*
 * Sets up the OTP entry screen. It binds the OTP input, a hidden progress bar and two hidden text
 * views, stores the incoming "Otp12" and "Mobileno12" extras in those hidden views, and hands the
 * activity to OtpVerifyPassClickListener. The fields are public, so that listener, which holds
 * this activity, can reach the input, the carried values and the connection object.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.OtpVerifyPassClickListener;

public class OtpVerifyPassActivity extends Activity {
	
	public ProgressBar pDialog;
	public TextView sentOtp,mobileno;
	public EditText otpno;
	public ConnectionClass connectionClass;
	
	Button btnotp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otpverifypass_act);
		
		 btnotp=(Button)findViewById(R.id.btnotp);
	       otpno=(EditText)findViewById(R.id.txtotp); 
		   
		   pDialog=(ProgressBar)findViewById(R.id.pbbar4);
		   pDialog.setVisibility(View.GONE);
		   
		   sentOtp=(TextView) findViewById(R.id.txtamount1);
		   sentOtp.setVisibility(View.GONE);
		    
		   mobileno=(TextView) findViewById(R.id.txtownermobno);
		   mobileno.setVisibility(View.GONE);
		   
	        // The views stay GONE, so these values are carried for later reads rather than shown
	        // to the user.
	        sentOtp.setText(getIntent().getStringExtra("Otp12"));
	        
	        mobileno.setText(getIntent().getStringExtra("Mobileno12"));
	        connectionClass = new ConnectionClass();
		     
	     // Listen for button clicks
	     		btnotp.setOnClickListener(new OtpVerifyPassClickListener(this));
		 
	}
	

}
