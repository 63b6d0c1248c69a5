/*
 * Builds each about-screen intent and starts it from the given activity. Rating and sharing both
 * point at the store page that storePage builds from the package name.
 */
package com.solrevia.wlppr.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solrevia.wlppr.R;

/**
 * Intents of the about screen: the app's store page, sharing it, and an e-mail to the developer.
 */
public class IntentHelper {

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(activity))));
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " " + storePage(activity));
        // The chooser makes the user pick the sharing app each time and shows the share string as
        // its title.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }

    /**
     * The body starts with the device info's blank lines, where the user writes the message.
     */
    public static void contact(Activity activity, String deviceInfo) {
        // SENDTO with a bare mailto: URI offers only e-mail apps, and no recipient is filled in
        // here.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        email.putExtra(Intent.EXTRA_TEXT, deviceInfo);
        activity.startActivity(email);
    }

    private static String storePage(Activity activity) {
        return "market://details?id=" + activity.getPackageName();
    }
}
