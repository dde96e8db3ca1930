// Stand-in for the Firebase Realtime Database client's DatabaseReference, because it is not served here.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = DataSnapshot.normalize(path);
    }

    /** Reads the value at this path once and hands it to the listener on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(path, listener);
        database.read(path, listener);
        return listener;
    }

    /** A listener removed before its delivery gets nothing. */
    public void removeEventListener(ValueEventListener listener) {
        database.unregister(path, listener);
    }
}
