/*
 * Builds a plain-text report of OS release, manufacturer, model, screen size and app version, one
 * labelled line each, after a run of line breaks and a dashed separator. getDeviceInfo calls the
 * individual getters in that order, and each getter can also be called on its own.
 */
package com.solrevia.wlppr.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfo {

    public static String getDeviceInfo(Activity activity) {

        StringBuilder sb = new StringBuilder();

        sb.append("\n\n\n\n\n\n\n").append("----------------------\n");

        sb.append("device-platform-version :  ");
        sb.append(getOsVersion()).append("\n");

        sb.append("manufacturer :  ");
        sb.append(getManufacturer()).append("\n");

        sb.append("model :  ");
        sb.append(getModel()).append("\n");

        sb.append("device-screen-resolution :  ");
        sb.append(getScreenResolution(activity)).append("\n");

        sb.append("app-version :  ");
        sb.append(getAppVersion(activity)).append("\n");

        return sb.toString();
    }

    public static String getAppVersion(Activity activity) {
        // Stays null when the package lookup fails, and the report then shows the text null,
        // because StringBuilder appends a null String that way.
        String version = null;
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) { }

        return version;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getScreenResolution(Activity activity) {
        WindowManager manager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        StringBuilder sb = new StringBuilder();
        // Reported as width x height of the default display at call time, e.g. 1080x1920 on a
        // portrait phone.
        sb.append(display.getWidth()).append("x").append(display.getHeight());
        return sb.toString();
    }
}
