/*
 * Single-method callback invoked when the media scan of a saved wallpaper finishes.
 */
package com.solrevia.wlppr.util;

public interface SaveCallback {
    public abstract void onComplete();
}
