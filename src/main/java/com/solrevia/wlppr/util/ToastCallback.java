/*
 * Save callback that posts a ToastRunnable to the activity, so the toast is shown on the UI thread
 * whatever thread reports completion.
 */
package com.solrevia.wlppr.util;

import android.app.Activity;

final class ToastCallback implements SaveCallback {
    final Activity activity;
    ToastCallback(Activity activity) { this.activity = activity; }
    @Override public void onComplete() {
        activity.runOnUiThread(new ToastRunnable(this));
    }
}
