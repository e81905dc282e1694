/*
 * Builds the rewards list for the signed-in customer. It finds every shop the customer has
 * transactions with, looks up each shop's name, totals the customer's amounts there, and binds the
 * rows to the activity's list view. The three queries are nested on one connection, with their
 * result sets kept on the activity while the inner ones run. onPreExecute shows a non-cancellable
 * progress dialog, loadShops fills activity.adapter in the background, and showShops sets the
 * adapter and dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;
import android.widget.Toast;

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

import net.dordaren.expenderclient.MyRewardActivty;
import net.dordaren.expenderclient.R;

public class ShopListTask extends AsyncTask {
	/**
	 * Created in onPreExecute, which AsyncTask runs before onPostExecute, so showShops always
	 * finds it set.
	 */
	ProgressDialog progressDialog;
	final MyRewardActivty activity;
	String result = "";
	Boolean succeeded = false;
	Calendar calendar = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    String timestamp =""+dateFormat.format(calendar.getTime());

	
	public ShopListTask(MyRewardActivty activty1)
	{
		
		
		activity = activty1;
	}
	
	protected String loadShops(String... params) {
		
		String userId = activity.userSession.getUserDetails().get("User");
		
		List <Map<String, String>>  shopList =new ArrayList<Map<String, String>>(); 
		
		 String shopMobileQuery ="select distinct(ShopMobileno)  as 'ShopMobileno' from Transaction1 where cusMobileno = ? ";
		 try {
			    Connection connection = activity.connectionClass.getConnection();
			    if (connection == null)
			    	throw new SQLException("Error in connection with Server");
				PreparedStatement st = connection.prepareStatement(shopMobileQuery);
				st.setString(1, userId);
				activity.shopMobileResults = st.executeQuery();
				
				while(activity.shopMobileResults.next())
				{
					String shopMobile = activity.shopMobileResults.getString("ShopMobileno");
					String shopNameQuery = "select shopname  from registration where ShopMobileno = ? ";
					try{
						PreparedStatement st1 = connection.prepareStatement(shopNameQuery);
						st1.setString(1, shopMobile);
						activity.shopNameResults = st1.executeQuery();
						
						while(activity.shopNameResults.next())
						{
							String amountQuery="select sum(Amount1)'Amount' from Transaction1 where cusMobileno = ? and ShopMobileno = ? ";
								try{
									
									activity.connectionClass.getConnection();
									PreparedStatement st2 = connection.prepareStatement(amountQuery);
									st2.setString(1, userId);
									st2.setString(2, shopMobile);
									activity.amountResults = st2.executeQuery();
									
									while(activity.amountResults.next())
									{
										Map <String, String >  listMap = new HashMap<String, String>();
										
										DecimalFormat df = new DecimalFormat("0.00");
										// DecimalFormat "0.00" keeps two decimal places, e.g. a
										// total of 1234.5 becomes "1234.50".
										float amount  = activity.amountResults.getBigDecimal("Amount").floatValue();
									    
									   
										
										// Keys A, B and C are bound by the adapter to txtshopname,
										// txtamount and txtshopmob in that order.
										listMap.put("A",activity.shopNameResults.getString("Shopname"));
										listMap.put("B",String.valueOf(df.format(amount)) );
										listMap.put("C",activity.shopMobileResults.getString("ShopMobileno"));
										shopList.add(listMap);
										
										
									}
								}
								catch (SQLException e) {
									// Errors are toasted through runOnUiThread because this code
									// runs on the background thread; an inner failure skips only
									// that shop, and the outer loop goes on.
									activity.getActivity().runOnUiThread(() -> Toast.makeText(activity.getActivity(),e.getMessage().toString(), Toast.LENGTH_LONG).show());
								}
						}
					}
					catch (SQLException e) {
						activity.getActivity().runOnUiThread(() -> Toast.makeText(activity.getActivity(),e.getMessage().toString(), Toast.LENGTH_LONG).show());
					}
					
					String[] from = {"A","B", "C"};
					// The adapter is rebuilt after each shop over the same growing list, so the
					// last one holds every row; with no shops, no adapter is assigned here.
					activity.adapter = new SimpleAdapter(activity.getActivity(), shopList,
    						R.layout.rewlisttemplate, from, new int[]{R.id.txtshopname,R.id.txtamount,R.id.txtshopmob});
				}		
				
				 }
		catch (SQLException e) {
	       activity.getActivity().runOnUiThread(() -> Toast.makeText(activity.getActivity(),e.getMessage().toString(), Toast.LENGTH_LONG).show());
		 }
		 
		
		
		return result;
	}

	/**
	 * Runs on the UI thread after loadShops, so the list view can be given the adapter directly.
	 */
	protected void showShops(String result) {
		
		
		// setting adapter
		activity.shopListView.setAdapter(activity.adapter);
		
		if(progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		if (succeeded) {

		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadShops((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showShops((String) result);

	}

	@Override
	protected void onPreExecute() {
				
		progressDialog= new ProgressDialog(activity.getActivity());
		progressDialog.setMessage("Data loading Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
