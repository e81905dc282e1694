package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerBase extends PagerAdapter {

	final PageHost host;
	ConnectionSource transaction;

	public FragmentPagerBase(PageHost host) {
		this.host = host;
	}

	public abstract BaseFragment createFragment(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null)
			transaction = host.getConnectionSource();
		String name = "page:" + container.getId() + ":" + position;
		BaseFragment fragment = host.getFragment(name);
		if (fragment != null) {
			transaction.attach(fragment);
		} else {
			fragment = createFragment(position);
			transaction.add(container.getId(), fragment, name);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null)
			transaction = host.getConnectionSource();
		transaction.detach((BaseFragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			transaction.commit();
			transaction = null;
			host.isReady();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((BaseFragment) object).getView() == view;
	}
}
