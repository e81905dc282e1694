/*
 * Exit dialog's Yes action: finishes the main activity, whatever dialog or button index it is
 * given.
 */
package unnamed;

import android.content.DialogInterface;

import net.dordaren.expenderclient.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	public ExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dlg, int v) {
		activity.finish();
	}
}
