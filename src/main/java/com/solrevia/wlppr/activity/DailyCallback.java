/*
 * Handles the result of the "today" cloud function started by MainActivity.loadDailyWallpaper. On
 * success it builds a WallpaperInfo from the ParseObject's author, licence, date, small and large
 * fields and stores it in activity.wallpaper. It then writes author and licence into authorText
 * and loads the large image into dailyImageView. On an exception or a null result it passes the
 * exception to d.a and shows a short error toast, leaving activity.wallpaper as it was.
 */
package com.solrevia.wlppr.activity;

import android.widget.Toast;

import com.a.a.d;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.image.ImageLoader;
import com.solrevia.wlppr.model.WallpaperInfo;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class DailyCallback extends FunctionCallback {
	
	final MainActivity activity;
	
	DailyCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(Object resultObject, ParseException exception) {
		// The cast expects the cloud function to return a single object; any other result type
		// throws ClassCastException here.
		handleDailyResult((ParseObject) resultObject, exception);
	}
	
	public void handleDailyResult(ParseObject result, ParseException exception) {
		 
		if (exception == null && result != null) {
			// Create wallpaper from response
			activity.wallpaper = new WallpaperInfo();
			activity.wallpaper.setAuthor( result.getString("author") );
			activity.wallpaper.setLicence( result.getString("licence") );
			activity.wallpaper.setDate( result.getDate("date") );
			activity.wallpaper.setSmallUrl( result.getString("small") );
			// The large image is used for the main image and for updates.
			activity.wallpaper.setLargeUrl( result.getString("large") );
			
			// Display info
			activity.authorText.setText(activity.wallpaper.getAuthor() + "\n" + activity.wallpaper.getLicence());
			
			// Load wallpaper
			ImageLoader.getInstance(activity).display(activity.wallpaper.getLargeUrl(), activity.dailyImageView);
		}
		else {
			d.a(exception);
			
			// Show error message
			Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
		}
	}
}
