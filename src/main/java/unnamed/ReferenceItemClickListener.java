/*
 * Opens PassbookActivity for a tapped row of the reference list, passing the shop name, mobile
 * number and total amount read from the row's text views.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.dordaren.expenderclient.PassbookActivity;
import net.dordaren.expenderclient.R;

class ReferenceItemClickListener implements AdapterView.OnItemClickListener {

	final ReferenceListFragment owner;

	ReferenceItemClickListener(ReferenceListFragment owner) {

		this.owner = owner;
	}

	
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// The values come from the row's displayed text, not from the adapter data, so the amount
		// is passed in its formatted form, such as 1234.50.
		String name = ((TextView) view.findViewById(R.id.txtshopname))
				.getText().toString();

		String mobileNo = ((TextView) view.findViewById(R.id.txtshopmob))
				.getText().toString();
		String amount = ((TextView) view.findViewById(R.id.txtamount))
				.getText().toString();

		Intent passbookIntent = new Intent(
				owner.getActivity(),
				PassbookActivity.class);
		passbookIntent.putExtra("shopname", name);
		passbookIntent.putExtra("shopmobileno", mobileNo);
		passbookIntent.putExtra("totalamount", amount);
		owner.startActivity(passbookIntent);
	}
}
