/*
 * Checked exception thrown when external storage is not mounted before a copy.
 */
package com.solrevia.wlppr.exception;

public class MediaNotMountedException extends Exception {
    public MediaNotMountedException(String message) {
        super(message);
    }
}
