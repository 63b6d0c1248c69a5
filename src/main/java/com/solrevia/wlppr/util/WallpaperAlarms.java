/*
 * Schedules the broadcasts that drive wallpaper updates: a daily repeating alarm at the next 10:30
 * Paris time, and a single retry five minutes ahead. Each method builds its PendingIntent with
 * FLAG_CANCEL_CURRENT, so scheduling again replaces the earlier pending intent for that action.
 */
package com.solrevia.wlppr.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class WallpaperAlarms {

    public static void scheduleDaily(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.solrevia.wlppr.ALARM_WALLPAPER_DAILY_ALARMS");
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = ParisTime.getParisCalendar();
        Calendar calendarRef = ParisTime.resetToTenThirty(calendar);
        // At or after 10:30 the first run moves to tomorrow: 10:30 exactly or 14:00 gives 10:30
        // tomorrow, while 09:00 gives 10:30 today.
        if (!calendar.before(calendarRef)) calendarRef.add(Calendar.DAY_OF_MONTH, 1);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift each daily firing, and RTC_WAKEUP wakes the
        // device for it.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendarRef.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
    }

    public static void scheduleRetry(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.solrevia.wlppr.ALARM_WALLPAPER_TRY_AGAIN_ALARMS");
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = ParisTime.getParisCalendar();
        calendar.add(Calendar.MINUTE, 5);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
    }

}
