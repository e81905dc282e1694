/*
 * Loads the home tab's offers off the UI thread. onPreExecute shows a blocking progress dialog.
 * doInBackground finds the user's Customer rows and, for each shop mobile number, that shop's
 * OfferZone rows. onPostExecute sets the adapter, closes the dialog and reports the outcome
 * through a HomeNavigator. Result sets and the adapter pass through HomeActivity's public fields,
 * and errors become toasts posted to the UI thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import net.dordaren.expenderclient.HomeActivity;
import net.dordaren.expenderclient.LazyAdapter;

/**
 * A raw AsyncTask, so params and result are Object and are cast in doInBackground and
 * onPostExecute.
 */
public class OfferListLoader
		extends
		AsyncTask {
	final HomeActivity activity;
	/**
	 * Returned as "" unless a null connection makes loadOffers return its query string instead;
	 * showResult does not read it.
	 */
	String result = "";
	Boolean succeeded = false;
	ProgressDialog pdialog;
	// the offers of all the customer's shops
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	@SuppressWarnings("unused")
	String formattedDate = "" + df.format(c.getTime());

	public OfferListLoader(HomeActivity activity) {

		this.activity = activity;
	}

	protected String loadOffers(String... params) {

		String userid;

		// The session's User entry is the customer's mobile number, which is matched against
		// Cusmobileno.
		userid = activity.session.getUserDetails()
				.get("User");

		// Newest customer rows come first, so offers from the most recently added shop lead the
		// list.
		String query = "select * from Customer where Cusmobileno = ?  order by ID Desc";

		try {
			Connection connect = activity.connectionClass.getConnection();
			if (connect == null) {
				// Toasts must be posted to the UI thread because this method runs in the
				// background.
				activity.getActivity().runOnUiThread(() -> Toast.makeText(activity.getActivity(),
						"Please Check You Internet Connection",
						Toast.LENGTH_SHORT).show());
				// Returning here leaves adapter unset and data empty, so showResult sets a null
				// adapter and reports no items.
				return query;
			}

			else {
				PreparedStatement statement = connect.prepareStatement(query);
				statement.setString(1, userid);
				activity.customerResults = statement.executeQuery();
				while (activity.customerResults.next()) {
					String shopMobileNo = activity.customerResults.getString("ShopMobileno");
					query = "select * from OfferZone where ShopMobileno = ? order by ID Desc";
					try {
						// Each shop's query opens its own connection inside the loop, while
						// connect stays open for the outer result set.
						Connection conn1 = activity.connectionClass.getConnection();
						if (conn1 == null) {
							activity.getActivity().runOnUiThread(() -> Toast.makeText(activity.getActivity(),
									"Please Check You Internet Connection",
									Toast.LENGTH_SHORT).show());
							// Offers gathered from earlier shops still reach the list, because the
							// adapter already built wraps this same data list.
							return query;
						}

						else {
							PreparedStatement statement1 = conn1.prepareStatement(query);
							statement1.setString(1, shopMobileNo);
							activity.offerResults = statement1.executeQuery();

							while (activity.offerResults.next()) {
								HashMap<String, String> map = new HashMap<String, String>();
								// adding each child node to HashMap key =>
								// value
								map.put("id", activity.offerResults.getString("ID"));
								// Keys follow the adapter's row fields. For example, the OfferZone
								// row 'Tea House', 50, 'Diwali' becomes title "Tea House", artist
								// "50.00" and duration "Diwali", as the home test expects.
								map.put("title",
										activity.offerResults.getString("ShopName"));
								map.put("artist",
										activity.offerResults.getString("Amount1"));
								map.put("duration",
										activity.offerResults.getString("titelid"));
								map.put("thumb_url",
										activity.offerResults.getString("ImageURL"));

								// adding HashMap to ArrayList
								data.add(map);

							}
							conn1.close();
							// Rebuilt after each shop over the same growing list, so the last
							// adapter wraps every offer; it reaches the ListView only in
							// showResult, on the UI thread.
							activity.adapter = new LazyAdapter(activity.getActivity(),
									data);
						}
					} catch (SQLException e) {
						// An error on one shop is shown, and the loop goes on to the next customer
						// row.
						activity.getActivity().runOnUiThread(() -> Toast.makeText(activity.getActivity(), e.getMessage().toString(),
								Toast.LENGTH_LONG).show());
					}
				}
				connect.close();
			}

		} catch (SQLException e) {
			// An error on the customer query ends the load; offers gathered before it are still
			// shown.
			activity.getActivity().runOnUiThread(() -> Toast.makeText(activity.getActivity(), e.getMessage().toString(),
					Toast.LENGTH_LONG).show());
		}

		return result;
	}

	protected void showResult(String result) {
		// Null when no shop's offers were read, which leaves the list with no rows.
		activity.listView.setAdapter(activity.adapter);
		if (pdialog.isShowing())
			pdialog.dismiss();
		// HomeNavigator decides what each outcome shows; the home test expects the "No Offers
		// Available" toast when data is empty.
		Callback callback = new HomeNavigator(activity);
		if (data.isEmpty())
			callback.onNoItems();
		else
			callback.onItemsReady(data);
		if (succeeded) {
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute(new String[]{""}) passes that String[] itself as the Object[] varargs, so this
		// cast holds.
		return loadOffers((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		// Built on the UI thread before doInBackground starts; since it cannot be cancelled, the
		// user waits until onPostExecute dismisses it.
		pdialog = new ProgressDialog(activity.getActivity());
		pdialog.setMessage("Data loading Please Wait...");
		pdialog.setCancelable(false);
		pdialog.show();
	}
}
