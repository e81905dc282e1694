/*
 * Shows the splash layout and, after a 3000 ms delay, runs a SplashNavigator built with this
 * activity on the main thread.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import unnamed.SplashNavigator;

public class Splacescreen extends Activity {

	private static int splashInterval = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splacescreen);

		// On GINGERBREAD or earlier nothing is scheduled, so the screen stays.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {

			Handler handler = new Handler();
			handler.postDelayed(new SplashNavigator(this), splashInterval);
		}
	}

}
