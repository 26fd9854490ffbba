/*
 * Wraps one private SharedPreferences file, with getters that fall back to the given default for a
 * missing key and setters that each save a single key.
 */
package com.valrorel.photoalbum.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's own settings file, "app_preferences".
 */
public class AppPreferences {

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getAppPreferences(Context context) {
        // Each call makes a new wrapper, but every wrapper reads and writes the same named file.
        return new AppPreferences(context);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
