/*
 * Shows a paged list of photographers for one category and location, with sort and filter dialogs
 * that change the query. getPhotographers builds a location path and sends the category, sort
 * flags, budget and work area to the server. A page-1 result builds fresh adapters; later pages
 * are appended, asked for by the endless adapter or by an INTERNET_LOST broadcast. The sort and
 * filter dialogs write shared fields (mSelectedPosition, mCategories, mMinValue/mMaxValue,
 * mSelectedWorkArea), which populateSortingCriteria and the budget step turn into query values
 * before page 1 is fetched again. setCategoryLocation must run before onCreateView, because the
 * header and the first fetch read its values.
 */
package com.valrorel.photoalbum.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.EndlessRecyclerViewAdapter;
import com.valrorel.photoalbum.adapters.PhotographersListAdapter;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.model.Categoies;
import com.valrorel.photoalbum.model.Location;
import com.valrorel.photoalbum.model.Photographer;
import com.valrorel.photoalbum.model.PhotographerComparator;
import com.valrorel.photoalbum.model.PhotographersListResponse;
import com.valrorel.photoalbum.network.GetEventCategories;
import com.valrorel.photoalbum.network.GetPhotographers;
import com.valrorel.photoalbum.uiviews.RangeSeekBar;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.HidingScrollListener;
import com.valrorel.photoalbum.utils.Utils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotographerListFragment extends Fragment implements EndlessRecyclerViewAdapter.RequestToLoadMoreListener, View.OnClickListener, IFacebookShare {

    /**
     * URIs (checkbox tags) of the categories checked in the filter dialog. Checkbox listeners add
     * and remove entries, and the apply and reset paths join them with commas into the category
     * query.
     */
    ArrayList<String> mCategories = null;
    RangeSeekBar<Integer> mRangeSeekBar = null;
    RadioButton mResidingCity = null, mAnywhere = null;
    /**
     * Last checkbox inflated by getCategories; each new category row overwrites it.
     */
    CheckBox cb = null;
    int mCategoriesSize = 0;
    LinearLayout mCheckboxLayout = null;
    /**
     * Comma-joined form of mCategories, built on apply and copied into mCategory when non-empty.
     */
    String mCategoriesCriteria = "";
    Context mContext;
    RelativeLayout mBottomLayout;
    TextView mNoResuts;
    private Utils mUtils;
    private RecyclerView recyclerViewPhotographers = null;
    private PhotographersListAdapter mPhotographerListAdapter = null;
    private View mView = null;
    private RestAdapter mRestAdapter = null;
    private TextView mTxtCategory = null, mTxt_Location = null;
    private RelativeLayout mFilter;
    private LinearLayout mSort;
    private String[] mPreDefinedCategories;
    private ImageView mImage_Filter = null;
    /**
     * Work area sent with every request. When the filter dialog opens, it is compared with the
     * residing and anywhere resource strings to restore the radio selection.
     */
    private String mSelectedWorkArea = null;
    /**
     * Last page requested; reset to 1 before every refetch and incremented by onLoadMoreRequested.
     */
    private int mPage = 1;
    /**
     * Query flags are sent as strings. The defaults match mSelectedPosition 3, where only the
     * rating flag is true. mFilterBudget stays empty until the filter dialog builds a "min,max"
     * pair.
     */
    private String mCategory = "", mSortingPopularity = "false", mSortingTopView = "false", mSortingRating = "true", mSortingPrice = "false",
            mSortingDefault = "false", mFilterBudget = "";
    /**
     * Index of the chosen sort radio button, 0 to 5, set in callSort and passed to
     * populateSortingCriteria.
     */
    private int mSelectedPosition = 3; // 1. For most Popularity 2.For top viewed
    // 3.For User ratings 4.For Price low to high 5.For Price High to low
    private List<Photographer> mPhotographerList = new ArrayList<>();
    /**
     * Filter dialog, built anew on each callFilter; its listeners are what read and write the
     * filter fields.
     */
    private Dialog mToolbarSearchDialog = null;
    /**
     * Category the filter dialog falls back to on reset and uses to ask for categories. It is
     * taken from mCategory when that is one of the predefined slugs, otherwise from
     * mSearchedCategory.
     */
    private String mRootCategory = "";
    /**
     * Seek-bar positions from 0 to 40, each worth 5000 rupees; 0 and 40 form the full, unfiltered
     * range.
     */
    private Integer mMinValue = 0, mMaxValue = 40;
    /**
     * Rupee strings shown beside the seek bar; the upper one is 40 × 5000 = 200000.
     */
    private String mMinFromRsValue = "0", mMaxFromRsValue = "200000";
    private Animation footerSlideDown, footerSlideUp;
    private String mCategotyTitle = "";
    /**
     * Set once the apply button triggers a refetch. While it is false, leaving the dialog by back
     * undoes the choices made in it.
     */
    private boolean mIsFilterApplied = false;
    private LinearLayout mToolbar = null;
    /**
     * Runs one second after a sort or filter tap (see onClick) and re-enables both buttons. They
     * stay disabled meanwhile, so a quick second tap cannot open a second dialog. The activity
     * check skips the views of a detached fragment.
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() != null) {
                mSort.setEnabled(true);
                mFilter.setEnabled(true);
            }
        }
    };
    private TextView mFromRsTxt, mToRsTxt;
    /**
     * Wraps the photographer adapter, shows a loading row and calls onLoadMoreRequested; a new one
     * is made for every page-1 result.
     */
    private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;
    private Location mLocation = null;
    /**
     * Category URI passed in by setCategoryLocation, kept so mCategory and mRootCategory can fall
     * back to it when they become empty.
     */
    private String mSearchedCategory = "";
    private ShareDialog shareDialog;

    /**
     * Inflates the layout and takes the rest adapter from the hosting MainActivity, so the
     * fragment works only inside that activity. It then wires the views, fills the header from the
     * fields set by setCategoryLocation and starts the page-1 fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_photographer_list, container, false);
        mContext = getActivity();
        mUtils = new Utils((FragmentActivity) mContext);
        shareDialog = new ShareDialog(getActivity());
        mRestAdapter = ((MainActivity) getActivity()).getRestAdapter();
        mCategories = new ArrayList<>();
        initViews(rootView);
        ((MainActivity) mContext).saveToPreferences("is_bookmark_changed", "no");

        if (mCategotyTitle != null) {
            mTxtCategory.setText(mCategotyTitle);
        }
        if (mLocation != null) {
            mTxt_Location.setText(mLocation.getLabel());
        }
        // Scrolling down hides the top layout, slides the toolbar up and slides the footer down.
        // Scrolling back shows the toolbar and footer, and shows the top layout only once the list
        // is back at its top. Paging is left to the endless adapter, so onLoadMore and
        // onScrollStop do nothing.
        recyclerViewPhotographers.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                mView.setVisibility(View.GONE);
                hideViews();
            }

            @Override
            public void onShow(boolean isOnTop) {
                if (isOnTop) {
                    mView.setVisibility(View.VISIBLE);
                }
                showViews();
            }

            @Override
            public void onLoadMore(int currentpaage) {

            }

            @Override
            public void onScrollStop() {

            }
        });

        // initializeProgresssDialog
        ((MainActivity) mContext).initializeProgresssDialog(mContext.getResources().getString(R.string.fetching_profiles));
        // The progress dialog opened above is dismissed by the fetch callbacks. Without a network
        // no fetch is made and only a toast appears.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getPhotographers(1);
        } else {
            mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
        }

        return rootView;
    }

    /***
     * For the sorting options, code assigned as below :
     * 1. For most Popularity
     * 2.For top viewed
     * 3.For User ratings (This will be default pre-selected until user not change)
     * 4.For Price low to high
     * 5.For Price High to low
     */
    private void populateSortingCriteria(int position) {
        // Turns a sort index into flag strings, with one flag set per index: 0 sets only the
        // default flag, 1 popularity, 2 top view, 3 rating, 4 price "ASC" and 5 price "DESC". Case
        // -1 clears the other four flags but leaves mSortingDefault as it was; any other value
        // changes nothing.
        switch (position) {
            case -1:
                mSortingPopularity = "false";
                mSortingTopView = "false";
                mSortingRating = "false";
                mSortingPrice = "false";
                break;
            case 0:
                mSortingPopularity = "false";
                mSortingTopView = "false";
                mSortingRating = "false";
                mSortingPrice = "false";
                mSortingDefault = "true";
                break;
            case 1:
                mSortingPopularity = "true";
                mSortingTopView = "false";
                mSortingRating = "false";
                mSortingPrice = "false";
                mSortingDefault = "false";
                break;
            case 2:
                mSortingPopularity = "false";
                mSortingTopView = "true";
                mSortingRating = "false";
                mSortingPrice = "false";
                mSortingDefault = "false";
                break;
            case 3:
                mSortingPopularity = "false";
                mSortingTopView = "false";
                mSortingRating = "true";
                mSortingPrice = "false";
                mSortingDefault = "false";
                break;
            case 4:
                mSortingPopularity = "false";
                mSortingTopView = "false";
                mSortingRating = "false";
                mSortingPrice = "ASC";
                mSortingDefault = "false";
                break;
            case 5:
                mSortingPopularity = "false";
                mSortingTopView = "false";
                mSortingRating = "false";
                mSortingPrice = "DESC";
                mSortingDefault = "false";
                break;
            default:
                break;

        }
    }

    /**
     * Looks up the views, sets the back, sort and filter click listeners, and prepares the footer
     * animations, whose listeners keep the list's bottom padding in step with the footer.
     */
    private void initViews(View rootView) {
        mNoResuts = (TextView) rootView.findViewById(R.id.no_result);
        recyclerViewPhotographers = (RecyclerView) rootView.findViewById(R.id.recylerview_photographers);

        recyclerViewPhotographers.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewPhotographers.setHasFixedSize(true);

        mTxtCategory = (TextView) rootView.findViewById(R.id.txt_category_photographer_list);
        mTxt_Location = (TextView) rootView.findViewById(R.id.txt_location_profile_list);

        mView = rootView.findViewById(R.id.layout_top);
        mToolbar = (LinearLayout) rootView.findViewById(R.id.layout_toolbar);
        mImage_Filter = (ImageView) rootView.findViewById(R.id.img_filter_circle);
        View toolbar_back = rootView.findViewById(R.id.img_tool_back);
        toolbar_back.setOnClickListener(this);

        mSort = (LinearLayout) rootView.findViewById(R.id.layout_sort);
        mSort.setOnClickListener(this);
        mFilter = (RelativeLayout) rootView.findViewById(R.id.layout_filter);
        mFilter.setOnClickListener(this);
        mBottomLayout = (RelativeLayout) rootView.findViewById(R.id.layout_bottom);

        // Sets Default Selected WorkArea In Filters.
        mSelectedWorkArea = getResources().getString(R.string.residing);

        if (mPhotographerList.size() > 2) {
            recyclerViewPhotographers.setPadding(0, 0, 0, 0);
        } else {
            recyclerViewPhotographers.setPadding(0, 0, 0, 0);
        }
        footerSlideDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
        footerSlideUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
        // While the footer slides away, the list padding drops to zero. The footer is set GONE
        // only when the animation ends, so it stays visible while it moves.
        footerSlideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                recyclerViewPhotographers.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mBottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // After the footer slides back in, the list gets bottom padding equal to the footer
        // height, so its last rows are not hidden behind the footer.
        footerSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recyclerViewPhotographers.setPadding(0, 0, 0, mBottomLayout.getHeight());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Called by the endless adapter when the user nears the end and by the INTERNET_LOST receiver.
     * mPage is incremented before the fetch, so after page 1 the next call asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getPhotographers(++mPage);
        } else {
            mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
        }
    }

    /**
     * Stores the category title, its URI and the location. It must run before the view is created,
     * since onCreateView and the first fetch read these fields. The URI is kept twice so
     * mSearchedCategory survives later changes to mCategory.
     */
    public void setCategoryLocation(String category, String category_uri, Location location, String current_location) {
        this.mCategotyTitle = category;
        this.mCategory = category_uri;
        this.mSearchedCategory = category_uri;
        this.mLocation = location;
    }

    /**
     * Fetches one page with the current category, sort flags, budget and work area. The location
     * becomes a lowercased path: region North, state S and data C give "/north/s/c". Each part is
     * added only when non-null, and the data part also needs a label.
     */
    private void getPhotographers(final int page) {
        GetPhotographers mGetPhotographers = mRestAdapter.create(GetPhotographers.class);
        String queryString = "";

        if (mLocation != null) {
            if (mLocation.getRegion() != null) {
                queryString = "/" + mLocation.getRegion().toLowerCase();
            }
            if (mLocation.getState() != null) {
                queryString = queryString + "/" + mLocation.getState().toLowerCase();
            }
            if (mLocation.getLabel() != null && mLocation.getData() != null) {
                queryString = queryString + "/" + mLocation.getData().toLowerCase();
            }
        }
        // An empty category, for example after applying a filter with no box checked, falls back
        // to the category first searched.
        if (mCategory.isEmpty() || mCategory.equalsIgnoreCase("")) {
            mCategory = mSearchedCategory;
        }

        mGetPhotographers.getPhotographers(queryString, page, mCategory, mSortingPopularity, mSortingTopView,
                mSortingRating, mSortingPrice, mSortingDefault, mFilterBudget, mSelectedWorkArea, false,
                false, 1, new Callback<PhotographersListResponse>() {

                    @Override
                    public void success(PhotographersListResponse response, Response arg1) {
                        // Sorts the received page with PhotographerComparator(true). Each page is
                        // sorted on its own before being shown or appended, so the order holds
                        // within a page, not across pages.
                        mPhotographerList = response.getPhotographers();

                        Collections.sort(mPhotographerList, new PhotographerComparator(true));

                        Log.d("PhotographerList", mPhotographerList.toString());

                        // Setting Adapter
                        if (page == 1) {
                            // adding animation
                            mPhotographerListAdapter = new PhotographersListAdapter(
                                    mPhotographerList, mTxtCategory.getText().toString(), getActivity(),
                                    PhotographerListFragment.this);

                            // Wraps the list adapter with a loading row from item_loading and
                            // reports load requests back to this fragment. Replacing it on page 1
                            // discards the earlier rows and paging state.
                            mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(
                                    getActivity(), mPhotographerListAdapter,
                                    PhotographerListFragment.this, R.layout.item_loading, true);
                            recyclerViewPhotographers.setAdapter(mEndlessRecyclerViewAdapter);
                            loadSlideUpAnim(recyclerViewPhotographers);
                            ((MainActivity) mContext).dismissProgressDialog();
                            // Stored as the last page number, derived from the residing count
                            // divided by ten; any later page above it stops appending.
                            mPhotographersListResponsePreSize = (int) Math.ceil(response.getResidingCount() / 10);
                            // Two or fewer results on the first page turn loading off at once.
                            if (mPhotographerList.size() <= 2) {
                                mEndlessRecyclerViewAdapter.setIsLoading(false);
                                mEndlessRecyclerViewAdapter.stopAppending();
                            }
                        } else {
                            // For later pages, mPhotographerList holds only the new page, while
                            // the list adapter appends the new rows after those already shown.
                            mPhotographerList = new ArrayList<>();
                            if (mEndlessRecyclerViewAdapter != null)
                                mEndlessRecyclerViewAdapter.onDataReady(true);
                            mPhotographerList.addAll(response.getPhotographers());
                            mPhotographerListAdapter.addAll(response.getPhotographers());
                            if (page > mPhotographersListResponsePreSize) {
                                mEndlessRecyclerViewAdapter.setIsLoading(false);
                                mEndlessRecyclerViewAdapter.stopAppending();
                            }
                        }

                        // Runs after the page-specific steps above, so its setIsLoading call is
                        // the last one made for the page: on for a non-empty page, off for an
                        // empty one.
                        if ((response.getPhotographers() != null) && (response.getPhotographers().size() > 0)) {
                            Log.i("PreSize1", "" + mPhotographersListResponsePreSize);
                            if (mEndlessRecyclerViewAdapter != null) {
                                mEndlessRecyclerViewAdapter.setIsLoading(true);
                            }
                        } else {
                            if (mEndlessRecyclerViewAdapter != null) {
                                Log.i("PreSize2", "" + mPhotographersListResponsePreSize);
                                mEndlessRecyclerViewAdapter.setIsLoading(false);
                            }
                        }

                        // The empty view depends on the adapter's total count, so an empty later
                        // page keeps the earlier rows visible.
                        if (mPhotographerListAdapter.getItemCount() == 0) {
                            recyclerViewPhotographers.setVisibility(View.GONE);
                            mNoResuts.setVisibility(View.VISIBLE);
                        } else {
                            recyclerViewPhotographers.setVisibility(View.VISIBLE);
                            mNoResuts.setVisibility(View.GONE);
                        }

                    }

                    // On failure only the progress dialog is dismissed; the list keeps what it
                    // showed.
                    @Override
                    public void failure(RetrofitError error) {
                        ((MainActivity) mContext).dismissProgressDialog();
                    }
                });
    }

    // Load slide from Bottom Animation
    private void loadSlideUpAnim(RecyclerView mView) {
        // Each child starts the slide-up animation 0.3 of its duration after the one before it, in
        // list order; the controller applies on the list's next layout.
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_in);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.3f);
        mView.setLayoutAnimation(controller);
    }

    /**
     * Slides the toolbar back to its rest position with deceleration. The footer is made visible
     * before its slide-up starts, since a GONE view would show no animation.
     */
    private void showViews() {
        mToolbar.animate().translationY(0).setInterpolator(
                new DecelerateInterpolator(2)).start();
        mBottomLayout.setVisibility(View.VISIBLE);
        mBottomLayout.startAnimation(footerSlideUp);
    }

    /**
     * Moves the toolbar up by its own height so it leaves the top edge. The footer is set GONE by
     * the slide-down listener when that animation ends.
     */
    private void hideViews() {
        mToolbar.animate().translationY(-mToolbar.getHeight())
                .setInterpolator(new AccelerateInterpolator(2)).start();
        mBottomLayout.startAnimation(footerSlideDown);
    }

    /**
     * Hides the activity's own toolbar while this fragment shows and registers the INTERNET_LOST
     * receiver. onPause unregisters it, so the two must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getToolbar().setVisibility(View.GONE);
        }
        if (mContext != null) {
            IntentFilter intentFilter = new IntentFilter("INTERNET_LOST");
            mContext.registerReceiver(onNotice, intentFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering throws when the receiver is not registered; the exception is caught and
        // printed so the pause goes on.
        try {
            if (mContext != null) {
                mContext.unregisterReceiver(onNotice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Sort and filter open their dialogs, then disable their own button and post the re-enable
        // message one second later.
        switch (v.getId()) {

            case R.id.img_tool_back:
                ((MainActivity) getActivity()).onBackpressed();
                break;
            case R.id.layout_sort:
                callSort();
                handle.sendMessageDelayed(new Message(), 1000);
                mSort.setEnabled(false);
                break;
            case R.id.layout_filter:
                callFilter();
                handle.sendMessageDelayed(new Message(), 1000);
                mFilter.setEnabled(false);
                break;
        }
    }

    /**
     * Builds the sort dialog and checks the radio button for mSelectedPosition. On any change it
     * stores the new index, recomputes the flags, closes the dialog and fetches page 1 again.
     */
    private void callSort() {
        if (getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sort_photographers, null);
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setView(view);
            Utils.addDismissDialogs("PLFcallSort", dialog);

            RadioGroup group = (RadioGroup) view.findViewById(R.id.selectSortCriteria);
            RadioButton mostPopularity = (RadioButton) view.findViewById(R.id.roleUser);
            RadioButton mostViewed = (RadioButton) view.findViewById(R.id.most_viewed);
            RadioButton topViewed = (RadioButton) view.findViewById(R.id.top_viewed);
            RadioButton userRatings = (RadioButton) view.findViewById(R.id.user_ratings);
            RadioButton priceLowToHigh = (RadioButton) view.findViewById(R.id.price_low_high);
            RadioButton priceHighToLow = (RadioButton) view.findViewById(R.id.price_high_low);

            // User ratings is checked first as a fallback. The switch then checks the stored
            // choice, which in a radio group unchecks the fallback.
            userRatings.setChecked(true);

            // Radio order is roleUser 0, most_viewed 1, top_viewed 2, user_ratings 3, price
            // low-high 4 and price high-low 5. populateSortingCriteria gives 0 the default flag
            // and 1 the popularity flag.
            switch (mSelectedPosition) {
                case 0:
                    mostPopularity.setChecked(true);
                    break;
                case 1:
                    mostViewed.setChecked(true);
                    break;
                case 2:
                    topViewed.setChecked(true);
                    break;
                case 3:
                    userRatings.setChecked(true);
                    break;
                case 4:
                    priceLowToHigh.setChecked(true);
                    break;
                case 5:
                    priceHighToLow.setChecked(true);
                    break;
            }
            // The listener is attached after the initial check, so opening the dialog does not
            // trigger a refetch; only a new choice does.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int optionId) {
                    switch (optionId) {

                        case R.id.roleUser:
                            mSelectedPosition = 0;
                            break;
                        case R.id.most_viewed:
                            mSelectedPosition = 1;
                            break;
                        case R.id.top_viewed:
                            mSelectedPosition = 2;
                            break;
                        case R.id.user_ratings:
                            mSelectedPosition = 3;
                            break;
                        case R.id.price_low_high:
                            mSelectedPosition = 4;
                            break;
                        case R.id.price_high_low:
                            mSelectedPosition = 5;
                            break;
                        default:
                            break;
                    }

                    populateSortingCriteria(mSelectedPosition);

                    dialog.dismiss();

                    // Resets paging so the next load-more after this refetch asks for page 2.
                    mPage = 1;
                    getPhotographers(1);

                }
            });
            dialog.show();

        }
    }

    /**
     * Builds the full-screen filter dialog anew on each call: work-area radios, the budget seek
     * bar and category checkboxes fetched from the server, plus apply, reset and back actions. The
     * choices live in the fragment's fields, so they are restored the next time the dialog opens.
     */
    private void callFilter() {
        // Category slugs treated as plain, unfiltered choices; a current category among them
        // becomes the root category.
        mPreDefinedCategories = new String[]{"wedding", "babies-kids", "fashion-portfolio", "commercial",
                "special-occasion", "corporate-events", "travel", "nature"};

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.layout_filter_photographer, null);

        // custom dialog
        mToolbarSearchDialog = new Dialog(getActivity(), R.style.MaterialSearch);
        Utils.addDismissDialogs("PLFcallFilter", mToolbarSearchDialog);

        // toolbar elements
        ImageView mToolbarBackImage = (ImageView) contentView.findViewById(R.id.img_tool_back);
        mToolbarSearchDialog.setContentView(contentView);
        // Non-cancelable, so back and outside taps do not close it directly; back goes through the
        // key listener below.
        mToolbarSearchDialog.setCancelable(false);
        mToolbarSearchDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mToolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        mToolbarSearchDialog.show();
        // Called after show(); the views are looked up in contentView, which setContentView has
        // already attached.
        chooseWorkArea(contentView);
        initialiseRangeSeekBar(contentView);
        if (Arrays.asList(mPreDefinedCategories).contains(mCategory)) {
            mRootCategory = mCategory;
        }
        getCategories(contentView);

        mToolbarBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without an applied filter, leaving the dialog undoes the choices made in it.
                if (!mIsFilterApplied) {
                    resetFilterOnBackPressed();
                }

                mToolbarSearchDialog.dismiss();
            }
        });

        View btnFilterApply = (View) contentView.findViewById(R.id.layout_apply);
        btnFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Budget texts have the form "₹ N", so dropping the first two characters leaves N.
                // With positions 10 and 20 the texts are "₹ 50000" and "₹ 100000", which gives the
                // budget "50000,99999": the upper bound minus one.
                int fromRsTxt = Integer.parseInt(mFromRsTxt.getText().toString().substring(2, mFromRsTxt.getText().toString().length()));
                int toRsTxt = Integer.parseInt(mToRsTxt.getText().toString().substring(2, mToRsTxt.getText().toString().length()));
                mFilterBudget = fromRsTxt + "," + (toRsTxt - 1);

                // Joins the checked URIs in the order they were checked: [wedding, travel] gives
                // "wedding,travel". With no box checked the result is an empty string, and so an
                // empty category.
                if (mCategories != null && !mCategories.isEmpty()) {
                    Log.i("mCategories size", "" + mCategories.size());
                    for (int i = 0; i < mCategories.size(); i++) {
                        if (i == 0)
                            mCategoriesCriteria = mCategories.get(i);
                        else
                            mCategoriesCriteria = mCategoriesCriteria + "," + mCategories.get(i);
                    }
                } else {
                    mCategoriesCriteria = "";
                    mCategoriesCriteria = "";
                }
                Log.i("categoriesCriteria1", mCategoriesCriteria);

                if (!mCategoriesCriteria.isEmpty()) {
                    mCategory = mCategoriesCriteria;
                } else {
                    mCategory = "";
                }

                populateSortingCriteria(mSelectedPosition);

                // The filter counts as not applied when the category is a single predefined slug,
                // the residing radio is on and the range is the full 0 to 40; then nothing is
                // refetched and the icon is hidden. Any other combination fetches page 1 again and
                // shows the filter icon.
                if (Arrays.asList(mPreDefinedCategories).contains(mCategory) && mResidingCity.isChecked() && mMinValue == 0
                        && mMaxValue == 40) {
                    mImage_Filter.setVisibility(View.GONE);
                    mIsFilterApplied = false;
                } else {
                    mPage = 1;
                    ((MainActivity) mContext).initializeProgresssDialog(mContext.getResources().getString(R.string.fetching_profiles));
                    getPhotographers(1);
                    mIsFilterApplied = true;
                    mImage_Filter.setVisibility(View.VISIBLE);
                }
                mToolbarSearchDialog.dismiss();
            }
        });

        // Restores residing, the full budget range and the root category, and unchecks every
        // checkbox; their listeners then remove the URIs from mCategories. The reset is then
        // fetched through applyFilter.
        View btnFilterReset = (View) contentView.findViewById(R.id.layout_clear);
        btnFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResidingCity.setChecked(true);
                mSelectedWorkArea = "residing";

                mMinValue = 0;
                mMaxValue = 40;
                mMinFromRsValue = "0";
                mMaxFromRsValue = "200000";
                mRangeSeekBar.setRangeValues(mMinValue, mMaxValue);
                mRangeSeekBar.setSelectedMinValue(mMinValue);
                mRangeSeekBar.setSelectedMaxValue(mMaxValue);
                mFromRsTxt.setText("₹ " + mMinFromRsValue);
                mToRsTxt.setText("₹ " + mMaxFromRsValue);

                mCategory = mRootCategory;
                mCategoriesCriteria = "";
                if (mCheckboxLayout != null) {
                    for (int i = 0; i < mCheckboxLayout.getChildCount(); i++) {
                        View child = mCheckboxLayout.getChildAt(i);
                        if (child instanceof CheckBox)
                            ((CheckBox) child).setChecked(false);
                    }
                }

                if (mIsFilterApplied)
                    mImage_Filter.setVisibility(View.GONE);

                applyFilter();
            }
        });

        // The back key resets unapplied choices, while the fragment is still attached, and closes
        // the dialog. Returning true consumes every key event, not only back.
        mToolbarSearchDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!mIsFilterApplied) {
                        if ((getActivity() != null) && (isAdded())) {
                            resetFilterOnBackPressed();
                        }
                    }
                    mToolbarSearchDialog.dismiss();
                }
                return true;
            }
        });

    }

    /**
     * Recomputes the budget from the shown texts and the category from the checked boxes. When
     * none is checked it falls back to mCategory, which is the root category after a reset. It
     * then fetches page 1 with the current sort; unlike the apply button it always refetches and
     * leaves the filter icon hidden.
     */
    private void applyFilter() {
        mImage_Filter.setVisibility(View.GONE);
        int fromRsTxt = Integer.parseInt(mFromRsTxt.getText().toString().substring(2, mFromRsTxt.getText().toString().length()));
        int toRsTxt = Integer.parseInt(mToRsTxt.getText().toString().substring(2, mToRsTxt.getText().toString().length()));
        mFilterBudget = fromRsTxt + "," + (toRsTxt - 1);

        if (mCategories != null && mCategories.size() > 0) {
            for (int i = 0; i < mCategories.size(); i++) {
                if (i == 0)
                    mCategoriesCriteria = mCategories.get(i);
                else
                    mCategoriesCriteria = mCategoriesCriteria + "," + mCategories.get(i);
            }
        } else {
            mCategoriesCriteria = mCategory;
        }
        Log.i("categoriesCriteria2", mCategoriesCriteria);

        if (!mCategoriesCriteria.isEmpty()) {
            mCategory = mCategoriesCriteria;
        }

        populateSortingCriteria(mSelectedPosition);
        mPage = 1;
        getPhotographers(1);
    }

    /**
     * Puts every filter control and field back to its default: residing, range 0 to 40 (₹ 0 to ₹
     * 200000), the root category and no checked boxes. It clears mIsFilterApplied and makes no
     * request. The dialog views must exist, since it calls methods on mResidingCity and
     * mRangeSeekBar.
     */
    public void resetFilterOnBackPressed() {
        mResidingCity.setChecked(true);
        mSelectedWorkArea = getResources().getString(R.string.residing);

        mMinValue = 0;
        mMaxValue = 40;
        mMinFromRsValue = "0";
        mMaxFromRsValue = "200000";

        mRangeSeekBar.setRangeValues(mMinValue, mMaxValue);
        mRangeSeekBar.setSelectedMinValue(mMinValue);
        mRangeSeekBar.setSelectedMaxValue(mMaxValue);
        String fromRsTxt = "₹ " + mMinFromRsValue;
        String toRsTxt = "₹ " + mMaxFromRsValue;

        mFromRsTxt.setText(fromRsTxt);
        mToRsTxt.setText(toRsTxt);

        mCategory = mRootCategory;
        mCategoriesCriteria = "";
        if (mCheckboxLayout != null) {
            for (int i = 0; i < mCheckboxLayout.getChildCount(); i++) {
                View child = mCheckboxLayout.getChildAt(i);
                if (child instanceof CheckBox)
                    ((CheckBox) child).setChecked(false);
            }
        }

        if (mIsFilterApplied)
            mImage_Filter.setVisibility(View.GONE);

        mIsFilterApplied = false;
    }

    /**
     * Styles the two work-area radio labels and restores the stored selection. The anywhere label
     * gets 1.1 size on its first 7 characters and 0.75 from character 9 to the end, so that string
     * must be at least 9 characters long. Both labels get the dark grey rgb(51,51,51).
     */
    private void chooseWorkArea(final View view) {
        RadioGroup radioWorkArea = (RadioGroup) view.findViewById(R.id.selectWorkArea);
        mResidingCity = (RadioButton) view.findViewById(R.id.work_area_city);
        mAnywhere = (RadioButton) view.findViewById(R.id.work_area_anywhere);

        String anywhere = getResources().getString(R.string.anywhereText);
        String residingCity = getResources().getString(R.string.residingCityText);

        SpannableString anywhereText = new SpannableString(anywhere);
        anywhereText.setSpan(new RelativeSizeSpan(1.1f), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        anywhereText.setSpan(new RelativeSizeSpan(0.75f), 9, anywhere.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        anywhereText.setSpan(new ForegroundColorSpan(Color.rgb(51,51,51)),0,anywhere.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString residingCityText = new SpannableString(residingCity);
        residingCityText.setSpan(new RelativeSizeSpan(1.1f), 0, residingCity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        residingCityText.setSpan(new ForegroundColorSpan(Color.rgb(51,51,51)),0,residingCity.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAnywhere.setText(anywhereText);
        mResidingCity.setText(residingCityText);

        // A value matching neither resource string leaves both radios unchecked.
        if (mSelectedWorkArea.equals(getResources().getString(R.string.residing))) {
            mResidingCity.setChecked(true);
            mSelectedWorkArea = getResources().getString(R.string.residing);
        } else if (mSelectedWorkArea.equals(getResources().getString(R.string.anywhere))) {
            mAnywhere.setChecked(true);
            mSelectedWorkArea = getResources().getString(R.string.anywhere);
        }

        // Keeps mSelectedWorkArea in step with the radios; the value is only sent once apply or
        // reset triggers a fetch.
        radioWorkArea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int optionId) {

                switch (optionId) {
                    case R.id.work_area_city:
                        mResidingCity.setChecked(true);
                        mSelectedWorkArea = getResources().getString(R.string.residing);
                        break;
                    case R.id.work_area_anywhere:
                        mAnywhere.setChecked(true);
                        mSelectedWorkArea = getResources().getString(R.string.anywhere);
                        break;
                }
            }
        });
    }

    /**
     * Creates a fresh seek bar for each dialog, restores the stored positions and texts, and maps
     * each step to 5000 rupees: positions 4 and 12 show ₹ 20000 and ₹ 60000.
     */
    private void initialiseRangeSeekBar(View contentView) {
        // create RangeSeekBar as Integer range between 0 and 40
        mRangeSeekBar = new RangeSeekBar<>(getActivity());
        mRangeSeekBar.setRangeValues(0, 40);

        mRangeSeekBar.setSelectedMinValue(mMinValue);
        mRangeSeekBar.setSelectedMaxValue(mMaxValue);

        LinearLayout linearlayout = (LinearLayout) contentView.findViewById(R.id.seekbar_placeholder);
        linearlayout.addView(mRangeSeekBar);

        mFromRsTxt = (TextView) contentView.findViewById(R.id.from_rs_txt);
        mToRsTxt = (TextView) contentView.findViewById(R.id.to_rs_txt);

        mFromRsTxt.setText("₹ " + mMinFromRsValue);
        mToRsTxt.setText("₹ " + mMaxFromRsValue);

        // Setting Property 5K per position
        mRangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // handle changed range values
                // Price Should divide by 5000 growth
                mMinValue = minValue;
                mMaxValue = maxValue;

                int min = minValue * 5000;
                int max = maxValue * 5000;
                mMinFromRsValue = String.valueOf(min);
                mMaxFromRsValue = String.valueOf(max);
                Log.i("RANGE SEEK", minValue + " " + maxValue);

                mFromRsTxt.setText("₹ " + mMinFromRsValue);
                mToRsTxt.setText("₹ " + mMaxFromRsValue);
            }
        });
    }

    /**
     * Requests the categories for the location and root category, and adds one checkbox per
     * category, tagged with its URI. The location is sent both as a path, built as in
     * getPhotographers, and as separate zone, state and city values.
     */
    private void getCategories(View contentView) {
        GetEventCategories getEventCategories = (GetEventCategories) mRestAdapter.create(GetEventCategories.class);
        String queryString = "";
        String zone = "";
        String city = "";
        String state = "";

        if (mLocation != null) {
            if (mLocation.getRegion() != null) {
                queryString = "/" + mLocation.getRegion().toLowerCase();
                zone = mLocation.getRegion().toLowerCase();
            }
            if (mLocation.getState() != null) {
                queryString = queryString + "/" + mLocation.getState().toLowerCase();
                state = mLocation.getState().toLowerCase();
            }
            if (mLocation.getLabel() != null && mLocation.getData() != null) {
                queryString = queryString + "/" + mLocation.getData().toLowerCase();
                city = mLocation.getData().toLowerCase();
            }
        }
        mCheckboxLayout = (LinearLayout) contentView.findViewById(R.id.checkbox_placeholder);

        // Falls back to the searched category when no predefined slug was set as root.
        if (mRootCategory.isEmpty() || mRootCategory.equalsIgnoreCase("")) {
            mRootCategory = mSearchedCategory;
        }
        getEventCategories.getEventCategories(queryString, mRootCategory, city, state,
                zone, new Callback<Categoies>() {
                    @Override
                    public void success(final Categoies response, Response aResponse) {
                        mCategoriesSize = response.getCATEGORIES().size();
                        for (int i = 0; i < response.getCATEGORIES().size(); i++) {

                            // Rows are skipped once the fragment has lost its activity, since
                            // inflating and loading the font need it.
                            if (getActivity() != null) {
                                cb = (CheckBox) getActivity().getLayoutInflater().inflate(R.layout.layout_checkbox, null);
                                cb.setText(response.getCATEGORIES().get(i).getNode().getFormatedCategoryName());
                                cb.setTextColor(Color.rgb(51,51,51));
                                cb.setTag(response.getCATEGORIES().get(i).getNode().getFormedURI());

                                cb.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                                        "OpenSans-Regular.ttf"));

                                // A box is pre-checked when its URI was chosen earlier or its name
                                // equals the category title, ignoring case. The listener is
                                // attached after these calls, so pre-checking does not add the URI
                                // to mCategories.
                                if (mCategories.contains(cb.getTag().toString())) {
                                    cb.setChecked(true);
                                }
                                if (mCategotyTitle.equalsIgnoreCase(response.getCATEGORIES().get(i).getNode().getFormatedCategoryName())) {
                                    cb.setChecked(true);
                                }

                                mCheckboxLayout.addView(cb);

                                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Tags are URIs; remove takes out one matching entry.
                                        if (buttonView.isChecked()) {
                                            mCategories.add(buttonView.getTag().toString());
                                        } else {
                                            mCategories.remove(buttonView.getTag().toString());
                                        }

                                        Log.i("categories", mCategories.toString());
                                    }
                                });

                                Log.i("categories", mCategories.toString());
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError arg0) {
                        ((MainActivity) mContext).dismissProgressDialog();
                    }
                });
    }

    /**
     * For request code 1, reads the photographer position stored in preferences. When data is
     * returned, its IS_BOOKMARK_CHANGED extra goes to the adapter to update that row; an empty
     * stored position skips the update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (mPhotographerList != null) {
                if (!((MainActivity) mContext).getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION).isEmpty()) {
                    Log.i("isBookMark2", "position" + Integer.valueOf(((MainActivity) mContext).getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION)));
                    int position = Integer.valueOf(((MainActivity) mContext).getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION));
                    if (data != null) {
                        String bookmarkitem = data.getStringExtra("IS_BOOKMARK_CHANGED");
                        if (mPhotographerListAdapter != null) {
                            mPhotographerListAdapter.updateChanges(position, bookmarkitem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares a link with the given quote through the share dialog created in onCreateView.
     */
    @Override
    public void IFacebookShare(String message, String imageUrl) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(message)
                .setContentUrl(Uri.parse(imageUrl))
                .build();

        shareDialog.show(content);
    }

    /**
     * Last page number, derived from the residing count on the page-1 response; any later page
     * above it stops appending.
     */
    private int mPhotographersListResponsePreSize = 0;

    /**
     * Receives INTERNET_LOST broadcasts while the fragment is resumed. Once a list exists, each
     * broadcast requests the next page, which advances mPage.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("jdoe", "onReceive called");
            if (mPhotographerListAdapter != null) {
                onLoadMoreRequested();
            }
        }
    };
}
