/*
 * Receives the "history" cloud function result for HistoryActivity. A non-empty list replaces the
 * activity's wallpapers. Each ParseObject's author, licence, date, small and large fields become a
 * WallpaperInfo, which is appended, and adapter.c() is called each time. Afterwards the method
 * chooses whether the list or the empty view is shown. An exception, a null list or an empty list
 * instead hides the empty view, shows a loading-error toast and passes the exception to d.a.
 */
package com.solrevia.wlppr.activity;

import android.view.View;
import android.widget.Toast;

import com.a.a.d;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.model.WallpaperInfo;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Iterator;
import java.util.List;

class HistoryCallback extends FunctionCallback {

	final HistoryActivity activity;
	
	HistoryCallback(HistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(Object resultList, ParseException exception) {
		// The cast to a typed list is unchecked; each element is cast to ParseObject one by one
		// below, so a wrong element type fails there.
		handleHistoryResult((List<ParseObject>) resultList, exception);
	}
	
	public void handleHistoryResult(List history, ParseException exception) {
		
		if (exception == null && history != null && !history.isEmpty()) {
			
			// Empty the last loaded wallpapers first
			activity.wallpapers.clear();
			
			Iterator iterator = history.iterator();
          	while (iterator.hasNext()) {
          		
          		ParseObject result = (ParseObject) iterator.next();
          		
          		// Add the wallpaper
          		WallpaperInfo wallpaper = new WallpaperInfo();
          		wallpaper.setAuthor( result.getString("author") );
          		wallpaper.setLicence( result.getString("licence") );
          		wallpaper.setDate( result.getDate("date") );
          		wallpaper.setSmallUrl( result.getString("small") );
          		wallpaper.setLargeUrl( result.getString("large") );
          		
          		activity.wallpapers.add( wallpaper );
          		activity.adapter.c();
          	}
          	
          	activity.updateEmptyState();
		}
		else {
			// An empty history also lands here, with exception still null.
			activity.emptyView.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.history_loading_error, Toast.LENGTH_SHORT).show();
			d.a(exception);
		}
	}
}
