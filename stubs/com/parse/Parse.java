package com.parse;

import android.content.Context;

/**
 * Stand-in for the Parse SDK's entry point. The server address is the system property
 * "parse.server", read at each call; by default the backend stand-in on this machine.
 */
public class Parse {
    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String applicationId, String clientKey) {
        // The context is ignored here, unlike the SDK, which keeps it.
        Parse.applicationId = applicationId;
        Parse.clientKey = clientKey;
    }

    static String server() {
        return System.getProperty("parse.server", "http://localhost:1337/parse/");
    }
}
