package com.valrorel.photoalbum;

import android.app.Activity;
import android.app.Application;

/**
 * The application: keeps its own instance for code without a context, the activity on screen,
 * and the database migration flags that DatabaseOpenHelper and SignUpActivity share.
 */
public class ValrorelApplication extends Application {

    private static ValrorelApplication applicationInstance;
    private static Activity currentActivity;

    /** Set when the database was upgraded from the old app (version 2 or older). */
    public boolean isMigration = false;
    /** Set once the v4 to v5 columns were added in this process. */
    public boolean isMigrationV4toV5Completed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationInstance = this;
    }

    public static ValrorelApplication getApplicationInstance() {
        return applicationInstance;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
