/*
 * Transformation that ImageLoader applies for blurred display; it passes each bitmap to blurer
 * with the argument 10 and returns what comes back.
 */
package com.solrevia.wlppr.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.bi;

public final class BlurTransformation implements bi {

    public BlurTransformation(Context context) {}
    com.enrique.stackblur.b blurer = new com.enrique.stackblur.b();

    @Override public Bitmap a(Bitmap bitmap) {
        Bitmap blurred = blurer.a(bitmap, 10);
        // The input is recycled only when a different bitmap came back, so a result that is the
        // same object is not freed.
        if (blurred != bitmap) {
            bitmap.recycle();
        }
        return blurred;
    }

    @Override public String a() {
        return "Blur()";
    }
}
