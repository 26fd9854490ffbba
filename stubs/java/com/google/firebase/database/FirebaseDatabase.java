/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no
 * registry serves. It keeps a tree of values in this process: a path starts with the value of the
 * system property "firebase.database.<path>" (the run sets it, e.g. OTP=ENABLE), and setValue
 * changes it. Only the members the app calls are here.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final Map<String, DatabaseReference> references = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public synchronized DatabaseReference getReference(String path) {
        DatabaseReference reference = references.get(path);
        if (reference == null) {
            reference = new DatabaseReference(System.getProperty("firebase.database." + path));
            references.put(path, reference);
        }
        return reference;
    }
}
