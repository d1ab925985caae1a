// Part of the Firebase Realtime Database stand-in: turns JSON text into the values DataSnapshot
// holds (objects to Map, arrays to ArrayList, numbers to Long or Double).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class JsonValues {
    /** Firebase's key order: integer keys first, by value, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asInteger(a), y = asInteger(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private JsonValues() {
    }

    private static Long asInteger(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Object parse(String text) throws JSONException {
        String trimmed = text.trim();
        if (trimmed.equals("null")) {
            return null;
        }
        Object value = new JSONTokener(trimmed).nextValue();
        // JSONTokener returns an unquoted word as a String, so that result is rejected unless the
        // text opens with a quote.
        if (value instanceof String && !trimmed.startsWith("\"")) {
            throw new JSONException("Not JSON: " + trimmed);
        }
        return convert(value);
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        // Integer becomes Long, as the SDK's getValue gives Long for whole numbers.
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        if (value instanceof Number && !(value instanceof Long) && !(value instanceof Double)) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
