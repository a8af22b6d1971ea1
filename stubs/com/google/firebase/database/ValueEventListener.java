/* Part of the small working replacement for the Firebase Realtime Database: who hears a read's result. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
