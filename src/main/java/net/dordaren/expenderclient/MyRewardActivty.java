/*
 * Rewards tab. It lists shops loaded by a ShopListTask, which works through this fragment's public
 * session, connection, result-set and adapter fields. Clicks on a shop go to
 * RewardItemClickListener.
 */
package net.dordaren.expenderclient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.sql.ResultSet;

import unnamed.RewardItemClickListener;
import unnamed.ShopListTask;

public class MyRewardActivty extends Fragment {

	public UserSessionManager userSession;
	public ConnectionClass connectionClass;
	public ResultSet shopMobileResults, shopNameResults, amountResults;
	public SimpleAdapter adapter;
	public ListView shopListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.myreward_act, container, false);

		userSession = new UserSessionManager(getActivity().getApplicationContext());
		connectionClass = new ConnectionClass();
		shopListView = (ListView) v.findViewById(R.id.lstshops);

		new ShopListTask(this).execute(new String[] { "" });

		// Set after the task starts, but onCreateView runs on the UI thread, so no click can
		// arrive before the listener is in place.
		shopListView.setOnItemClickListener(new RewardItemClickListener(this));

		return v;
	}
}
