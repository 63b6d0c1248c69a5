/*
 * Runs each user-facing job end to end: launching, updating now, browsing history and applying or
 * saving from it, changing settings, the about screen's intents, and the daily, retry, boot and
 * ask paths of the background service. Each test starts an activity or fires an alarm as the
 * system would, then waits for the asynchronous work by polling. Outcomes are read from the
 * wallpaper's centre colour, files on disk, scheduled alarms, notifications and started intents.
 * The sample colours SEA and FOREST show which image became the wallpaper.
 */
package com.solrevia.wlppr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrevia.wlppr.AppTestCase;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.util.UpdateMode;
import com.solrevia.wlppr.util.WallpaperAlarms;
import com.solrevia.wlppr.util.WallpaperSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

/** One test a job, each from its start as Android runs it. */
public class JobsTest extends AppTestCase {
    /**
     * The action of the daily alarm's broadcast, used both to find that alarm and to fire it.
     */
    private static final String DAILY = "com.solrevia.wlppr.ALARM_WALLPAPER_DAILY_ALARMS";

    private static ListView history(HistoryActivity activity) {
        ListView list = activity.findViewById(R.id.history_recyclerView);
        // Waits for at least two rows because the apply and save tests use the second row, index
        // 1.
        await(() -> list.getChildCount() >= 2);
        return list;
    }

    /** The task's progress dialog shows while it works; waits until the task closes it. */
    private static void awaitProgressDialog() {
        Dialog progress = ShadowDialog.getLatestDialog();
        // This is checked straight after the click, before await lets the looper run the task to
        // its end and close the dialog.
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());
    }

    @Test
    public void launchShowsTodaysWallpaperAndSchedulesTheDailyAlarm() {
        MainActivity main = launch();
        TextView author = main.findViewById(R.id.author_textView);
        // The author line joins the author and the licence with a newline.
        assertEquals("Grace Hopper\nCC BY-SA 4.0", author.getText().toString());
        // Launching alone schedules the daily alarm, without any update.
        assertNotNull(alarm(DAILY));
    }

    @Test
    public void updateNowSetsTodaysWallpaper() {
        MainActivity main = launch();
        main.findViewById(R.id.update_button).performClick();
        awaitProgressDialog();
        // The SEA centre colour shows that the "today" image became the wallpaper, and the file in
        // getFilesDir shows that it was also stored.
        assertEquals(SEA, wallpaperColor());
        assertTrue(new File(main.getFilesDir(), "wlppr.jpg").isFile());
    }

    @Test
    public void historyListsThePublishedWallpapersNewestFirst() {
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        ListView list = history(activity);
        // There are three sample entries, and row 0 is the newest, dated June 3, 2015 in the long
        // English format.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("June 3, 2015", ((TextView) row.findViewById(R.id.name_textView)).getText().toString());
        assertEquals("Grace Hopper\nCC BY-SA 4.0", ((TextView) row.findViewById(R.id.author_textView)).getText().toString());
        ImageView blurred = row.findViewById(R.id.imageView);
        ImageView small = row.findViewById(R.id.small_imageView);
        // Both row images load asynchronously, so the test waits until each holds a bitmap.
        await(() -> blurred.getDrawable() instanceof BitmapDrawable && small.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void applyFromHistorySetsThatWallpaper() {
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        // Row 1 is the second-newest entry, the forest image, so the wallpaper must become FOREST.
        history(activity).getChildAt(1).findViewById(R.id.update_button).performClick();
        awaitProgressDialog();
        assertEquals(FOREST, wallpaperColor());
    }

    /** Calls the listener back as the media scanner does once it has scanned the file. */
    @Implements(MediaScannerConnection.class)
    public static class CompletingMediaScanner extends ShadowMediaScannerConnection {
        /**
         * Replaces the static scanFile for tests that are configured with this shadow. It reports
         * every path at once with a null Uri, so code that waits for the scan callback can go on.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, null);
            }
        }
    }

    @Test
    @Config(shadows = CompletingMediaScanner.class)
    public void saveFromHistorySetsAndCopiesItToPictures() throws Exception {
        // The save path needs mounted external storage; RulesTest covers the unmounted case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        history(activity).getChildAt(1).findViewById(R.id.download_button).performClick();
        awaitToast(R.string.wallpaper_saved);
        assertEquals(FOREST, wallpaperColor());
        // Saved copies go to a wlppr folder under the public Pictures directory, named wlppr-
        // followed by digits and .jpg, and exactly one must exist.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wlppr");
        assertEquals(1, folder.listFiles().length);
        File saved = folder.listFiles()[0];
        assertTrue(saved.getName().matches("wlppr-\\d+\\.jpg"));
        // Checks every open file descriptor of the process to show the saved file was closed after
        // writing. This needs /proc/self/fd to exist, as on Linux; elsewhere listFiles returns
        // null and the loop throws.
        for (File open : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(saved.getCanonicalPath(), open.getCanonicalPath());
        }
    }

    @Test
    public void settingsStoreTheModeAndShowItAgain() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // With nothing stored yet, the first radio button starts checked.
        assertTrue(((RadioButton) settings.findViewById(R.id.update_one_radio)).isChecked());
        settings.findViewById(R.id.update_two_radio).performClick();
        // A click on its own stores the mode, with no separate save step.
        assertEquals(UpdateMode.ASK, WallpaperSettings.getInstance(app()).getUpdateMode());
        settings.findViewById(R.id.update_three_radio).performClick();
        // A second activity reads the stored mode back, showing that the choice outlives the first
        // screen.
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.update_three_radio)).isChecked());
        assertEquals(UpdateMode.NO, WallpaperSettings.getInstance(app()).getUpdateMode());
    }

    @Test
    public void aboutSharesRatesAndContacts() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        String storePage = "market://details?id=com.solrevia.wlppr";
        about.findViewById(R.id.share_button).performClick();
        // getNextStartedActivity returns the started intents in order and removes each one, so
        // every click's intent is read right after that click.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(storePage));
        about.findViewById(R.id.rate_button).performClick();
        assertEquals(storePage, shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.contact_button).performClick();
        Intent email = shadowOf(about).getNextStartedActivity();
        assertEquals("mailto:", email.getDataString());
        // The e-mail body carries the device info, and this version line must match exactly,
        // including its two spaces.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("app-version :  1.0"));
    }

    @Test
    public void dailyAlarmSetsTodaysWallpaperInAutoMode() throws Exception {
        // The alarm is scheduled first because fireAlarm looks it up by action and fails when none
        // exists.
        WallpaperAlarms.scheduleDaily(app());
        fireAlarm(DAILY);
        runStartedService();
        // With no mode stored, the service sets the wallpaper straight away, without asking.
        assertEquals(SEA, wallpaperColor());
    }

    @Test
    public void retryAlarmAndBootRunTheService() throws Exception {
        WallpaperAlarms.scheduleRetry(app());
        fireAlarm("com.solrevia.wlppr.ALARM_WALLPAPER_TRY_AGAIN_ALARMS");
        runStartedService();
        assertEquals(SEA, wallpaperColor());
        // The boot broadcast must schedule the daily alarm again and start the service once more,
        // which runStartedService then checks.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(alarm(DAILY));
        runStartedService();
    }

    @Test
    public void askModeNotifiesAndAcceptSetsTheWallpaper() throws Exception {
        WallpaperSettings.getInstance(app()).setUpdateMode(UpdateMode.ASK);
        WallpaperAlarms.scheduleDaily(app());
        fireAlarm(DAILY);
        runStartedService();
        // In ask mode the service only notifies the user, so no wallpaper is set yet.
        assertEquals(0, wallpaperColor());
        // The notification is read back by the id the service posts it under.
        Notification notification = shadowOf(notifications()).getNotification(16654465);
        Intent ask = shadowOf(notification.contentIntent).getSavedIntent();
        // AskActivity is started with the notification's saved content intent, just as tapping the
        // notification would start it.
        AskActivity activity = Robolectric.buildActivity(AskActivity.class, ask).setup().get();
        ImageView preview = activity.findViewById(R.id.image_preview);
        await(() -> preview.getDrawable() instanceof BitmapDrawable);
        // Button 1 accepts, and the activity finishes after the preview's wallpaper is set, with
        // the notification cancelled.
        askButton(activity, 1).performClick();
        await(activity::isFinishing);
        assertEquals(SEA, wallpaperColor());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void upArrowGoesBack() {
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        // First checks that the up-arrow display bit is set, then that tapping home finishes the
        // activity.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
