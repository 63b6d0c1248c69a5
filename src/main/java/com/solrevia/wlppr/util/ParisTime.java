/*
 * Calendar helpers fixed to the Europe/Paris zone around a daily 10:30 boundary, used to schedule
 * the daily alarm and to decide whether an update is due.
 */
package com.solrevia.wlppr.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ParisTime {

    public static Calendar resetToTenThirty(Calendar calendar) {
        // Works on a clone, so the caller's calendar keeps its current time.
        Calendar calendarRef = (Calendar) calendar.clone();
        calendarRef.set(Calendar.HOUR_OF_DAY, 10);
        calendarRef.set(Calendar.MINUTE, 30);
        calendarRef.set(Calendar.SECOND, 0);
        calendarRef.set(GregorianCalendar.MILLISECOND, 0);
        return calendarRef;
    }

    public static Calendar getParisCalendar() {
        return GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
    }

    // True when lastUpdate is not after the most recent 10:30 (Paris time)
    public static boolean isUpdateDue(long lastUpdate) {
        Calendar now = getParisCalendar();
        Calendar calNowTen = resetToTenThirty(now);
        Calendar calLastTen = (Calendar) calNowTen.clone();
        calLastTen.add(Calendar.DAY_OF_MONTH, -1);
        Calendar calLastUpdate = (Calendar) now.clone();
        calLastUpdate.setTimeInMillis(lastUpdate);
        // The newer boundary is today's 10:30 only after that time; at 10:30 exactly or earlier,
        // yesterday's is used. At 11:00, an update at 10:45 today is not due. At 09:00, one at
        // 12:00 yesterday is not due, but one at 10:00 yesterday is. A lastUpdate equal to the
        // boundary counts as due.
        if (now.after(calNowTen)) {
            if (calLastUpdate.after(calNowTen)) {
                return false;
            }
        } else {
            if (calLastUpdate.after(calLastTen)) {
                return false;
            }
        }
        return true;
    }

}
