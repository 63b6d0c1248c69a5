/*
 * Persists settings in the private wlppr_settings SharedPreferences through a process-wide
 * singleton: the update mode as an ordinal, an option time, and the last downloaded URL.
 * getInstance must run before any accessor, because the preferences are opened from the static
 * Context it sets.
 */
package com.solrevia.wlppr.util;

import android.content.Context;
import android.content.SharedPreferences;

public class WallpaperSettings {

    /**
     * Each call replaces the static Context with the application's, so no Activity is kept. The
     * preferences are opened once, on first read, and then cached.
     */
    public static WallpaperSettings getInstance(Context context) {
        WallpaperSettings.context = context.getApplicationContext();
        if (instance == null) {
            instance = new WallpaperSettings();
        }
        return instance;
    }

    private static WallpaperSettings instance;
    private static Context context;
    private SharedPreferences preferences;

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("wlppr_settings", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns a success flag that is ignored here;
        // setLastDownloadedUrl uses apply instead, which writes in the background.
        editor.commit();
    }

    private void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void setOptionTime(long value) {
        putLong("option_time", value);
    }

    public void setUpdateMode(UpdateMode mode) {
        // Saved as the enum ordinal, so reordering the UpdateMode constants changes what stored
        // values mean.
        putInt("bm_update_mode", mode.ordinal());
        com.a.a.d.a("update_mode", mode.ordinal());
    }

    public UpdateMode getUpdateMode() {
        SharedPreferences prefs = getPreferences();
        // Falls back to AUTO's ordinal when no mode has been saved.
        int modeValue = prefs.getInt("bm_update_mode", UpdateMode.AUTO.ordinal());
        return UpdateMode.fromOrdinal(modeValue);
    }

    public long getOptionTime() {
        // Returns 0 when no time has been saved.
        return getPreferences().getLong("option_time", 0);
    }

    public void setLastDownloadedUrl(String url) {
        getPreferences().edit().putString("last_downloaded_url", url).apply();
    }

    public String getLastDownloadedUrl() {
        // Returns an empty string, not null, when nothing has been saved.
        return getPreferences().getString("last_downloaded_url", "");
    }


}
