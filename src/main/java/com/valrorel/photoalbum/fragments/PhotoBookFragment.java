/*
 * Shows photobooks in a two-page tabbed pager under a collapsible top bar with add and reorder
 * buttons, and drives the host MainActivity's toolbar, menu, drawer and analytics. onCreateView
 * pads the layout below the toolbar and builds the pager. It picks the starting page from an
 * activity flag, then a notification context, then stored pin preferences. Add and reorder clicks
 * go to the child page fragment that instantiateItem returns. Adding first passes through a
 * storage permission request, whose result either opens the creator or shows a single dialog.
 * Almost every method casts mContext to MainActivity, so the fragment only works inside that
 * activity.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.PhotobookPagerAdapter;
import com.valrorel.photoalbum.callbacks.VisibleFragment;
import com.valrorel.photoalbum.model.NotificationContext;
import com.valrorel.photoalbum.runtimepermissionutils.RationaleDialogProperties;
import com.valrorel.photoalbum.runtimepermissionutils.RuntimePermissionUtils;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * This Class is used to display Photobook Tab Layout.
 */
public class PhotoBookFragment extends Fragment implements View.OnClickListener {

    /**
     * Both storage permissions are checked in onClick before a photobook can be added, and
     * askPermissions requests this same array.
     */
    String[] mPermissions={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * {@link ViewPager} and for displaying corresponding type of PhotoBooks
     */
    private ViewPager viewPager;

    /**
     * Context of the current active Activity
     */
    Context mContext;

    /**
     * Set in onCreate from the "num" argument, and defaults to 1 when the fragment has no
     * arguments bundle.
     */
    int mNum;

    /**
     * Linear Layout used to collapse/expand Layout Toolbar
     */
    public LinearLayout mLayouTopView;

    /**
     * Flag to indicate Collapse or expand
     */
    public boolean mCollapseCalled;

    /**
     * initViews reads this field, so it only affects the pager adapter and the starting page if it
     * is assigned before the view is created; null skips notification routing entirely.
     */
    public NotificationContext notificationContext;
    /**
     * Callback for inflating Photobook Layout
     *
     * @param inflater           The LayoutInflater object
     * @param container          View Group for this Fragment
     * @param savedInstanceState Bundle object
     * @return Created View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mRootView = inflater.inflate(R.layout.fragment_photo_book, container, false);

        // mContext stays null until onCreateView runs, and every later cast to MainActivity
        // depends on the host being that activity.
        mContext = getActivity();

        // Initialization
        ((MainActivity) mContext).getRestAdapter();

        // Enable tracking
        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString((R.string.screenName_photobooks)));

        ((MainActivity) mContext).setToolbarTitle("");

        // The photobook layout gets top padding equal to the toolbar height from CommonUtils, so
        // the tabs start below the toolbar instead of under it.
        setPadding(mRootView);
        initViews(mRootView);
        return mRootView;
    }

    /**
     * Method used to Show Tool Tip Layout or not
     */
    private void showToolTip() {
        // Get Shared Preference instance
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // If first time, show Page Tool Tip information
        boolean firstTime = mSharedPreferences.getBoolean("firstTimeTwo", false);
        // The "firstTimeTwo" flag defaults to false, so the tip appears on the first call only.
        // The flag is written straight after showing, so later calls skip the tip even if Got it
        // was never tapped.
        if (!firstTime) {
            showToolTipLayout();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("firstTimeTwo", true);
            editor.apply();
        }
    }

    /**
     * Keeps the inflated tip view so hideCommentScreen removes this same instance; it stays null
     * until showToolTipLayout has run.
     */
    private View toolTipLayout;

    /**
     * Method used to Show Tool Tip Layout
     */
    public void showToolTipLayout() {
        // Set the isVisible to true
        ((MainActivity) mContext).isVisible = true;

        // Inflate Tool Tip Screen
        LayoutInflater mLayoutInflater;
        // The inflater comes from the activity context, so the tooltip layout inflates with that
        // activity's theme.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing mParentView with attachToRoot false gives the tip layout params that suit that
        // parent; the view is then added explicitly on the next line.
        toolTipLayout = mLayoutInflater.inflate(R.layout.tooltip_layout, ((MainActivity) mContext).mParentView, false);

        ((MainActivity) mContext).mParentView.addView(toolTipLayout);

// Set Got it click listener for hiding the tool tip
        TextView mTextViewGotIt = (TextView) toolTipLayout.findViewById(R.id.got_it);
        mTextViewGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping Got it removes the tip and clears MainActivity.isVisible, which undoes
                // the true set at the start of showToolTipLayout.
                hideCommentScreen();
            }
        });


    }

    /**
     * Method to hide the Tool tip Layout
     */
    private void hideCommentScreen() {
        // If the activity's parent view is null, nothing is removed and isVisible stays true.
        if (((MainActivity) mContext).mParentView != null) {
            ((MainActivity) mContext).mParentView.removeView(toolTipLayout);
            toolTipLayout.setVisibility(View.GONE);
            ((MainActivity) mContext).isVisible = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is read once per fragment instance; a bundle without "num" gives 0, because
        // getInt returns 0 for an absent key.
        mNum = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    /**
     * Set padding for view
     *
     * @param rootView Root View
     */
    private void setPadding(View rootView) {
        LinearLayout mLayoutPhotoBook = (LinearLayout) rootView.findViewById(R.id.layout_photo_book);
        mLayoutPhotoBook.setPadding(0, CommonUtils.getToolbarHeight(getActivity()), 0, 0);
    }

    /**
     * Method to used to initialize views
     *
     * @param mRootView Root View
     */
    private void initViews(final View mRootView) {
        viewPager = (ViewPager) mRootView.findViewById(R.id.viewpager_photobook);
        // The adapter gets the tab titles array and the notification context, and
        // setupWithViewPager below builds the tab labels from this adapter.
        PhotobookPagerAdapter adapter = new PhotobookPagerAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.photo_book_tab_title), notificationContext);
        viewPager.setAdapter(adapter);

        // Find the tab strip that will contain the top tab held in the view pager
        final TabLayout tabsStrip = (TabLayout) mRootView.findViewById(R.id.tabs_sliding);
        // Set tab indicator color
        tabsStrip.setupWithViewPager(viewPager);
        // Selected tabs use the highlight color for both indicator and text, and unselected tab
        // text uses the light gray.
        tabsStrip.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_valrorel_selected));
        tabsStrip.setTabTextColors(getResources().getColor(R.color.gray_lightest), getResources().getColor(R.color.color_valrorel_selected));
        tabsStrip.setTabGravity(TabLayout.GRAVITY_FILL);
        tabsStrip.setTabMode(TabLayout.MODE_FIXED);
        // Only onPageSelected does work. It logs analytics and tells the newly shown page that it
        // became visible.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 logs the my-photobook tab label and every other page logs the share tab
                // label; the category and action are the same in both cases.
                if(position==0){
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString((R.string.event_category_photobookscreen)),
                            mContext.getResources().getString((R.string.event_action_viewPhotobook)),
                            mContext.getResources().getString((R.string.event_label_myphotobooktab)));

                }
                else{
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString((R.string.event_category_photobookscreen)),
                            mContext.getResources().getString((R.string.event_action_viewPhotobook)),
                            mContext.getResources().getString((R.string.event_label_sharetab)));
                }


                // A fresh adapter is built here only so instantiateItem can look up the fragment
                // for this position. That fragment must implement VisibleFragment or the cast
                // throws.
                PhotobookPagerAdapter pagerAdapter=new PhotobookPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.photo_book_tab_title),
                        notificationContext);
                VisibleFragment fragment = (VisibleFragment) pagerAdapter.instantiateItem(viewPager, position);
                if (fragment != null) {
                    // fragmentBecameVisible receives the activity context, so the page can refresh
                    // itself each time the user swipes or taps to it.
                    fragment.fragmentBecameVisible(mContext);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LinearLayout mLayoutAddAlbum = (LinearLayout) mRootView.findViewById(R.id.layout_add_album);
        LinearLayout mLayoutReorderPhotoBooks = (LinearLayout) mRootView.findViewById(R.id.layout_reorder_pb);
        mLayoutAddAlbum.setOnClickListener(this);
        mLayoutReorderPhotoBooks.setOnClickListener(this);
        mLayouTopView = (LinearLayout) mRootView.findViewById(R.id.layout_top);

        // Start-page priority is the activity flag, then a notification, then pin preferences;
        // with none of these the pager stays on its default first page. The flag is cleared so it
        // applies only once.
        if (((MainActivity) mContext).mPhotoBookTabSelected) {
            ((MainActivity) mContext).mPhotoBookTabSelected = false;

            viewPager.setCurrentItem(1);

        } else if (notificationContext != null) {

            // Only PHOTOBOOK notifications are routed, and both object and action compare ignoring
            // case. For example, a "photobook"/"view" pair opens page 1.
            if (notificationContext.getObject().equalsIgnoreCase("PHOTOBOOK")) {
                if (notificationContext.getAction().equalsIgnoreCase("VIEW")) {

                    viewPager.setCurrentItem(1);

                } else if (notificationContext.getAction().equalsIgnoreCase("ADDCOMMENT")) {

                    Log.d("Thread", String.valueOf(Thread.currentThread().getId()));
                    // pbMap maps a photobook id to "SHARED" (page 1) or "MYPB" (page 0); a book it
                    // does not know falls back to the notification's tab. Any other value leaves
                    // the pager on its current page.
                    String tab = BaseActivity.pbMap.get(notificationContext.getObjectId()) != null ? BaseActivity.pbMap.get(notificationContext.getObjectId()) : notificationContext.getTab();
                    // For example, an object id mapped to "shared" in pbMap opens page 1 even if
                    // the notification's own tab says "MYPB", because the map value wins over the
                    // notification.
                    if (tab != null && tab.equalsIgnoreCase("SHARED")) {
                        viewPager.setCurrentItem(1);

                    } else if (tab != null && tab.equalsIgnoreCase("MYPB")) {
                        viewPager.setCurrentItem(0);
                    }


                }
            }
        } else {
            // isValueModified is a static flag shared across the app. It is reset after use so the
            // pin-based page choice happens once per change, and "has_pin" wins over
            // "has_shared_pin" when both read yes.
            if (ApplicationConstants.isValueModified) {

                if (((MainActivity) mContext).getFromPreferences("has_pin").equalsIgnoreCase("yes")) {
                    viewPager.setCurrentItem(0);
                } else if (((MainActivity) mContext).getFromPreferences("has_shared_pin").equalsIgnoreCase("yes")) {
                    viewPager.setCurrentItem(1);
                }
                ApplicationConstants.isValueModified = false;

            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for options menu callbacks on every resume.
        setHasOptionsMenu(true);
        // As Toolbar title is not managed from this fragment,
        if (getActivity() != null) {

            // set Title as empty first
            ((MainActivity) getActivity()).setToolbarTitle("");
            // The menu icon mode depends on whether either pin preference reads "yes" (case
            // ignored); the same test is repeated in the block below.
            if (!(((MainActivity) mContext).getFromPreferences("has_pin").equalsIgnoreCase("yes")) && !(((MainActivity) mContext).getFromPreferences("has_shared_pin").equalsIgnoreCase("yes"))) {
                ((MainActivity) mContext).manageMenuIcon(7, true);
            } else {
                ((MainActivity) mContext).manageMenuIcon(0, true);
            }


            // Set Toolbar color
            ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.accent), false);
            // hide all other views from toolbar
            ((MainActivity) getActivity()).disableHome(false);

        }

        // When the activity reports it is not resumed, the home button, drawer, toolbar and both
        // menu layouts are made visible again, and the title and color are reapplied.
        if (!(((MainActivity) mContext).isActivityResumed())) {

            ((MainActivity) mContext).setHomeAsEnabled(true);
            ((MainActivity) mContext).manageDrawerLayout(true);
            ((MainActivity) mContext).getToolbar().setVisibility(View.VISIBLE);
            ((MainActivity) mContext).findViewById(R.id.layout_menu).setVisibility(View.VISIBLE);
            ((MainActivity) mContext).findViewById(R.id.layout_menu_toolbar).setVisibility(View.VISIBLE);


            if (!(((MainActivity) mContext).getFromPreferences("has_pin").equalsIgnoreCase("yes")) && !(((MainActivity) mContext).getFromPreferences("has_shared_pin").equalsIgnoreCase("yes"))) {
                ((MainActivity) mContext).manageMenuIcon(7, true);
            } else {
                ((MainActivity) mContext).manageMenuIcon(0, true);
            }

            //enable Home used in toolbar back button
            ((MainActivity) getActivity()).disableHome(false);
            // set Title as empty first
            ((MainActivity) mContext).setToolbarTitle("");
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent), false);
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.layout_add_album:
                // Adding proceeds at once when both storage permissions are held. Otherwise a
                // request is made, and onRequestPermissionsResult continues the add if everything
                // is granted.
                if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
                    addNewPhotobook();
                } else {
                    askPermissions();
                }
                break;

            case R.id.layout_reorder_pb:
                // Reordering needs no permission and goes straight to the page currently shown.
                rearrangePhotobooks();

                break;
            case R.id.img_tool_back:
                ((MainActivity) mContext).onBackpressed();
                break;

        }
    }

    public void askPermissions(){
        // Requesting through the fragment routes the result to this fragment's
        // onRequestPermissionsResult, which matches on this same request code.
        RuntimePermissionUtils.requestPermissions(this,mPermissions,130);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 130) {
            // Set once a dialog has been shown, so only one is shown per result
            boolean isRequestPermissionsDenied = false;
            // This stays true only if grantResults is non-empty and no entry in it is
            // PERMISSION_DENIED. Any single denial stops the creator from opening.
            boolean isRequestPermissionsGranted = grantResults.length > 0;

            // permissions and grantResults are parallel arrays, so index i in grantResults is the
            // result for permissions[i].
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isRequestPermissionsGranted = false;
                    boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(permission);
                    // A denial with no rationale to show gets the rationale dialog from
                    // RuntimePermissionUtils with the storage message. The shared flag limits each
                    // result to one dialog of either kind.
                    if (!showRequestPermissionRationale) {
                        if (!isRequestPermissionsDenied) {


                            RationaleDialogProperties rationaleDialogProperties=new RationaleDialogProperties();
                            rationaleDialogProperties.setMessage(mContext.getString(R.string.storage_permission_msg));

                            RuntimePermissionUtils.showAlertForRational((Activity) mContext,rationaleDialogProperties);
                            isRequestPermissionsDenied = true;

                        }
                    } else {

                        if (!isRequestPermissionsDenied) {
                            // A denial with a rationale shows the settings-or-retry dialog, but
                            // only for the two storage permissions. For example, with READ and
                            // WRITE both denied, READ shows the dialog and WRITE shows nothing.
                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                                isRequestPermissionsDenied = true;
                                showAlertForPermissionsOrSetting((Activity) mContext);
                            }

                        }

                    }
                }
            }

            // The creator opens only after a full grant; a denial leaves it to a dialog's retry or
            // a later tap.
            if (isRequestPermissionsGranted) {
                addNewPhotobook();
            }

        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Settings opens the app's
     * system settings page, and retry runs askPermissions again, which can bring the flow back
     * here.
     */
    public void showAlertForPermissionsOrSetting(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.required_permission));
        builder.setMessage(activity.getString(R.string.permission_alert_msg));
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.goto_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                RuntimePermissionUtils.goToAppSettings(activity);
            }
        });
        builder.setNegativeButton(activity.getString(R.string.ask_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                askPermissions();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 1 that carry an "update" extra equal to "true" (case
        // ignored) rebuild the screen; every other result is ignored.
        if (requestCode == 1) {
            if (data != null) {

                String needsRefresh = data.getStringExtra("update");
                if ((needsRefresh != null) && (needsRefresh.equalsIgnoreCase("true")))
                //refetch the photobooks and navigate to this screen.
                {
                    refreshFragment();
                }

            }
        }

    }



    /**
     * Method used to refresh the Fragment
     */
    public void refreshFragment() {
        ((MainActivity) mContext).replaceFragment(new PhotoBookFragment());
    }

    /**
     * Method to open New PhotoBook Creator
     */
    private void addNewPhotobook() {
        // Create New PhotoBook from My PhotoBooks Only
        int currentPage = viewPager.getCurrentItem();
        // The creator always comes from page 0, whatever tab is showing: the page on screen, which
        // instantiateItem finds again. It must be a MyPhotoBookFragment, or the cast throws.
        PhotobookPagerAdapter adapter = new PhotobookPagerAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.photo_book_tab_title), notificationContext);
        // instantiateItem at position 0 returns the first page's fragment, and addNewPhotobook
        // gives it the host activity to start creation from.
        MyPhotoBookFragment fragment = (MyPhotoBookFragment) adapter.instantiateItem(viewPager, 0);
        fragment.addNewPhotobook(getActivity());
    }

    /**
     * Method to Rearrange current Visible Tab's PhotoBooks
     */
    private void rearrangePhotobooks() {

        // Get the Current Tab
        int currentPage = viewPager.getCurrentItem();
        PhotobookPagerAdapter adapter = new PhotobookPagerAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.photo_book_tab_title), notificationContext);
        // The lookup uses the page on screen, so reordering acts on whichever tab the user is
        // viewing.
        Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, currentPage);

        // Page 0 reorders the user's own photobooks and page 1 reorders shared ones; any other
        // index does nothing.
        if (currentPage == 0) {
            MyPhotoBookFragment select = (MyPhotoBookFragment) fragment;
            select.rearrangeMyPhotobooks(getActivity());
        } else if (currentPage == 1) {
            SharedPhotobookFragment select = (SharedPhotobookFragment) fragment;
            select.rearrangeSharedPhotobooks(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Method to collapse the Toolbar Layout
     */
    public void collapse() {
        // The flag flips before the animation starts, so callers reading mCollapseCalled see the
        // new state at once.
        mCollapseCalled = true;

        // The bar's height animates from its current value to 0 over 600 ms, written into its
        // layout params on each frame. For example, a 120 px bar shrinks by decelerating steps to
        // 0 and stays VISIBLE at zero height.
        ValueAnimator anim = ValueAnimator.ofInt(mLayouTopView.getHeight(), 0);
        anim.setInterpolator(new DecelerateInterpolator());

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLayouTopView.getLayoutParams();
                layoutParams.height = val;
                mLayouTopView.requestLayout();

            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(600);
        anim.start();

    }

    /**
     * Method to Expand the Toolbar Layout
     */
    public void expand() {

        mCollapseCalled = false;
        // Measuring at the parent's exact width with unbounded height gives the bar's natural
        // height even while it is collapsed to 0.
        mLayouTopView.measure(View.MeasureSpec.makeMeasureSpec(((View) mLayouTopView.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = mLayouTopView.getMeasuredHeight();

        // Start from a minimal height
        mLayouTopView.getLayoutParams().height = 1;
        mLayouTopView.setVisibility(View.VISIBLE);
        // Height grows in proportion to progress. For example, a 200 px target is 100 px at time
        // 0.5, and at 1 it becomes WRAP_CONTENT so later content changes can resize it.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // Grow the height with the animation progress
                mLayouTopView.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                mLayouTopView.requestLayout();

            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework that this animation changes the view's layout
                // bounds.
                return true;
            }

        };
        a.setDuration(600);
        mLayouTopView.startAnimation(a);

    }

    /**
     * Logs the app name twice, once through a runtime identifier lookup in this package's
     * resources and once through the generated resource constant.
     */
    private void getAppName(){
        Resources res = mContext.getResources();
        CharSequence label = res.getText(res.getIdentifier("app_name", "string", mContext.getPackageName()));
        Log.d("app name"," "+label);
        Log.d("app namee"," "+getResources().getString(R.string.app_name));


    }
}
