/*
 * Background service that runs a NotificationPollTask at once and then every ten seconds, from its
 * first start until it is destroyed; it cannot be bound.
 */
package net.dordaren.expenderclient;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

import unnamed.NotificationPollTask;

public class MyService extends Service {

	/**
	 * Milliseconds, so polls come ten seconds apart.
	 */
	static final long POLL_PERIOD = 10000;

	public ConnectionClass connectionClass;
	public UserSessionManager sessionManager;
	Timer timer;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on every startService call; the null check keeps a single timer.
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new NotificationPollTask(this), 0, POLL_PERIOD);
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
