/*
 * Performs one wallpaper update run per start intent, on the IntentService worker thread. It reads
 * the update mode and asks the Parse cloud function "today" for the image URL. When ParisTime says
 * an update is due for the configured time, it either applies the image (AUTO) or downloads it and
 * posts a notification that opens AskActivity (ASK). Every caught failure goes to handleError,
 * which schedules a retry alarm. The wake lock taken by the starting receiver is released at the
 * end of each run.
 */
package com.solrevia.wlppr.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.a.a.d;
import com.solrevia.wlppr.R;
import com.solrevia.wlppr.activity.AskActivity;
import com.solrevia.wlppr.exception.DownloadException;
import com.solrevia.wlppr.exception.StorageException;
import com.solrevia.wlppr.exception.WallpaperSetException;
import com.solrevia.wlppr.util.ParisTime;
import com.solrevia.wlppr.util.UpdateMode;
import com.solrevia.wlppr.util.WallpaperAlarms;
import com.solrevia.wlppr.util.WallpaperSettings;
import com.solrevia.wlppr.receivers.BootCompletedReceiver;
import com.solrevia.wlppr.receivers.DailyAlarmReceiver;
import com.solrevia.wlppr.receivers.TryAgainAlarmReceiver;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.Map;

public class WallpaperSwitcherService extends IntentService {

    private static final String TAG = "WLPPR";

    public WallpaperSwitcherService() {
        super(WallpaperSwitcherService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        WallpaperSettings settings = WallpaperSettings.getInstance(this);
        UpdateMode updateMode = settings.getUpdateMode();

        d.a("update_mode", updateMode.ordinal());

        // NO mode skips the network call entirely, but control still falls through to the
        // wake-lock release below.
        if(updateMode != UpdateMode.NO) {
            try {
                Map<String, String> params = new HashMap<>();
                ParseObject response = ParseCloud.callFunction("today", params);
                String url = response.getString("large");
                // The URL is fetched before the due check, so a Parse failure schedules a retry
                // even when no update would have been due.
                if (ParisTime.isUpdateDue(WallpaperSettings.getInstance(this).getOptionTime())) {
                    // NO cannot reach here, so the switch needs no case for it.
                    switch (updateMode) {
                        case AUTO:
                            applyAutoWallpaper(url);
                            break;
                        case ASK:
                            applyAskWallpaper(url);
                            break;
                    }
                }
            } catch (ParseException e) {
                handleError(e);
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        BootCompletedReceiver.completeWakefulIntent(intent);
        DailyAlarmReceiver.completeWakefulIntent(intent);
        TryAgainAlarmReceiver.completeWakefulIntent(intent);
    }

    private void applyAutoWallpaper(String url) {
        try {
            WallpaperSetter.downloadAndApply(this, url);
        } catch (DownloadException | StorageException | WallpaperSetException e) {
            handleError(e);
        }
    }

    private void applyAskWallpaper(String url) {
        try {
            // This call only downloads and does not set the wallpaper; the notification is posted
            // only if the download step did not throw.
            WallpaperSetter.updateFromUrl(this, url);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, AskActivity.class), 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_stat_icon)
                    .setContentTitle(getString(R.string.hello))
                    .setContentText(getString(R.string.notification))
                    .setTicker(getString(R.string.hello))
                    .setColor(getResources().getColor(R.color.primary))
                    .setAutoCancel(true);
            // Tapping the notification opens AskActivity, and with auto-cancel set the
            // notification then disappears.
            builder.setContentIntent(pendingIntent);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(16654465, builder.build());
        } catch (DownloadException | StorageException e) {
            handleError(e);
        }
    }

    /**
     * Shared by every failure path in this class: it schedules a retry alarm through
     * WallpaperAlarms, then logs under the WLPPR tag.
     */
    private void handleError(Exception e) {
        WallpaperAlarms.scheduleRetry(this);
        Log.e(TAG, e.getMessage());
        d.a(e);
    }

}
