/*
 * Picture folder for API levels below 8: a wlppr folder under Pictures at the external storage
 * root.
 */
package com.solrevia.wlppr.util;

import android.os.Environment;

import java.io.File;

public class LegacyPictureDirectory extends PictureDirectory {
    @Override
    public File getDirectory() {
        return new File(Environment.getExternalStorageDirectory() + "/Pictures/wlppr/");
    }
}
