/* Part of the small working replacement for the Firebase Realtime Database: a failed read. */
package com.google.firebase.database;

public class DatabaseError {
}
