/*
 * getInstance creates the single holder on first use under the class lock. getHelper, synchronized
 * on that holder, reuses the helper until the application object it was made for changes, then
 * creates a new helper for the current application object.
 */
package com.valrorel.photoalbum.database;

import com.valrorel.photoalbum.ValrorelApplication;

/**
 * One DatabaseHelper for the application, opened on first use with the application's context.
 */
public class DatabaseSingleton {

    private static DatabaseSingleton instance;
    private DatabaseHelper helper;
    private ValrorelApplication openedFor;

    public static synchronized DatabaseSingleton getInstance() {
        if (instance == null) {
            instance = new DatabaseSingleton();
        }
        return instance;
    }

    public synchronized DatabaseHelper getHelper() {
        // Reuse needs both an existing helper and the very same application object it was created
        // with, compared by identity.
        if (helper == null || openedFor != ValrorelApplication.getApplicationInstance()) {
            openedFor = ValrorelApplication.getApplicationInstance();
            helper = new DatabaseHelper(openedFor);
        }
        return helper;
    }
}
