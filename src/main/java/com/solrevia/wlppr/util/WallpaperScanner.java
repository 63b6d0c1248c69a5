/*
 * Base for scanning a saved file into the media store: the per-connection client below API level
 * 8, the static scanFile call otherwise. create fills the package-visible context and listener
 * that subclasses and their callbacks read, so instances must come from create. scan attaches a
 * ToastCallback, so a finished scan shows the saved message.
 */
package com.solrevia.wlppr.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public abstract class WallpaperScanner {
    Context context;
    SaveCallback listener;

    public static WallpaperScanner create(Context context, SaveCallback listener) {
        WallpaperScanner scanner = (Build.VERSION.SDK_INT < 8)
                ? new LegacyWallpaperScanner()
                : new ModernWallpaperScanner();
        scanner.context = context;
        scanner.listener = listener;
        return scanner;
    }

    public static void scan(final Activity activity, String path) {
        create(activity, new ToastCallback(activity)).scanFile(path);
    }

    public abstract void scanFile(String path);
}
