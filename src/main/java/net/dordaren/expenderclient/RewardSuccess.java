package net.dordaren.expenderclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

public class RewardSuccess extends Activity {
	
	TextView mobileno,amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rewardsuccess);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		mobileno=(TextView) findViewById(R.id.lable1);
		amount=(TextView) findViewById(R.id.labelamount);
		
		Intent intent1 = getIntent();
		String mobileno1 = intent1.getStringExtra("Mobileno");
		mobileno.setText(mobileno1);
		
		Intent intent2 = getIntent();
		String rewardamount = intent2.getStringExtra("RewardAmount");
		amount.setText(rewardamount);
		
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	// Any menu item closes the screen
	this.finish();
	return true;
	}
}
