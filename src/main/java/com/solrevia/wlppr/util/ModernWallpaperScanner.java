/*
 * Scans one path through the static MediaScannerConnection.scanFile with no MIME type, and reports
 * completion through a ModernScanListener.
 */
package com.solrevia.wlppr.util;

import android.media.MediaScannerConnection;

public class ModernWallpaperScanner extends WallpaperScanner {
    @Override
    public void scanFile(final String path) {
        MediaScannerConnection.scanFile(
            context,
            new String[] {path},
            null,
            new ModernScanListener(this)
        );
    }
}
