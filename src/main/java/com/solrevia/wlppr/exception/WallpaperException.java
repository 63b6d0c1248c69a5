/*
 * Checked exception type that declares only the default constructor.
 */
package com.solrevia.wlppr.exception;

public class WallpaperException extends Exception {
}
