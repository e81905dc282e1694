/*
 * Covers the logged-in customer's main screen: My Rewards and My References lists, the passbook
 * they open, sharing from it, and adding a customer from the menu. setUp seeds one shop, an own
 * Registration row with add permission, two bills for the user, a third bill plus a customer that
 * name the user as referrer, and then idles the looper so the lists fill. tapOnlyRow checks a
 * list's single row, clicks it and builds the passbook from the intent it started.
 */
package net.dordaren.expenderclient;

import static android.os.Looper.getMainLooper;
import static net.dordaren.expenderclient.Fixture.click;
import static net.dordaren.expenderclient.Fixture.one;
import static net.dordaren.expenderclient.Fixture.run;
import static net.dordaren.expenderclient.Fixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My Rewards, My References, the passbook, and adding a customer, for a logged-in customer. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

	static final String USER = "9000000004";
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		Fixture.reset();
		Fixture.login(USER);
		// The second row ties the user's own UserID to Adduserper 'YES'; addCustomerFromTheMenu
		// later flips it to test refusal.
		run("insert into Registration (shopmobileno, UserID, shopname, Adduserper) values ('8000000001', 'shop', 'Tea House', 'YES'), (?, ?, 'Own', 'YES')", USER, USER);
		// The user's bills B1 (10) and B2 (15.5) at the same shop add up to the 25.50 My Rewards
		// total. B3 belongs to 7000000001 with the user as refno, so it shows only under My
		// References.
		run("insert into Transaction1 (cusMobileno, ShopMobileno, refno, billno, Amount1) values (?, '8000000001', null, 'B1', 10),"
				+ " (?, '8000000001', null, 'B2', 15.5), ('7000000001', '8000000001', ?, 'B3', 30)", USER, USER, USER);
		run("insert into Customer (CusMobileno, CusName, refno) values ('7000000001', 'Asha', ?)", USER);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The lists load off the main thread and post back to it, so the looper must drain before
		// any list is read.
		shadowOf(getMainLooper()).idle();
	}

	/** Checks the list's only row and taps it; gives the passbook that opens. */
	PassbookActivity tapOnlyRow(int listId, String name, String amount, String mobile) {
		ListView list = (ListView) activity.findViewById(listId);
		assertEquals(1, list.getAdapter().getCount());
		// Inflates a fresh row view, so the values checked come from the adapter itself and not
		// from a view already on screen.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(name, ((TextView) row.findViewById(R.id.txtshopname)).getText().toString());
		assertEquals(amount, ((TextView) row.findViewById(R.id.txtamount)).getText().toString());
		assertEquals(mobile, ((TextView) row.findViewById(R.id.txtshopmob)).getText().toString());
		list.performItemClick(row, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(PassbookActivity.class, intent).setup().get();
	}

	@Test
	public void myRewardsOpensThePassbookWhichShares() {
		PassbookActivity passbook = tapOnlyRow(R.id.lstshops, "Tea House", "25.50", "8000000001");
		assertEquals("Tea House", ((TextView) passbook.findViewById(R.id.txtshopname1)).getText().toString());
		assertEquals("25.50", ((TextView) passbook.findViewById(R.id.txttotalAmount)).getText().toString());
		ListAdapter entries = ((ListView) passbook.findViewById(R.id.lstcountry)).getAdapter();
		assertEquals(2, entries.getCount());
		// B2 was inserted after B1 but comes first, so the entries are not listed in insertion
		// order.
		assertEquals("B2", ((Map<?, ?>) entries.getItem(0)).get("B"));

		shadowOf(passbook).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(passbook).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The share goes through a chooser wrapping the real send intent, whose text carries the
		// shop name between asterisks and the user's number.
		assertTrue(text, text.contains("*Tea House*") && text.contains(USER));
	}

	@Test
	public void myReferencesOpensThePassbook() {
		// Tab index 2 holds My References; selecting it loads a new list, so the looper is idled
		// again.
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(2));
		shadowOf(getMainLooper()).idle();
		PassbookActivity passbook = tapOnlyRow(R.id.listView1, "Asha", "30.00", "7000000001");
		assertEquals("Asha", ((TextView) passbook.findViewById(R.id.txtshopname1)).getText().toString());
	}

	@Test
	public void addCustomerFromTheMenu() throws Exception {
		shadowOf(activity).clickMenuItem(R.id.add_customer);
		shadowOf(getMainLooper()).idle();
		// Each case is mobile, name, refno and the expected message. The cases run in order: empty
		// input, refno equal to the mobile, refno not a known customer, a mobile that already
		// exists (Asha), and then success with Asha as refno.
		String[][] cases = { { "", "", "", "Please enter Mobile Number And Customer Name" },
				{ "7000000005", "Ravi", "7000000005", "Customer No and Refno Could Not Same" },
				{ "7000000005", "Ravi", "7000000009", "Refrence Mobile Number is Not Exist Is Your Customer's Detail" },
				{ "7000000001", "Ravi", "", "Mobile No Already Exist" },
				{ "7000000005", "Ravi", "7000000001", "Added Successfully" } };
		for (String[] c : cases) {
			// The fields keep their text between cases; each type call overwrites it.
			type(activity, R.id.txtcusmobile, c[0]);
			type(activity, R.id.txtcusname, c[1]);
			type(activity, R.id.txtrefno, c[2]);
			assertEquals(c[3], click(activity, R.id.btnadd));
		}
		run("update Registration set Adduserper = 'NO' where UserID = ?", USER);
		// Only the mobile is retyped, so name Ravi and refno 7000000001 from the last case remain,
		// and the missing permission is the only reason left for refusal.
		type(activity, R.id.txtcusmobile, "7000000006");
		assertEquals("User Don't Have Permission", click(activity, R.id.btnadd));
		assertNull(one("select CusName from Customer where CusMobileno = '7000000006'"));
		assertEquals(View.GONE, activity.findViewById(R.id.pbbar5).getVisibility());
		// The saved customer records the logged-in user both as its shop and as Modby, alongside
		// the refno that was entered.
		assertEquals(USER + " Ravi " + USER + " 7000000001",
				one("select concat_ws(' ', shopMobileno, CusName, Modby, refno) from Customer where CusMobileno = '7000000005'"));

		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
		// Back removes the add-customer form from the view tree while MainActivity stays open.
		assertNull(activity.findViewById(R.id.txtcusmobile));
		assertFalse(activity.isFinishing());
	}
}
