/*
 * Downloads the daily wallpaper image into one fixed local file and sets it as the device
 * wallpaper. updateFromUrl fetches only when the URL differs from the one last recorded in
 * WallpaperSettings, so a repeated URL reuses the earlier file. The Activity and Service overloads
 * differ only in which WallpaperFiles loader reads the bitmap back.
 */
package com.solrevia.wlppr.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.a.a.d;
import com.solrevia.wlppr.exception.DownloadException;
import com.solrevia.wlppr.exception.StorageException;
import com.solrevia.wlppr.exception.WallpaperException;
import com.solrevia.wlppr.exception.WallpaperSetException;
import com.solrevia.wlppr.util.WallpaperChanger;
import com.solrevia.wlppr.util.WallpaperFiles;
import com.solrevia.wlppr.util.WallpaperSettings;

public class WallpaperSetter {
    private static final String OUT_FILE_NAME = "wlppr.jpg";

    public static void downloadAndApply(Activity ctx, String url)
            throws WallpaperSetException, StorageException, DownloadException {
        updateFromUrl(ctx, url);
        applyWallpaper(ctx);
    }

    public static void downloadAndApply(Service ctx, String url)
            throws WallpaperSetException, StorageException, DownloadException {
        updateFromUrl(ctx, url);
        WallpaperChanger.setWallpaper(ctx, WallpaperFiles.loadBitmapFromService(ctx, OUT_FILE_NAME));
    }

    public static void applyWallpaper(Activity ctx)
            throws WallpaperSetException {
        WallpaperChanger.setWallpaper(ctx, WallpaperFiles.loadBitmapFromActivity(ctx, OUT_FILE_NAME));
    }

    public static void updateFromUrl(Context ctx, String url)
            throws StorageException, DownloadException {
        WallpaperSettings settings = WallpaperSettings.getInstance(ctx);
        if (url != null) {
            // The comparison ignores case, so a URL differing only in letter case counts as
            // already downloaded and no fetch happens.
            if (!settings.getLastDownloadedUrl().equalsIgnoreCase(url)) {
                WallpaperFiles.downloadWallpaper(ctx, url, OUT_FILE_NAME);
                // The URL is recorded only after downloadWallpaper returns, so a download that
                // throws leaves the old URL in place and the next run fetches again.
                settings.setLastDownloadedUrl(url);
            } else {
                d.a(new WallpaperException());
            }

        } else {
            d.a(new RuntimeException("url is null"));
        }
    }
}
