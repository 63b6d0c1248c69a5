/*
 * fromOrdinal indexes values(), so any ordinal outside 0 to 2 throws.
 */
package com.solrevia.wlppr.util;

/**
 * How the daily alarm updates the wallpaper; stored by ordinal in WallpaperSettings.
 */
public enum UpdateMode {
    AUTO, ASK, NO;

    public static UpdateMode fromOrdinal(int ordinal) {
        return values()[ordinal];
    }
}
