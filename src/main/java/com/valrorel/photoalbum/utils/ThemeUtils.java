package com.valrorel.photoalbum.utils;

import android.app.Activity;
import android.graphics.Color;

import com.valrorel.photoalbum.R;

/**
 * Theme helpers: the app's theme without an action bar, and darker shades of a colour.
 */
public class ThemeUtils {

    /** Sets the theme of a screen that brings its own toolbar; call before setContentView. */
    public static void changeTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme_NoActionBar);
    }

    /** The colour with its brightness scaled by factor (0.6 gives 60%). */
    public static int darker(int color, float factor) {
        return Color.argb(Color.alpha(color), Math.max((int) (Color.red(color) * factor), 0),
                Math.max((int) (Color.green(color) * factor), 0), Math.max((int) (Color.blue(color) * factor), 0));
    }
}
