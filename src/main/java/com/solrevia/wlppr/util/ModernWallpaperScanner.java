package com.solrevia.wlppr.util;

import android.media.MediaScannerConnection;

public class ModernWallpaperScanner extends WallpaperScanner {
    @Override
    public void scanFile(final String fileName) {
        // Scans a single path; null MIME types let the scanner infer them from the extension.
        MediaScannerConnection.scanFile(
            context,
            new String[] {fileName},
            null,
            new ModernScanListener(this)
        );
    }
}
