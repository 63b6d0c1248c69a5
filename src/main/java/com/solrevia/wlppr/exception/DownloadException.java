/*
 * Checked exception for a malformed wallpaper URL or a failed download read.
 */
package com.solrevia.wlppr.exception;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
