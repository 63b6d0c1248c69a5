/*
 * Background task started by HistoryActivity.onDownload to save a wallpaper to public storage. On
 * a worker thread it downloads and applies the large image, copies "wlppr.jpg" to the public
 * pictures location, and passes the returned path to WallpaperScanner. The result string names the
 * failure that occurred, and onPostExecute turns it into a long toast. Unlike
 * DownloadWallpaperTask, it shows no progress dialog.
 */
package com.solrevia.wlppr.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.a.a.d;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.exception.DownloadException;
import com.solrevia.wlppr.exception.MediaNotMountedException;
import com.solrevia.wlppr.exception.StorageException;
import com.solrevia.wlppr.exception.WallpaperSetException;
import com.solrevia.wlppr.model.WallpaperInfo;
import com.solrevia.wlppr.service.WallpaperSetter;
import com.solrevia.wlppr.util.WallpaperFiles;
import com.solrevia.wlppr.util.WallpaperScanner;

class SaveWallpaperTask extends AsyncTask<WallpaperInfo, Void, String> {
	final HistoryActivity activity;
	
	SaveWallpaperTask(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(WallpaperInfo... params) {
		return saveInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showSaveError(result);
	}
	
	/**
	 * The steps run in order and stop at the first failure: a failed download skips both the copy
	 * and the scan, and a failed copy skips the scan.
	 */
	protected String saveInBackground(WallpaperInfo... params) {
		// "no_error", a DownloadException and a WallpaperSetException leave the user with no message.
		String result = "no_error";
		
		try {			
			// Download the image to save
			WallpaperSetter.downloadAndApply( activity, params[0].getLargeUrl() );
			
			// Copy it in public directories
			String path = WallpaperFiles.copyToPublicPictures(activity, "wlppr.jpg");
			
			// Update media scanner
			WallpaperScanner.scan(activity, path);
		}
		catch(DownloadException | WallpaperSetException e) {
			d.a(e);
			Log.e("WLPPR", e.getMessage());
		}
		catch(StorageException e) {
			d.a(e);
			// These result strings are matched literally in showSaveError; renaming one requires
			// the same change there.
			result = "WallpaperFileException";
		}
		catch(MediaNotMountedException e) {
			d.a(e);
			result = "ExternalStorageNotMountedException";
		}
		
		return result;
	}
	
	/**
	 * result is never null because it starts as "no_error"; any string other than the two below
	 * shows nothing.
	 */
	protected void showSaveError(String result) {
		if( result.equals("WallpaperFileException") ) {
			// error popup
			Toast.makeText( activity, activity.getString(R.string.error), Toast.LENGTH_LONG ).show();
		}
		else if( result.equals("ExternalStorageNotMountedException") ) {
			// error popup
			Toast.makeText( activity, activity.getString(R.string.error_media_not_mounted), Toast.LENGTH_LONG ).show();
		}
	}
}
