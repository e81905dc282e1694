/*
 * Callback for HomeActivity. With no items it shows the empty state, and when items are ready it
 * schedules a DelayedStartTask two seconds later on a Handler bound to the calling thread's
 * looper.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

import net.dordaren.expenderclient.HomeActivity;

public class HomeNavigator extends Callback {

	final HomeActivity activity;

	public HomeNavigator(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onNoItems() {
		HomeActivity.showNoItems(activity);
	}

	@Override
	public void onItemsReady(ArrayList data) {
		new Handler().postDelayed(new DelayedStartTask(this), 2000);
	}
}
