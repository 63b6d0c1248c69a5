package com.solrevia.wlppr.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats the date line of a history row in the device's locale.
 */
public class LicenceFormatter {

    private static LicenceFormatter instance;

    public static LicenceFormatter getInstance() {
        if (instance == null) {
            instance = new LicenceFormatter();
        }
        return instance;
    }

    public String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }
}
