/*
 * Runs one media scan over its own MediaScannerConnection. connect starts it, the connected
 * callback scans the stored path with no MIME type, and completion disconnects and then calls the
 * scanner's listener. The scanner must already hold its context and listener, which
 * WallpaperScanner.create sets.
 */
package com.solrevia.wlppr.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

// Scans a single file through a MediaScannerConnection, used below API level 8
class LegacyScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final LegacyWallpaperScanner scanner;
    private String file;
    private MediaScannerConnection connection;

    public LegacyScanClient(final LegacyWallpaperScanner scanner, String file) {
        this.scanner = scanner;
        this.file = file;
        this.connection = new MediaScannerConnection(scanner.context, this);
    }

    public void connect() {
        this.connection.connect();
    }

    @Override public void onMediaScannerConnected() {
        connection.scanFile(file, null);
    }
    @Override public void onScanCompleted(final String path, final Uri uri) {
        connection.disconnect();
        scanner.listener.onComplete();
    }
}
