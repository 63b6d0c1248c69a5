/*
 * Process-wide singleton that turns a URL into an image request and shows the result in an
 * ImageView, either plain or through one shared BlurTransformation. The first getInstance call
 * creates both the loader and the transformation and keeps that Context. Later calls ignore their
 * argument. Both display paths go through request, which maps an empty URL to null before passing
 * it to ak.
 */
package com.solrevia.wlppr.image;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.ak;
import com.b.a.ba;
import com.b.a.bi;
import com.solrevia.wlppr.util.BlurTransformation;

public class ImageLoader {

    public static ImageLoader getInstance(Context context) {
        if (instance==null) {
            instance = new ImageLoader(context);
            blurTransform = new BlurTransformation(context);
        }
        return instance;
    }

    private static ImageLoader instance;
    private static bi blurTransform;
    private ImageLoader(Context context) {
        this.context = context;
    }
    private Context context;

    // Loads the image into the view
    public void display(String url, ImageView view) {
        request(url).a().c().a(view);
    }

    // Loads the blurred image into the view
    public void displayBlurred(String url, ImageView view) {
        request(url).a(blurTransform).a().c().a(view);
    }

    private ba request(String url) {
        if ("".equals(url)) url = null;
        return ak.a(context).a(url);
    }
}
