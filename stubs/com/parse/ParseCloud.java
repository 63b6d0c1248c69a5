package com.parse;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Parse SDK's cloud functions: posts the params as JSON to the server's
 * functions/NAME and answers its "result", objects as ParseObject and arrays as List.
 */
public class ParseCloud {

    @SuppressWarnings("unchecked")
    public static <T> T callFunction(String name, Map<String, ?> params) throws ParseException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Parse.server() + "functions/" + name).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Parse-Application-Id", Parse.applicationId);
            connection.setRequestProperty("X-Parse-Client-Key", Parse.clientKey);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject(params).toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return (T) toParse(new JSONObject(body.toString("UTF-8")).opt("result"));
        } catch (IOException | JSONException | RuntimeException e) {
            // A server error reaches the caller as a wrapped IOException with no Parse error code,
            // unlike the SDK, which reads the code and message from the JSON reply.
            throw new ParseException(e);
        }
    }

    /** Calls the function off the main thread, then hands its answer to the callback on it. */
    public static <T> void callFunctionInBackground(final String name, final Map<String, ?> params,
                                                    final FunctionCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T result = callFunction(name, params);
                main.post(() -> callback.done(result, null));
            } catch (ParseException e) {
                main.post(() -> callback.done(null, e));
            }
        }).start();
    }

    private static Object toParse(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            // Every JSON object becomes a ParseObject here, even a {"__type":"Date"} one; the SDK
            // decodes dates to Date and plain objects to Map.
            return new ParseObject((JSONObject) json);
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toParse(array.get(i)));
            }
            return list;
        }
        return JSONObject.NULL.equals(json) ? null : json;
    }
}
