/*
 * Collects string keys and fixed values for the app, plus one touch helper, hitTest, which checks
 * whether a point falls on a view once the view's translation is applied. Most members are final
 * strings. IS_NETWORK_CONNECTED, PHOTOGRAPHER_POSITION and isValueModified are not final, so they
 * are process-wide mutable state that any class can reassign.
 */
package com.valrorel.photoalbum.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ApplicationConstants {
    public static final String FINISHED = "FINISHED";
    public static final String RESUMED = "RESUMED";
    public static final String STOPPED = "STOPPED";
    public static final String CREATED = "CREATED";
    public static final String VIEW = "VIEW";
    public static final String SHARED = "SHARED";
    public static final String ADDCOMMENT = "ADDCOMMENT";
    /**
     * This is not final, unlike most members, so a reassignment anywhere changes the key that
     * every later reader sees.
     */
    public static String IS_NETWORK_CONNECTED = "is_network_connected";
    public static String PHOTOGRAPHER_POSITION = "position";

    public static final String PROFILE_ID = "profile_id";
    public static final String COMPANY_URl = "company_url";
    public static final String PROFILE_PIC = "profile_pic";
    public static final String PROFILE_NAME = "profile_name";
    public static final String CATEGORY_NAME = "category_name";
    public static final String ALBUM_ID = "album_id";
    public static final String IS_SHARED = "isShared";    //Share check

    public static final String EXTRA_KEY_USER = "extra_key";
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String IS_ALREADY_REGISTERED = "is_user_registered";

    //Preference
    public static final String PREF_FILE_CONFIG = "pref_file_config";
    public static final String GCM_TOKEN = "gcm_token";
    public static final String DEVICE_RESOLUTION = "device_resolution";

    //Photobook
    public static final String PHOTOBOOK_ID = "photobookId";
    /**
     * This holds a different string from APIConstants.PHOTOBOOK_PIN, so the two cannot be swapped
     * even though they share a name.
     */
    public static final String PHOTOBOOK_PIN = "photobook_pin";
    public static final String HAS_PBs = "has_pin";
    public static final String HAS_SPBs = "has_shared_pin";
    public static final String IS_BOOKMARK_CHANGED = "is_bookmark_changed";
    public static final String COMMENT_LIST = "comment_list";
    public static final String SHAREABLE_PIN = "shareable_pin";
    /**
     * This is an android.resource URI naming a drawable inside this app's own package. It resolves
     * only while the package name and the drawable name stay as written.
     */
    public static final String DEFAULT_IMAGE = "android.resource://com.valrorel.photoalbum/drawable/default_coverimage";
    public static final String DEFAULT_IMAGE_NAME = "default_image.png";
    public static final String PHOTOBOOK__ORIENTATION = "orientation";

     //Style Book
    public static final String IS_STYLE_BOOK = "isStyleBook";

    public static final String SELECTED_CATEGORY = "selected_category";
    public static final String POST_ASSIGNMENT = "is_assignment_posted";

    public static final String LAUNCH_MODE = "launch_mode";
    public static final String CALL_GET_INSPIRED = "call_get_inspired";
    public static final String COLLECTION_LOCATION_ID = "collection_location_id";
    public static final String COLLECTION_CATEGORY_ID = "collection_category_id";
    public static final String INSPIRATION_CATEGORY_ID = "inspiration_category_id";

    public static final String PHOTOGRAPHER_DETAIL_TYPE= "collectionORinspirations";
    public static final String NONE_INVITE= "none";
    public static final String PRIVATE_MOBILE_INVITE= "PRIVATE_MOBILE_INVITE";
    public static final String PRIVATE_EMAIL_INVITE= "PRIVATE_EMAIL_INVITE";
    public static final String INVITE_TYPE= "invite_type";
    public static final String PHOTOGRAPHER_DETAIL_FROM= "photographer_detail_from";

    //Photobook
    public static final String MY_PB_DIRECTORY = "MPB";
    public static final String SHARED_PB_DIRECTORY = "SPB";
    public static final String STYLE_PB_DIRECTORY = "STYLPB";

    public static final String MyPB = "MYPB";

    public static final String CALLED_FROM = "called_from";
    public static final String PRIVATE_INVITE = "PRIVATE_INVITE";

    /**
     * This holds the same string as PHOTOGRAPHER_DETAIL_FROM. Putting values under both keys into
     * one Bundle or map makes the second put replace the first.
     */
    public static final String COLLECTION_TITLE = "photographer_detail_from";
    public static final String COLLECTION_NAME = "collection_name";

    public static final String INSPIRATION_TITLE = "inspirations_title";



    public static final String TASK_COMPLETION_LISTENER = "task_completion_listener";

    //GCM notification
    public static final String NOTIFICATION = "notification";
    public static final String NOTIFICATION_CONTEXT_OBJECT = "notification_context_object";
    public static final String NOTIFICATION_OBJECT = "notification_object";
    public static final String NOTIFICATION_OBJECT_ID = "object_id";
    public static final String NOTIFICATION_OBJECT_COLLECTIONS = "COLLECTIONS";
    public static final String NOTIFICATION_OBJECT_INSPIRATIONS = "INSPIRATIONS";
    public static final String NOTIFICATION_OBJECT_PHOTOBOOK = "PHOTOBOOK";
    public static final String NOTIFICATION_OBJECT_STYLE_BOOK = "STYLEBOOK";
    public static final String NOTIFICATION_OBJECT_PIF = "PHOTOGRAPHERS_IN_FOCUS";
    public static final String NOTIFICATION_OBJECT_TOP_TAKES = "TOP_TAKES";
    /**
     * The key string is notification_context, not notification_action, so it has to be looked up
     * through this constant rather than guessed from its name.
     */
    public static final String NOTIFICATION_ACTION = "notification_context";

    //Type YOUTUBE
    public static final String YOUTUBE = "YOUTUBE";

    //DEFAULT IMAGE SITE
    public static final String DEFAULT_SHARING_IMAGE_URL = "https://www.photobook-service.example/assets/profile-app/images/default_cover_image.jpg";
    public static final String DEFAULT_SHARING_IMAGE_PATH = "defaultimagepath";

    /**
     * This is static and not final: a single flag shared by every class in the process, starting
     * false each time the process starts.
     */
    public static boolean isValueModified = false;

    // Whether the point lies within the view's bounds, translation included
    public static boolean hitTest(View v, int x, int y) {
        // Translation is a float. Adding 0.5 and then casting rounds non-negative values, so 2.6
        // becomes 3 and 2.4 becomes 2. The cast truncates toward zero, so -2.6 becomes -2.
        final int tx = (int) (ViewCompat.getTranslationX(v) + 0.5f);
        final int ty = (int) (ViewCompat.getTranslationY(v) + 0.5f);
        // getLeft and the other edge getters are relative to the view's parent, so x and y must
        // also be in the parent's coordinates.
        final int left = v.getLeft() + tx;
        final int right = v.getRight() + tx;
        final int top = v.getTop() + ty;
        final int bottom = v.getBottom() + ty;

        // All four edges count as inside. With left 10, right 110 and a translation of 3, any x
        // from 13 through 113 passes.
        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }
}
