package com.parse;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the Parse SDK's object: the fields of an object that a cloud function answered.
 */
public class ParseObject {
    private final JSONObject fields;

    ParseObject(JSONObject fields) {
        this.fields = fields;
    }

    /** The string field, or null when it is absent. */
    public String getString(String key) {
        // A number or boolean field comes back as text here; the SDK's getString gives null for
        // any non-string value.
        return fields.isNull(key) ? null : fields.optString(key);
    }

    /** The date field, sent as Parse sends dates: {"__type": "Date", "iso": ...}; null when absent. */
    public Date getDate(String key) {
        JSONObject date = fields.optJSONObject(key);
        if (date == null) {
            return null;
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return iso.parse(date.optString("iso"));
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
