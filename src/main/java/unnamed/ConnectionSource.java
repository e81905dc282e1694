package unnamed;

import android.app.FragmentTransaction;

public class ConnectionSource {

	final FragmentTransaction transaction;

	public ConnectionSource(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public void add(int containerId, BaseFragment fragment, String name) {
		transaction.add(containerId, fragment, name);
	}

	public void attach(BaseFragment fragment) {
		transaction.attach(fragment);
	}

	public void detach(BaseFragment fragment) {
		transaction.detach(fragment);
	}

	public void commit() {
		transaction.commitAllowingStateLoss();
	}
}
