/*
 * Scans each path with a new LegacyScanClient, so each file gets its own connection.
 */
package com.solrevia.wlppr.util;

public class LegacyWallpaperScanner extends WallpaperScanner {
    @Override public void scanFile(final String path) {
        new LegacyScanClient(this, path).connect();
    }
}
