package com.solrevia.wlppr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrevia.wlppr.image.ImageLoader;
import com.solrevia.wlppr.util.WallpaperSettings;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app under Robolectric against the backend stand-in and its sample data; each test gets
 * the app's singletons anew, since Robolectric keeps static fields for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static HttpServer backend;

    /** The base address of the backend stand-in. */
    protected static String server;

    @Before
    public void startBackendAndResetSingletons() throws Exception {
        if (backend == null) {
            backend = Backend.start(0, new File("stubs/backend/data"));
            server = "http://localhost:" + backend.getAddress().getPort() + "/";
        }
        System.setProperty("parse.server", server + "parse/");
        clearStatic(WallpaperSettings.class, "instance");
        clearStatic(ImageLoader.class, "instance");
        clearStatic(Picasso.class, "singleton");
    }

    private static void clearStatic(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lets the main looper and the background threads run until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
