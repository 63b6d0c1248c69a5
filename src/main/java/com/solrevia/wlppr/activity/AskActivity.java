/*
 * Screen that asks the user whether to apply a new wallpaper. It previews wlppr.jpg from the app's
 * internal files directory. Accepting runs SetWallpaperTask, which shows progressDialog, applies
 * the wallpaper, then cancels the notification and finishes this activity. Rejecting resets the
 * update option timer to the current Paris time, cancels the same notification and finishes at
 * once. The dialog belongs to this activity but is driven by the task, and onStop dismisses it so
 * it does not outlive the visible screen.
 */
package com.solrevia.wlppr.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.a.a.d;
import com.b.a.ak;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.util.ParisTime;
import com.solrevia.wlppr.util.WallpaperSettings;

import java.io.File;

public class AskActivity extends BaseActivity {
	
	/**
	 * Package-private so SetWallpaperTask can show and dismiss it; it is created in onCreate,
	 * before any task can start.
	 */
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Set style for action bar
	    f().b(false);
        f().a(false);
	    
	    f().a( getString(R.string.question) );
	    
	    setContentView(R.layout.activity_ask);	    
	    
	    progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.setting_wait));
		// Not cancelable, so the user cannot dismiss the spinner while the wallpaper is being
		// applied.
		progressDialog.setCancelable(false);
		
		ImageView preview = (ImageView) findViewById(R.id.image_preview);

		// Load local wallpaper (already downloaded)
		try {
			// Reads the local file rather than a URL; if loading throws, the exception goes to
			// d.a, is logged, and the preview is left empty.
			ak.a(this).a(new File(getFilesDir(), "wlppr.jpg")).a().d().a(preview);
		} 
		catch (Exception e) {
			d.a(e);
			Log.e("WLPPR", "Error when get the wallpaper from internal file : do nothing");
		}
	}
	
	/**
	 * Launch new wallpaper setting asynchronously
	 * 
	 * @param view : button triggered
	 */
	public void onAccept(View view) {
		
		// A new task is built on each tap because an AsyncTask instance can be executed only once.
		SetWallpaperTask setWallpaperTask = new SetWallpaperTask( this );
        setWallpaperTask.execute();
	}
	
	/**
	 * Cancel update
	 * 
	 * @param view : button triggered
	 */
	public void onReject(View view) {
		// Reset update option timer
		WallpaperSettings.getInstance(this).setOptionTime( ParisTime.getParisCalendar().getTimeInMillis() );
		
		// Remove notification
		cancelNotification();
		
		finish();
	}
	
	/**
	 * Also called by SetWallpaperTask.onSetFinished; NotificationManager.cancel removes only a
	 * notification posted under this same id, so the poster must use the same number.
	 */
	final void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(16654465); // Unique id relate to the notification
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Close dialog if open
		progressDialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
