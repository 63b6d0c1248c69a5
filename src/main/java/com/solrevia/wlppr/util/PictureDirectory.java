/*
 * Chooses the picture folder by API level: the legacy external-root path below 8, the public
 * Pictures directory otherwise, with a new instance on each call.
 */
package com.solrevia.wlppr.util;

import android.os.Build;

import java.io.File;

public abstract class PictureDirectory {
    public static PictureDirectory getInstance() {
        return (Build.VERSION.SDK_INT < 8)
                ? new LegacyPictureDirectory()
                : new PublicPictureDirectory();
    }

    public abstract File getDirectory();
}
