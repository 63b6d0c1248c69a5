/*
 * Base class for the app's Robolectric tests. Before each test it makes sure the sample backend
 * server is running, points the parse.server property at it and clears the singletons that would
 * otherwise carry state into the next test. Subclasses drive the app through the helpers. launch
 * and await poll the main looper until a UI condition holds. alarm, fireAlarm and
 * runStartedService follow a scheduled alarm through its broadcast to the wallpaper service. The
 * remaining helpers read results back from Robolectric's shadows of WallpaperManager,
 * AlarmManager, toasts and notifications.
 */
package com.solrevia.wlppr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrevia.wlppr.activity.AskActivity;
import com.solrevia.wlppr.activity.MainActivity;
import com.solrevia.wlppr.image.ImageLoader;
import com.solrevia.wlppr.service.WallpaperSwitcherService;
import com.solrevia.wlppr.util.WallpaperSettings;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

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
    /** The colours of the sample wallpapers "today" (Grace Hopper) and "forest" (Alan Turing). */
    protected static final int SEA = Color.rgb(20, 90, 200), FOREST = Color.rgb(30, 130, 60);

    /**
     * Started by the first test and kept for the rest of the JVM run; it is never stopped here.
     */
    private static HttpServer backend;

    /** The base address of the backend stand-in. */
    protected static String server;

    @Before
    public void startBackendAndResetSingletons() throws Exception {
        if (backend == null) {
            // Port 0 lets the system choose a free port, which is then read back into server. The
            // data folder path is resolved against the working directory, so the tests must run
            // from the module root.
            backend = Backend.start(0, new File("stubs/backend/data"));
            server = "http://localhost:" + backend.getAddress().getPort() + "/";
        }
        // This is reset on every test because RulesTest points parse.server at a closed port, and
        // without the reset that would leak into later tests.
        System.setProperty("parse.server", server + "parse/");
        // With these fields null, the next getInstance or Picasso lookup builds a fresh object, so
        // settings and loaded images from an earlier test do not carry over.
        clearStatic(WallpaperSettings.class, "instance");
        clearStatic(ImageLoader.class, "instance");
        clearStatic(Picasso.class, "singleton");
    }

    /**
     * Reflection reaches the private static field, and a renamed field makes this throw
     * NoSuchFieldException.
     */
    private static void clearStatic(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lets the main looper and the background threads run until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // After a 20 second deadline the test fails instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advancing the main looper's clock by 50 ms runs the callbacks due by then. The short
            // real sleep gives background threads, such as downloads and decoding, time to post
            // their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app from its launcher and waits for today's wallpaper to show. */
    protected static MainActivity launch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ImageView image = main.findViewById(R.id.daily_imageView);
        // The image view holds a BitmapDrawable only once the downloaded image has been decoded
        // and set.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        return main;
    }

    /** The ask screen's buttons, found by place as they have no id: 0 rejects, 1 accepts. */
    protected static View askButton(AskActivity ask, int index) {
        // Goes from the preview image up to its parent, takes that parent's second child as the
        // button row and returns the button at index; a layout that reorders these views breaks
        // this lookup.
        return ((ViewGroup) ((ViewGroup) ask.findViewById(R.id.image_preview).getParent()).getChildAt(1)).getChildAt(index);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Lets the app run until it shows the toast. */
    protected static void awaitToast(int message) {
        await(() -> app().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The colour at the centre of the wallpaper that WallpaperManager holds; 0 when none. */
    protected static int wallpaperColor() {
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Only the centre pixel is read, and the tests compare it with SEA or FOREST to tell which
        // sample image was set.
        return wallpaper == null ? 0 : wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2);
    }

    /** The scheduled alarm whose broadcast has the action; null when none. */
    protected static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Alarms are told apart by the action of the intent saved in their PendingIntent.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires the alarm with the action, as AlarmManager does when it is due. */
    protected static void fireAlarm(String action) throws Exception {
        // Throws NullPointerException when no alarm has this action, which fails the test. The
        // idle that follows delivers the broadcast to its receiver.
        alarm(action).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service that a receiver started, until it releases the receiver's wake lock. */
    protected static void runStartedService() {
        // Takes the next startService intent the shadow application recorded and checks that it
        // targets WallpaperSwitcherService before running it.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(WallpaperSwitcherService.class.getName(), started.getComponent().getClassName());
        // The service is built with the received intent so that its wake-lock id extra reaches the
        // service; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(WallpaperSwitcherService.class, started).create().startCommand(0, 1);
        // The service's work is treated as done once the latest wake lock has been released, which
        // happens when the wakeful intent is completed.
        await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
