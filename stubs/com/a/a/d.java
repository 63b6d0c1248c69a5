package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-reporting service (shrunk name d): it logs what the app reports.
 */
public class d {
    private static final String TAG = "CrashReport";

    /** Starts the service. */
    public static void a(Context context) {
        Log.i(TAG, "started for " + context.getPackageName());
    }

    /** Reports an error; null is reported as such. */
    public static void a(Throwable throwable) {
        // Only writes to the Android log; a crash-reporting service would send the report on.
        Log.w(TAG, "reported: " + throwable, throwable);
    }

    /** Records a value. */
    public static void a(String key, int value) {
        Log.i(TAG, key + " = " + value);
    }
}
