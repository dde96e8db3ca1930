// Stand-in for the Firebase Realtime Database client, because it is not served here.
// It reads the database as JSON the way the REST form serves it: <url>/<path>.json, where <url> is
// the system property "firebase.database.url" (a file: folder or an http://127.0.0.1:PORT address).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseDatabase {
    public static final String URL_PROPERTY = "firebase.database.url";

    private static FirebaseDatabase instance;

    /** Listeners attached per path, shared by every reference to that path. */
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private final ExecutorService reader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "database-reader");
        t.setDaemon(true);
        return t;
    });
    private Handler mainHandler;

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized void register(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
    }

    synchronized void unregister(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
    }

    synchronized boolean isRegistered(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        return list != null && list.contains(listener);
    }

    /** Reads path off the main thread, then delivers the result on the main thread. */
    void read(String path, ValueEventListener listener) {
        reader.execute(() -> {
            Runnable delivery;
            try {
                Object value = JsonReader.read(path);
                DataSnapshot snapshot = new DataSnapshot(value);
                delivery = () -> {
                    if (isRegistered(path, listener)) {
                        listener.onDataChange(snapshot);
                    }
                };
            } catch (Exception e) {
                DatabaseError error = DatabaseError.fromException(e);
                delivery = () -> {
                    if (isRegistered(path, listener)) {
                        listener.onCancelled(error);
                    }
                };
            }
            mainHandler().post(delivery);
        });
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
