/*
 * Starts a fresh AddCustomerTask for the add-customer fragment on every click of its button.
 */
package unnamed;

import android.view.View;

import net.dordaren.expenderclient.MoreActivity;

public class AddCustomerClickListener implements View.OnClickListener {

	final MoreActivity activity;

	public AddCustomerClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An AsyncTask can execute only once, so each click needs a new task.
		new AddCustomerTask(activity).execute(new String[] { "" });
	}
}
