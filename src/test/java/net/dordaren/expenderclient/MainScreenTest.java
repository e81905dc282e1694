/*
 * Checks the main screen for a logged-in user. MyService is started, there are three tabs, and tab
 * and pager follow each other both ways. Back then opens the exit dialog, where No keeps the
 * activity and Yes finishes it.
 */
package net.dordaren.expenderclient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		Fixture.reset();
		Fixture.login("9000000001");
	}

	@Test
	public void tabsFollowThePagerAndBackAsksBeforeExit() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		assertEquals(MyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		ActionBar bar = activity.getActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("My References", bar.getTabAt(2).getText());
		assertEquals(0, activity.viewPager.getCurrentItem());
		assertNotNull(activity.findViewById(R.id.lstoffers));
		// The third page's view is not built until its tab is chosen.
		assertNull(activity.findViewById(R.id.listView1));

		bar.selectTab(bar.getTabAt(2));
		shadowOf(getMainLooper()).idle();
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertNotNull(activity.findViewById(R.id.listView1));

		// Moving the pager directly must select the matching tab, through PageChangeListener.
		activity.viewPager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());

		// Nothing is on the back stack, so back goes straight to the exit dialog.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
