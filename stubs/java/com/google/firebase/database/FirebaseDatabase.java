// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served by
// Maven Central). One in-memory tree per process; value listeners hear every change on the main
// thread, as the real client delivers its events there.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, Object> root = new TreeMap<>();
    private final List<DatabaseReference> listenerRefs = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    synchronized void addListener(DatabaseReference ref, ValueEventListener listener) {
        listenerRefs.add(ref);
        listeners.add(listener);
        deliver(ref, listener);
    }

    /** Drops the listener's registrations at ref's path. */
    synchronized void removeListener(DatabaseReference ref, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener && Arrays.equals(listenerRefs.get(i).path, ref.path)) {
                listeners.remove(i);
                listenerRefs.remove(i);
            }
        }
    }

    /** Writes value (null removes) at path and tells every listener whose path lies on it. */
    synchronized void write(String[] path, Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.length - 1; i++) {
            Object next = node.get(path[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(path[i], next);
            }
            node = castMap(next);
        }
        if (path.length == 0) {
            root.clear();
            if (value instanceof Map) {
                root.putAll(castMap(value));
            }
        } else if (value == null) {
            // Emptied ancestors stay behind as empty maps and are read as such, while the real
            // database keeps no empty nodes and would give null there.
            node.remove(path[path.length - 1]);
        } else {
            node.put(path[path.length - 1], value);
        }
        // Every related listener hears every write, even one that leaves its data unchanged, while
        // the real client fires only on an actual change.
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerRefs.get(i).related(path)) {
                deliver(listenerRefs.get(i), listeners.get(i));
            }
        }
    }

    private void deliver(DatabaseReference ref, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(ref.key(), copy(read(ref.path)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object read(String[] path) {
        Object node = root;
        for (String part : path) {
            node = node instanceof Map ? castMap(node).get(part) : null;
        }
        return node;
    }

    /** Deep copy so that a delivered snapshot never changes afterwards. */
    static Object copy(Object value) {
        // An Integer stays an Integer here, while the real client hands whole numbers back as
        // Long.
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }
}
