/*
 * Checked exception for failures opening, reading, writing or closing wallpaper files.
 */
package com.solrevia.wlppr.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
