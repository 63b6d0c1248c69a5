package com.b.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the image loader's transformation (shrunk name bi).
 */
public interface bi {

    /** Transforms the bitmap. */
    Bitmap a(Bitmap source);

    /** The transformation's key. */
    String a();
}
