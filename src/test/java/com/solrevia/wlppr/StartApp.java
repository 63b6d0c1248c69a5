/*
 * Launches the main screen and lets its fade-in finish. It then draws the window's decor view into
 * an ARGB bitmap, saves that bitmap as a PNG file and prints the file's path.
 */
package com.solrevia.wlppr;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solrevia.wlppr.activity.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): Android's start of the app as Robolectric does it, WallpaperApp and then the
 * launcher activity, against the backend stand-in and its sample data; once today's wallpaper has
 * loaded it writes the screen to target/screen.png. The plain test run leaves it out.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        // Picasso fades the image in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a view that had not been laid out would
        // have zero size, and createBitmap throws on that.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
