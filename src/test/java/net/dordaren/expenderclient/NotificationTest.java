/*
 * Checks that the background service posts one notification for each unnotified transaction or
 * offer row and then marks that row 'Yes'. poll starts the service and waits for three things in
 * turn: a posted notification, no pending rows in either table, and the database's
 * connected-thread count falling back to its level before the start. Each wait gives up after 40
 * tries of 50 ms, about two seconds. The test polls three times on one fixture, so each poll sees
 * only what the previous one left behind.
 */
package net.dordaren.expenderclient;

import static net.dordaren.expenderclient.Fixture.one;
import static net.dordaren.expenderclient.Fixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	static final String USER = "9000000005";

	/**
	 * Sums the unnotified rows of both tables, so it reads "0" only once the service has marked
	 * every row it posted.
	 */
	static final String PENDING = "select (select count(*) from Transaction1 where isNotify = 'No') + (select count(*) from OfferZoneNoti where isNotify = 'No')";
	static final String OPEN = "select variable_value from information_schema.global_status where variable_name = 'THREADS_CONNECTED'";

	/**
	 * Starts the service and lets its first poll run off the UI thread, which stays idle; gives what it posted
	 * once the rows are marked, and stops it. No connection stays open.
	 */
	static List<Notification> poll(NotificationManager manager) throws Exception {
		// Clearing earlier posts makes get(0) in the test the notification from this poll, not one
		// left over from a previous poll.
		manager.cancelAll();
		// Baseline for the closing assertion: after destroy, the server's connected threads must
		// return to this count, or the service left a connection open.
		int open = Integer.parseInt(one(OPEN));
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		for (int i = 0; i < 40 && shadowOf(manager).getAllNotifications().isEmpty(); i++)
			Thread.sleep(50);
		// A notification can appear before its row is updated, so the service keeps running until
		// the marking is visible in the database.
		for (int i = 0; i < 40 && !"0".equals(one(PENDING)); i++)
			Thread.sleep(50);
		service.destroy();
		for (int i = 0; i < 40 && Integer.parseInt(one(OPEN)) > open; i++)
			Thread.sleep(50);
		assertTrue(Integer.parseInt(one(OPEN)) <= open);
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void postsEachUnnotifiedRowOnceAndMarksIt() throws Exception {
		Fixture.reset();
		Fixture.login(USER);
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		run("insert into Transaction1 (cusMobileno, typeDetail, isNotify) values (?, 'Bill 12 of 100.00 at Tea House', 'No')", USER);
		Notification posted = poll(manager).get(0);
		assertEquals("Expender", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Bill 12 of 100.00 at Tea House", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		// The posted text is the row's typeDetail, and the row is marked so that the next poll
		// does not post it again.
		assertEquals("Yes", one("select isNotify from Transaction1"));

		run("insert into OfferZoneNoti (cusMobileNo, ShopName, OfferTitle, isNotify) values (?, 'Tea House', 'Diwali Sale', 'No')", USER);
		posted = poll(manager).get(0);
		// The offer text is built from ShopName and OfferTitle, and it is read from the big-text
		// extra rather than the short text.
		assertEquals("New Offer From Tea House: Diwali Sale Visit Shop Before Offer End.",
				posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals("Yes", one("select isNotify from OfferZoneNoti"));

		// With both rows marked and nothing new inserted, a third poll posts nothing.
		assertTrue(poll(manager).isEmpty());
	}
}
