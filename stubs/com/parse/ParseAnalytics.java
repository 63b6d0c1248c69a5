package com.parse;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Parse's analytics service: it logs the app's opening.
 */
public class ParseAnalytics {

    public static void trackAppOpenedInBackground(Intent intent) {
        // Only logs; the SDK sends an app-opened event to the server.
        Log.i("ParseAnalytics", "app opened: " + intent);
    }
}
