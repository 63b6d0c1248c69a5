package com.solrevia.wlppr.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public abstract class WallpaperScanner {
    Context context;
    SaveCallback listener;

    /**
     * Fields are assigned after construction, so subclasses must not use them in constructors. The
     * static MediaScannerConnection.scanFile exists from API 8.
     */
    public static WallpaperScanner create(Context c, SaveCallback l) {
        WallpaperScanner scanner = (Build.VERSION.SDK_INT < 8)
                ? new LegacyWallpaperScanner()
                : new ModernWallpaperScanner();
        scanner.context = c;
        scanner.listener = l;
        return scanner;
    }

    public static void scan(final Activity activity, String fileName) {
        create(activity, new ToastCallback(activity)).scanFile(fileName);
    }

    public abstract void scanFile(String fileName);
}
