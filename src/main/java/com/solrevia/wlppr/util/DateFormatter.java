/*
 * Holds one lazily created instance whose formatDate renders a Date in the default locale's long
 * date style, which under an English locale gives "June 3, 2015".
 */
package com.solrevia.wlppr.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats the date line of a history row in the device's locale.
 */
public class DateFormatter {

    private static DateFormatter instance;

    public static DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    public String formatDate(Date date) {
        // A new DateFormat is taken on every call, so the shared instance keeps no formatter state
        // between calls.
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }
}
