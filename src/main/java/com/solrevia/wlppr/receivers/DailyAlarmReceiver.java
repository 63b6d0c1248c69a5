/*
 * Starts WallpaperSwitcherService under a wake lock when its broadcast arrives; it schedules
 * nothing itself, and the service decides whether an update is due.
 */
package com.solrevia.wlppr.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.solrevia.wlppr.service.WallpaperSwitcherService;

public class DailyAlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        Intent schedule = new Intent(ctx, WallpaperSwitcherService.class);
        startWakefulService(ctx, schedule);
    }
}
