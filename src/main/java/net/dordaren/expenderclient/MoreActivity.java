/*
 * Add-customer form opened from the main menu. It binds the customer's mobile, name and reference
 * number fields, keeps its progress bar GONE, and starts an AddCustomerTask on each click of the
 * add button. The task gets this fragment, so the public session, connection and edit fields are
 * the task's inputs.
 */
package net.dordaren.expenderclient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import unnamed.AddCustomerClickListener;

public class MoreActivity extends Fragment {

	public UserSessionManager session;
	public ConnectionClass connectionClass;
	public EditText mobileNumberEdit, customerNameEdit, refNumberEdit;
	public ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.more_act, container, false);

		session = new UserSessionManager(getActivity().getApplicationContext());
		connectionClass = new ConnectionClass();

		mobileNumberEdit = (EditText) v.findViewById(R.id.txtcusmobile);
		customerNameEdit = (EditText) v.findViewById(R.id.txtcusname);
		refNumberEdit = (EditText) v.findViewById(R.id.txtrefno);

		progressBar = (ProgressBar) v.findViewById(R.id.pbbar5);
		progressBar.setVisibility(View.GONE);

		Button btnadd = (Button) v.findViewById(R.id.btnadd);
		// Every click runs a new task; a second click while one is running starts another.
		btnadd.setOnClickListener(new AddCustomerClickListener(this));

		return v;
	}
}
