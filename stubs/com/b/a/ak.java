package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Stand-in for the image loader (shrunk name ak), handing on to Picasso.
 */
public class ak {
    private final Picasso picasso;

    private ak(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The loader. */
    public static ak a(Context context) {
        return new ak(Picasso.with(context));
    }

    /** Requests a URL; null loads nothing. */
    public ba a(String url) {
        return new ba(picasso.load(url));
    }

    /** Requests a file; null loads nothing. */
    public ba a(File file) {
        return new ba(picasso.load(file));
    }
}
