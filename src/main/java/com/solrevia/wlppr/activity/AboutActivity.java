/*
 * About screen with share, rate and contact buttons. The activity is the click listener for all
 * three and sends each tap to the matching IntentHelper call, picking the button by comparing view
 * ids. Only contact passes extra data: a device-info string built by DeviceInfo.
 */
package com.solrevia.wlppr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solrevia.wlppr.R;
import com.solrevia.wlppr.util.DeviceInfo;
import com.solrevia.wlppr.util.IntentHelper;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private Button shareButton;
	private Button rateButton;
	private Button contactButton;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_about);
	    
	    shareButton = (Button) findViewById(R.id.share_button);
	    shareButton.setOnClickListener( this );
	    rateButton = (Button) findViewById(R.id.rate_button);
	    rateButton.setOnClickListener( this );
	    contactButton = (Button) findViewById(R.id.contact_button);
	    contactButton.setOnClickListener( this );
	}
	
	@Override
	public void onClick(View v) {
		// A click whose id matches none of the three buttons falls through every branch and does
		// nothing.
		if( v.getId() == rateButton.getId() ) {
			IntentHelper.rateApp(this);
		}
		else if( v.getId() == shareButton.getId() ) {
			IntentHelper.shareApp(this);
		}
		else if( v.getId() == contactButton.getId() ) {
			// Device info is collected only when contact is tapped, not when the screen opens.
			String deviceInfo = DeviceInfo.getDeviceInfo(this);
			IntentHelper.contact(this, deviceInfo);
		}
	}
}
