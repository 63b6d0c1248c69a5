/*
 * Sets a bitmap as the system wallpaper through WallpaperManager, then stores the current
 * Paris-calendar time as the option time in WallpaperSettings. As RulesTest shows, a recent option
 * time makes the daily update skip.
 */
package com.solrevia.wlppr.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.solrevia.wlppr.exception.WallpaperSetException;

import java.io.IOException;

public class WallpaperChanger {

    public static void setWallpaper(Context context, Bitmap bitmap) throws WallpaperSetException {
        try {
            WallpaperManager wpManager = WallpaperManager.getInstance(context);
            wpManager.setBitmap(bitmap);

            // Recorded only after setBitmap succeeds, so a failure keeps the previous option time.
            WallpaperSettings.getInstance(context).setOptionTime(
                    ParisTime.getParisCalendar().getTimeInMillis()
            );
        } catch (IOException e) {
            // Callers see only this checked exception, never the IOException that setBitmap threw.
            throw new WallpaperSetException("An error occured whith an android core function : setBitmap");
        }
    }
}
