/* Part of the small working replacement for the Firebase Realtime Database: the value at a place, as read. */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node under a slash-separated path, or null where there is none. */
    static Object child(Object node, String path) {
        for (String key : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(child(value, path));
    }

    public Object getValue() {
        return value;
    }
}
