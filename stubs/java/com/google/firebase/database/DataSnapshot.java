/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase): a reference's
 * value at one moment.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
