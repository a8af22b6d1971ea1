/* Part of the small working replacement for the Firebase Realtime Database: a place in its tree. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final Object node;

    DatabaseReference(Object node) {
        this.node = node;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(DataSnapshot.child(node, pathString));
    }

    /** Like the real database, answers later on the main thread, never from inside this call. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
