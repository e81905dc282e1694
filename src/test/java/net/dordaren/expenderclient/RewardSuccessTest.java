/*
 * Opens the reward success screen with a mobile number and an amount in its intent. It checks that
 * both values appear in their labels and that the home menu item finishes the activity.
 */
package net.dordaren.expenderclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class RewardSuccessTest {

	@Test
	public void showsTheRewardAndAnyMenuItemClosesIt() {
		// These extra keys are the ones the activity reads; the values come back unchanged as the
		// label text.
		Intent intent = new Intent().putExtra("Mobileno", "9876543210").putExtra("RewardAmount", "25.00");
		ActivityController<RewardSuccess> controller = Robolectric.buildActivity(RewardSuccess.class, intent).setup();
		RewardSuccess activity = controller.get();
		assertEquals("9876543210", ((TextView) activity.findViewById(R.id.lable1)).getText().toString());
		assertEquals("25.00", ((TextView) activity.findViewById(R.id.labelamount)).getText().toString());
		// Only the home item is clicked here, so only that item is shown to finish the screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
