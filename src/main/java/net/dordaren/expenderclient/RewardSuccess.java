/*
 * Displays a reward confirmation showing the "Mobileno" and "RewardAmount" intent extras, and
 * closes when the up arrow or any menu item is chosen.
 */
package net.dordaren.expenderclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

public class RewardSuccess extends Activity {
	
	TextView mobileno,amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rewardsuccess);
		
		// Enables the action bar's up arrow, whose selection reaches onOptionsItemSelected and
		// finishes the activity.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		mobileno=(TextView) findViewById(R.id.lable1);
		amount=(TextView) findViewById(R.id.labelamount);
		
		mobileno.setText(getIntent().getStringExtra("Mobileno"));
		
		amount.setText(getIntent().getStringExtra("RewardAmount"));
		
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	// Any menu item closes the screen
	this.finish();
	return true;
	}
}
