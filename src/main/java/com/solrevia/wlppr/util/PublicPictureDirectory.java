/*
 * Picture folder from API level 8 on: a wlppr folder inside the shared public Pictures directory.
 */
package com.solrevia.wlppr.util;

import android.os.Environment;

import java.io.File;

public class PublicPictureDirectory extends PictureDirectory {
    @Override
    public File getDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/wlppr/");
    }
}
