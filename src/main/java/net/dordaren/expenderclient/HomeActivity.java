/*
 * Shows the home tab's offers. It builds the session and connection helpers, finds the list, and
 * starts an OfferListLoader that gets this fragment. The loader fills customerResults,
 * offerResults and adapter, and then sets the adapter on listView.
 */
package net.dordaren.expenderclient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.sql.ResultSet;

import unnamed.OfferListLoader;

public class HomeActivity extends Fragment {

	public UserSessionManager session;
	public ConnectionClass connectionClass;
	public ResultSet customerResults, offerResults;
	public LazyAdapter adapter;
	public ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.home_act, container, false);

		session = new UserSessionManager(getActivity().getApplicationContext());
		connectionClass = new ConnectionClass();
		listView = (ListView) v.findViewById(R.id.lstoffers);

		// Started last because the loader reads session, connectionClass and listView, which must
		// already be set.
		new OfferListLoader(this).execute(new String[] { "" });

		return v;
	}

	/**
	 * Takes the fragment rather than its host, so code holding only the fragment can show the
	 * toast; the fragment must still be attached.
	 */
	public static void showNoItems(HomeActivity activity) {
		Toast.makeText(activity.getActivity(), "No Offers Available",
				Toast.LENGTH_LONG).show();
	}
}
