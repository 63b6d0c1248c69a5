package com.solrevia.wlppr.exception;

/**
 * Thrown by WallpaperSetter when setBitmap fails with an IOException.
 */
public class WallpaperSetException extends Exception {
    public WallpaperSetException(String message) {
        super(message);
    }
}
