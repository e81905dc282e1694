/*
 * Tests the home tab end to end. Customer and OfferZone rows are inserted for the logged-in user,
 * MainActivity is built, and the offer list, its row texts and its thumbnails are checked. With no
 * rows, the no-offers toast must appear.
 */
package net.dordaren.expenderclient;

import static android.os.Looper.getMainLooper;
import static net.dordaren.expenderclient.Fixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeOffersTest {

	static final String USER = "9000000003";

	@Before
	public void setUp() throws Exception {
		Fixture.reset();
		Fixture.login(USER);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void offersOfAllTheCustomersShopsWithTheirImages() throws Exception {
		// A real image on disk, reached through a file: URL, so ImageLoader's URL fetch works
		// without a network.
		String image = new File("src/main/res/drawable/ic_launcher.png").toURI().toString();
		// Two shops for the user; each has one offer below, and the second offer's image URL
		// points at no file.
		run("insert into Customer (shopMobileno, CusMobileno) values ('8000000001', ?), ('8000000002', ?)", USER, USER);
		run("insert into OfferZone (ShopMobileno, ShopName, Amount1, titelid, ImageURL) values"
				+ " ('8000000001', 'Tea House', 50, 'Diwali', ?), ('8000000002', 'Book Shop', 75.5, 'Sale', 'file:/no/such.png')", image);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the loader's onPostExecute, which sets the list's adapter.
		shadowOf(getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.lstoffers);
		assertEquals(2, list.getAdapter().getCount());
		// Rows are matched by shop name rather than by position.
		Map<String, View> rows = new HashMap<String, View>();
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.put(text(row, R.id.title), row);
		}
		View tea = rows.get("Tea House"), book = rows.get("Book Shop");
		// Amount1 comes back with two decimals, so 50 reads as "50.00" and 75.5 as "75.50".
		assertEquals("50.00", text(tea, R.id.artist));
		assertEquals("Diwali", text(tea, R.id.duration));
		assertEquals("75.50", text(book, R.id.artist));

		ImageView teaImage = (ImageView) tea.findViewById(R.id.thumb), bookImage = (ImageView) book.findViewById(R.id.thumb);
		// Images load on pool threads. The loop polls up to 100 times, 50 ms apart (about five
		// seconds), and idles the main looper each time so results posted there are applied.
		for (int i = 0; i < 100 && (teaImage.getDrawable() == null || bookImage.getDrawable() == null); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// The file image decodes to a bitmap that is 48 pixels wide.
		assertEquals(48, ((BitmapDrawable) teaImage.getDrawable()).getBitmap().getWidth());
		// The missing file gives no bitmap, so the row must show the noimage drawable instead.
		assertEquals(R.drawable.noimage, shadowOf(bookImage.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void customerWithoutOffersIsTold() {
		// With no Customer rows, the loader's data stays empty.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("No Offers Available"));
	}
}
