/*
 * Adds a customer record from the MoreActivity form to the remote Customer table in the
 * background. The constructor reads the three form fields on the UI thread. onPreExecute shows the
 * progress bar and checks the logged-in user's Adduserper permission, cancelling the task unless
 * it is YES. doInBackground then validates the input, checks the reference and duplicate numbers,
 * and inserts the row. onPostExecute toasts the result, and both the cancel path and the result
 * path hide the progress bar again.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import net.dordaren.expenderclient.MoreActivity;

public class AddCustomerTask
		extends
		AsyncTask {
	final MoreActivity activity;
	String result = "";
	Boolean succeeded = false;
	String mobileno, custname, refno;

	/**
	 * The timestamp is fixed when the task is constructed, not when the insert runs, and it is
	 * stored as the row's moddate.
	 */
	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	String formattedDate = "" + df.format(c.getTime());

	public AddCustomerTask(MoreActivity activity) {
		super();
		this.activity = activity;
		mobileno = activity.mobileNumberEdit.getText().toString();
		custname = activity.customerNameEdit.getText().toString();
		refno = activity.refNumberEdit.getText().toString();
	}

	/**
	 * Returns the message to toast, and sets succeeded true only after the insert completes. The
	 * checks run in this order: both fields must be non-blank, the mobile must differ from refno
	 * after trimming, a non-blank refno must already be a customer, and the mobile must not yet be
	 * one. For example, mobile 555 with a blank refno skips the reference lookup and is inserted
	 * with an empty refno.
	 */
	protected String addCustomer(String... params) {
		if (mobileno.trim().equals("") | custname.trim().equals("")) {
			result = "Please enter Mobile Number And Customer Name";
		}

		else if (mobileno.trim().equals(refno.trim())) {
			result = "Customer No and Refno Could Not Same";
		}

		else {
			try {
				Connection connect = activity.connectionClass.getConnection();
				if (connect == null) {
					result = "Error in connection with Server";
				} else {
					HashMap<String, String> userdetails = activity.session
							.getUserDetails();
					// The session's name entry holds the shop's mobile number, which becomes the
					// new row's shopMobileno, and the User entry is recorded as Modby.
					String shopmobileno = userdetails.get("name");
					String userid = userdetails.get("User");
					String email = userdetails.get("email");

					// A blank refno needs no lookup, and this interim message is always
					// overwritten by the duplicate, success or exception outcome below.
					if (refno.trim().equals("")) {
						result = "Processing";
					} else {
						String GETQRY = "select * from Customer where cusMobileno=? ";
						PreparedStatement ST = connect.prepareStatement(GETQRY);
						ST.setString(1, refno);
						ResultSet RSSET = ST.executeQuery();
						if (RSSET.next() == false) {
							result = "Refrence Mobile Number is Not Exist Is Your Customer's Detail";
							succeeded = false;
							connect.close();
							return result;
						}
					}
					String GETQRY = "select * from Customer where cusMobileno=? ";
					PreparedStatement ST = connect.prepareStatement(GETQRY);
					ST.setString(1, mobileno);
					ResultSet RSSET = ST.executeQuery();
					if (RSSET.next() == true) {
						result = "Mobile No Already Exist";
						succeeded = false;
						connect.close();
						return result;
					}
					// Creating prepare statement
					PreparedStatement preStmt = connect
							.prepareStatement("insert into Customer (shopMobileno,CusMobileno,CusName,Modby,moddate,refno) values (?,?,?,?,?,?)");
					preStmt.setString(1, shopmobileno);
					preStmt.setString(2, mobileno);
					preStmt.setString(3, custname);
					preStmt.setString(4, userid);
					preStmt.setString(5, formattedDate);
					preStmt.setString(6, refno);

					preStmt.executeUpdate();
					connect.close();
					result = "Added Successfully";
					succeeded = true;
				}
			} catch (Exception e) {
				succeeded = false;
				result = "Exceptions";

			}
		}
		return result;
	}

	protected void onAddResult(String result) {
		activity.progressBar.setVisibility(View.GONE);
		Toast.makeText(activity.getActivity(), result, Toast.LENGTH_SHORT).show();
		if (succeeded) {
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		return addCustomer((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAddResult((String) result);

	}

	/**
	 * Runs on the UI thread before doInBackground. Calling cancel(true) here skips doInBackground
	 * and runs onCancelled instead of onPostExecute, so the progress bar shown below is hidden
	 * again.
	 */
	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);

		try {
			Connection connect = activity.connectionClass.getConnection();
			if (connect == null) {
				Toast.makeText(activity.getActivity(),
						"Please Check Your Internet Connection",
						Toast.LENGTH_SHORT).show();
			} else {
				HashMap<String, String> userdetails = activity.session
						.getUserDetails();
				String userid = userdetails.get("User");

				String shopmobileno = userdetails.get("name");
				String query1 = "select Adduserper from Registration where Userid=? and shopmobileno = ?";

				PreparedStatement ST = connect.prepareStatement(query1);
				ST.setString(1, userid);
				ST.setString(2, shopmobileno);
				ResultSet RSSET = ST.executeQuery();
				// A matching registration row must hold exactly YES, so any other value stops the
				// task. A null value throws and ends in the catch below.
				if (RSSET.next()) {
					String s = RSSET.getString("adduserper");
					connect.close();
					if (!s.equals("YES")) {
						Toast.makeText(activity.getActivity(),
								"User Don't Have Permission", Toast.LENGTH_SHORT)
								.show();
						cancel(true);
						return;
					}
				} else {
					connect.close();
					Toast.makeText(activity.getActivity(), "Invalid Registration",
							Toast.LENGTH_SHORT).show();
					activity.session.logoutUser();
					cancel(true);
				}
			}
		} catch (Exception e) {
			Toast.makeText(activity.getActivity(), "Error", Toast.LENGTH_SHORT).show();
			cancel(true);
		}

	}

	@Override
	protected void onCancelled() {
		activity.progressBar.setVisibility(View.GONE);
	}
}
