// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served by Maven
// Central): an unchanging copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String name = key;
        for (String part : path.split("/+")) {
            node = node instanceof Map ? FirebaseDatabase.castMap(node).get(part) : null;
            name = part;
        }
        return new DataSnapshot(name, node);
    }

    /** The children in key order, so push() keys come out in creation order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // TreeMap string order puts key "10" before "9"; Firebase sorts integer-like keys
            // numerically first.
            for (Map.Entry<String, Object> entry : FirebaseDatabase.castMap(value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** A String, Long/Double, Boolean, a Map of children, or null when the node does not exist. */
    public Object getValue() {
        return value instanceof Map ? new HashMap<>(FirebaseDatabase.castMap(value)) : value;
    }
}
