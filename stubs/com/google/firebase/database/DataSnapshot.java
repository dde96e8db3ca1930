// Stand-in for the Firebase Realtime Database client's DataSnapshot, because it is not served here.
// Values are HashMap (a LinkedHashMap in key order), ArrayList, String, Long, Double, Boolean or null.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DataSnapshot {
    private static final Pattern INTEGER_KEY = Pattern.compile("-?(0|[1-9][0-9]{0,17})");

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** A missing child is a snapshot whose value is null. Paths like "a/b" are allowed. */
    public DataSnapshot child(String path) {
        Object current = value;
        String[] segments = normalize(path).split("/");
        for (String segment : segments) {
            current = childValue(current, segment);
        }
        return new DataSnapshot(current);
    }

    /** Object entries in key order, array elements with keys "0", "1", ..., nothing for a leaf. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            List<String> keys = new ArrayList<>();
            for (Object k : ((Map<?, ?>) value).keySet()) {
                keys.add((String) k);
            }
            keys.sort(DataSnapshot::compareKeys);
            for (String k : keys) {
                children.add(new DataSnapshot(((Map<?, ?>) value).get(k)));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                children.add(new DataSnapshot(list.get(i)));
            }
        }
        return children;
    }

    private static Object childValue(Object parent, String key) {
        if (parent instanceof Map) {
            return ((Map<?, ?>) parent).get(key);
        }
        if (parent instanceof List && INTEGER_KEY.matcher(key).matches()) {
            long index = Long.parseLong(key);
            List<?> list = (List<?>) parent;
            return index >= 0 && index < list.size() ? list.get((int) index) : null;
        }
        return null;
    }

    /** Integer keys first, numerically; then the others lexicographically. */
    static int compareKeys(String a, String b) {
        boolean aInt = INTEGER_KEY.matcher(a).matches();
        boolean bInt = INTEGER_KEY.matcher(b).matches();
        if (aInt && bInt) {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        }
        if (aInt != bInt) {
            return aInt ? -1 : 1;
        }
        return a.compareTo(b);
    }

    /** Drops leading and trailing slashes: "/posts/" becomes "posts". */
    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
