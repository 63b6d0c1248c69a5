package com.b.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Stand-in for an image request (shrunk name ba), handing on to Picasso's RequestCreator.
 */
public class ba {
    private final RequestCreator request;

    ba(RequestCreator request) {
        this.request = request;
    }

    /** Fits the image to the view. */
    public ba a() {
        request.fit();
        return this;
    }

    /** Crops it to the centre. */
    public ba c() {
        request.centerCrop();
        return this;
    }

    /** Fits it inside. */
    public ba d() {
        request.centerInside();
        return this;
    }

    /** Adds a transformation. */
    public ba a(final bi transformation) {
        // The wrapper is never null, so a null transformation is accepted here and fails later,
        // where Picasso's transform throws IllegalArgumentException at once.
        request.transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transformation.a(source);
            }

            @Override
            public String key() {
                return transformation.a();
            }
        });
        return this;
    }

    /** Loads into the view. */
    public void a(ImageView view) {
        request.into(view);
    }
}
