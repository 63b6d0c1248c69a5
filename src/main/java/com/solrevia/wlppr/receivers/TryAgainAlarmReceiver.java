/*
 * Starts WallpaperSwitcherService under a wake lock when its broadcast arrives; the service runs
 * its full update check again and releases the lock when done.
 */
package com.solrevia.wlppr.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.solrevia.wlppr.service.WallpaperSwitcherService;

public class TryAgainAlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        Intent schedule = new Intent(ctx, WallpaperSwitcherService.class);
        startWakefulService(ctx, schedule);
    }
}
