/*
 * Base for the app's activities. onCreate stores the activity as mContext, takes the database
 * helper from DatabaseSingleton, gets the Firebase Analytics instance, registers itself with the
 * application and creates the default share-image directory. Subclasses then call helpers built on
 * that state: string preferences in "pref_file_config", Firebase event logging, a single
 * non-cancelable progress dialog, snackbars, a Retrofit adapter for the API endpoint and a fixed
 * list of eight categories. mContext, activity and mFirebaseAnalytics are set only in onCreate, so
 * helpers that read them work only after super.onCreate. onDestroy clears the saved default image
 * path and deletes a share folder on external storage.
 */
package com.valrorel.photoalbum.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrorel.photoalbum.BaseUrl;
import com.valrorel.photoalbum.ValrorelApplication;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.model.Events;
import com.valrorel.photoalbum.model.NotificationContext;
import com.valrorel.photoalbum.utils.ThemeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;

public class BaseActivity extends AppCompatActivity {
    /**
     * Icon ids matched by index to mLabel and to the slug array in setStaticList; all three hold
     * eight entries.
     */
    public Integer[] mCategoryIconList;
    public String[] mLabel;
    public ArrayList<Events> mStaticList;
    public boolean isBookMarkChanged;
    /**
     * Static, so one map is shared by every activity instance for the life of the process.
     */
    public static Map<String, String> pbMap = new HashMap<>();
    public static Map<Integer, NotificationContext> notificationMap = new HashMap<>();
    public File defaultImageDir;
    Context mContext;
    public DatabaseHelper mDatabaseHelper;
    public RestAdapter mRestAdapter;
    /**
     * Same object as this, set in onCreate and used by showSnackBar to post to the UI thread.
     */
    private Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The one progress dialog tracked at a time; null when none is showing.
     */
    private MaterialDialog mMaterialDialog = null;
    Snackbar snackbar = null;

    /**
     * Fills the icon and label arrays at construction, so setStaticList can read them even before
     * onCreate.
     */
    public BaseActivity() {
        mCategoryIconList = new Integer[]{R.drawable.icn_wedding, R.drawable.icn_kids, R.drawable.icn_fashion,
                R.drawable.icn_commercial, R.drawable.icn_special_occasion, R.drawable.icn_corporate, R.drawable.icn_travel
                , R.drawable.icn_nature};
        mLabel = new String[]{"Wedding", "Babies & Kids", "Fashion & Portfolio", "Commercial", "Special Occasion",
                "Corporate Events", "Travel", "Nature"};
    }

    public void setStatusBarColor() {

        // Shade passed to setStatusBarColor on API 21 and up, made from primary_black by
        // ThemeUtils.darker with factor 0.6.
        int color = ThemeUtils.darker(getResources().getColor(R.color.primary_black), 0.6F);
        // API 19 and 20 lack Window.setStatusBarColor, so a tint view from SystemBarTintManager
        // colours the bar instead.
        if (Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT == 20) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.primary_black));
        }

        // On API 21 and up, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set before the window
        // honours setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(color);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.primary_black));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
    }

    /**
     * Reads mContext, so it works only after onCreate; mkdir creates just the last path level,
     * unlike createDeafulDir's mkdirs.
     */
    public void saveDrawableToFile(File defaultImageDir) {
        if (!defaultImageDir.exists()) {
            defaultImageDir.mkdir();
        }
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.default_coverimage);
        saveBitmapToFile(defaultImageDir, "default_image.png", icon,
                Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Returns true only when compress and close finish without an IOException; on failure it
     * closes the stream if it was opened and returns false.
     */
    private boolean saveBitmapToFile(File dir, String fileName, Bitmap bm,
                                     Bitmap.CompressFormat format, int quality) {

        File imageFile = new File(dir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);

            bm.compress(format, quality, fos);

            fos.close();

            return true;
        } catch (IOException e) {
            Log.e("app", e.getMessage());
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return false;
    }

    public void initializeValrorelDatabase() {
        // Also called from onCreate, so mDatabaseHelper is set for any activity that has been
        // created.
        mDatabaseHelper = DatabaseSingleton.getInstance().getHelper();
    }

    public DatabaseHelper getValrorelDatabase() {
        return mDatabaseHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the directory and preference helpers called later read mContext.
        mContext = this;
        initializeValrorelDatabase();
        activity = this;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ValrorelApplication.setCurrentActivity(this);
        createDeafulDir();
    }

    /**
     * Builds a path under external storage at Android/data/<package>/Valrorel/DefaultShareImage;
     * mkdirs also creates missing parents. onResume calls it again, so a folder deleted while
     * paused is recreated.
     */
    public void createDeafulDir() {
        defaultImageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                + mContext.getPackageName() + "/Valrorel/DefaultShareImage");
        if (!defaultImageDir.exists()) {
            defaultImageDir.mkdirs();
        }
    }

    /**
     * apply writes asynchronously. Values go into the same file getFromPreferences reads.
     */
    public void saveToPreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref_file_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        createDeafulDir();
    }

    /**
     * Logs a custom "ga_event" with category, action and label parameters; mFirebaseAnalytics is
     * set only in onCreate.
     */
    public void setEventAnalytics(String mCatogeory, String mAction, String mAnalyticsLabel) {
        Bundle bundle = new Bundle();
        bundle.putString("category", mCatogeory);
        bundle.putString("action", mAction);
        bundle.putString("label", mAnalyticsLabel);

        mFirebaseAnalytics.logEvent("ga_event", bundle);
    }

    /**
     * Records a screen as a VIEW_ITEM event whose item category is "screen" and whose item name is
     * the screen name.
     */
    public void setScreenNameAnalytics(String mScreenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, mScreenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * A missing key and a stored empty value both return "", so callers test isEmpty rather than
     * null to find an absent setting.
     */
    public String getFromPreferences(String key) {
        String value = getSharedPreferences("pref_file_config", Context.MODE_PRIVATE).getString(key, "");
        if (!value.isEmpty()) {
            return value;
        }
        return "";
    }

    /**
     * Dismissing first keeps a single dialog tracked. progress(true, 0) makes it indeterminate,
     * and setCancelable(false) stops Back from closing it.
     */
    public void initializeProgresssDialog(String msg) {

        // First dismiss existing dialog
        dismissProgressDialog();

        mMaterialDialog = new MaterialDialog.Builder(mContext)
                .content(msg)
                .progress(true, 0).show();
        mMaterialDialog.setCancelable(false);
    }

    /**
     * While the activity is finishing it returns without touching the dialog. Otherwise any
     * dismiss exception is swallowed, and finally always clears the field.
     */
    public void dismissProgressDialog() {
        if (isFinishing()) {
            return;
        } else {
            if (mMaterialDialog != null) {
                try {
                    mMaterialDialog.dismiss();
                } catch (Exception e) {
                } finally {
                    mMaterialDialog = null;
                }
            }
        }
    }

    /**
     * Builds a new list on each call and replaces mStaticList. Entry i pairs categoryArray[i],
     * mLabel[i] and mCategoryIconList[i]; for example i = 1 gives "babies-kids", "Babies & Kids"
     * and icn_kids. The loop bound comes from the icon array, so all three arrays must stay the
     * same length.
     */
    public ArrayList<Events> setStaticList() {

        mStaticList = new ArrayList<>();
        String category;
        String[] categoryArray = {"wedding", "babies-kids", "fashion-portfolio",
                "commercial", "special-occasion", "corporate-events", "travel", "nature"};
        Log.i("mCategoryIconList", " " + mCategoryIconList.length);
        for (int i = 0; i < mCategoryIconList.length; i++) {
            category = categoryArray[i];

            Events mEvents = new Events();
            mEvents.setEventData(category);
            mEvents.setTitle(mLabel[i]);
            mEvents.setThumbnail(mCategoryIconList[i]);
            mEvents.setParent(mLabel[i]);
            Log.i("mCategoryIconList", " " + mCategoryIconList.length);

            mStaticList.add(mEvents);
        }
        return mStaticList;
    }

    public void initializeRetrofit() {

        // Reads mContext, so this may only run after onCreate. Request and response logging is
        // turned off.
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(BaseUrl.API_BASE_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
    }

    /**
     * Overridable; a subclass with its own adapter field returns that instead.
     */
    public RestAdapter getRestAdapter() {
        return mRestAdapter;
    }

    public boolean getBookMarkChanged() {
        return isBookMarkChanged;
    }

    public void setBookMarkChanged(boolean isBookMarkChanged) {
        this.isBookMarkChanged = isBookMarkChanged;
    }

    @Override
    protected void onDestroy() {
        // Runs on every activity's destroy: it clears defaultimagepath and removes the
        // Valrorel_share directory on external storage.
        super.onDestroy();
        saveToPreferences("defaultimagepath", "");
        Log.d("Valrorel_share", "Valrorel_share");
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path, "Valrorel_share");
        // Removes the Valrorel_share folder at the root of external storage together with
        // everything inside it.
        deleteFiles(file);
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete removes only
     * empty directories. A null listFiles result, such as an unreadable directory, is skipped.
     */
    private void deleteFiles(File file) {

        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null)
                for (File child : children)
                    deleteFiles(child);
        }

        file.delete();
    }


    /**
     * Returns the version name followed by the version code in parentheses, or "Not Available"
     * when the package lookup throws.
     */
    public String getVersionCode() {
        String versionString = "Not Available";
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                versionString = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionString;
    }

    /**
     * Posts to the UI thread, so network callbacks can call it. Shows a long snackbar anchored to
     * the content root.
     */
    public void showSnackBar(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
            }
        });

    }

}
