/*
 * Inherits OtpVerifyPassActivity's layout and fields and replaces only btnotp's listener, so the
 * registration flow's verification runs OtpVerifyClickListener.
 */
package net.dordaren.expenderclient;

import android.os.Bundle;

import unnamed.OtpVerifyClickListener;

// the registration's OTP screen: the password reset's OTP screen with its own task
public class OtpVerifyActivity extends OtpVerifyPassActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first, because it binds btnotp, which the next line re-targets.
		super.onCreate(savedInstanceState);

		// Listen for button clicks
		btnotp.setOnClickListener(new OtpVerifyClickListener(this));
	}
}
