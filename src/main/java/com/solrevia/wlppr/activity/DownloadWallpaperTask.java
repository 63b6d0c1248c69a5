/*
 * Background task started by HistoryActivity.onUpdate. It shows the activity's progress dialog on
 * the UI thread, downloads and applies the chosen wallpaper on a worker thread, then dismisses the
 * dialog. Any exception is passed to d.a and logged, and the user sees no message.
 */
package com.solrevia.wlppr.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.a.a.d;
import com.solrevia.wlppr.model.WallpaperInfo;
import com.solrevia.wlppr.service.WallpaperSetter;

class DownloadWallpaperTask extends AsyncTask<WallpaperInfo, Void, Void> {

	final HistoryActivity activity;
	
	DownloadWallpaperTask(HistoryActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(WallpaperInfo... params) {
		return downloadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onDownloadDone(result);
	}
	
	/**
	 * Only params[0] is read; executing with no argument throws ArrayIndexOutOfBoundsException,
	 * which the catch below absorbs like any other failure.
	 */
	protected Void downloadInBackground(WallpaperInfo... params) {
		
		try {
			// The large image is the download source.
			WallpaperSetter.downloadAndApply( activity, params[0].getLargeUrl() );
		}
		catch(Exception e) {
			d.a(e);
			// String.valueOf turns a null exception message into the text "null" instead of
			// passing null to Log.e.
			Log.e("WLPPR", String.valueOf(e.getMessage()));
		}
		
		return null;
	}
	
	protected void onDownloadDone(Void result) {
		// close progress dialog if needed
		if( activity.progressDialog != null && activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
	}
}
