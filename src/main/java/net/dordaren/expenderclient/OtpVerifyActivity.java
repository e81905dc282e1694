package net.dordaren.expenderclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.OtpVerifyClickListener;

public class OtpVerifyActivity extends Activity {

	public ProgressBar progressBar;
	public TextView expectedOtpField, userIdField;
	public EditText otpField;
	public ConnectionClass connectionClass;

	Button btnverify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otpverifypass_act);

		// Allow network access on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		btnverify = (Button) findViewById(R.id.btnotp);
		otpField = (EditText) findViewById(R.id.txtotp);

		progressBar = (ProgressBar) findViewById(R.id.pbbar4);
		progressBar.setVisibility(View.GONE);

		expectedOtpField = (TextView) findViewById(R.id.txtamount1);
		expectedOtpField.setVisibility(View.GONE);

		userIdField = (TextView) findViewById(R.id.txtownermobno);
		userIdField.setVisibility(View.GONE);

		Intent intent = getIntent();
		expectedOtpField.setText(intent.getStringExtra("Otp12"));
		userIdField.setText(intent.getStringExtra("Mobileno12"));
		connectionClass = new ConnectionClass();

		// Listen for button clicks
		btnverify.setOnClickListener(new OtpVerifyClickListener(this));
	}
}
