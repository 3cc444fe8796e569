/*
 * Keeps a list of observers for each integer event id and calls them synchronously when that id is
 * posted. Registering, removing and taking a snapshot are synchronized on the single instance. The
 * callbacks themselves run on a copy, outside the lock. postNotificationName and
 * notifyNewSongLoaded share the same lookup and differ only in which delegate method they call.
 */
package com.belratra.playerManager;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * In-process observer hub of the player: observers register per event id and are called at once,
 * on the poster's thread, with the posted arguments.
 */
public class NotificationManager {
    /**
     * This counter must be declared above the constants, because static initializers run top to
     * bottom: audioProgressDidChanged gets 1, audioPlayStateChanged 2 and so on, up to
     * newaudioloaded at 8. Inserting a constant renumbers every one after it.
     */
    private static int totalEvents = 1;

    public static final int audioProgressDidChanged = totalEvents++;
    public static final int audioPlayStateChanged = totalEvents++;
    public static final int audioDidStarted = totalEvents++;
    public static final int audioBuffered = totalEvents++;
    public static final int audioRouteChanged = totalEvents++;
    public static final int repeatChanged = totalEvents++;
    public static final int shuffleChanged = totalEvents++;
    public static final int newaudioloaded = totalEvents++;

    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed object.
     */
    private static volatile NotificationManager instance = null;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);

        void newSongLoaded(Object... args);
    }

    public static NotificationManager getInstance() {
        if (instance == null) {
            synchronized (NotificationManager.class) {
                if (instance == null) {
                    instance = new NotificationManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Duplicates are skipped, so an observer added twice for one id is called once per post,
        // and a single removeObserver drops it.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // Removing an observer that is absent, or one from an id that was never registered,
            // does nothing. Emptied lists stay in the map.
            list.remove(observer);
        }
    }

    /**
     * The id is passed back so that one observer registered for several ids can tell which event
     * arrived.
     */
    public void postNotificationName(int id, Object... args) {
        for (NotificationCenterDelegate observer : observersOf(id)) {
            observer.didReceivedNotification(id, args);
        }
    }

    /**
     * The same observers as postNotificationName, but newSongLoaded receives only the arguments,
     * without the id.
     */
    public void notifyNewSongLoaded(int id, Object... args) {
        for (NotificationCenterDelegate observer : observersOf(id)) {
            observer.newSongLoaded(args);
        }
    }

    /** A copy, so observers may add or remove themselves while being called. */
    private synchronized ArrayList<NotificationCenterDelegate> observersOf(int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
