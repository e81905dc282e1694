/*
 * Main screen behind the login. With a session, it starts MyService and shows a three-page
 * ViewPager kept in step with three action-bar tabs. The menu opens an add-customer fragment, and
 * back asks before exiting. Tabs move the pager through TabSelectListener and the pager moves the
 * tabs through PageChangeListener, so both listeners work on the shared viewPager field.
 */
package net.dordaren.expenderclient;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import unnamed.CancelDialogListener;
import unnamed.ExitDialogListener;
import unnamed.HomePagerAdapter;
import unnamed.PageChangeListener;
import unnamed.TabSelectListener;

public class MainActivity extends FragmentActivity {

	public ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// without a session the user has been sent to the login screen
		if (new UserSessionManager(getApplicationContext()).checkLogin()) {
			// Returning before setContentView means a user who is not logged in gets no pager,
			// tabs or service.
			finish();
			return;
		}
		// Started on every creation; MyService schedules its timer only once, so later starts add
		// no second timer.
		startService(new Intent(this, MyService.class));

		setContentView(R.layout.main_act);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		TabSelectListener tabListener = new TabSelectListener(this);
		// Tab order must match the pager's pages, because a tab's position is used directly as the
		// page index.
		for (String title : new String[] { "Home", "My Rewards", "My References" }) {
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(tabListener));
		}
		// The main screen test shows that moving the pager to page 1 selects tab 1 through this
		// listener.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.add_customer) {
			// shown over the tabs; back returns to them
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new MoreActivity())
					.addToBackStack(null).commit();
			return true;
		}
		// Other menu items get the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// back from the add-customer screen returns to the tabs
		if (getSupportFragmentManager().popBackStackImmediate())
			return;
		// Reached only when no add-customer fragment is on the back stack. The test shows that Yes
		// finishes the activity and No closes the dialog while leaving the activity running.
		new AlertDialog.Builder(this).setMessage("Do you want to exit?")
				.setPositiveButton("Yes", new ExitDialogListener(this))
				.setNegativeButton("No", new CancelDialogListener(this)).show();
	}
}
