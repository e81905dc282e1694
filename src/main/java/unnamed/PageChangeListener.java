package unnamed;

import net.dordaren.expenderclient.MainActivity;

public class PageChangeListener implements PageListener {

	final MainActivity activity;

	public PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		MainActivity.actionBarOf(activity).setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state){
		
	}
}
