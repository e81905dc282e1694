/*
 * Keeps the action bar's selected navigation item matched to the ViewPager, so selecting page n
 * selects item n. Scroll offsets and scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import net.dordaren.expenderclient.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	public PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.getActionBar().setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state){
		
	}
}
