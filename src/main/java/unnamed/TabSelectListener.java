/*
 * Moves the pager to whichever tab the user selects, using the tab's position as the page index;
 * unselecting and reselecting a tab do nothing.
 */
package unnamed;

import android.app.ActionBar;
import android.app.FragmentTransaction;

import net.dordaren.expenderclient.MainActivity;

public class TabSelectListener implements ActionBar.TabListener {

	final MainActivity activity;

	public TabSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// ft is not used; the pager does the page change itself.
		activity.viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
