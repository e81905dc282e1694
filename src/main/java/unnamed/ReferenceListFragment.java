/*
 * Fragment listing the customers who name the logged-in user as their reference. It inflates the
 * list layout, starts a ReferenceListLoader that fills its shared fields, and attaches a listener
 * that opens a passbook for a tapped row.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.sql.ResultSet;

import net.dordaren.expenderclient.ConnectionClass;
import net.dordaren.expenderclient.R;
import net.dordaren.expenderclient.UserSessionManager;

public class ReferenceListFragment extends Fragment {
	
	UserSessionManager session;
	ListView listview;
	ConnectionClass connection;
	ResultSet rs, rs1, rs2;
	@SuppressWarnings("rawtypes")
	SimpleAdapter ADAPT;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.myrefrencelist, container, false);

		// session and listview must be set before the loader starts, because its background work
		// reads session and its completion sets the adapter on listview.
		session = new UserSessionManager(getActivity()
				.getApplicationContext());
		listview = (ListView) v.findViewById(R.id.listView1);

		new ReferenceListLoader(this)
				.execute(new String[] { "" });

		listview.setOnItemClickListener(new ReferenceItemClickListener(this));
		
		return v;
	}
}
