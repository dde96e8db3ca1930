// Part of the stand-in for the Firebase Realtime Database client, because it is not served here:
// fetches <firebase.database.url>/<path>.json and converts the JSON to the client's value types.
package com.google.firebase.database;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the system property, drops its trailing slashes, fetches base/path.json with ten-second
 * connect and read timeouts, and decodes the body as UTF-8. It parses one JSON value, rejects
 * trailing text, and converts it recursively: objects become LinkedHashMaps in compareKeys order,
 * arrays become ArrayLists, and JSON null becomes null.
 */
final class JsonReader {
    private JsonReader() {}

    static Object read(String path) throws IOException, JSONException {
        String base = System.getProperty(FirebaseDatabase.URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("system property " + FirebaseDatabase.URL_PROPERTY + " is not set");
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        URLConnection connection = new URL(base + "/" + path + ".json").openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        String text;
        try (InputStream in = connection.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return parse(text);
    }

    static Object parse(String text) throws JSONException {
        JSONTokener tokener = new JSONTokener(text);
        Object value = convert(tokener.nextValue());
        if (tokener.nextClean() != 0) {
            throw new JSONException("trailing text after the JSON value");
        }
        return value;
    }

    /** Objects keep their entries in key order (see DataSnapshot.compareKeys). */
    private static Object convert(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            keys.sort(DataSnapshot::compareKeys);
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            for (String key : keys) {
                map.put(key, convert(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i)));
            }
            return list;
        }
        if (json instanceof Number) {
            Number number = (Number) json;
            if (json instanceof Integer || json instanceof Long) {
                return number.longValue();
            }
            double d = number.doubleValue();
            // Whole numbers below 9e15 in size become Long, so 3.0 gives 3L while 3.5 stays
            // Double.
            if (d == Math.rint(d) && Math.abs(d) < 9.0e15) {
                return (long) d;
            }
            return d;
        }
        if (json instanceof String || json instanceof Boolean) {
            return json;
        }
        throw new JSONException("unexpected JSON value " + json);
    }
}
