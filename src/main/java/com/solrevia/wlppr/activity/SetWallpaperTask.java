/*
 * Background task started by AskActivity.onAccept. It shows the activity's progress dialog,
 * applies the wallpaper on a worker thread, then dismisses the dialog, cancels the notification
 * and finishes the activity. A WallpaperSetException is passed to d.a and logged, and the
 * finishing steps still run.
 */
package com.solrevia.wlppr.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.a.a.d;
import com.solrevia.wlppr.exception.WallpaperSetException;
import com.solrevia.wlppr.service.WallpaperSetter;

class SetWallpaperTask extends AsyncTask<Void, Void, Void> {

	final AskActivity activity;
	
	SetWallpaperTask(AskActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return setWallpaperInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSetFinished(result);
	}
	
	protected Void setWallpaperInBackground(Void... params) {
		
		try {
			WallpaperSetter.applyWallpaper( activity );
		}
		catch(WallpaperSetException e) {
			d.a(e);
			Log.e("WLPPR", e.getMessage());
		}
		
		return null;
	}
	
	/**
	 * Runs whether or not applying succeeded, so the notification is removed and the screen closes
	 * even after a failure.
	 */
	protected void onSetFinished(Void result) {
		// close progress dialog if needed
		if( activity.progressDialog != null && activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
		// remove the notification
		activity.cancelNotification();
		
		// close the activity
		activity.finish();
	}
}
