/*
 * Completion callback for the static scanFile call: it ignores path and URI and forwards the end
 * of the scan to the owning scanner's listener.
 */
package com.solrevia.wlppr.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ModernScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ModernWallpaperScanner scanner;
    ModernScanListener(final ModernWallpaperScanner scanner) {
        this.scanner = scanner;
    }

    @Override public void onScanCompleted(final String path, final Uri uri) {
        scanner.listener.onComplete();
    }
}
