package unnamed;

import android.view.View;

import net.dordaren.expenderclient.MoreActivity;

public class RefreshClickListener implements View.OnClickListener {

	final MoreActivity activity;

	public RefreshClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AddCustomerTask(activity).execute(new String[] { "" });
	}
}
