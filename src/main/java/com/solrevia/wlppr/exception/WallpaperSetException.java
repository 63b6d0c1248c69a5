package com.solrevia.wlppr.exception;

/**
 * Thrown when the stored wallpaper file can't be decoded, or setBitmap fails with an IOException.
 */
public class WallpaperSetException extends Exception {
    public WallpaperSetException(String message) {
        super(message);
    }
}
