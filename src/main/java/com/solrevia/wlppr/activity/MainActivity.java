/*
 * Home screen. onCreate schedules the daily alarm and requests today's wallpaper from the "today"
 * cloud function; DailyCallback later fills wallpaper, authorText and dailyImageView. It also
 * records the app opening with Parse analytics and passes the update mode's ordinal to d.a. The
 * floating update button starts an UpdateWallpaperTask only once wallpaper has been loaded. The
 * other buttons open the history, settings and about screens. The progress dialog is shared with
 * UpdateWallpaperTask and dismissed in onStop.
 */
package com.solrevia.wlppr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.d;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.model.WallpaperInfo;
import com.solrevia.wlppr.util.WallpaperAlarms;
import com.solrevia.wlppr.util.WallpaperSettings;
import com.melnykov.fab.FloatingActionButton;
import com.parse.ParseAnalytics;
import com.parse.ParseCloud;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These four fields are package-private because DailyCallback writes them and
	 * UpdateWallpaperTask reads them.
	 */
	ProgressDialog progressDialog;
	/**
	 * Stays null until DailyCallback succeeds; onClick relies on that to ignore early update taps.
	 */
	WallpaperInfo wallpaper;
	ImageView dailyImageView;
	TextView authorText;
	
	private FloatingActionButton updateButton;
	private Button historyButton;
	private Button aboutButton;
	private Button settingsButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Set style for action bar
	    f().b(false);
        f().a(false);
	    
	    setContentView(R.layout.activity_main);
	    
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.setting_wait));
		progressDialog.setCancelable(false);
		
	    updateButton = (FloatingActionButton) findViewById(R.id.update_button);
	    updateButton.setOnClickListener( this );
	    
	    historyButton = (Button) findViewById(R.id.history_button);
	    historyButton.setOnClickListener( this );
	    
	    settingsButton = (Button) findViewById(R.id.settings_button);
	    settingsButton.setOnClickListener( this );
	    
	    authorText = (TextView) findViewById(R.id.author_textView);
	    
	    aboutButton = (Button) findViewById(R.id.about_button);
	    aboutButton.setOnClickListener( this );
	    
	    dailyImageView = (ImageView) findViewById(R.id.daily_imageView);
	    
	    WallpaperAlarms.scheduleDaily( this );
	    
	    // Runs after every view lookup above, so the fields the callback writes to are already set
	    // when it returns.
	    loadDailyWallpaper();
	    
	    setupViews();
	    
	    // Notify the parse analytics service of the app opening
	    ParseAnalytics.trackAppOpenedInBackground(getIntent());
	    
	    // Log update mode
	    d.a("update_mode", WallpaperSettings.getInstance(this).getUpdateMode().ordinal() );
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Close dialog if open
		progressDialog.dismiss();
	}
	
	private void setupViews() {
		
	}
	
	/*
	 * Get daily wallpaper from cloud
	 */
	public void loadDailyWallpaper() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		ParseCloud.callFunctionInBackground("today", parameters, new DailyCallback( this ) );
	}

	@Override
	public void onClick(View view) {
		if( view.getId() == updateButton.getId() ) {	
			// A tap before the daily result arrives, or after it failed, does nothing.
			if( wallpaper != null ) updateWallpaper();
		}
		else if( view.getId() == historyButton.getId() ) {
			// History, settings and about open a new activity on each tap; none of them needs the
			// loaded wallpaper.
			Intent history = new Intent(this, HistoryActivity.class);
			startActivity( history );
		}
		else if( view.getId() == settingsButton.getId() ) {
			Intent settings = new Intent(this, SettingsActivity.class);
			startActivity( settings );
		}
		else if( view.getId() == aboutButton.getId() ) {
			Intent about = new Intent(this, AboutActivity.class);
			startActivity( about );
		}
	}
	
	public void updateWallpaper() {
		// Downloads the current wallpaper's large image.
		UpdateWallpaperTask updateTask = new UpdateWallpaperTask( this );
        updateTask.execute();
	}
}
