/*
 * Shows one photographer's profile and lets the user favourite, shortlist, share and contact them.
 * onCreate reads intent extras that depend on where the screen was opened from ("list" or
 * "pager"), builds the Retrofit adapter and requests the detail. The success callback stores the
 * response in photographerDetailList, sets the contact number and cover image, chooses the contact
 * button from the local contact record, fills the profile views, builds the tabs and records the
 * visit. Favourites are kept on the server, while shortlists, contact records and contact history
 * live in the local database. Changes are reported back to the caller through mResultIntent.
 */
package com.valrorel.photoalbum.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.ContactHistoryAdapter;
import com.valrorel.photoalbum.adapters.EventSpinnerAdapter;
import com.valrorel.photoalbum.adapters.PhotoSlidingAdapter;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.model.CategoryNodeList;
import com.valrorel.photoalbum.model.ContactPhotographerModel;
import com.valrorel.photoalbum.model.Events;
import com.valrorel.photoalbum.model.FavouriteResult;
import com.valrorel.photoalbum.model.GetPhotographerDetail;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.model.MyViewedInfo;
import com.valrorel.photoalbum.model.Node;
import com.valrorel.photoalbum.model.PhotographerContactHistory;
import com.valrorel.photoalbum.model.PhotographerDetailResponse;
import com.valrorel.photoalbum.model.PhotographerRatingsAndReviewsVO;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.AddToFavourite;
import com.valrorel.photoalbum.network.PostContactRequest;
import com.valrorel.photoalbum.network.RemoveFavorite;
import com.valrorel.photoalbum.uiviews.CustomPager;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.valrorel.photoalbum.utils.ThemeUtils;
import com.valrorel.photoalbum.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * One onClick switch handles the toolbar share, bookmark, call, contact, contacted and favourite
 * views, because the activity is their click listener. IFacebookShare lets the share helper hand
 * back a message and URL for the Facebook share dialog.
 */
public class PhotographerDetailsActivity extends BaseActivity implements View.OnClickListener, IFacebookShare, ComponentCallbacks2 {

    /**
     * Local database helper, taken from DatabaseSingleton in initializeValrorelDatabase. It serves
     * viewed entries, shortlists, contact records and contact history.
     */
    private DatabaseHelper mDatabaseHelper;
    /**
     * Starts as an empty response object, so code that reads it before the request returns has an
     * object to work with. The success callback replaces it with whatever Retrofit delivers.
     */
    public PhotographerDetailResponse photographerDetailList;
    public ArrayList<Events> mEventsList;
    /**
     * Empty until it is set from the intent's profile_id (list origin) or from the response's
     * photographer id. It keys every favourite, contact and history call.
     */
    public String mPhotographerId = "";
    /**
     * Set true when either contact form opens, and false in hideContactForm.
     */
    public boolean isVisible = false;
    public String mCategoryName = "";
    public String mPhotographerName = "";
    /**
     * Filled only for the pager origin, from the collectionORinspirations extra. The share
     * branches compare it with Collections and home, and it is stored with each contact record.
     */
    public String mPhotographerDeatilType = "";
    ViewGroup mParentView;
    /**
     * The date picker uses all three calendars. myCalendar also seeds the min and max picker
     * fields in initDateUtils and holds the chosen event date that updateLabel formats.
     */
    Calendar thatDay = Calendar.getInstance(), myCalendar = Calendar.getInstance(), today = Calendar.getInstance();
    /**
     * Computed by initDateUtils. The max fields are a century ahead, and the min fields are the
     * current month and year with tomorrow's day number.
     */
    int maxYear, maxMonth, maxDay;
    int minYear, minMonth, minDay;
    /**
     * Contact types written into history rows and the stored contact record: CALL when the dialler
     * is launched, MESSAGE for a submitted or chosen message.
     */
    private static final String mContactType_Call = "CALL";
    private static final String mContactType_Message = "MESSAGE";
    View mContactPhotographer;
    /**
     * The AlertDialog opened by showContactPhotographer. contactPhotographer dismisses it on both
     * success and failure.
     */
    private AlertDialog mSortDialog;
    /**
     * Formats and parses the stored contact save time with the pattern MMM dd, yyyy.
     * DateFormat.parse reads only the leading text it needs, so a stored value with a trailing
     * clock part still parses to that day's midnight.
     */
    private DateFormat mLocalDBdateFormat;
    /**
     * Full-screen event form. contactPhotographerNew dismisses it when its request finishes,
     * whether it succeeded or failed.
     */
    private Dialog mEventDetailsDialog = null;
    private Dialog mEventDetailsMessageDialog = null;
    /**
     * Root layout whose visible display frame the keyboard listeners measure to hide the submit or
     * send button.
     */
    private LinearLayout mParent_layout = null;
    private RestAdapter mRestAdapter = null;
    private String mCompanyUrl = "";
    private String mPictureUrl = "";
    /**
     * The picked event date, formatted dd/MM/yyyy by updateLabel. The new contact form sends this
     * value instead of the label text.
     */
    private String mEventSelectedDate = "";
    /**
     * The origin extra. onCreate, both share paths and the response callback call methods on it,
     * so callers must supply photographer_detail_from.
     */
    private String mPhotographerDetailFrom = null;
    /**
     * Result returned to the caller. It carries IS_BOOKMARK_CHANGED as active or normal and, after
     * any contact, IS_CONTACTED set to true.
     */
    private Intent mResultIntent;
    /**
     * Whether this photographer is shortlisted. isBookMark sets it after the response arrives, and
     * addBookMark flips it on each toggle.
     */
    private boolean mBookMark = false;
    /**
     * True when the stored contact is less than seven days old or a contact succeeded during this
     * session. While true, the call icons dial directly instead of opening the event form.
     */
    private boolean mPhotographerIdExistedDB = false;
    private ShareDialog shareDialog;
    private ImageView mShare;
    /**
     * Image URL passed to the share helpers. It starts as the base image path plus the still empty
     * mPictureUrl, and the response callback replaces it with the cover URL.
     */
    private String mSharePictureurl = "";

    /**
     * Tap handlers disable the contact button or the date label and post a message with a 200 ms
     * delay. This handler then re-enables both views, so rapid repeated taps do not open several
     * dialogs.
     */
    final Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            findViewById(R.id.view_contactphotographer_parent).setEnabled(true);
            if (mEventDate != null) {
                mEventDate.setEnabled(true);
            }
        }
    };
    /**
     * Current user profile; its consumer id, name, email and mobile go into the favourite, detail
     * and contact requests.
     */
    UserModel userModel;
    CallbackManager callbackManager;
    private Utils mUtils;
    private ImageView img_Photographer;
    private ImageView mIconFav;
    private TextView mTxtFavorites;
    private boolean mAdded;
    private Menu mMenu;
    /**
     * Filled by the detail callback from the mobile number, or from the phone number when the
     * mobile is empty. It is dialled with a tel: URI.
     */
    private String mPhotographerContactNumber = "";
    /**
     * Budget for the selected category or, if that category has none, the first budget in the map.
     * It is copied into shortlist entries.
     */
    private String mBudgetForSelectedCategory;
    /**
     * Glide sets this true when the cover fails to load and false when it loads. When true, the
     * toolbar share falls back to the link-only share.
     */
    private boolean mShareImageLoaded = false;
    private ImageView mContactBookmarkIcon;
    /**
     * Exactly one of these two buttons is shown. The plain contact button appears when no contact
     * record exists, and the contacted button opens the history.
     */
    private LinearLayout mContactPhotographerLayout, mExistedContactedPhotographerLayout;
    /**
     * The date label of whichever contact form was opened last. The handler re-enables it when it
     * exists.
     */
    private TextView mEventDate;
    NestedScrollView mNestedScroll;
    public String selectedCategory;

    /**
     * Sets up the screen, reads the origin-specific extras and starts the detail request, then
     * finds and wires the header views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.changeTheme(this);
        setContentView(R.layout.activity_photographer_details);

        // The Facebook SDK is initialised before the share dialog and callback manager are built.
        // onActivityResult forwards results to this callback manager, except request code 7.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // Lifts every StrictMode thread check on the main thread for API 10 and above.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);
        }
        mContext = this;
        ((BaseActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_photographerdetails));
        shareDialog = new ShareDialog(this);
        userModel = UserModel.getInstance(mContext);

        // Below API 21 the window pans instead of resizing when the keyboard opens.
        if (Build.VERSION.SDK_INT < 21)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Order matters here: the database helper and the Retrofit adapter must exist before
        // getPhotographerDetails runs. mEventsList takes the same list reference that
        // setStaticList leaves in mStaticList.
        mResultIntent = new Intent();
        initializeValrorelDatabase();
        setStaticList();
        mEventsList = mStaticList;
        photographerDetailList = new PhotographerDetailResponse();
        initializeRetrofit();
        mParentView = (ViewGroup) findViewById(android.R.id.content);
        mPhotographerDetailFrom = getIntent().getStringExtra("photographer_detail_from");
        // The list origin supplies profile_id and category_name. The pager origin supplies
        // collectionORinspirations and gets its id from the response. Any other value keeps the
        // empty defaults.
        if (mPhotographerDetailFrom.equals("list")) {
            mPhotographerId = getIntent().getStringExtra("profile_id");
            mPhotographerName = getIntent().getStringExtra("profile_name");
            mCompanyUrl = getIntent().getStringExtra("company_url");
            mCategoryName = getIntent().getStringExtra("category_name");
            mPhotographerDeatilType = "";

        } else if (mPhotographerDetailFrom.equals("pager")) {
            mPhotographerName = getIntent().getStringExtra("profile_name");
            mCompanyUrl = getIntent().getStringExtra("company_url");
            mPhotographerDeatilType = getIntent().getStringExtra("collectionORinspirations");
        }
        // The request starts before the views below are looked up. Retrofit delivers its callback
        // on the main thread, which happens only after onCreate returns, so the view fields the
        // callback touches are already set by then.
        getPhotographerDetails();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setStatusBarColor();
        // Reads back the same helper that initializeValrorelDatabase stored.
        mDatabaseHelper = getValrorelDatabase();
        // Set true for the life of this screen and cleared in onDestroy.
        Utils.mContextFrom = true;
        mUtils = new Utils(mContext);
        mParent_layout = findViewById(R.id.drawer_layout);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.toolbarCollapse);
        collapsingToolbar.setTitle(mPhotographerName);


        collapsingToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.share_selector));

        img_Photographer = findViewById(R.id.img_photographer);
        mLocalDBdateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);

        TextView txtPhotographerName = findViewById(R.id.txt_photographer_name);
        ImageView mContactcall = findViewById(R.id.contact_call_image);

        mContactPhotographerLayout = findViewById(R.id.view_contactphotographer_parent);
        mExistedContactedPhotographerLayout = findViewById(R.id.view_contacted_parent);
        // Both contact buttons stay disabled until the detail callback decides which one to
        // enable.
        mContactPhotographerLayout.setEnabled(false);
        mExistedContactedPhotographerLayout.setEnabled(false);

        mContactBookmarkIcon = findViewById(R.id.contact_bookmark_image);
        // Hidden until the detail callback shows it, which happens only if the options menu has
        // already been created.
        mContactBookmarkIcon.setVisibility(View.GONE);

        mShare = findViewById(R.id.share_detail);
        mShare.setOnClickListener(this);
        txtPhotographerName.setText(mPhotographerName);
        // mPictureUrl is still empty here, so the share URL and the Picasso load use only the base
        // image path. The response callback replaces both the share URL and the displayed cover.
        mSharePictureurl = "http://cdn.lenscraft.example/images" + mPictureUrl;
        Picasso.with(mContext).load("http://cdn.lenscraft.example/images" + mPictureUrl).into(img_Photographer);
        mContactPhotographerLayout.setOnClickListener(this);
        mExistedContactedPhotographerLayout.setOnClickListener(this);
        mContactBookmarkIcon.setOnClickListener(this);
        mContactcall.setOnClickListener(this);

    }

    /**
     * Records a viewed entry stamped with today's date in MMM dd, yyyy form. The id and logo come
     * from the response, and the name and company URL come from the intent.
     */
    private void savePhotographerViewedInfo() {
        Log.i("saveViewed", "savePhotographerViewedInfo");
        String currentDateString = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date());
        MyViewedInfo myViewedInfo = new MyViewedInfo();
        myViewedInfo.setPhotographerId(photographerDetailList.getPhotographerId());
        myViewedInfo.setCompanyName(mPhotographerName);
        myViewedInfo.setCompanyURL(mCompanyUrl);
        myViewedInfo.setLogoURL(photographerDetailList.getLogoUrl());
        myViewedInfo.setViewedOnDate(currentDateString);
        mDatabaseHelper.addViewedInfo(myViewedInfo);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The heart toggles on mAdded, which changes only when the server call succeeds. A
            // failed call leaves the icon and count unchanged.
            case R.id.add_fav:
                if (mAdded) {
                    removeFavourite();
                } else {
                    addFavourite();
                    setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                            mContext.getResources().getString(R.string.event_action_like),
                            mPhotographerName);
                }
                break;
            case R.id.contact_bookmark_image:
                // The icon, toast and result extra follow the current mBookMark before addBookMark
                // flips it and writes the database, so this branch must run first.
                if (!mBookMark) {
                    setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                            mContext.getResources().getString(R.string.event_action_shortlist),
                            mPhotographerName);
                    mUtils.mToastMessage(mPhotographerName + " " + mContext.getResources().getString(R.string.bookmark_added));
                    mContactBookmarkIcon.setImageResource(R.drawable.icn_bookmarks_filled_new);
                    mResultIntent.putExtra("IS_BOOKMARK_CHANGED", "active");
                    setResult(Activity.RESULT_OK, mResultIntent);
                } else {
                    mUtils.mToastMessage(mPhotographerName + " removed from your shortlist.");
                    mContactBookmarkIcon.setImageResource(R.drawable.icn_bookmark_new);
                    mResultIntent.putExtra("IS_BOOKMARK_CHANGED", "normal");
                    setResult(Activity.RESULT_OK, mResultIntent);
                }
                addBookMark();
                break;
            case R.id.contact_call_image:
                // A contact less than seven days old allows direct dialling, which is recorded as
                // a CALL in history. Otherwise the event form opens.
                if (mPhotographerIdExistedDB) {
                    setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                            mContext.getResources().getString(R.string.event_action_call),
                            mPhotographerName);
                    saveContactHistory(mContactType_Call);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhotographerContactNumber));
                    mContext.startActivity(intent);
                } else {
                    showContactPhotographerNew();
                }
                break;
            case R.id.view_contactphotographer_parent:
                ((BaseActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_photographerdetails_contactsUs));
                setEventAnalytics(mContext.getResources().getString(R.string.event_category_photographer),
                        mContext.getResources().getString(R.string.event_action_contactbutton),
                        mPhotographerName);
                // Disabling the button here and re-enabling it from the handler after 200 ms means
                // a double tap opens only one form.
                mContactPhotographerLayout.setEnabled(false);
                handle.sendMessageDelayed(new Message(), 200);
                showContactPhotographerNew();
                break;
            case R.id.view_contacted_parent:
                List<PhotographerContactHistory> mContectPhotographerHistory = new ArrayList<>();
                // History for this id is read from the local database and reversed before display.
                // An empty or null result only shows a toast.
                mContectPhotographerHistory = mDatabaseHelper.getContectPhotographerHistory(mPhotographerId);
                if (mContectPhotographerHistory != null && mContectPhotographerHistory.size() > 0) {
                    Collections.reverse(mContectPhotographerHistory);
                    contactHistoryPopup(mContectPhotographerHistory);
                } else {
                    mUtils.mToastMessage("No Contact History");
                }
                break;
            case R.id.share_detail:
                setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                        mContext.getResources().getString(R.string.event_action_shareProfile),
                        mPhotographerName);
                // Spaces in the image URL are encoded as %20 before sharing. On this path the
                // share text is just the profile link built from the company URL.
                String imageUrl = mSharePictureurl.replace(" ", "%20");
                String mainLink = "https://www.lenscraft.example" + mCompanyUrl;
                String mShareText = mainLink;
                String mCompName = mPhotographerName;
                String mUserName = userModel.getName();
                String finalMessage = "";
                if (mPhotographerDetailFrom.equals("pager")) {
                    if (mPhotographerDeatilType.equalsIgnoreCase("Collections")) {
                        if (mCompName.length() > 34) {
                            finalMessage = mCompName.substring(0, 33);
                        }
                    } else if (mPhotographerDeatilType.equalsIgnoreCase("home")) {
                        if (mCompName.length() > 21) {
                            finalMessage = mCompName.substring(0, 20);
                        }
                    } else {
                        if (mCompName.length() > 34) {
                            finalMessage = mCompName.substring(0, 33);
                        }
                    }
                } else {
                    if (mCompName.length() > 34) {
                        finalMessage = mCompName.substring(0, 33);
                    }
                }
                // mFilePath is cleared before either share path runs.
                Utils.mFilePath = "";
                // The rich share, with a background download of the image, runs only when a cover
                // path exists and Glide has not reported a load failure. Otherwise the link-only
                // default share is used. mFBPath keeps the encoded image URL.
                if (!mShareImageLoaded && mPictureUrl != null && !mPictureUrl.isEmpty()) {
                    mUtils.socialMediaSocialDialog(mShareText, mainLink, mainLink, imageUrl, this, false,"");
                    Utils.MyAsyncTask shareTask = new Utils.MyAsyncTask(mContext);
                    shareTask.execute(imageUrl);
                    mUtils.mFBPath = imageUrl;
                } else {
                    mUtils.defaultShare(mShareText, mainLink, mainLink, false,this);
                }
                break;
        }
    }

    /**
     * Posts a favourite for this photographer and consumer with the type photographer. On success
     * it fills the heart, sets mAdded and shows the server's total count. On failure it only logs.
     * mIconFav and mTxtFavorites are found in setProfileData, so this depends on the profile
     * having been filled first.
     */
    private void addFavourite(){
        mRestAdapter.create(AddToFavourite.class).addToFavourite(mPhotographerId, userModel.getConsumerId(), "photographer", new retrofit.Callback<FavouriteResult>() {
            @Override
            public void success(FavouriteResult favouriteResult, Response response) {
                dismissProgressDialog();
                mIconFav.setImageResource(R.drawable.icn_heartfilled);
                mAdded = true;
                int totalCount = favouriteResult.getTotalCount();
                mTxtFavorites.setText(String.valueOf(totalCount));
                System.out.print("total Count" + totalCount);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("Error", error.toString());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Mirror of addFavourite: on success it empties the heart, clears mAdded and shows the new
     * total. On failure it only logs.
     */
    private void removeFavourite() {
        mRestAdapter.create(RemoveFavorite.class).removeFavourite(mPhotographerId, userModel.getConsumerId(), "photographer", new retrofit.Callback<FavouriteResult>() {
            @Override
            public void success(FavouriteResult freResult, Response response) {
                dismissProgressDialog();
                mIconFav.setImageResource(R.drawable.icn_heart_unfilled);
                mAdded = false;
                int totalCount = freResult.getTotalCount();
                mTxtFavorites.setText(String.valueOf(totalCount));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("Error", error.toString());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fills the header from the response: featured badge, favourite count and state, rating, view
     * count, logo or initial, selected-category budget and city. Each section is guarded by its
     * own null checks, and the selected_category preference is read even when the response is
     * null.
     */
    private void setProfileData(PhotographerDetailResponse photographerDetailList) {
        TextView mTxtOverallRating = findViewById(R.id.txt_overall_rating);
        ImageView mIconRating = findViewById(R.id.icn_rating);
        mTxtFavorites = findViewById(R.id.txt_favorite);
        TextView mTxtReviews = findViewById(R.id.txt_reviews);
        mIconFav = findViewById(R.id.icon_fav);
        RelativeLayout mFeaturedVisibility = findViewById(R.id.featured);
        LinearLayout mAddFav = findViewById(R.id.add_fav);
        mAddFav.setOnClickListener(this);

        if(photographerDetailList != null)
        {
            // A null featured flag leaves the badge as the layout defines it.
            if(photographerDetailList.getFeatured() != null)
            {
                if(photographerDetailList.getFeatured())
                {
                    mFeaturedVisibility.setVisibility(View.VISIBLE);
                }else {
                    mFeaturedVisibility.setVisibility(View.GONE);
                }
            }

            // The count is shown whenever a status exists. The heart is filled and mAdded set only
            // when the status is true. A false status keeps the layout's default icon and mAdded
            // false.
            if(photographerDetailList.getFavCount() != null && photographerDetailList.getFavCount().getStatus() != null)
            {
                mTxtFavorites.setText(String.valueOf(photographerDetailList.getFavCount().getTotalCount()));
                if(photographerDetailList.getFavCount().getStatus())
                {
                    mIconFav.setImageResource(R.drawable.icn_heartfilled);
                    mAdded = photographerDetailList.getFavCount().getStatus();
                }
            }
            PhotographerRatingsAndReviewsVO ratingsAndReviewsVO = photographerDetailList.getRatingsAndReviewsVO();
            if (ratingsAndReviewsVO != null) {
                // A rating that CommonUtils.format renders as 0.0 hides both rating views. The
                // reviews text shows the number of views, not a review count.
                if (!CommonUtils.format(ratingsAndReviewsVO.getOverallRating()).equals("0.0")) {
                    mIconRating.setVisibility(View.VISIBLE);
                    mTxtOverallRating.setVisibility(View.VISIBLE);
                    mTxtOverallRating.setText(String.valueOf(CommonUtils.format(ratingsAndReviewsVO.getOverallRating())));
                } else {
                    mIconRating.setVisibility(View.GONE);
                    mTxtOverallRating.setVisibility(View.GONE);
                }
                mTxtReviews.setText(String.valueOf(photographerDetailList.getNumOfViews()));
            }

            if(photographerDetailList.getFavCount() != null && photographerDetailList.getFavCount().getStatus() != null) {
                if(photographerDetailList.getFavCount().getStatus()) {
                    mIconFav.setImageResource(R.drawable.icn_heartfilled);
                    mTxtFavorites.setText(String.valueOf(photographerDetailList.getFavCount().getTotalCount()));
                    mAdded = photographerDetailList.getFavCount().getStatus();
                }
            }
        }
        TextView branchesLoc = findViewById(R.id.branches_locations);
        TextView txtShotsin = findViewById(R.id.txt_shots_in);
        TextView txtBudget = findViewById(R.id.txt_budget);
        TextView txtCatPhotographerDetails = findViewById(R.id.txt_category_photographer_details);
        ImageView imgLogo = findViewById(R.id.img_logo);

        LinearLayout layoutlogoName = findViewById(R.id.layout_logo_name);
        TextView txtOverLogo = findViewById(R.id.txt_over_logo);
        if(photographerDetailList != null)
        {
            // When a logo exists it loads untransformed, with the source cached on disk. When
            // there is none, the image becomes invisible and the upper-cased first letter of the
            // name is shown instead, for example S for a name starting with s. An empty name
            // leaves that text unset.
            if(photographerDetailList.getLogoUrl() != null)
            {
                String mLogoUrl = "http://cdn.lenscraft.example/logos/" + photographerDetailList.getLogoUrl();
                Glide.with(getApplicationContext()).load(mLogoUrl).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgLogo);
            }else {
                imgLogo.setVisibility(View.INVISIBLE);
                layoutlogoName.setVisibility(View.VISIBLE);
                if(!mPhotographerName.isEmpty())
                {
                    txtOverLogo.setText(String.valueOf(mPhotographerName.toUpperCase().charAt(0)));
                }
            }
        }

       // The per-category budget map is keyed by the selected_category preference.
       selectedCategory = ((PhotographerDetailsActivity) mContext).getFromPreferences("selected_category");
        if (this.photographerDetailList != null) {
            if (this.photographerDetailList.getBudgetMapCategoryWise() != null) {

                // Values -1 and 0 count as no budget. Any other value builds a rupee-prefixed
                // string ending in +, which is only logged. With no entry for the selected
                // category, the first value in the map's iteration order is used instead. The raw
                // value, even -1 or 0, stays in mBudgetForSelectedCategory for shortlist entries.
                if (this.photographerDetailList.getBudgetMapCategoryWise().size() > 0) {
                    Log.d("map", "" + this.photographerDetailList.getBudgetMapCategoryWise().get(selectedCategory));
                    mBudgetForSelectedCategory = this.photographerDetailList.getBudgetMapCategoryWise().get(selectedCategory);
                    if (mBudgetForSelectedCategory != null) {
                        if (!mBudgetForSelectedCategory.equals("-1") && !mBudgetForSelectedCategory.equals("0")) {
                            String budget = getResources().getString(R.string.rupee) + " " + mBudgetForSelectedCategory + "+";
                            Log.d("budget", "" + budget);
                        }
                    } else {
                        // No budget for the selected category, fall back to the first one
                        mBudgetForSelectedCategory = (String) this.photographerDetailList.getBudgetMapCategoryWise().values().toArray()[0];
                        if (!mBudgetForSelectedCategory.equals("-1") && !mBudgetForSelectedCategory.equals("0")) {
                            String budget = getResources().getString(R.string.rupee) + " " + mBudgetForSelectedCategory + "+";
                            Log.d("budget", "" + budget);
                        }
                    }
                }


            }
            String branchesOrLoctation = "";
            if (this.photographerDetailList.getBusinessAddress() != null) {

                // The branches flag is tested through its string form containing true. The
                // location view shows the city name.
                if (this.photographerDetailList.getBusinessAddress().getBranchAvailable() != null && this.photographerDetailList.getBusinessAddress().getBranchAvailable().toString().contains("true")) {
                    branchesOrLoctation = this.photographerDetailList.getBusinessAddress().getBranches().toString();
                }
                branchesLoc.setText(this.photographerDetailList.getBusinessAddress().getCity().getCityName());
            }
        }
    }

    /**
     * Joins at most the first two category names with a comma and adds " & more" when there are
     * more than two. For example, Wedding, Travel and Nature give "Wedding, Travel & more". A
     * single category gives just its name, and a null or empty list gives an empty string.
     */
    private String getCategories(PhotographerDetailResponse photographerDetailList) {
        StringBuilder mCategoryNames = new StringBuilder();
        if (photographerDetailList.getCategoryNodeList() != null && photographerDetailList.getCategoryNodeList().size() > 0) {
            List<CategoryNodeList> categoryNodeLists = photographerDetailList.getCategoryNodeList();
            String categoryName = "";
            int count = 0;
            while (count < categoryNodeLists.size() && count <= 1) {
                Node node = categoryNodeLists.get(count).getNode();
                mCategoryNames.append(categoryName).append(node.getCategoryName());
                categoryName = ", ";
                count++;
            }
            if (categoryNodeLists.size() > 2) {
                mCategoryNames.append(" & more");
            }
        }
        return mCategoryNames.toString();
    }

    /**
     * Called each time a contact form opens, so the limits follow the current date. The picker
     * opens at tomorrow's day number in this month and year, and the max fields sit 100 years
     * ahead.
     */
    public void initDateUtils() {
        mParentView = (ViewGroup) findViewById(android.R.id.content);
        maxYear = myCalendar.get(Calendar.YEAR) + 100;
        maxMonth = myCalendar.get(Calendar.MONTH);
        maxDay = myCalendar.get(Calendar.DAY_OF_MONTH);
        minYear = myCalendar.get(Calendar.YEAR);
        minMonth = myCalendar.get(Calendar.MONTH);
        minDay = myCalendar.get(Calendar.DAY_OF_MONTH) + 1;
    }

    /**
     * Builds the adapter for the API endpoint with logging off. It must run before any request
     * method, since each of them calls mRestAdapter.create.
     */
    @Override
    public void initializeRetrofit() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.lenscraft.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName())).build();
    }

    @Override
    public RestAdapter getRestAdapter() {
        return mRestAdapter;
    }

    /**
     * AlertDialog version of the contact form. Submit checks location, event type and date in that
     * order, then sends the label text as the date through contactPhotographer. Cancel hides the
     * keyboard and dismisses the dialog.
     */
    public void showContactPhotographer() {
        initDateUtils();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_contact_photographer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mSortDialog = builder.create();
        mSortDialog.setView(dialogView);
        mSortDialog.show();
        isVisible = true;
        LinearLayout mCancel = (LinearLayout) dialogView.findViewById(R.id.cancel_conatct);
        LinearLayout mSubmit = (LinearLayout) dialogView.findViewById(R.id.submit_contact);
        final EditText mAddress = (EditText) dialogView.findViewById(R.id.address_eidt);
        final Spinner mEventType = (Spinner) dialogView.findViewById(R.id.event_type);
        final EditText mMessageEditText = (EditText) dialogView.findViewById(R.id.message);
        mEventDate = (TextView) dialogView.findViewById(R.id.date);
        mAddress.requestFocus();
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtils.hideKeyboard(mMessageEditText);
                mSortDialog.dismiss();
            }
        });
        setStaticList();
        // The submit handler maps the spinner's selected position back to mStaticList, so the
        // spinner must be built from that same list.
        mEventType.setAdapter(new EventSpinnerAdapter(mContext, 0, mStaticList, ""));
        mEventDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the label until the handler fires stops a quick second tap from
                // stacking a second picker.
                mEventDate.setEnabled(false);
                handle.sendMessageDelayed(new Message(), 200);
                openDatePickerOnView(PhotographerDetailsActivity.this, mEventDate);
            }
        });
        // Gaining focus also opens the picker. updateLabel clears focus after each pick so that a
        // later focus can reopen it.
        mEventDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    openDatePickerOnView(PhotographerDetailsActivity.this, mEventDate);
                }
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mAddress.getText().toString())) {
                    mAddress.requestFocus();
                    mAddress.setError("Please enter the event location");
                } else if (TextUtils.isEmpty(mEventType.getSelectedItem().toString())) {
                    mEventType.requestFocus();
                } else if (mEventDate.getText().toString().equalsIgnoreCase("")) {
                    mUtils.mToastMessage("Please select event date");
                } else {
                    initializeProgresssDialog("Contacting..");
                    mAddress.setError(null);
                    mEventDate.setError(null);
                    contactPhotographer(mEventDate.getText().toString(), mMessageEditText.getText().toString().trim(), mStaticList.get(mEventType.getSelectedItemPosition()).getEventData(), mAddress.getText().toString());
                }
            }
        });
    }

    /**
     * Full-screen list of past contacts, backed by ContactHistoryAdapter and registered with Utils
     * under its own key. "Contact again" dismisses the list, then dials or opens the form by the
     * same seven-day rule as the call icon.
     */
    public void contactHistoryPopup(final List<PhotographerContactHistory> mHistory) {
        final Dialog mContactHistoryDialog = new Dialog(mContext, R.style.MaterialSearch);
        Utils.addDismissDialogs("PDAcontactHistoryPopup", mContactHistoryDialog);
        mContactHistoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mContactHistoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContactHistoryDialog.setCanceledOnTouchOutside(true);
        mContactHistoryDialog.setContentView(R.layout.dialog_contacthistory);
        mContactHistoryDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final ImageView imgToolBack = (ImageView) mContactHistoryDialog.findViewById(R.id.img_tool_back);
        final TextView txtActionBarTitle = (TextView) mContactHistoryDialog.findViewById(R.id.actionbar_title);
        txtActionBarTitle.setText(mContext.getResources().getString(R.string.contact_history));
        txtActionBarTitle.setVisibility(View.VISIBLE);
        Button contactAgain = mContactHistoryDialog.findViewById(R.id.contact_again);
        RecyclerView mHistoryRecycler = (RecyclerView) mContactHistoryDialog.findViewById(R.id.recylerview_contacthistory);
        mHistoryRecycler.setLayoutManager(new LinearLayoutManager(mContactHistoryDialog.getContext()));
        mHistoryRecycler.setHasFixedSize(true);
        mHistoryRecycler.setAdapter(new ContactHistoryAdapter(mHistory));

        imgToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContactHistoryDialog.dismiss();
            }
        });
        contactAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContactHistoryDialog.dismiss();
                if (mPhotographerIdExistedDB) {
                    setEventAnalytics(mContext.getResources().getString(R.string.event_category_contacthistory),
                            mContext.getResources().getString(R.string.event_action_call),
                            mPhotographerName);
                    saveContactHistory(mContactType_Call);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhotographerContactNumber));
                    mContext.startActivity(intent);
                } else {
                    showContactPhotographerNew();
                }


            }
        });

        mContactHistoryDialog.show();
    }

    /**
     * Sends the enquiry with the user's name, email and mobile. Success logs analytics and shows a
     * toast, and failure only logs. Both outcomes dismiss the progress dialog and mSortDialog.
     * Unlike contactPhotographerNew, it writes nothing to the local database.
     */
    private void contactPhotographer(String mDate, String mMessage, String mEventName, String mAddress) {

        mRestAdapter.create(PostContactRequest.class).contactPhotographer(mPhotographerId,
                userModel.getName(), userModel.getEmail(),
                userModel.getMobile(), mDate, mAddress,
                mEventName, mMessage, true, new retrofit.Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                                mContext.getResources().getString(R.string.event_action_contactsubmit),
                                mPhotographerName);
                        dismissProgressDialog();
                        mUtils.mToastMessage("Contact details sent to your registered email and mobile number.");
                        mSortDialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d("Error", error.toString());
                        dismissProgressDialog();
                        mSortDialog.dismiss();
                    }
                });

    }

    /**
     * Main contact form: a full-screen dialog kept in mEventDetailsDialog so that
     * contactPhotographerNew can dismiss it. Submit checks location, event type and date in turn,
     * then sends mEventSelectedDate in dd/MM/yyyy form together with the untrimmed message.
     */
    public void showContactPhotographerNew() {
        initDateUtils();
        Dialog mDialog = new Dialog(mContext, R.style.MaterialSearch);
        Utils.addDismissDialogs("PDAshowContactPhotographerNew", mDialog);
        mEventDetailsDialog = mDialog;
        mEventDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mEventDetailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mEventDetailsDialog.setCanceledOnTouchOutside(true);
        mEventDetailsDialog.setContentView(R.layout.layout_contact_photographer_new);
        mEventDetailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final ImageView imgToolBack = (ImageView) mEventDetailsDialog.findViewById(R.id.img_tool_back);
        final TextView txtActionBarTitle = (TextView) mEventDetailsDialog.findViewById(R.id.actionbar_title);
        isVisible = true;
        Button mSubmit = mEventDetailsDialog.findViewById(R.id.submit_contact);
        EditText mAddress = mEventDetailsDialog.findViewById(R.id.address_eidt);
        Spinner mEventType = mEventDetailsDialog.findViewById(R.id.event_type);
        mEventDate = mEventDetailsDialog.findViewById(R.id.date);
        EditText mMessageEditText = mEventDetailsDialog.findViewById(R.id.Message_optional);

        txtActionBarTitle.setText(mContext.getResources().getString(R.string.event_details));
        txtActionBarTitle.setVisibility(View.VISIBLE);
        mAddress.requestFocus();

        setStaticList();
        mEventType.setAdapter(new EventSpinnerAdapter(mContext, 0, mStaticList, ""));

        // Hide the submit button while the soft keyboard takes up more than a third of the screen
        final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mParent_layout.getWindowVisibleDisplayFrame(r);
                int screenHeight = mParent_layout.getRootView().getHeight();
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // The keyboard height is the root height minus the visible frame. For example, a
                // root of 1920 with a visible frame of 1000 gives 920, which is above 640, so the
                // button hides.
                if (keypadHeight > screenHeight / 3) {
                    mSubmit.setVisibility(View.GONE);
                } else {
                    mSubmit.setVisibility(View.VISIBLE);
                }
            }
        };
        mParent_layout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        // The layout listener is removed whenever the dialog is dismissed, by any path, so the
        // root layout stops toggling a button that is gone.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mParent_layout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        });

        imgToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventDetailsDialog.dismiss();
            }
        });

        mEventDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventDate.setEnabled(false);
                handle.sendMessageDelayed(new Message(), 200);
                openDatePickerOnView(PhotographerDetailsActivity.this, mEventDate);
            }
        });

        // The picker also opens when the label gains focus.
        mEventDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    openDatePickerOnView(PhotographerDetailsActivity.this, mEventDate);
                }
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mAddress.getText().toString())) {
                    mAddress.requestFocus();
                    mAddress.setError("Please enter the event location");
                } else if (TextUtils.isEmpty(mEventType.getSelectedItem().toString())) {
                    mEventType.requestFocus();
                } else if (mEventDate.getText().toString().equalsIgnoreCase("")) {
                    mUtils.mToastMessage("Please select event date");
                } else {
                    initializeProgresssDialog("Contacting..");
                    mAddress.setError(null);
                    mEventDate.setError(null);
                    contactPhotographerNew(mEventSelectedDate, mMessageEditText.getText().toString(), mStaticList.get(mEventType.getSelectedItemPosition()).getEventData(), mAddress.getText().toString());
                }
            }
        });
        mEventDetailsDialog.show();
    }

    /**
     * Choice popup that cannot be closed by touching outside. Call records a CALL and dials.
     * Message records a MESSAGE and shows the success popup without sending any request.
     */
    private void showContactPopUp() {
        final Dialog mDialog = new Dialog(mContext);
        Utils.addDismissDialogs("PDAshowContactPopUp", mDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_event_contact);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView mEventCall = (TextView) mDialog.findViewById(R.id.event_call);
        TextView mEventMessage = (TextView) mDialog.findViewById(R.id.event_message);

        mEventCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                saveContactHistory(mContactType_Call);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhotographerContactNumber));
                mContext.startActivity(intent);
            }
        });

        mEventMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                saveContactHistory(mContactType_Message);
                contactSuccessPopup();
            }
        });


        mDialog.show();
    }

    /**
     * Message-only form for an event already described by the arguments. Send trims the text and
     * posts through contactPhotographerNew with the given type, address and date.
     */
    private void showContactMessagePopUp(final String mEvebtType, final String mEventAddress, final String mEventDate) {
        Dialog mDialog = new Dialog(mContext, R.style.MaterialSearch);
        Utils.addDismissDialogs("PDAshowContactMessagePopUp", mDialog);
        mEventDetailsMessageDialog = mDialog;
        mEventDetailsMessageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mEventDetailsMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mEventDetailsMessageDialog.setCanceledOnTouchOutside(true);
        mEventDetailsMessageDialog.setContentView(R.layout.layout_contact_photographer_message);
        mEventDetailsMessageDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final ImageView imgToolBack = (ImageView) mEventDetailsMessageDialog.findViewById(R.id.img_tool_back);
        final TextView txtActionBarTitle = (TextView) mEventDetailsMessageDialog.findViewById(R.id.actionbar_title);
        EditText mMessageEditText = (EditText) mEventDetailsMessageDialog.findViewById(R.id.address_eidt);
        Button mSend = mEventDetailsMessageDialog.findViewById(R.id.send_contact);

        txtActionBarTitle.setText(mContext.getResources().getString(R.string.message));
        txtActionBarTitle.setVisibility(View.VISIBLE);

        // Hide the send button while the soft keyboard takes up more than a third of the screen
        mParent_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mParent_layout.getWindowVisibleDisplayFrame(r);
                int screenHeight = mParent_layout.getRootView().getHeight();
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // Uses the same one-third-of-screen rule as the event form. This listener is
                // attached to the root layout each time the popup opens.
                if (keypadHeight > screenHeight / 3) {
                    mSend.setVisibility(View.GONE);
                } else {
                    mSend.setVisibility(View.VISIBLE);
                }
            }
        });

        imgToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventDetailsMessageDialog.dismiss();
            }
        });

        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeProgresssDialog("Contacting..");
                contactPhotographerNew(mEventDate, mMessageEditText.getText().toString().trim(), mEvebtType, mEventAddress);
            }
        });

        mEventDetailsMessageDialog.show();

    }

    /**
     * Sends the enquiry, then on success updates the UI and local records. Failure only logs and
     * closes the event form and progress dialog.
     */
    private void contactPhotographerNew(final String mDate, final String mMessage, final String mEventName, final String mAddress) {
        mRestAdapter.create(PostContactRequest.class).contactPhotographer(mPhotographerId,
                userModel.getName(), userModel.getEmail(),
                userModel.getMobile(), mDate, mAddress,
                mEventName, mMessage, true, new retrofit.Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                                mContext.getResources().getString(R.string.event_action_contactsubmit),
                                mPhotographerName);
                        // The first successful contact swaps the contact button for the contacted
                        // one. From then on the flag allows direct calls.
                        if (!mPhotographerIdExistedDB) {
                            mContactPhotographerLayout.setVisibility(View.GONE);
                            mExistedContactedPhotographerLayout.setEnabled(true);
                            mExistedContactedPhotographerLayout.setVisibility(View.VISIBLE);
                        }
                        mPhotographerIdExistedDB = true;
                        ContactPhotographerModel mContactPhotographerModel = new ContactPhotographerModel();
                        mContactPhotographerModel.setPhotographerId(mPhotographerId);
                        mContactPhotographerModel.setCompanyURL(mCompanyUrl);
                        mContactPhotographerModel.setCompanyLogo(photographerDetailList.getLogoUrl());
                        mContactPhotographerModel.setDetailsFrom(mPhotographerDetailFrom);
                        mContactPhotographerModel.setPhotographerName(mPhotographerName);
                        mContactPhotographerModel.setPhotographerDetailType(mPhotographerDeatilType);
                        mContactPhotographerModel.setEventName(mEventName);
                        mContactPhotographerModel.setEventDate(mDate);
                        mContactPhotographerModel.setEventMessage(mMessage);
                        mContactPhotographerModel.setEventLocation(mAddress);
                        mContactPhotographerModel.setContactMsgCallType(mContactType_Message);
                        Calendar cal = Calendar.getInstance();
                        mContactPhotographerModel.setContactSaveTime(mLocalDBdateFormat.format(cal.getTime()));
                        // An existing record, recognised by a non-null save time, is updated;
                        // otherwise a new one is added. The save time written here is today's date
                        // in MMM dd, yyyy form.
                        if(mDatabaseHelper.getContectPhotographer(mPhotographerId).getContactSaveTime()!= null) {
                            mDatabaseHelper.updateContactPhotograper(mPhotographerId, mContactPhotographerModel);
                        }else{
                            mDatabaseHelper.addContactPhotographer(mContactPhotographerModel);
                        }
                        // saveContactHistory then adds a MESSAGE history row and overwrites the
                        // save time with a date-and-clock stamp. The form closes before the
                        // success popup is shown.
                        saveContactHistory(mContactType_Message);
                        mEventDetailsDialog.dismiss();
                        dismissProgressDialog();
                        contactSuccessPopup();
                        
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d("Error", error.toString());
                        mEventDetailsDialog.dismiss();
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Confirmation popup that cannot be closed by touching outside. OK dismisses it. "Call now"
     * logs analytics, records a CALL and dials the stored number.
     */
    private void contactSuccessPopup() {
        Dialog mDialog = new Dialog(mContext);
        Utils.addDismissDialogs("PDAcontactSuccessPopup", mDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_contectphotographer);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView mEventOk = (TextView) mDialog.findViewById(R.id.event_ok);
        TextView mEventCall = (TextView) mDialog.findViewById(R.id.call_now);

        mEventOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mEventCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEventAnalytics(mContext.getResources().getString(R.string.event_category_postformsubmit),
                        mContext.getResources().getString(R.string.event_action_call),
                        mPhotographerName);
                saveContactHistory(mContactType_Call);
                mDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhotographerContactNumber));
                mContext.startActivity(intent);

            }
        });


        mDialog.show();
    }

    /**
     * Removes mContactPhotographer from the content view and marks no form as visible. It does
     * nothing if the content view was never found.
     */
    private void hideContactForm() {
        if (mParentView != null) {
            mParentView.removeView(mContactPhotographer);
            mContactPhotographer.setVisibility(View.GONE);
            isVisible = false;
        }
    }

    /**
     * Opens a date picker for the event date. A valid pick updates label v through updateLabel; a
     * past pick clears it and shows an error.
     */
    public void openDatePickerOnView(Context context, final TextView v) {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                thatDay.set(Calendar.YEAR, maxYear);
                thatDay.set(Calendar.MONTH, maxMonth);
                thatDay.set(Calendar.DAY_OF_MONTH, maxDay);

                today.set(Calendar.YEAR, year);
                today.set(Calendar.MONTH, monthOfYear);
                today.set(Calendar.DAY_OF_MONTH, (monthOfYear));

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                // myCalendar keeps the current time of day, so picking tomorrow gives a moment
                // after now and is accepted. Any earlier pick clears the label and sets the error.
                if (myCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                    updateLabel(v);
                    v.setError(null);
                } else {
                    v.setText("");
                    v.setError("Event Date must be in future");
                }
            }
        };

        DatePickerDialog datePickerDialog = null;
        // The dialog opens at the min fields from initDateUtils. The minimum date is one minute
        // before this moment tomorrow, so tomorrow stays selectable.
        datePickerDialog = new DatePickerDialog(context, date, minYear, minMonth, minDay);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1000 * 60);
        // Blocking descendant focus stops the picker's fields from taking keyboard input.
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePickerDialog.show();
    }

    /**
     * Writes two forms of the same date: dd/MM/yyyy into mEventSelectedDate for the request, and a
     * long weekday-first form in the default locale on the label. The label is darkened and loses
     * focus.
     */
    private void updateLabel(TextView v) {
        mEventSelectedDate = String.valueOf(new SimpleDateFormat("dd/MM/yyyy").format(myCalendar.getTime()));
        v.setText(String.valueOf(new SimpleDateFormat("EEEE, dd MMMM, yyyy").format(myCalendar.getTime())));
        v.setTextColor(getResources().getColor(R.color.grey_very_dark));
        v.clearFocus();
    }

    /**
     * Called back by the share helper. It shows the Facebook share dialog with the message as the
     * quote and the given URL as the link.
     */
    @Override
    public void IFacebookShare(String mMessage, String mImageUrl) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setQuote(mMessage)
                .setContentUrl(Uri.parse(mImageUrl))
                .build();
        shareDialog.show(linkContent);
    }

    /**
     * Builds the photo pager with numberTab pages titled from the array. Keeping three off-screen
     * pages holds all four pages in memory when there are four tabs. The tabs fill the width in
     * fixed mode.
     */
    private void setUpTab(int numberTab, String[] title) {
        PhotoSlidingAdapter pagerAdapter = new PhotoSlidingAdapter(getSupportFragmentManager(), title, numberTab);
        CustomPager view_pager = findViewById(R.id.view_pager);
        view_pager.setAdapter(pagerAdapter);
        view_pager.setOffscreenPageLimit(3);
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_orange));
        tab_layout.setTabTextColors(getResources().getColor(R.color.gray_lightest), getResources().getColor(R.color.color_orange));
        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Fetches the profile by company URL and consumer id, and drives the rest of the screen from
     * the response. Failure only logs the cause, leaving both contact buttons disabled and the
     * toolbar icons hidden.
     */
    private void getPhotographerDetails() {

        mRestAdapter.create(GetPhotographerDetail.class).getPhotographerDetail(mCompanyUrl,
                userModel.getConsumerId(), new retrofit.Callback<PhotographerDetailResponse>() {
                    @Override
                    public void success(PhotographerDetailResponse mPhotographerDetailList, Response response) {
                        photographerDetailList = mPhotographerDetailList;
                        if (photographerDetailList != null) {
                            // A non-empty mobile number is used first, and the phone number is
                            // used when the mobile is empty. A null address or null mobile leaves
                            // the number empty.
                            if (photographerDetailList.getBusinessAddress() != null && photographerDetailList.getBusinessAddress().getMobileNum() != null) {
                                if (!photographerDetailList.getBusinessAddress().getMobileNum().isEmpty()) {
                                    mPhotographerContactNumber = photographerDetailList.getBusinessAddress().getMobileNum();
                                } else {
                                    mPhotographerContactNumber = photographerDetailList.getBusinessAddress().getPhoneNum();
                                }
                            }
                            // For both known origins, the id from the response replaces whatever
                            // came from the intent.
                            if(mPhotographerDetailFrom.equalsIgnoreCase("pager") || mPhotographerDetailFrom.equalsIgnoreCase("list")) {
                                mPhotographerId = photographerDetailList.getPhotographerId();
                                if (photographerDetailList.getCoverImageList() != null && photographerDetailList.getCoverImageList().size() > 0) {
                                    // mPictureUrl is taken from the response only when at least
                                    // one cover image exists. The first cover's mid-size location
                                    // is used.
                                    mPictureUrl = photographerDetailList.getCoverImageList().get(0).getMidSizeContentLocation();
                                }
                                // The cover location gets an http: prefix both for display and for
                                // sharing. The listener records a failed load in mShareImageLoaded
                                // and returns false, so Glide still updates the target itself.
                                if (mPictureUrl != null && !mPictureUrl.equals("")) {
                                    mSharePictureurl = "http:" + mPictureUrl;
                                    Glide.with(getApplicationContext()).load("http:" + mPictureUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            mShareImageLoaded = true;
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            mShareImageLoaded = false;
                                            return false;
                                        }
                                    }).into(img_Photographer);
                                } else {
                                    img_Photographer.setImageResource(R.drawable.default_coverimage);
                                }
                            }
                        }

                        // The stored contact record decides which contact button appears. A null
                        // save time means this photographer has not been contacted.
                        // From the pager or a list, mPhotographerId here is the id from the
                        // response; otherwise it is the intent's profile_id.
                        if(mDatabaseHelper.getContectPhotographer(mPhotographerId).getContactSaveTime()== null){
                            mPhotographerIdExistedDB = false;
                            mContactPhotographerLayout.setEnabled(true);
                            mExistedContactedPhotographerLayout.setVisibility(View.GONE);
                            mContactPhotographerLayout.setVisibility(View.VISIBLE);
                        }else {
                            mExistedContactedPhotographerLayout.setEnabled(true);
                            mContactPhotographerLayout.setVisibility(View.GONE);
                            mExistedContactedPhotographerLayout.setVisibility(View.VISIBLE);
                            // A contact saved within the last seven days allows calling directly
                            try {
                                Calendar startDate = Calendar.getInstance();
                                // An empty save time leaves startDate at now, which counts as
                                // recent. For example, a save three days ago parses to that day's
                                // midnight, which is after now minus seven days, so direct calls
                                // are allowed. A save eight days ago is before it, so the form is
                                // used instead. A ParseException leaves the flag unchanged.
                                if(!mDatabaseHelper.getContectPhotographer(mPhotographerId).getContactSaveTime().isEmpty()) {
                                    startDate.setTime(mLocalDBdateFormat.parse(mDatabaseHelper.getContectPhotographer(mPhotographerId).getContactSaveTime()));
                                }
                                Date endDate = startDate.getTime();
                                Calendar currentDate = Calendar.getInstance();
                                currentDate.add(Calendar.DAY_OF_MONTH, -7);
                                Date sevenDaysBeforeDate = currentDate.getTime();
                                boolean isAfter = sevenDaysBeforeDate.before(endDate);
                                if(isAfter){
                                    Log.e("iiii","After");
                                    mPhotographerIdExistedDB = true;
                                }else {
                                    Log.e("iiii","Before");
                                    mPhotographerIdExistedDB = false;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // The toolbar bookmark and share views appear only if the options menu was
                        // already created. The filled bookmark icon reflects isBookMark.
                        if (mMenu != null) {
                            mContactBookmarkIcon.setVisibility(View.VISIBLE);
                            mShare.setVisibility(View.VISIBLE);
                            if (isBookMark()) {
                                mContactBookmarkIcon.setImageResource(R.drawable.icn_bookmarks_filled_new);
                                mBookMark = true;
                            }
                        }
                        if (mPhotographerDetailList != null) {
                            setProfileData(mPhotographerDetailList);

                            // Four tabs are shown when any category video list is non-empty, and
                            // three otherwise.
                            if (mPhotographerDetailList.getCategoryVideoMap() != null
                                    && (mPhotographerDetailList.getCategoryVideoMap().getBabiesKids() != null && mPhotographerDetailList.getCategoryVideoMap().getBabiesKids().size() != 0
                                    || mPhotographerDetailList.getCategoryVideoMap().getCommercial() != null && mPhotographerDetailList.getCategoryVideoMap().getCommercial().size() != 0
                                    || mPhotographerDetailList.getCategoryVideoMap().getCorporate() != null && mPhotographerDetailList.getCategoryVideoMap().getCorporate().size() != 0
                                    || mPhotographerDetailList.getCategoryVideoMap().getFashionPortfolio() != null && mPhotographerDetailList.getCategoryVideoMap().getFashionPortfolio().size() != 0
                                    || mPhotographerDetailList.getCategoryVideoMap().getNature() != null && mPhotographerDetailList.getCategoryVideoMap().getNature().size() != 0
                                    || mPhotographerDetailList.getCategoryVideoMap().getSpecialOccasion() != null && mPhotographerDetailList.getCategoryVideoMap().getSpecialOccasion().size() != 0
                                    || mPhotographerDetailList.getCategoryVideoMap().getTravel() != null && mPhotographerDetailList.getCategoryVideoMap().getTravel().size() != 0
                                    || mPhotographerDetailList.getCategoryVideoMap().getWedding() != null && mPhotographerDetailList.getCategoryVideoMap().getWedding().size() != 0)) {
                                //4 tabs
                                setUpTab(4, getResources().getStringArray(R.array.four_tab_title));
                            } else {
                                //3 tabs
                                setUpTab(3, getResources().getStringArray(R.array.three_tab_title));
                            }
                            List<MyViewedInfo> mViewedList =null;
                            if(mDatabaseHelper!= null) {
                                mViewedList= mDatabaseHelper.getViewedInfo();
                            }

                            // Keep at most 20 recently viewed entries, dropping the oldest
                            if(mViewedList.size() == 20)
                            {
                                // Example with 20 entries that do not include this photographer:
                                // nothing is deleted, the save makes 21, and deleteFirstViewedInfo
                                // brings the count back to 20. Below 20, deleting this id and
                                // saving again re-adds it as a fresh entry.
                                mDatabaseHelper.deleteViewed(photographerDetailList.getPhotographerId());

                                savePhotographerViewedInfo();
                                mDatabaseHelper.deleteFirstViewedInfo();
                            }else {
                                mDatabaseHelper.deleteViewed(photographerDetailList.getPhotographerId());
                                savePhotographerViewedInfo();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("Failure", "" + error.getCause());
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the assignment made in onCreate.
        Utils.mContextFrom = false;
    }

    /**
     * Both menu items are hidden, and the toolbar bookmark and share views are used instead. A
     * non-null mMenu is what lets the detail callback show those views.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile_details, menu);
        mMenu = menu;
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        return true;
    }

    /**
     * Home finishes the screen. Bookmark and share mirror the toolbar handlers but change the menu
     * icons. Unknown items return true without reaching super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.bookmark:
                if (!mBookMark) {
                    setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                            mContext.getResources().getString(R.string.event_action_shortlist),
                            mPhotographerName);
                    mUtils.mToastMessage(mPhotographerName + " " + mContext.getResources().getString(R.string.bookmark_added));
                    mMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icn_bookmark_active));
                    mResultIntent.putExtra("IS_BOOKMARK_CHANGED", "active");
                    setResult(Activity.RESULT_OK, mResultIntent);
                } else {
                    mUtils.mToastMessage(mPhotographerName + " removed from your shortlist.");
                    mMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icn_bookmark_inactive));
                    mResultIntent.putExtra("IS_BOOKMARK_CHANGED", "normal");
                    setResult(Activity.RESULT_OK, mResultIntent);
                }
                addBookMark();
                break;
            case R.id.share:
                setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen),
                        mContext.getResources().getString(R.string.event_action_shareProfile),
                        mPhotographerName);
                String imageUrl = mSharePictureurl.replace(" ", "%20");
                String mainLink = "https://www.lenscraft.example" + mCompanyUrl;
                String mShareText;
                String mCompName = mPhotographerName;
                String mUserName = userModel.getName();
                String finalMessage = "";
                if (mPhotographerDetailFrom.equals("pager")) {
                    if (mPhotographerDeatilType.equalsIgnoreCase("Collections")) {
                        if (mCompName.length() > 34) {
                            finalMessage = mCompName.substring(0, 33);
                        }
                    } else if (mPhotographerDeatilType.equalsIgnoreCase("home")) {
                        if (mCompName.length() > 21) {
                            finalMessage = mCompName.substring(0, 20);
                        }
                    } else {
                        if (mCompName.length() > 34) {
                            finalMessage = mCompName.substring(0, 33);
                        }
                    }
                    mShareText = mainLink;
                } else {
                    // From a list, the share text names the user and the photographer before the
                    // link; from the pager it is the link alone. This path does not check
                    // mShareImageLoaded.
                    mShareText = mUserName + " just viewed " + mCompName +"'s Portfolio at Lenscraft. "+mainLink;
                    if (mCompName.length() > 34) {
                        finalMessage = mCompName.substring(0, 33);
                    }
                }
                Utils.mFilePath = "";
                if (mPictureUrl != null && !mPictureUrl.isEmpty()) {
                    mUtils.socialMediaSocialDialog(mShareText, mainLink, mainLink, imageUrl, this, false, "");
                    Utils.MyAsyncTask shareTask = new Utils.MyAsyncTask(mContext);
                    shareTask.execute(imageUrl);
                    mUtils.mFBPath = imageUrl;
                } else {
                    mUtils.defaultShare(mShareText, mainLink, mainLink, false,this);
                }
                break;
            default:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scans every shortlist row and returns true if any photographer id matches the response's id.
     * It relies on photographerDetailList having an id.
     */
    @SuppressLint("StringFormatInvalid")
    private boolean isBookMark() {
        boolean mBookMark = false;
        List<MyShortLists> mShortListedPhotographer = mDatabaseHelper.getMyShortLists();
        if (mShortListedPhotographer != null && mDatabaseHelper.getMyShortLists().size() > 0) {
            for (int index = 0; index < mDatabaseHelper.getMyShortLists().size(); index++) {
                if (mDatabaseHelper.getMyShortLists() != null && mDatabaseHelper.getMyShortLists().get(index).getPhotographerId().equals(photographerDetailList.getPhotographerId())) {
                    mBookMark = true;

                }
            }
        }


        return mBookMark;
    }

    /**
     * Toggles shortlist membership and calls setBookMarkChanged(true) either way. Adding builds a
     * row from the response: the first cover with an http: prefix or empty, names, logo, the
     * category tag from getCategories, today's date, the formatted rating if any, the budget or
     * empty, and featured as 1 or 0. Removing deletes the row by photographer id.
     */
    private void addBookMark() {
        if (!mBookMark) {
            mBookMark = true;
            setBookMarkChanged(true);
            MyShortLists mShortLists = new MyShortLists();
            mShortLists.setPhotographerId(photographerDetailList.getPhotographerId());
            if (photographerDetailList.getCoverImageList() != null && photographerDetailList.getCoverImageList().size() > 0) {
                mShortLists.setCoverImageURL("http:" + photographerDetailList.getCoverImageList().get(0).getMidSizeContentLocation());
            } else {
                mShortLists.setCoverImageURL("");
            }
            mShortLists.setCompanyName(mPhotographerName);
            mShortLists.setCompanyURL(mCompanyUrl);
            mShortLists.setLogoURL(photographerDetailList.getLogoUrl());
            mShortLists.setCategoryTag(getCategories(photographerDetailList));
            mShortLists.setCategoryName(mCategoryName);
            String currentDateString = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date());
            mShortLists.setShortlistedOnDate(currentDateString);
            PhotographerRatingsAndReviewsVO ratingsAndReviewsVO = photographerDetailList.getRatingsAndReviewsVO();
            if (ratingsAndReviewsVO != null) {
                mShortLists.setPhotographerRatings(String.valueOf(CommonUtils.format(ratingsAndReviewsVO.getOverallRating())));
            }
            if(mBudgetForSelectedCategory != null && !mBudgetForSelectedCategory.isEmpty()) {
                mShortLists.setPhotographerBudget(mBudgetForSelectedCategory);
            }else {
                mShortLists.setPhotographerBudget("");
            }
            if(Boolean.TRUE.equals(photographerDetailList.getFeatured())){
                mShortLists.setFeatured(1);
            }else {
                mShortLists.setFeatured(0);
            }
            mDatabaseHelper.addShortLists(mShortLists);
        } else {
            mBookMark = false;
            setBookMarkChanged(true);
            mDatabaseHelper.deleteShortListEntry(photographerDetailList.getPhotographerId());

        }
    }


    @Override
    public void onBackPressed() {
        // Finishes explicitly after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public void initializeValrorelDatabase() {
        // Uses the shared helper from DatabaseSingleton, so every screen writes to the same
        // database.
        mDatabaseHelper = DatabaseSingleton.getInstance().getHelper();
    }

    @Override
    public DatabaseHelper getValrorelDatabase() {
        return mDatabaseHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 7 is only logged as success or failure. All other results go to the
        // Facebook callback manager so that share results are delivered.
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            Log.e("iii---", "TWT SUCCES");
        }else if( requestCode == 7) {
            Log.e("iii---", "TWT FAIL");
        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Formats the runtime's current free heap in megabytes.
        long memory = Runtime.getRuntime().freeMemory();
        formatMemoeryText(memory);

    }

    /**
     * Adds a history row of type mType for this photographer with the current date and time. It
     * also updates the stored contact's type and save time, and sets the result extras: the
     * current bookmark state and IS_CONTACTED true.
     */
    public void saveContactHistory(String mType) {
        PhotographerContactHistory mContactHistory = new PhotographerContactHistory();
        mContactHistory.setContacyType(mType);
        mContactHistory.setPhotograpgerId(mPhotographerId);
        // Pattern with a pipe between the date and the clock. The seven-day check parses only the
        // leading MMM dd, yyyy part of this value.
        @SuppressLint("SimpleDateFormat") DateFormat mDateFormat = new SimpleDateFormat("MMM dd, yyyy  |  hh:mm:ss a", Locale.ENGLISH);
        Calendar now = Calendar.getInstance();
        mContactHistory.setContactTime(mDateFormat.format(now.getTime()));
        mDatabaseHelper.addContactHistory(mContactHistory);
        ContactPhotographerModel mContactPhotographerModel = new ContactPhotographerModel();
        mContactPhotographerModel.setPhotographerId(mPhotographerId);
        mContactPhotographerModel.setContactMsgCallType(mType);
        mContactPhotographerModel.setContactSaveTime(mDateFormat.format(now.getTime()));
        mDatabaseHelper.updateContactPhotographerTime(mContactPhotographerModel);
        if (mBookMark) {
            mResultIntent.putExtra("IS_BOOKMARK_CHANGED", "active");
        } else {
            mResultIntent.putExtra("IS_BOOKMARK_CHANGED", "normal");
        }
        mResultIntent.putExtra("IS_CONTACTED", true);
        setResult(Activity.RESULT_OK, mResultIntent);
    }



    /**
     * Converts bytes to megabytes with one decimal in the default locale. For example, 52428800
     * bytes divided by 1024 twice gives 50.0 MB.
     */
    private String formatMemoeryText(long free) {
        float freeMemeory = free * 1;

        float  freeMGB =  (float) (freeMemeory/1024)/1024;

        return  String.format("%.1f MB",freeMGB);
    }

}
