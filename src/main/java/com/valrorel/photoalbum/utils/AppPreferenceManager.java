/*
 * Reads and writes three app settings, an album count and two flags, each under its own fixed key,
 * through an AppPreferences instance fetched once in the constructor. When nothing is stored, each
 * getter returns its default: 0 albums, not a tablet, and first reorder true. So the reorder flag
 * reads true until setFirstReorder(false) is called.
 */
package com.valrorel.photoalbum.utils;

import android.content.Context;

public class AppPreferenceManager {

	private AppPreferences appPreferences;
	private static final String albumCount = "AlbumCount";
	private static final String IS_TABLET = "is_tablet";
	private static final String IS_FIRST_REORDER = "is_first_time_reordering";

	public AppPreferenceManager(Context context) {
        appPreferences = AppPreferences.getAppPreferences(context);
    }

	public int getAlbumCount() {
        return appPreferences.getInt(albumCount, 0);
    }
	
    public void setAlbumCount(int mAlbumCount) {
        appPreferences.putInt(albumCount, mAlbumCount);
    }
    
    public boolean isTablet() {
        return appPreferences.getBoolean(IS_TABLET, false);
    }
	
    public void setIsTablet(boolean value) {
        appPreferences.putBoolean(IS_TABLET, value);
    }
    public boolean isFirstReorder() {
        return appPreferences.getBoolean(IS_FIRST_REORDER, true);
    }

    public void setFirstReorder(boolean value) {
        appPreferences.putBoolean(IS_FIRST_REORDER, value);
    }
}
