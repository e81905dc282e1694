package unnamed;

import net.dordaren.expenderclient.MainActivity;

public class MainPageHost extends PageHost {

	final MainActivity activity;

	public MainPageHost(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public BaseFragment getFragment(String fragmentName) {
		return (BaseFragment) activity.getFragmentManager().findFragmentByTag(fragmentName);
	}

	@Override
	public boolean isReady() {
		return activity.getFragmentManager().executePendingTransactions();
	}

	@Override
	public ConnectionSource getConnectionSource() {
		return new ConnectionSource(activity.getFragmentManager().beginTransaction());
	}
}
