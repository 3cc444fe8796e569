// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served by
// Maven Central): a path into the in-memory tree of the FirebaseDatabase stand-in.
package com.google.firebase.database;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    private final FirebaseDatabase database;
    final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Keys are not validated; Firebase throws on '.', '#', '$', '[' or ']'.
        String[] parts = pathString.replaceAll("^/+|/+$", "").split("/+");
        String[] childPath = Arrays.copyOf(path, path.length + parts.length);
        System.arraycopy(parts, 0, childPath, path.length, parts.length);
        return new DatabaseReference(database, childPath);
    }

    /**
     * A child with a new unique key: 8 characters of the time in ms, then 12 random ones, all from
     * an alphabet in ASCII order, so keys sort by creation time. Within one ms the random part is
     * counted up to keep the order.
     */
    public DatabaseReference push() {
        char[] key = new char[20];
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                int i = 11;
                while (lastRandom[i] == 63) {
                    lastRandom[i--] = 0;
                }
                lastRandom[i]++;
            } else {
                lastPushTime = now;
                Random random = new Random();
                for (int i = 0; i < 12; i++) {
                    lastRandom[i] = random.nextInt(64);
                }
            }
            for (int i = 7; i >= 0; i--) {
                key[i] = PUSH_CHARS.charAt((int) (now % 64));
                now /= 64;
            }
            for (int i = 0; i < 12; i++) {
                key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
            }
        }
        return child(new String(key));
    }

    /** Stores a String, Number, Boolean or Map of those (nested); null deletes the node. */
    public void setValue(Object value) {
        if (value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
            value = null;
        }
        // Stored as given: an Integer stays Integer, where Firebase reads back Long or Double.
        database.write(path, FirebaseDatabase.copy(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    String key() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** True when a write at writePath changes the data at this reference (ancestor or descendant). */
    boolean related(String[] writePath) {
        int common = Math.min(path.length, writePath.length);
        return Arrays.equals(Arrays.copyOf(path, common), Arrays.copyOf(writePath, common));
    }
}
