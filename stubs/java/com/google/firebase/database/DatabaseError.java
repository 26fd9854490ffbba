/*
 * Stand-in for Firebase Realtime Database's DatabaseError (see FirebaseDatabase). The stand-in
 * never fails, so nothing makes one.
 */
package com.google.firebase.database;

public class DatabaseError {
}
