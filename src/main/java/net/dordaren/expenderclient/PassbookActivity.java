/*
 * Shows the transaction history between the logged-in customer and one shop, and lets the user
 * share a referral message. onCreate reads the customer's number from the session and the shop's
 * name, total and number from the intent extras. It then queries Transaction1 for rows matching
 * both numbers and binds them to a list. The options menu reuses the same session number and shop
 * name to build the share text.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassbookActivity extends Activity {
	
	TextView shopname,totalamount;
	ConnectionClass connectionClass;
	UserSessionManager session;
	ListView list;
	 SimpleAdapter ad;
	 ResultSet rs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passboo_act);
		
		// Session Manager
				session = new UserSessionManager(getApplicationContext());
		
		// customer mobile number
				HashMap<String, String> user = session.getUserDetails();
				// The customer's number comes from the session key "User", which
				// createLoginSession stores; it is null if no session was created.
				String ContactNo = user.get("User");
				
				
				
        String shopname12 = getIntent().getStringExtra("shopname");
        
        String totalamt = getIntent().getStringExtra("totalamount");
        
        String shopmobile = getIntent().getStringExtra("shopmobileno");
        
        shopname=(TextView) findViewById(R.id.txtshopname1);
        totalamount=(TextView) findViewById(R.id.txttotalAmount);
        
        shopname.setText(shopname12);
        totalamount.setText(totalamt);
		
        connectionClass = new ConnectionClass();
		   list = (ListView) findViewById(R.id.lstcountry);
		   
		   
		   
			// Rows must match both the customer and the shop number and are ordered by ID
			// descending, so with IDs 5 and 7 the row with ID 7 is listed first.
			String Query = "select * from Transaction1 where  cusmobileno = ? and shopmobileno = ?  order by ID DESC";
			
			
			try
			{
				java.sql.Connection con = connectionClass.getConnection();
				// A null connection is turned into an SQLException so the same catch block reports
				// it as a toast.
				if (con == null)
					throw new SQLException("Error in connection with Server");
				java.sql.PreparedStatement smt = con.prepareStatement(Query);
				smt.setString(1, ContactNo);
				smt.setString(2, shopmobile);
				rs = smt.executeQuery();
				// Each row becomes a map with keys A to D. SimpleAdapter copies each key's value
				// into the view at the same position in views, so typeDetail goes into txtdate and
				// Type1 into txttype.
				ArrayList<Map<String, String>> data = null;
				data = new ArrayList<Map<String, String>>();
				while (rs.next()) {
					Map<String, String> datanum = new HashMap<String, String>();
					datanum.put("A", rs.getString("typeDetail"));
					datanum.put("B", rs.getString("billno"));
					datanum.put("C", rs.getString("Amount1"));
					datanum.put("D", rs.getString("Type1"));
					data.add(datanum);
				}
				String[] from = { "A", "B", "C", "D" };
				int[] views = { R.id.txtdate, R.id.txtbillno, R.id.txtamount1, R.id.txttype };
				ad = new SimpleAdapter(this,data, R.layout.pass_listtemplate, from, views);
				list.setAdapter(ad);
				con.close();
			}
			catch (SQLException ex) {
				Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG)
						.show();
			}
			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.share) {
			
			HashMap<String, String> user = session.getUserDetails();
			String ContactNo = user.get("User");
			
			
		        String shopname12 = getIntent().getStringExtra("shopname");
			
			Intent sendIntent = new Intent();
	        sendIntent.setAction(Intent.ACTION_SEND);
	        sendIntent.setType("text/plain");
	        // The message embeds the shop name and the customer's own number as the reference
	        // number.
	        sendIntent.putExtra(Intent.EXTRA_TEXT, "*"+shopname12+"* Me Reward Point Programe Me Registration Karke *20%* tak *Cashback* Milta Hai."+
	        "Reference Number. *"+ContactNo+"* App Download Karke Registration kre : https://download.example/app");
	        startActivity(Intent.createChooser(sendIntent,"Share via"));
			
			return true;
	    }

		return super.onOptionsItemSelected(item);
	}

}
