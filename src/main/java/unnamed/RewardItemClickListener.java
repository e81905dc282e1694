/*
 * Opens PassbookActivity when a row of the reward list is tapped, forwarding the three values the
 * row shows as the extras shopname, shopmobileno and totalamount.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.dordaren.expenderclient.MyRewardActivty;
import net.dordaren.expenderclient.PassbookActivity;
import net.dordaren.expenderclient.R;

public class RewardItemClickListener implements AdapterView.OnItemClickListener {

	final MyRewardActivty activity;

	public RewardItemClickListener(MyRewardActivty activity) {

		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Each row view must contain the txtshopname, txtshopmob and txtamount text views, and the
		// extras carry their text exactly as it is displayed.
		String name = ((TextView) view.findViewById(R.id.txtshopname))
				.getText().toString();

		String mobileNo = ((TextView) view.findViewById(R.id.txtshopmob))
				.getText().toString();
		String amount = ((TextView) view.findViewById(R.id.txtamount))
				.getText().toString();

		Intent passbookIntent = new Intent(
				activity.getActivity(),
				PassbookActivity.class);
		passbookIntent.putExtra("shopname", name);
		passbookIntent.putExtra("shopmobileno", mobileNo);
		passbookIntent.putExtra("totalamount", amount);
		activity.startActivity(passbookIntent);
	}
}
