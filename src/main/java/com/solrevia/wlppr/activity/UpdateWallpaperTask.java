/*
 * Background task started by MainActivity.updateWallpaper. It shows the progress dialog, downloads
 * and applies the current wallpaper's large image on a worker thread, then dismisses the dialog.
 * The three listed exceptions are passed to d.a and logged without telling the user.
 */
package com.solrevia.wlppr.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.a.a.d;
import com.solrevia.wlppr.exception.DownloadException;
import com.solrevia.wlppr.exception.StorageException;
import com.solrevia.wlppr.exception.WallpaperSetException;
import com.solrevia.wlppr.service.WallpaperSetter;

class UpdateWallpaperTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;
	
	UpdateWallpaperTask(MainActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return updateInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onUpdateDone(result);
	}
	
	protected Void updateInBackground(Void... params) {
		
		try {
			// Reads activity.wallpaper on the worker thread; MainActivity starts this task only
			// after that field is non-null.
			WallpaperSetter.downloadAndApply( activity, activity.wallpaper.getLargeUrl() );
		}
		catch(WallpaperSetException | StorageException | DownloadException e) {
			d.a(e);
			Log.e("WLPPR", e.getMessage());
		}
		
		return null;
	}
	
	protected void onUpdateDone(Void result) {
		// close progress dialog if needed
		if( activity.progressDialog != null && activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
	}
}
