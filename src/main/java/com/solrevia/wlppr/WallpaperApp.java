/*
 * Application entry point: on each process start it passes itself to d.a, then initialises the
 * Parse SDK with the app's keys. Application.onCreate runs before any activity, so the activities'
 * cloud calls find Parse already set up.
 */
package com.solrevia.wlppr;

import android.app.Application;

import com.a.a.d;
import com.parse.Parse;

public class WallpaperApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();		
		
        d.a(this);
		
		// Parse initialisation
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
	}
}
