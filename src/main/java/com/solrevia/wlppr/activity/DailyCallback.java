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
		handleDailyResult((ParseObject) resultObject, exception);
	}
	
	public void handleDailyResult(ParseObject result, ParseException exception) {
		 
		// Success replaces activity.wallpaper, which lets the update button work.
		if (exception == null && result != null) {
			// Create wallpaper from response
			activity.wallpaper = new WallpaperInfo();
			activity.wallpaper.setUrl( result.getString("author") );
			activity.wallpaper.setTitle( result.getString("licence") );
			activity.wallpaper.setDate( result.getDate("date") );
			activity.wallpaper.setDescription( result.getString("small") );
			// getAuthor holds "large", the value used for the main image and for updates.
			activity.wallpaper.setAuthor( result.getString("large") );
			
			// Display info
			activity.authorText.setText(activity.wallpaper.getUrl() + "\n" + activity.wallpaper.getTitle());
			
			// Load wallpaper
			ImageLoader.getInstance(activity).display(activity.wallpaper.getAuthor(), activity.dailyImageView);
		}
		else {
			// The exception may be null when only the result was null.
			d.a(exception);
			
			// Show error message
			Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
		}
	}
}
