/*
 * Dialog click listener that cancels the dialog it receives, whichever button index v reports.
 */
package unnamed;

import android.content.DialogInterface;

import net.dordaren.expenderclient.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	public CancelDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dlg, int v) {
		dlg.cancel();
	}
}
