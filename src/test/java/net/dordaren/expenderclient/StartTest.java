/*
 * Follows a cold start with no saved session. The splash screen shows one content view and, once
 * the main looper has run for three seconds, starts MainActivity and finishes. MainActivity then
 * finishes at once and the application starts LoginActivity, which must set up without errors.
 */
package net.dordaren.expenderclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app from its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainScreenWhichSendsToLoginWithoutSession() {
		Splacescreen splash = Robolectric.buildActivity(Splacescreen.class).setup().get();
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
		// Two seconds is still before the splash delay, so nothing has been started yet.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// One more second takes the clock to three seconds in total, which is past the delay.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// No login was done in this test, so MainActivity sends the user away at once.
		assertTrue(activity.isFinishing());
		// The login intent is read from the application rather than the activity, because it is
		// started from there.
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		Robolectric.buildActivity(LoginActivity.class, login).setup();
	}
}
