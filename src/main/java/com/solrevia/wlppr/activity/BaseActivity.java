/*
 * Common parent of the app's screens. In onCreate it calls f().b(true) and f().a(true); subclasses
 * that want otherwise, such as MainActivity and AskActivity, call these again with false after
 * super.onCreate. It maps the action-bar home item to onBackPressed and passes every other menu
 * item to the superclass.
 */
package com.solrevia.wlppr.activity;

import android.os.Bundle;
import android.view.MenuItem;

public class BaseActivity extends android.support.v7.app.e {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Set style for action bar
	    f().b(true);
        f().a(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
		boolean result;
		
		if (item.getItemId() == android.R.id.home) {
	        this.onBackPressed();
	        result = true;
	    }		
		else {
			result = super.onOptionsItemSelected(item);
		}
	    
	    return result;
	}
}
