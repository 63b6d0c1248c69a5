/*
 * Lets the user pick the update mode with three radio buttons mapped to AUTO, ASK and NO. onCreate
 * reads the stored mode from WallpaperSettings and checks the matching button. Each later change
 * writes the selected mode back through the same settings object.
 */
package com.solrevia.wlppr.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrevia.wlppr.R;
import com.solrevia.wlppr.util.UpdateMode;
import com.solrevia.wlppr.util.WallpaperSettings;

public class SettingsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup updateGroup;
	private RadioButton autoRadio, askRadio, noRadio;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_settings);
	    
	    updateGroup = (RadioGroup) findViewById(R.id.update_radiogroup);
	    // The listener is registered before the initial check below, so restoring the stored mode
	    // also fires onCheckedChanged, which writes the same value back.
	    updateGroup.setOnCheckedChangeListener(this);
	    
	    autoRadio = (RadioButton) findViewById(R.id.update_one_radio);
	    askRadio = (RadioButton) findViewById(R.id.update_two_radio);
	    noRadio = (RadioButton) findViewById(R.id.update_three_radio);
	    
	    // If the stored mode matches none of the three, no button is checked.
	    UpdateMode updateMode = WallpaperSettings.getInstance(this).getUpdateMode();
	    if( updateMode == UpdateMode.AUTO ) {
	    	updateGroup.check( autoRadio.getId() );
		}
		else if( updateMode == UpdateMode.ASK ) {
			updateGroup.check( askRadio.getId() );
		}
		else if( updateMode == UpdateMode.NO ) {
			updateGroup.check( noRadio.getId() );
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// An id that matches none of the three buttons leaves the stored setting unchanged.
		if( autoRadio.getId() == checkedId ) {
			WallpaperSettings.getInstance(this).setUpdateMode( UpdateMode.AUTO );
		}
		else if( askRadio.getId() == checkedId ) {
			WallpaperSettings.getInstance(this).setUpdateMode( UpdateMode.ASK );
		}
		else if( noRadio.getId() == checkedId ) {
			WallpaperSettings.getInstance(this).setUpdateMode( UpdateMode.NO );
		}
	}
}
