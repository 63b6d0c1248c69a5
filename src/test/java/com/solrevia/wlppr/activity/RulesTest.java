/*
 * Checks the rules behind those jobs and what happens when things go wrong. The rules covered are
 * the Paris 10:30 update window, never mode, the five-minute retry after a failed update, an
 * unreachable backend, bad download URLs, skipping a repeated download, missing storage, reject
 * and accept on the ask screen, and bitmap sampling and scaling. Failures are caused by pointing
 * parse.server at a closed port or by changing the shadowed storage state. Results are read back
 * through AppTestCase's helpers.
 */
package com.solrevia.wlppr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.solrevia.wlppr.AppTestCase;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.exception.DownloadException;
import com.solrevia.wlppr.service.WallpaperSetter;
import com.solrevia.wlppr.util.ParisTime;
import com.solrevia.wlppr.util.UpdateMode;
import com.solrevia.wlppr.util.WallpaperFiles;
import com.solrevia.wlppr.util.WallpaperSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Calendar;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppTestCase {

    /**
     * Sends the daily broadcast directly, without scheduling an alarm, then idles so that the
     * receiver runs and starts the service.
     */
    private static void runDailyUpdate() {
        app().sendBroadcast(new Intent("com.solrevia.wlppr.ALARM_WALLPAPER_DAILY_ALARMS"));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
    }

    private static void backendDown() {
        // Nothing listens on port 1, so every backend request fails; the setup of the next test
        // restores the real address.
        System.setProperty("parse.server", "http://localhost:1/parse/");
    }

    @Test
    public void updateIsDueOnlyWhenNotUpdatedSinceTheLastTenThirtyInParis() {
        Calendar now = ParisTime.getParisCalendar();
        Calendar lastTenThirty = ParisTime.resetToTenThirty(now);
        // If now is still before today's 10:30 in Paris, the last 10:30 was yesterday's; at 09:00,
        // for example, lastTenThirty moves back one day.
        if (now.before(lastTenThirty)) {
            lastTenThirty.add(Calendar.DAY_OF_MONTH, -1);
        }
        // A last update one minute before that 10:30 makes the update due, while one a millisecond
        // after it does not.
        assertTrue(ParisTime.isUpdateDue(lastTenThirty.getTimeInMillis() - 60000));
        assertFalse(ParisTime.isUpdateDue(lastTenThirty.getTimeInMillis() + 1));

        // Recording an update at the current time makes the daily run skip, so no wallpaper is
        // set.
        WallpaperSettings.getInstance(app()).setOptionTime(System.currentTimeMillis());
        runDailyUpdate();
        assertEquals(0, wallpaperColor());
    }

    @Test
    public void neverModeDoesNothing() {
        WallpaperSettings.getInstance(app()).setUpdateMode(UpdateMode.NO);
        runDailyUpdate();
        assertEquals(0, wallpaperColor());
        // Never mode neither posts a notification nor downloads the wallpaper file.
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(new File(app().getFilesDir(), "wlppr.jpg").exists());
    }

    @Test
    public void failedDailyUpdateSchedulesTheRetryFiveMinutesOn() {
        backendDown();
        runDailyUpdate();
        long in = alarm("com.solrevia.wlppr.ALARM_WALLPAPER_TRY_AGAIN_ALARMS").triggerAtTime - System.currentTimeMillis();
        // The retry has to fall within the next five minutes. The lower bound of four minutes
        // leaves room for the time the test itself takes; for example, 4 min 58 s passes.
        assertTrue(in > 4 * 60000 && in <= 5 * 60000);
    }

    @Test
    public void backendDownShowsTheErrorsAndUpdateTapDoesNothing() {
        backendDown();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The main screen's load fails and shows the error toast, after which a tap on update
        // opens no progress dialog.
        awaitToast(R.string.error);
        main.findViewById(R.id.update_button).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        awaitToast(R.string.history_loading_error);
        // The test shares the activity's package, so it reads the emptyView field directly. On a
        // load error that field stays GONE instead of showing the empty-list view.
        assertEquals(View.GONE, history.emptyView.getVisibility());
    }

    @Test
    public void downloadFailsOnABadUrlOrAnUnreachableServer() {
        // One string is not a URL at all and one points at a port that refuses connections. Both
        // must end in DownloadException, and any other exception fails the test.
        for (String url : new String[] {"not a url", "http://localhost:1/sea.png"}) {
            try {
                WallpaperFiles.downloadWallpaper(app(), url, "wlppr.jpg");
                fail(url);
            } catch (DownloadException expected) {
            } catch (Exception e) {
                fail(e.toString());
            }
        }
    }

    @Test
    public void theSameUrlIsNotDownloadedTwice() throws Exception {
        File file = new File(app().getFilesDir(), "wlppr.jpg");
        WallpaperSetter.updateFromUrl(app(), server + "sea.png");
        assertTrue(file.delete());
        // Asking again for the same URL must not download it, which the deleted file staying
        // absent shows; a different URL then writes the file anew.
        WallpaperSetter.updateFromUrl(app(), server + "sea.png");
        assertFalse(file.exists());
        WallpaperSetter.updateFromUrl(app(), server + "forest.png");
        assertTrue(file.exists());
    }

    @Test
    public void saveWithoutStorageShowsTheError() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        ListView list = activity.findViewById(R.id.history_recyclerView);
        // Only the first row is needed for this test.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.download_button).performClick();
        // With unmounted storage, save shows this error toast instead of writing a file.
        awaitToast(R.string.error_media_not_mounted);
    }

    @Test
    public void rejectRecordsTheTimeAndRemovesTheNotification() {
        WallpaperSettings.getInstance(app()).setUpdateMode(UpdateMode.ASK);
        runDailyUpdate();
        assertNotNull(shadowOf(notifications()).getNotification(16654465));
        AskActivity ask = Robolectric.setupActivity(AskActivity.class);
        // The reject time is compared with a timestamp taken just before the click.
        long before = System.currentTimeMillis();
        askButton(ask, 0).performClick();
        assertTrue(ask.isFinishing());
        // Reject cancels the notification and records the option time, but it sets no wallpaper.
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(WallpaperSettings.getInstance(app()).getOptionTime() >= before);
        assertEquals(0, wallpaperColor());
    }

    @Test
    public void acceptWithNoStoredWallpaperClosesAndSetsNothing() {
        // Nothing was downloaded in this test, so accept has no stored wallpaper to use; it still
        // closes the screen and leaves the wallpaper unset.
        AskActivity ask = Robolectric.setupActivity(AskActivity.class);
        askButton(ask, 1).performClick();
        await(ask::isFinishing);
        assertEquals(0, wallpaperColor());
    }

    @Test
    public void bitmapsAreSampledAndScaledToTheScreenHeight() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // For a 4000x3000 source, a request for half of each side expects sample size 2, and a
        // request for the full size expects 1.
        assertEquals(2, WallpaperFiles.calculateSampleSize(options, 1000, 750));
        assertEquals(1, WallpaperFiles.calculateSampleSize(options, 4000, 3000));

        // Decoding to a height of 80 keeps the image's proportions, which gives a width of 45
        // here; the pixel near the centre must stay SEA.
        Bitmap scaled = WallpaperFiles.decodeScaledBitmap("stubs/backend/data/sea.png", 80);
        assertEquals(45, scaled.getWidth());
        assertEquals(80, scaled.getHeight());
        assertEquals(SEA, scaled.getPixel(20, 40));
    }
}
