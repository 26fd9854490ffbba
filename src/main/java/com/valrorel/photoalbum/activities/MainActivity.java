/*
 * Runs the app's main screen: a toolbar with top tabs, a navigation drawer and one content frame
 * whose fragments are tracked on a stack kept by hand. onCreate builds the toolbar, then the
 * drawer (which needs the toolbar), sets up Retrofit and the local database, starts an update
 * check and picks a start fragment from the PIN preferences. Tab clicks, drawer picks,
 * notification intents and activity results all go through replaceFragment (new one-item stack),
 * addFragment (hide the top, push) or clearFragmentStack (pop to the root), while manageMenuIcon
 * restyles the tabs. It also reports photobook download progress to a remote service and stores
 * the download ids that come back in the database.
 */
package com.valrorel.photoalbum.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.fragments.ContactFragment;
import com.valrorel.photoalbum.fragments.GetInspiredFragment;
import com.valrorel.photoalbum.fragments.MyActivitiesFragment;
import com.valrorel.photoalbum.fragments.NavigationDrawerFragment;
import com.valrorel.photoalbum.fragments.PhotoBookFragment;
import com.valrorel.photoalbum.fragments.PhotoFeedFragment;
import com.valrorel.photoalbum.fragments.ProfileFragment;
import com.valrorel.photoalbum.fragments.StyleBookFragment;
import com.valrorel.photoalbum.model.NotificationContext;
import com.valrorel.photoalbum.model.PhotobookDownloadStatus;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.AppUpdateStatus;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.uiviews.ScrimInsetsRelativeLayout;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.ThemeUtils;
import com.valrorel.photoalbum.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Stack;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class MainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks, View.OnClickListener, ComponentCallbacks2 {
    /**
     * Photographer ids removed while the shortlist screen was shown.
     * setSettingsHeaderVisible(false) deletes each one from the shortlist table and then empties
     * the list, so it must be non-null whenever wasAtMyShortList is true.
     */
    public List<String> mRemovedItemsPhotographerId;
    public boolean wasAtMyShortList;
    /**
     * Set by initDrawer when the content frame is offset by the full drawer width, so the drawer
     * sits beside the content. onBackPressed then skips the drawer-close step.
     */
    public boolean isDrawerLocked = false;
    public boolean isVisible = false;
    public Utils mUtils;
    /**
     * Notification payload from the last onNewIntent, taken from BaseActivity.notificationMap or
     * parsed from the "nc" JSON extra; null when neither gives one.
     */
    public NotificationContext notificationContext;
    public ViewGroup mParentView;
    public boolean mPhotoBookTabSelected = false;
    /**
     * Facebook SDK callback manager; onActivityResult forwards results to it.
     */
    CallbackManager callbackManager;
    /**
     * Written by the Retrofit callbacks in deletePhotobook and deleteSharedPhotobook and returned
     * by those methods.
     */
    boolean isDeleted = false, isSharedDeleted = false;
    private Toolbar mToolbar = null;
    private DrawerLayout mDrawerLayout = null;
    private ActionBarDrawerToggle mActionbarToggle = null;
    private ScrimInsetsRelativeLayout mDrawerLinear = null;
    /**
     * True only after an onResume that runs while mOnCreate is false, that is a resume following a
     * pause, not the first one after onCreate. onBackpressed and postAssigmentClearFragments clear
     * it, and isActivityResumed reads it.
     */
    private boolean mOnResume = false;

    /**
     * True from the end of onCreate until the first onPause, so the first onResume leaves
     * mOnResume false.
     */
    private boolean mOnCreate = false;

    /* DrawerLayout */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Static, so every MainActivity instance shares it, and it holds the manager of whichever
     * instance ran onCreate last.
     */
    private static FragmentManager mFragmentManager;
    /**
     * Created on the thread that builds the activity, so messages run on that thread's looper. Any
     * message opens the inspiration screen, but only while isActivityResumed() is true; the
     * message contents are ignored.
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mContext comes from BaseActivity and is cast here, so it must be this activity.
            if (((MainActivity) mContext).isActivityResumed()) {
                callGetInspired();
            }
        }
    };
    /**
     * Static stack mirroring the fragments in R.id.layout_frame_content: the bottom entry is the
     * root set by replaceFragment and the top is the visible one. addFragment, onBackpressed and
     * clearFragmentStack assume it is non-null and non-empty, so replaceFragment must have run
     * first.
     */
    private static Stack<Fragment> mFragmentStack;


    /**
     * Armed by the first back press at the root fragment; a second press within 2000 ms exits.
     */
    private boolean doubleBackToExitPressedOnce = false;


    /**
     * Deletes the whole cache directory tree, the directory itself included. Any exception is
     * printed and swallowed, so callers never see a failure.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, children before their parent, because a non-empty directory cannot be
     * deleted. Returns false as soon as one child fails, which leaves later siblings and the
     * parent in place; it also returns false for null or for a path that is neither a file nor a
     * directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    public static String appVersion(Context mContext) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void initDrawer() {



        // The layout's status-bar background comes from R.color.statusbar_color.
        mDrawerLinear = (ScrimInsetsRelativeLayout) findViewById(R.id.left_drawer); // Drawer object Assigned to the view
        mDrawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer);
        mDrawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.statusbar_color));
        View frameContent = findViewById(R.id.layout_frame_content);
        ViewGroup.LayoutParams params = frameContent.getLayoutParams();
        int drawer_width = (int) getResources().getDimension(R.dimen.drawer_width);
        // A content frame whose left margin equals the drawer width is laid out to leave room for
        // a drawer that is always shown, so the dimming scrim is removed and the drawer counts as
        // locked. The cast assumes the frame's layout params are margin params.
        if (((ViewGroup.MarginLayoutParams) params).leftMargin == drawer_width) {
            mDrawerLayout.setScrimColor(Color.TRANSPARENT);
            isDrawerLocked = true;
        }
        // setUp uses mToolbar, so initToolbar must run before initDrawer. It returns the toggle
        // that onOptionsItemSelected and setHomeAsEnabled use.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mActionbarToggle = mNavigationDrawerFragment.setUp(R.id.navigation_drawer, mDrawerLayout, mToolbar);
    }

    /**
     * The order matters: the toolbar and drawer are built before anything uses them, Retrofit is
     * set up before checkForUpdate reads mRestAdapter, and mFragmentManager is assigned before the
     * first replaceFragment.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook SDK is initialised before a callback manager is created from it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // permitAll turns off StrictMode thread checks on this thread, so disk and network work
        // done here is neither flagged nor penalised.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The theme is applied before setContentView so that the inflated views pick it up.
        ThemeUtils.changeTheme(this);
        mUtils = new Utils(this);
        /* contains fragment layout */
        setContentView(R.layout.activity_main);
        initToolbar();

        initDrawer();
        setStatusBarColor();
        initializeRetrofit();
        initializeValrorelDatabase();

        // Resets the bookmark-changed flag to "no" on every launch of this activity.
        saveToPreferences("is_bookmark_changed", "no");

        mFragmentManager = getSupportFragmentManager();
        mOnCreate = true;

        mParentView = (ViewGroup) findViewById(android.R.id.content);


        /*get the flash image and set it in photofeed card*/
        if( defaultImageDir != null) {
            // Runs only when defaultImageDir is set; the directory is created before the drawable
            // is written into it.
            createDeafulDir();
            saveDrawableToFile(defaultImageDir);
        }
        // The four top tabs share this activity's onClick.
        findViewById(R.id.img_inspirations).setOnClickListener(this);
        findViewById(R.id.img_search).setOnClickListener(this);
        findViewById(R.id.img_photo_books_).setOnClickListener(this);
        findViewById(R.id.img_photo_books).setOnClickListener(this);

        // Asynchronous; a reply may open the update dialog later.
        checkForUpdate();

        //if user has PIN
        if (getFromPreferences("has_shared_pin").equalsIgnoreCase("yes") || getFromPreferences("has_pin").equalsIgnoreCase("yes")) {
            // If either PIN flag equals "yes" (case ignored), the app starts on the photobook
            // screen with tab style 0. Otherwise it starts on the feed with tab style 7, which
            // also highlights the photobook tabs but shows the second photobook layout.
            replaceFragment(new PhotoBookFragment());
            manageMenuIcon(0, true);
        } else {
            replaceFragment(new PhotoFeedFragment());
            manageMenuIcon(7, true);
        }
        String callGetInspired = "";
        Intent intent = getIntent();
        if (intent.getStringExtra("call_get_inspired") != null) {
            callGetInspired = intent.getStringExtra("call_get_inspired");
        }
        // The "call_get_inspired" extra must equal "true", case ignored, to stack the inspiration
        // screen over the start fragment.
        if (!callGetInspired.isEmpty() && callGetInspired.equalsIgnoreCase("true")) {
            callGetInspired();
        }

        // For a launch from a notification, the launch intent goes through the same routing as
        // onNewIntent.
        if (getIntent() != null && getIntent().getStringExtra("launch_mode") != null
                && getIntent().getStringExtra("launch_mode").equalsIgnoreCase("notification")) {
            onNewIntent(getIntent());
        }
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.action_bar);
        // The up affordance is enabled so the drawer toggle can draw its indicator. Content insets
        // are zeroed so custom toolbar views reach the edges.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toolbar_color)));
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Shows or hides the shadow view below the toolbar and repaints the action bar with the given
     * ARGB color.
     */
    public void setToolbarColor(int color, boolean showShadow) {
        View div = (View) findViewById(R.id.toolbar_shadow);
        if (!showShadow) {
            div.setVisibility(View.GONE);
        } else {
            div.setVisibility(View.VISIBLE);
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));

    }

    /**
     * A null title is ignored, and a missing R.id.txt_menu view is tolerated.
     */
    public void setToolbarTitle(String title) {
        TextView txt = (TextView) findViewById(R.id.txt_menu);
        if (title != null && txt != null) {
            txt.setText(title);
            ;
        }
    }

    /**
     * Turning the indicator off lets the up arrow show instead of the drawer icon; this needs
     * initDrawer to have run.
     */
    public void setHomeAsEnabled(boolean bool) {
        mActionbarToggle.setDrawerIndicatorEnabled(bool);
    }

    /**
     * true unlocks the drawer; false keeps it closed and blocks opening it by swipe. Does nothing
     * before initDrawer.
     */
    public void manageDrawerLayout(boolean isEnabled) {
        if (mDrawerLayout != null) {
            if (isEnabled)
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            else
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void setSearchLayoutVisible(boolean bool) {
        if (bool)
            findViewById(R.id.layout_photographers).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.layout_photographers).setVisibility(View.GONE);
    }

    /**
     * true hides the search underline and the menu toolbar, and INVISIBLE keeps their space. false
     * applies pending shortlist removals: when the user was on the shortlist and removed at least
     * one photographer, each id is deleted from the database, the list is emptied and the flag
     * reset. If the list is empty, the flag stays set.
     */
    public void setSettingsHeaderVisible(boolean isVisible) {
        if (isVisible) {
            if (findViewById(R.id.view_search) != null)
                findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
            if (findViewById(R.id.layout_menu_toolbar) != null)
                findViewById(R.id.layout_menu_toolbar).setVisibility(View.INVISIBLE);
        } else {
            if (wasAtMyShortList) {
                //delete from favtable which is archived
                if (mRemovedItemsPhotographerId.size() > 0) {
                    for (int i = 0; i < mRemovedItemsPhotographerId.size(); i++) {
                        mDatabaseHelper.deleteShortListEntry(mRemovedItemsPhotographerId.get(i));
                    }
                    mRemovedItemsPhotographerId.clear();
                    this.wasAtMyShortList = false;
                }
            } else {
                this.wasAtMyShortList = false;
            }
        }
    }

    /**
     * Restyles the top tab strip for a screen type: the selected tab's text gets the selected
     * color, the others light gray, and only the underline under the selected tab is shown. Types
     * are 1 home, 0 and 7 photobook, 2 inspiration; 3 to 6 and any other value only adjust
     * underlines and the right-side save buttons. showMenu false hides the menu block and title
     * whatever the type.
     */
    public void manageMenuIcon(int type, boolean showMenu) {
        if (showMenu) {
            findViewById(R.id.layout_menu).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_menu).setVisibility(View.VISIBLE);
            switch (type) {
                // Home also picks which photobook layout to show from the PIN flags, using the
                // same test as onCreate.
                case 1: //home
                    findViewById(R.id.layout_menu_toolbar).setVisibility(View.VISIBLE);
                    if (getFromPreferences("has_pin").equalsIgnoreCase("yes") || getFromPreferences("has_shared_pin").equalsIgnoreCase("yes")) {
                        ((LinearLayout) findViewById(R.id.pb_l_one)).setVisibility(View.VISIBLE);
                        ((LinearLayout) findViewById(R.id.pb_l_two)).setVisibility(View.GONE);
                    } else {
                        ((LinearLayout) findViewById(R.id.pb_l_one)).setVisibility(View.GONE);
                        ((LinearLayout) findViewById(R.id.pb_l_two)).setVisibility(View.VISIBLE);
                    }
                    ((TextView) findViewById(R.id.img_search)).setTextColor(mContext.getResources().getColor(R.color.color_valrorel_selected));
                    ((TextView) findViewById(R.id.img_photo_books)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    ((TextView) findViewById(R.id.img_photo_books_)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    ((TextView) findViewById(R.id.img_inspirations)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    findViewById(R.id.view_search).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books_).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_inspirations).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
                    break;
                // Types 0 and 7 differ only in which of pb_l_one and pb_l_two is visible. Both
                // mark both photobook tabs selected and leave layout_menu_toolbar as it was.
                case 0: //PB
                    ((LinearLayout) findViewById(R.id.pb_l_one)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.pb_l_two)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.img_search)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    ((TextView) findViewById(R.id.img_photo_books)).setTextColor(mContext.getResources().getColor(R.color.color_valrorel_selected));
                    ((TextView) findViewById(R.id.img_photo_books_)).setTextColor(mContext.getResources().getColor(R.color.color_valrorel_selected));
                    ((TextView) findViewById(R.id.img_inspirations)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books_).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_inspirations).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
                    break;
                case 7: //PB
                    ((LinearLayout) findViewById(R.id.pb_l_one)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.pb_l_two)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.img_search)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    ((TextView) findViewById(R.id.img_photo_books)).setTextColor(mContext.getResources().getColor(R.color.color_valrorel_selected));
                    ((TextView) findViewById(R.id.img_photo_books_)).setTextColor(mContext.getResources().getColor(R.color.color_valrorel_selected));
                    ((TextView) findViewById(R.id.img_inspirations)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books_).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_inspirations).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
                    break;
                case 2: //INSPIRATION
                    findViewById(R.id.layout_menu_toolbar).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.img_search)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    ((TextView) findViewById(R.id.img_photo_books)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    ((TextView) findViewById(R.id.img_photo_books_)).setTextColor(mContext.getResources().getColor(R.color.color_gray_light));
                    ((TextView) findViewById(R.id.img_inspirations)).setTextColor(mContext.getResources().getColor(R.color.color_valrorel_selected));
                    findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books_).setVisibility(View.INVISIBLE);

                    findViewById(R.id.view_inspirations).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);

                    break;
                // Types 3, 4 and 5 clear the tab underlines and differ only in which right-side
                // button shows: none, view_rightsave or view_rightrequirmentsave. They touch
                // neither view_photo_books_ nor the tab text colors.
                case 3:
                    findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_inspirations).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);

                    break;
                case 4:
                    Log.e("iiii", "view");
                    findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_inspirations).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightsave).setVisibility(View.VISIBLE);

                    break;
                case 5:
                    findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_inspirations).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // Type 6 hides the menu toolbar and every indicator with GONE, which frees
                    // their space.
                    findViewById(R.id.layout_menu_toolbar).setVisibility(View.GONE);
                    findViewById(R.id.view_search).setVisibility(View.GONE);
                    findViewById(R.id.view_photo_books).setVisibility(View.GONE);
                    findViewById(R.id.view_inspirations).setVisibility(View.GONE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);
                    break;
                // Any other type acts like type 3.
                default:
                    findViewById(R.id.view_search).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_photo_books).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_inspirations).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_rightsave).setVisibility(View.GONE);
                    findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
                    break;
            }
        } else {
            findViewById(R.id.layout_menu).setVisibility(View.GONE);
            findViewById(R.id.txt_menu).setVisibility(View.GONE);
        }
    }

    public void replaceFragment(Fragment frag) {
        if (mFragmentStack != null)
            Log.e("Size", "" + mFragmentStack.size());

        // Starts a new stack holding only frag, dropping the references to earlier fragments,
        // while the replace transaction removes whatever the frame held. commitAllowingStateLoss
        // lets this run after state is saved, but the change is then lost if the activity is
        // recreated.
        mFragmentStack = new Stack<>();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.layout_frame_content, frag);
        mFragmentStack.push(frag);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Adds frag above the current top, which is hidden, not removed, so it keeps its views for
     * back navigation. Requires a non-empty stack. Example: the stack [Feed] becomes [Feed,
     * Profile] after addFragment(Profile), with Feed hidden.
     */
    public void addFragment(Fragment frag) {
        if (mFragmentManager != null){
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.add(R.id.layout_frame_content, frag);
            // Hiding does not pause a fragment, so the old top's onPause is called by hand.
            mFragmentStack.lastElement().onPause();
            transaction.hide(mFragmentStack.lastElement());
            mFragmentStack.push(frag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // When the drawer is not locked and is open, back only closes it; otherwise the fragment
        // stack handles back.
        if (!isDrawerLocked) {
            if (mDrawerLayout.isDrawerOpen(mDrawerLinear)) {
                mDrawerLayout.closeDrawer(mDrawerLinear);
            } else {
                onBackpressed();
            }
        } else {
            onBackpressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing mOnCreate makes the next onResume count as a real resume.
        mOnCreate = false;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // mOnResume is set only on resumes after the first pause.
        if (mOnCreate == false) {
            mOnResume = true;
        }

        Log.e("Activity onResume", "Activity onResume");
    }

    public boolean isActivityResumed() {
        return mOnResume;
    }



    /**
     * With two or more fragments it pops the top in one transaction, calling its onPause and the
     * new top's onResume by hand to mirror hide and show. At the root it arms
     * doubleBackToExitPressedOnce, shows a toast and disarms after 2000 ms; a second press in that
     * window runs the framework back, which finishes the activity. It also clears mOnResume, so
     * the handle handler stops opening the inspiration screen until the next pause and resume.
     */
    public void onBackpressed() {
        mOnResume = false;
        if (mFragmentStack.size() >= 2) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            mFragmentStack.lastElement().onPause();
            transaction.remove(mFragmentStack.pop());
            mFragmentStack.lastElement().onResume();
            transaction.show(mFragmentStack.lastElement());
            transaction.commitAllowingStateLoss();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please Tap BACK again to exit", Toast.LENGTH_SHORT).show();
            // Posted on the current thread's looper; it resets the flag 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Runs the framework back without touching the fragment stack or the double-press check.
     */
    public void back() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle consume the home button first.
        if (mActionbarToggle != null && mActionbarToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* Will be called from DrawerFragment's onItemSelected */
    @Override
    public void onNavigationDrawerItemSelected(int position) {

        // Handles drawer positions 0 to 6; other positions do nothing. Each branch except offline
        // Top Takes first pops to the root fragment, and the analytics event is sent before
        // navigating.
        switch (position) {
            case 0: //home
                clearFragmentStack();
                setEventAnalytics(mContext.getResources().getString(R.string.event_catogery_leftnav), mContext.getResources().getString(R.string.event_action_home), mContext.getResources().getString(R.string.event_label_homescreen));
                // Home rebuilds the stack with a single fragment chosen by the PIN flags.
                if (((MainActivity) mContext).getFromPreferences("has_pin").equalsIgnoreCase("yes") || ((MainActivity) mContext).getFromPreferences("has_shared_pin").equalsIgnoreCase("yes")) {
                    replaceFragment(new PhotoBookFragment());
                } else
                    replaceFragment(new PhotoFeedFragment());

                break;
            case 1:
                clearFragmentStack();
                setEventAnalytics(mContext.getResources().getString(R.string.event_catogery_leftnav), mContext.getResources().getString(R.string.event_action_ideabooks), mContext.getResources().getString(R.string.event_label_view));
                // Positions 1, 3, 4 and 6 keep the root fragment and stack the new screen on top,
                // so back returns to the root.
                addFragment(new StyleBookFragment());
                break;
            case 2: //top takes
                // Top Takes opens a separate activity and needs the network; offline, only a toast
                // appears and the stack is untouched.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    clearFragmentStack();
                    setEventAnalytics(mContext.getResources().getString(R.string.event_catogery_leftnav), mContext.getResources().getString(R.string.event_action_toptakes), mContext.getResources().getString(R.string.event_label_view));
                    Intent i = new Intent(mContext.getApplicationContext(), NewsInShortActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3: //myshortlists
                clearFragmentStack();
                setEventAnalytics(mContext.getResources().getString(R.string.event_catogery_leftnav), mContext.getResources().getString(R.string.event_action_myshortlist), mContext.getResources().getString(R.string.event_label_shortlistedphophers));
                addFragment(new MyActivitiesFragment());
                break;
            case 4: //account

                clearFragmentStack();
                setEventAnalytics(mContext.getResources().getString(R.string.event_catogery_leftnav), mContext.getResources().getString(R.string.event_action_myaccount), mContext.getResources().getString(R.string.event_label_myaccountdetails));
                addFragment(new ProfileFragment());
                break;
            case 5: //logout
                clearFragmentStack();
                // Logout wipes every value in "pref_file_config", opens sign-up and finishes this
                // activity.
                SharedPreferences sharedPreferences = this.getSharedPreferences("pref_file_config", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                startActivity(new Intent(mContext, SignUpActivity.class));
                finish();
                break;
            case 6: //contact us
                clearFragmentStack();
                setEventAnalytics(mContext.getResources().getString(R.string.event_catogery_leftnav), mContext.getResources().getString(R.string.event_action_contactsubmit), mContext.getResources().getString(R.string.event_label_sendquery));
                addFragment(new ContactFragment());
                break;
        }
    }

    /* Animation while loading recyclerview for notifying the same */
    public void loadSlideUpAnim(RecyclerView recyclerContent, boolean isAnimationSet) {
        // setDelay takes a fraction of the animation duration, so each child starts 0.3 of a
        // duration after the previous one: 90 ms apart for a 300 ms animation. Nothing happens
        // when isAnimationSet is false.
        float DELAY_FACTOR = (float) 0.3;

        if (isAnimationSet) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_in);
            LayoutAnimationController lac = new LayoutAnimationController(animation);
            lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
            lac.setDelay(DELAY_FACTOR);
            recyclerContent.setLayoutAnimation(lac);
        }
    }


    public boolean deletePhotobook(String photobookId) {
        // Builds its own RestAdapter, with logging off, instead of using mRestAdapter. The call is
        // asynchronous: the method returns the current value of isDeleted without waiting, and the
        // callback writes the field when the reply arrives.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://api.photobooks.example").setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName())).build();
        Photobook photobook = restAdapter.create(Photobook.class);
        photobook.deletePhotobook(photobookId, new retrofit.Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {
                isDeleted = aBoolean;
            }

            @Override
            public void failure(RetrofitError error) {
                isDeleted = false;

            }
        });
        return isDeleted;
    }

    public boolean deleteSharedPhotobook(String photobookId) {

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://api.photobooks.example").setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName())).build();
        Photobook photobook = restAdapter.create(Photobook.class);
        // Also sends the signed-in user's mobile number from UserModel. The return value follows
        // the same pattern as deletePhotobook, using isSharedDeleted.
        photobook.deleteSharedPhotobook(photobookId, UserModel.getInstance(mContext).getMobile(), new retrofit.Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {
                isSharedDeleted = aBoolean;
            }

            @Override
            public void failure(RetrofitError error) {
                isSharedDeleted = false;

            }
        });

        return isSharedDeleted;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Get Inspired needs the network; offline, a toast is shown and the current screen
            // stays.
            case R.id.img_inspirations:
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen), mContext.getResources().getString(R.string.event_action_topnav), mContext.getResources().getString(R.string.event_label_getinspired));
                    clearFragmentStack();
                    manageMenuIcon(2, true);
                    replaceFragment(new GetInspiredFragment());
                } else
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();

                break;
            // Both photobook tabs open the same fragment: img_photo_books_ uses tab style 7 and
            // img_photo_books uses style 0.
            case R.id.img_photo_books_:
                setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen), mContext.getResources().getString(R.string.event_action_topnav), mContext.getResources().getString(R.string.event_label_photobook));
                clearFragmentStack();
                manageMenuIcon(7, true);
                replaceFragment(new PhotoBookFragment());
                break;
            case R.id.img_photo_books:
                setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen), mContext.getResources().getString(R.string.event_action_topnav), mContext.getResources().getString(R.string.event_label_photobook));
                clearFragmentStack();
                manageMenuIcon(0, true);
                replaceFragment(new PhotoBookFragment());
                break;

            // The search tab goes back to the feed with home tab style 1.
            case R.id.img_search:
                clearFragmentStack();
                setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen), mContext.getResources().getString(R.string.event_action_topnav), mContext.getResources().getString(R.string.event_label_homescreen));
                manageMenuIcon(1, true);
                replaceFragment(new PhotoFeedFragment());
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("iiicompany_url","act result");
        // onResume is called directly so that mOnResume is set, if the first pause is past, before
        // the result is routed.
        onResume();
        // A non-zero resultCode (RESULT_OK is -1) is routed by request code. A zero resultCode
        // (RESULT_CANCELED) is forwarded only for request codes 1 and 3.
        if (resultCode != 0) {
            Log.e("iiiSUCCESS","ON ACTIVITY RESULT");
            //TWITTER RESPONSE RECEIVED SUCCESSFULLY
            if (resultCode == -1 && requestCode == 7) {
                // Results for request code 7 are only logged, not forwarded.
                Log.e("iii---","TWT SUCCES");

            } else if (requestCode == 7) {
                Log.e("iii---","TWT FAIL");
            }

            else {
                // For other request codes, a result that carries "CALL_GET_INSPIRED" equal to
                // "true" together with a "TAB" opens the inspiration screen on that tab. The
                // result is then forwarded to the Facebook callback manager and to the fragment in
                // the content frame.
                String callGetInspired = "";
                String selectedTab = "";
                if (data != null && data.getStringExtra("CALL_GET_INSPIRED") != null
                        && data.getStringExtra("TAB") != null) {
                    callGetInspired = data.getStringExtra("CALL_GET_INSPIRED");
                    selectedTab = data.getStringExtra("TAB");
                    if (callGetInspired != null && callGetInspired.equalsIgnoreCase("true")) {
                        callGetInspired(selectedTab);
                    }
                }
                callbackManager.onActivityResult(requestCode, resultCode, data);
                // Assumes a fragment sits in R.id.layout_frame_content; findFragmentById returns
                // null when none does.
                getSupportFragmentManager().findFragmentById(R.id.layout_frame_content).onActivityResult(requestCode, resultCode, data);
            }
        }
        else {
            Log.e("iiiFAIL","ON ACTIVITY RESULT"+requestCode +" " +resultCode);
            if(requestCode  == 3 || requestCode == 1) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
                getSupportFragmentManager().findFragmentById(R.id.layout_frame_content).onActivityResult(requestCode, resultCode, data);

            }
        }
    }

    /**
     * Rebuilds the drawer list, clears the title, and shows the menu toolbar with every tab
     * underline and save button hidden, then pops to the root fragment as clearFragmentStack does.
     * It uses commit(), which throws IllegalStateException after onSaveInstanceState, so it must
     * run while state is not saved.
     */
    public void postAssigmentClearFragments() {
        //create drawer
        mNavigationDrawerFragment.setUpDrawerList();

        mOnResume = false;
        setToolbarTitle("");
        // view_search is made visible here and hidden three lines later, so it ends GONE.
        findViewById(R.id.view_search).setVisibility(View.VISIBLE);

        findViewById(R.id.layout_menu_toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.view_search).setVisibility(View.GONE);
        findViewById(R.id.view_photo_books).setVisibility(View.GONE);
        findViewById(R.id.view_inspirations).setVisibility(View.GONE);
        findViewById(R.id.view_rightrequirmentsave).setVisibility(View.GONE);
        findViewById(R.id.view_rightsave).setVisibility(View.GONE);
        if (mFragmentStack.size() > 1) {
            // i only numbers the log lines. The loop stops when one fragment is left, with one
            // transaction per pop.
            for (int i = 0; mFragmentStack.size() > 1; i++) {
                Log.i("remove frag" + i, " " + mFragmentStack.size());
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                if (mFragmentStack.size() > 1) {
                    mFragmentStack.lastElement().onPause();
                    transaction.remove(mFragmentStack.pop());

                    mFragmentStack.lastElement().onResume();
                }
                transaction.show(mFragmentStack.lastElement());
                transaction.commit();
            }
        }

    }


    /**
     * true disables the Get Inspired tab and false enables it; disableHome and disablePhotoBook
     * follow the same rule for their tabs.
     */
    public void disableGetInspired(boolean enable) {
        if (enable)
            findViewById(R.id.img_inspirations).setEnabled(false);
        else
            findViewById(R.id.img_inspirations).setEnabled(true);
    }

    public void disableHome(boolean enable) {
        if (enable)
            findViewById(R.id.img_search).setEnabled(false);
        else
            findViewById(R.id.img_search).setEnabled(true);
    }

    public void disablePhotoBook(boolean enable) {
        if (enable)
            findViewById(R.id.img_photo_books).setEnabled(false);
        else
            findViewById(R.id.img_photo_books).setEnabled(true);
    }


    /**
     * Only defers to the framework; nothing is released here.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    /**
     * Pops back to the root fragment with one transaction per removed fragment, calling onPause on
     * each removed one and onResume plus show on the one below. Example: [Feed, Profile, Contact]
     * pauses and removes Contact and resumes Profile, then pauses and removes Profile and resumes
     * and shows Feed. A stack of one fragment is left as it is.
     */
    public void clearFragmentStack() {
        if (mFragmentStack.size() > 1) {
            // pop until only the root fragment is left
            while (mFragmentStack.size() > 1) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                mFragmentStack.lastElement().onPause();
                transaction.remove(mFragmentStack.pop());

                mFragmentStack.lastElement().onResume();
                transaction.show(mFragmentStack.lastElement());
                transaction.commitAllowingStateLoss();
            }
        }
    }


    /////USED TO GET STORAGE SIZE
    public long getAvailableInternalMemorySize() {
        // Free space of the data partition in whole MiB: available blocks times block size,
        // divided by 1024*1024 with integer division. For example, 2,000,000 blocks of 4096 bytes
        // is 8,192,000,000 bytes, which gives 7812.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize / (1024 * 1024);
    }

    //to know the total size of cacheCONTENT

    public long getCacheSize() {
        // Sums the byte lengths of the cache directory's direct entries only. Files inside
        // subdirectories are not counted, and a subdirectory adds whatever length the file system
        // reports for it.
        File cacheDir = getCacheDir();
        long size = 0;
        for (File file : cacheDir.listFiles()) {
            size += file.length();
        }
        return size;
    }

    @Override
    protected void onDestroy() {
        Long sizeinMB = 0L;
        // The value is a byte count from getCacheSize. Above 200000 bytes, the whole cache tree is
        // deleted before the activity is destroyed.
        sizeinMB = ((MainActivity) mContext).getCacheSize();
        if (sizeinMB.compareTo(200000L) > 0) {
            deleteCache(mContext.getApplicationContext());
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String callGetInspired = "";
        String objectName = "";
        // First looks up a notification context by the "rand" int extra (default 0) as a key into
        // BaseActivity.notificationMap. If that misses, it Gson-parses the "nc" extra. Only when
        // no context is found does "call_get_inspired" equal to "true" open the inspiration
        // screen. onCreate also calls this for notification launches.
        Integer rand = intent.getIntExtra("rand", 0);
        Log.d("Bundle", "MainActivity.onNewIntent rand - " + rand);
        notificationContext = BaseActivity.notificationMap.get(rand);
        if (notificationContext == null) {
            String nc = intent.getStringExtra("nc");
            if (nc != null && nc.length() > 0) {
                notificationContext = new Gson().fromJson(nc, NotificationContext.class);
            }
        }
        Log.d("Bundle", "nc - " + notificationContext);
        if (intent.getStringExtra("call_get_inspired") != null) {
            callGetInspired = intent.getStringExtra("call_get_inspired");
        }
        Log.d("callStatus", "" + callGetInspired);
        if (notificationContext != null) {
            objectName = notificationContext.getObject();
            Log.d("Obj", objectName);
            // Each known object name first dismisses open dialogs through Utils; unlisted names
            // change nothing.
            switch (objectName) {
                // INSPIRATIONS and COLLECTIONS behave the same. Offline, a toast appears. Online,
                // the fragment gets the context and is stacked over the root.
                case "INSPIRATIONS":
                    Utils.dismissDialogs();
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        GetInspiredFragment getInspiredFragment = new GetInspiredFragment();
                        getInspiredFragment.notificationContext = notificationContext;
                        clearFragmentStack();
                        addFragment(getInspiredFragment);
                    } else {
                        Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "COLLECTIONS":
                    Utils.dismissDialogs();
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        GetInspiredFragment getInspiredFragment = new GetInspiredFragment();
                        getInspiredFragment.notificationContext = notificationContext;
                        clearFragmentStack();
                        addFragment(getInspiredFragment);
                    } else {
                        Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Photographers in focus resets the stack to the feed with home tab style 1.
                case "PHOTOGRAPHERS_IN_FOCUS":
                    Utils.dismissDialogs();
                    clearFragmentStack();
                    manageMenuIcon(1, true);
                    replaceFragment(new PhotoFeedFragment());
                    break;
                case "PHOTOBOOK":
                    Utils.dismissDialogs();
                    // ADDCOMMENT sets the tab to SHARED before the photobook screen opens, while
                    // VIEW keeps the context's tab. Any other action only dismisses dialogs.
                    if (notificationContext.getAction().equalsIgnoreCase("ADDCOMMENT")) {
                        notificationContext.setTab("SHARED");
                        PhotoBookFragment photoBookFragment = new PhotoBookFragment();
                        photoBookFragment.notificationContext = notificationContext;
                        clearFragmentStack();
                        addFragment(photoBookFragment);

                    } else if (notificationContext.getAction().equalsIgnoreCase("VIEW")) {
                        PhotoBookFragment photoBookFragment = new PhotoBookFragment();
                        photoBookFragment.notificationContext = notificationContext;
                        clearFragmentStack();
                        addFragment(photoBookFragment);
                    }


                    break;
                case "STYLEBOOK":
                    Utils.dismissDialogs();
                    clearFragmentStack();
                    addFragment(new StyleBookFragment());
                    break;
                // Top Takes opens a separate activity here with no network check and no change to
                // the stack.
                case "TOP_TAKES":
                    Utils.dismissDialogs();
                    Intent i = new Intent(mContext.getApplicationContext(), NewsInShortActivity.class);
                    startActivity(i);
                    break;
            }
        } else if (!callGetInspired.isEmpty() && callGetInspired.equalsIgnoreCase("true")) {
            callGetInspired();
        }
    }

    /**
     * Stacks the inspiration screen over the root with tab style 2 when online. The handle
     * handler, launch intents and onNewIntent reach it.
     */
    public void callGetInspired() {

        if (DeviceUtil.isNetworkAvailable(mContext)) {
            clearFragmentStack();
            manageMenuIcon(2, true);
            addFragment(new GetInspiredFragment());
        } else {
            Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the tab name to the fragment's "type" argument: "collections" (any case) gives
     * "collection", and anything else gives "inspiration". selectedTab must be non-null.
     */
    public void callGetInspired(String selectedTab) {

        if (DeviceUtil.isNetworkAvailable(mContext)) {
            clearFragmentStack();
            manageMenuIcon(2, true);
            Bundle bundle = new Bundle();
            if (selectedTab.equalsIgnoreCase("collections"))
                bundle.putString("type", "collection");
            else
                bundle.putString("type", "inspiration");
            GetInspiredFragment fragment = new GetInspiredFragment();
            fragment.setArguments(bundle);
            addFragment(fragment);
        } else {
            Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads app_name once by resource name at runtime and once through R, and logs both; nothing
     * is returned.
     */
    private void getAppName() {

        Resources mResources = getApplicationContext().getResources();
        String basic = mResources.getText(mResources.getIdentifier("app_name", "string", getApplicationContext().getPackageName())).toString();

        Log.d("app name", " " + basic);
        Log.d("app name", "?");
        Log.d("app namee", " " + getResources().getString(R.string.app_name));

    }

    private void checkForUpdate() {
        // mRestAdapter is set by initializeRetrofit, which onCreate runs before this method.
        RestAdapter restAdapter = mRestAdapter;
        final AppUpdateStatus updateStatus = restAdapter.create(AppUpdateStatus.class);
        final String response = getVersionNameNCode();
        Log.d("response", response);
        // Nothing is sent when the version info is "Not Available".
        if (!response.equalsIgnoreCase("Not Available")) {
            String[] str = response.split("$");
            // The text before the first "$" is sent as the first argument and the rest as the
            // second: "2.1$21" gives "2.1" and "21".
            String vCode = response.substring(0, response.indexOf("$"));
            String vName = response.substring(response.indexOf("$") + 1, response.length());
            // The request is skipped when the part after "$" is empty.
            if (!vName.isEmpty() && !vName.isEmpty()) {
                updateStatus.checkUpdate(vCode, vName, new retrofit.Callback<Response>() {
                    @Override
                    public void success(Response s, Response response) {
                        // Reads the raw reply body line by line and ends every line with the
                        // platform separator, so a two-line body comes back with a trailing
                        // separator. A read error is printed and leaves the text empty.
                        TypedInput body = response.getBody();
                        String resultsFinal = "";
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
                            StringBuilder out = new StringBuilder();
                            String newLine = System.getProperty("line.separator");
                            String line;
                            while ((line = reader.readLine()) != null) {
                                out.append(line);
                                out.append(newLine);
                            }
                            resultsFinal = out.toString();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (!resultsFinal.isEmpty()) {
                            // Only a non-empty reply opens the dialog, and the reply text becomes
                            // the update message.
                            appUpdateDialog(resultsFinal);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failures are only printed; no prompt is shown.
                        error.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Returns "versionName$versionCode", such as "2.1$21", or "Not Available" when package info
     * cannot be read.
     */
    private String getVersionNameNCode() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pInfo != null) {
                return pInfo.versionName + "$" + pInfo.versionCode;
            } else {
                return "Not Available";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "Not Available";
        }
    }

    private void appUpdateDialog(String updateStr) {
        final Dialog mDialog = new Dialog(mContext);
        // requestWindowFeature must come before setContentView, as Android requires.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_app_update);
        // The layout is set after setContentView, so the dialog fills the screen width and wraps
        // its height.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView txtNo = (TextView) mDialog.findViewById(R.id.no);
        TextView txtYes = (TextView) mDialog.findViewById(R.id.yes);
        TextView txtUpdate = (TextView) mDialog.findViewById(R.id.txt_update);
        txtUpdate.setText(updateStr);
        // No only dismisses. Yes opens the store listing and then dismisses.
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppInPlayStore();
                mDialog.dismiss();
            }
        });

        // The drawer is updated for the pending update before the dialog shows.
        mNavigationDrawerFragment.setAppUpdateLayout();
        // The dialog is not shown while the activity is finishing, because showing it on a
        // finishing activity's window throws.
        if(!isFinishing())
            mDialog.show();
    }

    private void openAppInPlayStore(){
        String appPackageName = getPackageName();
        Intent intent;
        try {
            // Tries the market: scheme handled by the Play Store app first.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            // Falls back to the web listing when no activity handles the market: link.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(intent);
        }
    }

    /**
     * Reports a download state for one of the user's own photobooks, using mRestAdapter. A
     * "CREATED" status goes out without a download id, and the reply carries the id the service
     * assigned, which PhotoDownloadStatusUpdateResponse stores. Each later status looks up that
     * stored id and is sent only if one exists; otherwise the update is skipped without notice.
     * Offline, only a toast appears.
     */
    public void updatePhotoBookDownloadStatus(final String photobookId, String status, String source, final int downloadPercentage, String connectionType){
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            final String app_version = appVersion(mContext);
            if(!status.equalsIgnoreCase("CREATED")) {
                String photobookDownloadId = "";
                // The download id comes from the database row that the CREATED reply updated.
                photobookDownloadId = ((MainActivity) mContext).mDatabaseHelper.getMyPhotobookDownloadId(photobookId);
                if (photobookDownloadId != null && !photobookDownloadId.equalsIgnoreCase("")) {
                    Photobook photobook = mRestAdapter.create(Photobook.class);
                    photobook.updatePhotobookDownloadStatus(photobookDownloadId, photobookId, status, source, downloadPercentage, app_version, connectionType, new PhotoDownloadStatusUpdateResponse());
                }
            }
            else{
                // For CREATED, the overload without a download id is called, because the id does
                // not exist yet.
                Photobook photobook = mRestAdapter.create(Photobook.class);
                photobook.updatePhotobookDownloadStatus(photobookId,status,source,downloadPercentage,app_version,connectionType,new PhotoDownloadStatusUpdateResponse());
            }
        }
        else {
            Toast.makeText(mContext,mContext.getResources().getString(R.string.internet_check_tryagain),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the service-assigned download id for the photobook only when the reply says "CREATED"
     * and has a non-zero consumer photobook id. All other replies and all failures are ignored.
     */
    private class PhotoDownloadStatusUpdateResponse implements retrofit.Callback<PhotobookDownloadStatus> {
        @Override
        public void success(PhotobookDownloadStatus photobookDownloadStatus, Response response) {
            Log.d("photobookDownloadStatus",""+photobookDownloadStatus);
            if(photobookDownloadStatus!= null && photobookDownloadStatus.getStatus() != null && photobookDownloadStatus.getConsumerphotobookId() != 0){
                if(photobookDownloadStatus.getStatus().equalsIgnoreCase("CREATED")){
                    ((MainActivity)mContext).mDatabaseHelper.updatePhotobookDownloadIdOfMyPhotobook(String.valueOf(photobookDownloadStatus.getConsumerphotobookId()),String.valueOf(photobookDownloadStatus.getPhotobookDownloadId()));
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {

        }
    }

    /**
     * Follows the same flow as updatePhotoBookDownloadStatus for shared photobooks. It builds its
     * own RestAdapter with logging off, reads and writes the shared photobook download id, and
     * shows a snackbar instead of a toast when offline.
     */
    public void updateSharedPhotoBookDownloadStatus(final String photobookId, String status, String source, final int downloadPercentage, String connectionType){
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://api.photobooks.example").setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName())).build();
            final String app_version = appVersion(mContext);
            if(!status.equalsIgnoreCase("CREATED")) {
                String photobookDownloadId = "";
                photobookDownloadId = ((MainActivity) mContext).mDatabaseHelper.getSharedPhotobookDownloadId(photobookId);
                // A status other than CREATED is sent only after the CREATED reply has stored a
                // download id.
                if (photobookDownloadId != null && !photobookDownloadId.equalsIgnoreCase("")) {
                    Photobook photobook = restAdapter.create(Photobook.class);
                    photobook.updatePhotobookDownloadStatus(photobookDownloadId, photobookId, status, source, downloadPercentage, app_version, connectionType, new SharePhotoDownloadStatusUpdateResponse());
                }
            }
            else{
                Photobook photobook = restAdapter.create(Photobook.class);
                photobook.updatePhotobookDownloadStatus(photobookId,status,source,downloadPercentage,app_version,connectionType,new SharePhotoDownloadStatusUpdateResponse());
            }
        }
        else {
            ((MainActivity)mContext).showSnackBar(mContext.getResources().getString(R.string.internet_check_tryagain));
        }
    }

    /**
     * The shared-photobook counterpart of PhotoDownloadStatusUpdateResponse: on a "CREATED" reply
     * with a non-zero consumer photobook id, it writes the returned download id to the shared
     * record.
     */
    private class SharePhotoDownloadStatusUpdateResponse implements retrofit.Callback<PhotobookDownloadStatus> {
        @Override
        public void success(PhotobookDownloadStatus photobookDownloadStatus, Response response) {
            Log.d("photobookDownloadStatus",""+photobookDownloadStatus);
            if(photobookDownloadStatus!= null && photobookDownloadStatus.getStatus() != null && photobookDownloadStatus.getConsumerphotobookId() != 0){
                if(photobookDownloadStatus.getStatus().equalsIgnoreCase("CREATED")){
                    ((MainActivity)mContext).mDatabaseHelper.updatePhotobookDownloadIdOfSharedPhotobook(String.valueOf(photobookDownloadStatus.getConsumerphotobookId()),String.valueOf(photobookDownloadStatus.getPhotobookDownloadId()));
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {

        }
    }
}
