/*
 * When its broadcast arrives, schedules the daily wallpaper alarm through WallpaperAlarms, then
 * starts WallpaperSwitcherService under a wake lock that the service releases when its update run
 * finishes.
 */
package com.solrevia.wlppr.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.solrevia.wlppr.util.WallpaperAlarms;
import com.solrevia.wlppr.service.WallpaperSwitcherService;

public class BootCompletedReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        WallpaperAlarms.scheduleDaily(ctx);

        Intent schedule = new Intent(ctx, WallpaperSwitcherService.class);
        startWakefulService(ctx, schedule);
    }
}
