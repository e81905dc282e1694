package net.dordaren.expenderclient;

import static android.os.Looper.getMainLooper;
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

	/** Starts the service and lets its first poll run; gives what it posted, and stops it. */
	static List<Notification> poll(NotificationManager manager) throws Exception {
		manager.cancelAll();
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		for (int i = 0; i < 40 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		service.destroy();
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
		assertEquals("Yes", one("select isNotify from Transaction1"));

		run("insert into OfferZoneNoti (cusMobileNo, ShopName, OfferTitle, isNotify) values (?, 'Tea House', 'Diwali Sale', 'No')", USER);
		posted = poll(manager).get(0);
		assertEquals("New Offer From Tea House: Diwali Sale Visit Shop Before Offer End.",
				posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals("Yes", one("select isNotify from OfferZoneNoti"));

		assertTrue(poll(manager).isEmpty());
	}
}
