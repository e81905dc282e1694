/*
 * Loads, in the background, the customers whose refno is the logged-in user, with each one's name
 * and the total of their transactions under that reference, and builds the list adapter on the
 * owning fragment. onPreExecute shows a non-cancellable progress dialog. loadReferences fills a
 * list of row maps and stores a SimpleAdapter in owner.ADAPT. showReferences then sets that
 * adapter on the fragment's list and dismisses the dialog. The result sets and connection object
 * are fields of the fragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dordaren.expenderclient.ConnectionClass;
import net.dordaren.expenderclient.R;

public class ReferenceListLoader extends
		AsyncTask {

	final ReferenceListFragment owner;
	String result = "";
	Boolean succeeded = false;
	ProgressDialog pdialog;
	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	@SuppressWarnings("unused")
	String formattedDate = "" + df.format(c.getTime());

	public ReferenceListLoader(ReferenceListFragment owner) {

		this.owner = owner;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected String loadReferences(String... params) {

		String userid;

		userid = owner.session.getUserDetails()
				.get("User");

		owner.connection = new ConnectionClass();

		List<Map<String, String>> data = new ArrayList<Map<String, String>>();

		String query = "select distinct(cusmobileno)  from Customer where refno = ? ";

		try {
			Connection connect = owner.connection.getConnection();
			// A null connection becomes an SQLException, so the outer catch shows its message.
			if (connect == null)
				throw new SQLException("Error in connection with Server");
			PreparedStatement statement = connect.prepareStatement(query);
			statement.setString(1, userid);
			owner.rs = statement.executeQuery();

			while (owner.rs.next()) {
				String customerNameQuery = "select cusname  from Customer where cusmobileno = ? ";
				String customerMobileNo = owner.rs.getString("cusmobileno");
				try {
					statement = connect.prepareStatement(customerNameQuery);
					statement.setString(1, customerMobileNo);
					owner.rs1 = statement.executeQuery();

					while (owner.rs1.next()) {

						// A sum over no matching rows gives SQL NULL, which is treated as zero
						// below.
						String amountQuery = "select sum(Amount1) as 'Amount' from Transaction1 where refno = ? and Cusmobileno = ?  ";
						try {
							// a fresh connection is requested, but the first one is kept in use
							owner.connection.getConnection();
							statement = connect.prepareStatement(amountQuery);
							statement.setString(1, userid);
							statement.setString(2, customerMobileNo);
							owner.rs2 = statement.executeQuery();

							while (owner.rs2.next()) {
								Map<String, String> datum = new HashMap<String, String>();
								DecimalFormat df = new DecimalFormat("0.00");

								BigDecimal mrp = owner.rs2.getBigDecimal("Amount");
								// A customer without transactions therefore shows 0.00, and a sum
								// of 1234.5 is shown as 1234.50.
								if (mrp == null)
									mrp = BigDecimal.ZERO;
								float amt = mrp.floatValue();

								// The adapter below maps keys A, B and C to each row's name,
								// amount and mobile-number views.
								datum.put("A", owner.rs1.getString("cusname"));
								datum.put("B", String.valueOf(df.format(amt)));
								datum.put("C", owner.rs.getString("cusmobileno"));
								data.add(datum);

							}
						} catch (SQLException e1) {
							owner.getActivity().runOnUiThread(() -> Toast.makeText(owner.getActivity(),
									e1.getMessage().toString(),
									Toast.LENGTH_LONG).show());
						}
					}

				} catch (SQLException se) {
					owner.getActivity().runOnUiThread(() -> Toast.makeText(owner.getActivity(),
							se.getMessage().toString(), Toast.LENGTH_LONG)
							.show());
				}

				String[] from = { "A", "B", "C" };
				int[] to = { R.id.txtshopname, R.id.txtamount,
						R.id.txtshopmob };

				// Rebuilt on every outer pass over the same data list, so the last adapter holds
				// all the rows. If there are no customers or the first query fails, ADAPT keeps
				// its earlier value, which is null on a new fragment.
				owner.ADAPT = new SimpleAdapter(owner.getActivity(),
						data, R.layout.reflisttemplate, from, to);

			}

		} catch (SQLException se) {
			owner.getActivity().runOnUiThread(() -> Toast.makeText(owner.getActivity(), se.getMessage().toString(),
					Toast.LENGTH_LONG).show());
		}
		return result;
	}

	protected void showReferences(String result) {
		// Runs on the UI thread after loading, and relies on onPreExecute having already created
		// pdialog.
		owner.listview.setAdapter(owner.ADAPT);
		if (pdialog.isShowing())
			pdialog.dismiss();
		if (succeeded) {
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadReferences((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showReferences((String) result);
	}

	@Override
	protected void onPreExecute() {
		pdialog = new ProgressDialog(owner.getActivity());
		pdialog.setMessage("Data loading Please Wait...");
		pdialog.setCancelable(false);
		pdialog.show();
	}

}
