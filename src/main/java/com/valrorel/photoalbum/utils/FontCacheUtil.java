package com.valrorel.photoalbum.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font of the app's assets once and keeps it.
 */
public class FontCacheUtil {

    private static final FontCacheUtil instance = new FontCacheUtil();
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static FontCacheUtil getInstance() {
        return instance;
    }

    /** The font of that asset file, or null when there is none. */
    public static synchronized Typeface get(String name, Context context) {
        if (name == null) {
            return null;
        }
        if (!fonts.containsKey(name)) {
            try {
                fonts.put(name, Typeface.createFromAsset(context.getAssets(), name));
            } catch (RuntimeException e) {
                return null;
            }
        }
        return fonts.get(name);
    }
}
