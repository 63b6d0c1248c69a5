/*
 * Shows the wallpaper_saved string as a long toast using the callback's activity; ToastCallback
 * posts it to run on the UI thread.
 */
package com.solrevia.wlppr.util;

import android.widget.Toast;

import com.solrevia.wlppr.R;

class ToastRunnable implements Runnable {
    final ToastCallback notifier;
    ToastRunnable(ToastCallback notifier) { this.notifier = notifier; }

    @Override public void run() {
        Toast.makeText(
            notifier.activity,
            notifier.activity.getString(R.string.wallpaper_saved),
            Toast.LENGTH_LONG
        ).show();
    }
}
