/*
 * Builds the home screen from one feed: photo and video pagers, a collection preview, a news card
 * and an inspirations strip. On creation it either requests the feed through the GetFeed Retrofit
 * service, sending the app's version code, or, when offline, reads the cached lists from the host
 * activity's database. A successful response is rendered and then written back to the cache table
 * by table. A failed request falls back to the same cache. mFeedListResponse holds the photo and
 * video lists that the pager click callback indexes by position. Rendering the photo pager queues
 * a message on handle, which starts a Timer whose RemindTask advances that pager on the main
 * thread.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.ValrorelShootingStarsDetailActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.NewsInShortActivity;
import com.valrorel.photoalbum.activities.PhotoInspirationsActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.activities.PlayVimeoVideoActivity;
import com.valrorel.photoalbum.activities.YouTubeVideosActivity;
import com.valrorel.photoalbum.adapters.PhotographerPagerAdapter;
import com.valrorel.photoalbum.adapters.VideoPagerAdapter;
import com.valrorel.photoalbum.callbacks.IOnItemClick;
import com.valrorel.photoalbum.callbacks.OnPageItemSelectedListener;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.Collection;
import com.valrorel.photoalbum.model.FeedListResponse;
import com.valrorel.photoalbum.model.InspirationImageList;
import com.valrorel.photoalbum.model.Inspirations;
import com.valrorel.photoalbum.model.NewsInShort;
import com.valrorel.photoalbum.model.Pif;
import com.valrorel.photoalbum.model.Vif;
import com.valrorel.photoalbum.network.GetFeed;
import com.valrorel.photoalbum.uiviews.CirclePageIndicator;
import com.valrorel.photoalbum.uiviews.NetworkImageview;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the click callback for both pager adapters, the scroll callback that fades the toolbar,
 * and the click listener for the two action layouts. The host activity must be MainActivity,
 * because it is cast to that type throughout.
 */
public class PhotoFeedFragment extends Fragment implements OnPageItemSelectedListener, ObservableScrollViewCallbacks,
        android.widget.AdapterView.OnItemClickListener, IOnItemClick, View.OnClickListener {

    /**
     * Pager for the photo section. RemindTask moves it automatically, and onPagerItemClick handles
     * its "pif" taps.
     */
    private ViewPager mViewPager = null;
    private CirclePageIndicator mCircularIndicator = null;
    private RelativeLayout mRLayoutPif = null;
    private RelativeLayout mRLayoutCollections = null;
    /**
     * Pager for the video section. It has no auto-slide and its taps arrive as "vif" or "profile".
     */
    private ViewPager mVideoViewPager;
    private CirclePageIndicator mVideoCircularIndicator;
    private TextView mTitleCollection, mRemainingCollections, mShowAllCollections;
    private RelativeLayout mShowLatestCollection;
    private NetworkImageview mImgCollectionHome;
    private NetworkImageview mImgCollectionOne;
    private NetworkImageview mImgCollectionTwo;
    private NetworkImageview mImgCollectionThree;
    private TextView mTitleInspiration, mGetInspired;
    private HorizontalScrollView mHSVInspirations;

    private View toolTipLayout;
    private LinearLayout mShowTopTake, mLayoutUpper;
    private NetworkImageview mImgTopTake;
    private TextView mStoryHeader, mReadStories;
    /**
     * Starts as an empty response in onCreateView. It is then replaced by the network result, or
     * given the cached photo and video lists, so that pager positions map to the entries on
     * screen.
     */
    private FeedListResponse mFeedListResponse;
    //for auto slide using timer
    final Handler handle = new Handler() {
        // Ignores the message's content. Any message restarts the slide timer with a 3 second
        // period, so each render of the photo pager ends up in pageSwitcher(3).
        @Override
        public void handleMessage(final Message msg) {
            pageSwitcher(3); //second
        }
    };
    /**
     * Index of the next page the timer shows. It starts at 1 because the pager opens on item 0.
     * Ticks set items 1, 2, 3 and 4, leaving page at 5, and the next tick cancels the timer.
     */
    int page = 1;
    /**
     * Holds the running slide timer. pageSwitcher replaces it, and RemindTask cancels whatever it
     * refers to when the tick runs.
     */
    Timer timer;
    /**
     * Request code passed to the host activity's startActivityForResult when it opens the
     * collection and inspiration detail screens.
     */
    final static int ACTION_DETAIL = 1;
    /**
     * The host activity, captured in onCreateView. The render helpers and listeners cast it to
     * MainActivity or BaseActivity.
     */
    Context mContext;
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public PhotoFeedFragment() {
    }

    /**
     * Taken from MainActivity and used only to create the GetFeed service in getFeedData.
     */
    private RestAdapter mRestAdapter = null;
    /**
     * Used only by the post-assignment click, which clears its stored assignment events and
     * requirements before navigating.
     */
    private DatabaseHelper mHelper;

    /**
     * The order matters. mContext and mRestAdapter are set before initViews and getFeedData, which
     * use them. Views are bound before any render call. mFeedListResponse exists before
     * getFeedData, because the offline path calls setters on it synchronously inside this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_feed, container, false);
        mContext = getActivity();
        mRestAdapter = ((MainActivity) getActivity()).getRestAdapter();
        mHelper = new DatabaseHelper(mContext);

        ((MainActivity) getActivity()).setToolbarTitle("");
        // Pushes the content below the toolbar by the toolbar height plus 5 pixels.
        setPadding(rootView);
        initViews(rootView);
        mFeedListResponse = new FeedListResponse();
        getFeedData();

        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_home));
        return rootView;
    }

    /**
     * Filled only by the failure callback. The offline branch uses a local list of the same name
     * instead.
     */
    private List<Collection> collectionList;

    /**
     * Binds the views the render helpers fill. The photographer and post-assignment layouts route
     * to this fragment's onClick.
     */
    private void initViews(View rootView) {
        ((LinearLayout) rootView.findViewById(R.id.layout_get_photographer)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.layout_post_assignment)).setOnClickListener(this);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        mVideoViewPager = (ViewPager) rootView.findViewById(R.id.pager_video);

        mCircularIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        mVideoCircularIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator_video);

        // The 4 dp dot radius is converted to pixels for the current screen density.
        mCircularIndicator.setRadius(DeviceUtil.convertDpToPixel(4, mContext));
        mVideoCircularIndicator.setRadius(DeviceUtil.convertDpToPixel(4, mContext));

        mImgCollectionHome = (NetworkImageview) rootView.findViewById(R.id.img_collection_home);
        // The container for the three collection thumbnails. renderPhotoCollections shows or hides
        // it depending on whether the first collection has an image list.
        mLayoutUpper = (LinearLayout) rootView.findViewById(R.id.show_latest_collection);
        mImgCollectionOne = (NetworkImageview) rootView.findViewById(R.id.img_collection_one);
        mImgCollectionTwo = (NetworkImageview) rootView.findViewById(R.id.img_collection_two);
        mImgCollectionThree = (NetworkImageview) rootView.findViewById(R.id.img_collection_three);
        mTitleCollection = (TextView) rootView.findViewById(R.id.title_collection);
        mRemainingCollections = (TextView) rootView.findViewById(R.id.remaining_collections);
        mShowAllCollections = (TextView) rootView.findViewById(R.id.show_all_collections);
        mShowLatestCollection = (RelativeLayout) rootView.findViewById(R.id.rl_latest_collections);
        mImgTopTake = (NetworkImageview) rootView.findViewById(R.id.img_top_take);
        mStoryHeader = (TextView) rootView.findViewById(R.id.story_header);
        mReadStories = (TextView) rootView.findViewById(R.id.read_stories);
        mShowTopTake = (LinearLayout) rootView.findViewById(R.id.show_top_take);
        mHSVInspirations = (HorizontalScrollView) rootView.findViewById(R.id.hsv_img_inspirations);
        mTitleInspiration = (TextView) rootView.findViewById(R.id.title_inspiration);
        mGetInspired = (TextView) rootView.findViewById(R.id.get_inspired);
    }

    /**
     * Only the top padding changes. Left, right and bottom are set to 0.
     */
    private void setPadding(View rootView) {
        LinearLayout layoutMainHome = (LinearLayout) rootView.findViewById(R.id.layout_main_home);

        // For example, a 56 pixel toolbar gives a 61 pixel top padding.
        layoutMainHome.setPadding(0, CommonUtils.getToolbarHeight(getActivity()) + 5, 0, 0);
    }

    /**
     * Chooses one of three paths: an online request that succeeds, one that fails, or no network
     * at all. The last two render the same cached lists. If the package lookup throws
     * NameNotFoundException, the trace is printed and no section is rendered.
     */
    private void getFeedData() {
        PackageInfo pInfo = null;
        try {
            // The version code of this app's own package is sent with the feed request as a
            // string.
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            if (DeviceUtil.isNetworkAvailable(getActivity())) {
                GetFeed getFeed = mRestAdapter.create(GetFeed.class);
                // Retrofit 1 delivers these callbacks on the Android main thread, so they can
                // update views directly.
                getFeed.getFeed(String.valueOf(versionCode), new Callback<FeedListResponse>() {
                    @Override
                    public void success(FeedListResponse feedListResponse, Response response) {
                        // Stored before the null check. A null body therefore replaces the empty
                        // response, which is why the click handlers test mFeedListResponse for
                        // null.
                        mFeedListResponse = feedListResponse;
                        Log.d("List_1", feedListResponse.toString());
                        // Each section is rendered only when its own list is present. A missing
                        // list leaves that section as inflated.
                        if (feedListResponse != null) {
                            if (feedListResponse.getPif() != null) {
                                renderPhotosInFocus(feedListResponse.getPif());
                            }
                            if (feedListResponse.getVifList() != null) {
                                renderVideosInFocus(feedListResponse.getVifList());
                            }
                            if (feedListResponse.getCollections() != null) {
                                renderPhotoCollections(feedListResponse.getCollections());
                            }
                            if (feedListResponse.getInspirations() != null) {
                                renderInspirations(feedListResponse.getInspirations());
                            }
                            if (feedListResponse.getNewsInShorts() != null) {
                                renderNewsInShort(feedListResponse.getNewsInShorts());
                            }
                        }
                        // The fragment may have been detached by the time the response arrives.
                        // The cache is then skipped. Each table is cleared before it is refilled,
                        // so the offline and failure paths later read exactly this response.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).getValrorelDatabase().deletePif();
                            ((MainActivity) getActivity()).getValrorelDatabase().addPif(feedListResponse.getPif());

                            ((MainActivity) getActivity()).getValrorelDatabase().deleteVif();
                            ((MainActivity) getActivity()).getValrorelDatabase().addVIF(feedListResponse.getVifList());

                            ((MainActivity) getActivity()).getValrorelDatabase().deleteCollection();
                            ((MainActivity) getActivity()).getValrorelDatabase().addCollection(feedListResponse.getCollections());

                            ((MainActivity) getActivity()).getValrorelDatabase().deleteNewsInShort();
                            ((MainActivity) getActivity()).getValrorelDatabase().addNewsInShort(feedListResponse.getNewsInShorts());

                            ((MainActivity) getActivity()).getValrorelDatabase().deletePhotoInspiration();
                            ((MainActivity) getActivity()).getValrorelDatabase().addPhotoInspiration(feedListResponse.getInspirations());
                        }

                        ((MainActivity) mContext).dismissProgressDialog();
                    }

                    // Falls back to the cache from the last successful response. The activity
                    // check guards against a callback that arrives after the fragment has
                    // detached.
                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("Failure", "" + error.getCause());
                        if (getActivity() != null) {
                            List<Pif> pifList = ((MainActivity) getActivity()).getValrorelDatabase().getPif();
                            List<Vif> vifList = ((MainActivity) getActivity()).getValrorelDatabase().getVIF();
                            // Stored in the field rather than a local, unlike the offline branch.
                            collectionList = ((MainActivity) getActivity()).getValrorelDatabase().getCOllection();
                            List<NewsInShort> newsInShortsList = ((MainActivity) getActivity()).getValrorelDatabase().getNewsInShort();
                            List<Inspirations> inspirationsList = ((MainActivity) getActivity()).getValrorelDatabase().getPhotoInspiration();

                            // The photo and video lists are copied into mFeedListResponse. The
                            // pager clicks index into them, so the tapped position matches the
                            // cached page shown.
                            mFeedListResponse.setPif(pifList);
                            mFeedListResponse.setVifList(vifList);
                            // Videos are rendered before photos here. Rendering photos is the step
                            // that queues the auto-slide message.
                            renderVideosInFocus(vifList);
                            renderPhotosInFocus(pifList);
                            renderPhotoCollections(collectionList);
                            renderNewsInShort(newsInShortsList);
                            renderInspirations(inspirationsList);
                        }
                        ((MainActivity) mContext).dismissProgressDialog();
                    }
                });
            } else {
                // Runs synchronously within onCreateView, so the activity is attached and no null
                // check is done.
                List<Pif> pifList = ((MainActivity) getActivity()).getValrorelDatabase().getPif();
                List<Vif> vifList = ((MainActivity) getActivity()).getValrorelDatabase().getVIF();
                // This local shadows the collectionList field, so the field stays unset on this
                // path.
                List<Collection> collectionList = ((MainActivity) getActivity()).getValrorelDatabase().getCOllection();
                List<Inspirations> inspirationsList = ((MainActivity) getActivity()).getValrorelDatabase().getPhotoInspiration();
                List<NewsInShort> newsInShortsList = ((MainActivity) getActivity()).getValrorelDatabase().getNewsInShort();
                // Same as the failure path: the cached photo and video lists back the click lookups.
                mFeedListResponse.setPif(pifList);
                mFeedListResponse.setVifList(vifList);
                renderVideosInFocus(vifList);
                renderPhotosInFocus(pifList);
                renderPhotoCollections(collectionList);
                renderNewsInShort(newsInShortsList);
                renderInspirations(inspirationsList);
                ((MainActivity) mContext).dismissProgressDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed, and the progress dialog stays up on this path.
            e.printStackTrace();
        }
    }

    /**
     * Render Photos In Focus View Pager
     *
     * @param pif List
     */
    private void renderPhotosInFocus(List<Pif> pif) {
        // The fragment is passed to the adapter as its click callback. onPagerItemClick's "pif"
        // case indexes mFeedListResponse.getPif() by the same position, so the list given here
        // must match that field. After the pager is set up, a message is queued on handle with a
        // 3000 ms delay, which starts the auto-slide.
        PhotographerPagerAdapter adapter = new PhotographerPagerAdapter(getActivity(), pif, this);
        mViewPager.setAdapter(adapter);

        // The dot indicator is attached only when there are at least two pages. With one page it
        // is left unbound.
        if (pif.size() > 1) {

            mCircularIndicator.setFillColor(Color.parseColor("#70c1b3"));
            mCircularIndicator.setPageColor(Color.parseColor("#999999"));
            mCircularIndicator.setViewPager(mViewPager);
        }
        //Auto swipe
        handle.sendMessageDelayed(new Message(), 3000);


    }

    /**
     * Render Videos In Focus View Pager
     *
     * @param vif List
     */
    private void renderVideosInFocus(List<Vif> vif) {
        // Same pattern as the photo pager, but with no auto-slide. Taps come back as "vif" or
        // "profile" and index mFeedListResponse.getVifList().
        Log.d("List", vif.toString());
        VideoPagerAdapter adapter = new VideoPagerAdapter(getActivity(), vif, this);
        mVideoViewPager.setAdapter(adapter);

        // Indicator colours and binding apply only to two or more videos.
        if (vif.size() > 1) {
            mVideoCircularIndicator.setFillColor(Color.parseColor("#70c1b3"));
            mVideoCircularIndicator.setPageColor(Color.parseColor("#999999"));
            mVideoCircularIndicator.setViewPager(mVideoViewPager);
        }
    }

    //auto sliding pager view
    public void pageSwitcher(int seconds) {
        // Each call cancels any earlier Timer, then makes a new one in this field. RemindTask
        // cancels whichever Timer the field holds at that moment.
        if (timer != null) {
            // Stops the earlier timer's thread, so only one timer drives the pager at a time.
            timer.cancel();
        }
        timer = new Timer(); // At this line a new Thread will be created
        // No initial delay, and the period is in milliseconds. With seconds = 3, ticks come at 0,
        // 3000, 6000 ms and so on.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); // period in milliseconds
    }

    // this is an inner class...
    class RemindTask extends TimerTask {
        @Override
        public void run() {
            // As the TimerTask runs on a separate thread from the UI thread, the
            // work is posted to the main-thread handler.
            UIHandler.post(new Runnable() {
                // Runs on the main looper, so ViewPager and the page counter are touched only from
                // the UI thread.
                public void run() {
                    //Auto swipe pager view
                    if (page > 4) {
                        // Once items 1 through 4 have been shown, the next tick stops the timer. A
                        // later pageSwitcher call starts a new timer, but page is not reset.
                        timer.cancel();
                    } else

                    {
                        // Shows the current value of page, then increments it. The first tick
                        // shows item 1 and leaves page at 2.
                        mViewPager.setCurrentItem(page++);
                    }
                }
            });
        }
    }

    /**
     * Static and bound to the main looper when the class loads, so every instance posts slide
     * steps to the UI thread.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());


    /**
     * Render Photo Collections
     *
     * @param collectionsList List
     */

    private void renderPhotoCollections(final List<Collection> collectionsList) {

        // Only the first collection is shown. A null or empty list leaves the section untouched,
        // and no click listeners are set.
        if (collectionsList != null && collectionsList.size() > 0) {
            // The hero image loads only for a non-empty URL. Glide skips transformations and
            // caches the source image on disk.
            if (collectionsList.get(0).getImageUrl() != null && !collectionsList.get(0).getImageUrl().isEmpty()) {
                Glide.with(mContext.getApplicationContext()).load(collectionsList.get(0).getImageUrl()).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImgCollectionHome);
            }
            // Up to three thumbnails come from the first collection's image list. Their container
            // is shown only when the list has at least one entry.
            if (collectionsList.get(0).getImageList() != null && collectionsList.get(0).getImageList().size() > 0) {
                mLayoutUpper.setVisibility(View.VISIBLE);

                if (collectionsList.get(0).getImageList().get(0) != null) {
                    Glide.with(mContext.getApplicationContext()).load(collectionsList.get(0).getImageList().get(0)).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImgCollectionOne);
                }
                // The second and third slots load only when the list is long enough. For a list of
                // two, the third slot keeps whatever it held before.
                if (collectionsList.get(0).getImageList().size() > 1) {
                    Glide.with(mContext.getApplicationContext()).load(collectionsList.get(0).getImageList().get(1)).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImgCollectionTwo);
                }
                if (collectionsList.get(0).getImageList().size() > 2) {
                    Glide.with(mContext.getApplicationContext()).load(collectionsList.get(0).getImageList().get(2)).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImgCollectionThree);
                }
            } else {
                // INVISIBLE keeps the container's space in the layout, so the surrounding views
                // stay where they are.
                mLayoutUpper.setVisibility(View.INVISIBLE);
            }
            if (collectionsList.get(0).getTitle() != null && !collectionsList.get(0).getTitle().isEmpty()) {
                mTitleCollection.setText(collectionsList.get(0).getTitle());
            }

            if (collectionsList.get(0).getTotalCount() != null && collectionsList.get(0).getTotalCount() > 0) {

                // Three items are shown as thumbnails, so the rest is total minus 3. For example,
                // a total of 10 shows "+7". A total of 3 or less shows an empty string.
                int remainingCollections = collectionsList.get(0).getTotalCount() - 3;
                String textWithMore = "+" + String.valueOf(remainingCollections);
                mRemainingCollections.setText(remainingCollections > 0 ? textWithMore : "");

            }

            // Logs the event, then clears the fragment stack and highlights menu icon 2. It then
            // opens GetInspiredFragment with type "collection" and source "home". Offline, it
            // shows a retry toast instead.
            mShowAllCollections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                mContext.getResources().getString(R.string.event_action_viewallcollections),
                                mContext.getResources().getString(R.string.event_label_viewall));
                        ((MainActivity) mContext).clearFragmentStack();
                        ((MainActivity) getActivity()).manageMenuIcon(2, true);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "collection");
                        bundle.putString("from", "home");
                        GetInspiredFragment getInspiredFragment = new GetInspiredFragment();
                        getInspiredFragment.setArguments(bundle);
                        ((MainActivity) getActivity()).addFragment(getInspiredFragment);
                    }

                    else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                                .LENGTH_SHORT).show();
                    }
                }
            });
            // Opens the detail activity for the first collection through the host activity,
            // passing its title and its location and category ids as strings, with request code
            // ACTION_DETAIL.
            mShowLatestCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        if (collectionsList.size() > 0) {
                            ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                    mContext.getResources().getString(R.string.event_action_viewcollections),
                                    collectionsList.get(0).getTitle());
                            Intent photographerDetail = new Intent(mContext, ValrorelShootingStarsDetailActivity.class);
                            ((MainActivity) mContext).startActivityForResult(photographerDetail.putExtra("photographer_detail_from", collectionsList.get(0).getTitle())
                                    .putExtra("collection_location_id", String.valueOf(collectionsList.get(0).getCollectionLocationId()))
                                    .putExtra("collection_category_id", String.valueOf(collectionsList.get(0).getCollectionCategoryId()))
                                    .putExtra("called_from", "home"), ACTION_DETAIL);
                        }

                    }
                    else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                                .LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Render News In Short
     *
     * @param newsInShortsList List
     */

    private void renderNewsInShort(final List<NewsInShort> newsInShortsList) {

        // Only the first story is shown. An empty or null list leaves the card without content or
        // listeners.
        if (newsInShortsList != null && newsInShortsList.size() > 0) {
            if (newsInShortsList.get(0).getImageUrl() != null) {
                Glide.with(mContext.getApplicationContext()).load(newsInShortsList.get(0).getImageUrl()).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImgTopTake);
            }
            // The header text is set under the same image-URL condition as the image itself.
            if (newsInShortsList.get(0).getImageUrl() != null) {
                mStoryHeader.setText(newsInShortsList.get(0).getStoryHeader());
            }
            // Both this link and the story card open NewsInShortActivity. Only their analytics
            // labels differ: a view-all label here, and the story header on the card.
            mReadStories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                mContext.getResources().getString(R.string.event_action_viewallstories),
                                mContext.getResources().getString(R.string.event_label_viewall));
                        // Started through the fragment, with the application context used only to
                        // name the target class.
                        startActivity(new Intent(mContext.getApplicationContext(), NewsInShortActivity.class));

                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                                .LENGTH_SHORT).show();
                    }
                }
            });
            mShowTopTake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                mContext.getResources().getString(R.string.event_action_topstory),
                                newsInShortsList.get(0).getStoryHeader());
                        startActivity(new Intent(mContext.getApplicationContext(), NewsInShortActivity.class));
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                                .LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Render Inspirations
     *
     * @param inspirationsArrayList List
     */

    private void renderInspirations(final List<Inspirations> inspirationsArrayList) {
        // Builds a horizontal row from the first inspiration's images, followed by one trailing
        // "more" tile, and puts the row inside the scroll view.
        if (inspirationsArrayList != null && inspirationsArrayList.size() > 0) {
            LinearLayout mainLayout = new LinearLayout(mContext);
            mHSVInspirations.addView(mainLayout);

            mainLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A single LayoutParams instance is reused for every tile. Its margins are set again
            // before each tile is added.
            LinearLayout.LayoutParams imagelayOutparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (inspirationsArrayList != null) {
                if (inspirationsArrayList.get(0).getTitle() != null) {
                    mTitleInspiration.setText(inspirationsArrayList.get(0).getTitle());
                }
                // One tile is inflated from layout_inspiration_style for each image in the first
                // inspiration's list.
                for (int i = 0; i < inspirationsArrayList.get(0).getInspirationImageList().size(); i++) {
                    View mInflatedView = inflater.inflate(R.layout.layout_inspiration_style, null);
                    NetworkImageview mImgInspiration = (NetworkImageview) mInflatedView.findViewById(R.id.img_inspiration);
                    ImageView mImgLogo = (ImageView) mInflatedView.findViewById(R.id.img_logo);
                    TextView mTxtStudioName = (TextView) mInflatedView.findViewById(R.id.studio_name);
                    LinearLayout mLayoutLogoName = (LinearLayout) mInflatedView.findViewById(R.id.layout_logo_name);
                    TextView mTxtOverLogo = (TextView) mInflatedView.findViewById(R.id.txt_over_logo);
                    LinearLayout mLayoutInspiration = (LinearLayout) mInflatedView.findViewById(R.id.layout_inspiration);
                    LinearLayout mLayoutLastImage = (LinearLayout) mInflatedView.findViewById(R.id.layout_last_image);
                    TextView mTxtMoreImageCount = (TextView) mInflatedView.findViewById(R.id.more_image_count);
                    // "http:" is prepended, so the stored image URLs are expected to be
                    // scheme-relative, such as //host/path.
                    Glide.with(mContext.getApplicationContext()).load("http:" + inspirationsArrayList.get(0).getInspirationImageList().get(i).getImageUrl()).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImgInspiration);

                    // A tile with a logo URL shows the logo. Without one, the logo is hidden and a
                    // letter badge is shown instead. For example, studio "lumen" gives "L".
                    if (inspirationsArrayList.get(0).getInspirationImageList().get(i).getLogoUrl() != null && !inspirationsArrayList.get(0).getInspirationImageList().get(i).getLogoUrl().isEmpty()) {
                        Glide.with(mContext.getApplicationContext()).load("http:" + inspirationsArrayList.get(0).getInspirationImageList().get(i).getLogoUrl()).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImgLogo);
                    } else {
                        mImgLogo.setVisibility(View.INVISIBLE);
                        mLayoutLogoName.setVisibility(View.VISIBLE);

                        if (inspirationsArrayList.get(0).getInspirationImageList().get(i).getStudioName() != null) {
                            String firstAlphabet = String.valueOf(inspirationsArrayList.get(0).getInspirationImageList().get(i).getStudioName().toUpperCase().charAt(0));
                            mTxtOverLogo.setText(firstAlphabet);
                        }
                    }

                    if (inspirationsArrayList.get(0).getInspirationImageList().get(i).getStudioName() != null) {
                        mTxtStudioName.setText(inspirationsArrayList.get(0).getInspirationImageList().get(i).getStudioName());
                    }
                    // Leaves 10 dp of space before each tile.
                    imagelayOutparam.setMargins((int) DeviceUtil.convertDpToPixel(10, mContext), 0, 0, 0);
                    mInflatedView.setLayoutParams(imagelayOutparam);
                    mainLayout.addView(mInflatedView);
                    // The listener is attached to the whole row, not to the tile. Later
                    // assignments to the row replace it.
                    mainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DeviceUtil.isNetworkAvailable(mContext)) {
                                ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_inspirations),
                                        mContext.getResources().getString(R.string.event_action_view),
                                        mContext.getResources().getString(R.string.event_label_homescreen));
                                Intent inspirationDetail = new Intent(mContext, PhotoInspirationsActivity.class);
                                ((MainActivity) mContext).startActivityForResult(inspirationDetail.putExtra("inspirations_title", inspirationsArrayList.get(0).getTitle())
                                        .putExtra("called_from", "home")
                                        .putExtra("inspiration_category_id", String.valueOf(inspirationsArrayList.get(0).getCategoryId())), ACTION_DETAIL);
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // The trailing tile reuses the tile layout, hides the image area and shows the
                // "more images" panel.
                View inflatedView = inflater.inflate(R.layout.layout_inspiration_style, null);
                LinearLayout mLayoutInspiration = (LinearLayout) inflatedView.findViewById(R.id.layout_inspiration);
                LinearLayout mLayoutLastImage = (LinearLayout) inflatedView.findViewById(R.id.layout_last_image);
                TextView mTxtMoreImageCount = (TextView) inflatedView.findViewById(R.id.more_image_count);
                mLayoutInspiration.setVisibility(View.GONE);
                mLayoutLastImage.setVisibility(View.VISIBLE);
                if (inspirationsArrayList.get(0).getTotalCount() != null && inspirationsArrayList.get(0).getInspirationImageList() != null) {

                    // Remaining count is the total minus the tiles shown. For example, a total of
                    // 25 with 8 shown gives "+ 17 more images".
                    int remainingImage = inspirationsArrayList.get(0).getTotalCount() - inspirationsArrayList.get(0).getInspirationImageList().size();
                    String textWithMore = "+ " + String.valueOf(remainingImage) + " more images";
                    mTxtMoreImageCount.setText(textWithMore);
                }
                // The last tile also gets a 2 dp right margin so it does not touch the scroll
                // view's edge.
                imagelayOutparam.setMargins((int) DeviceUtil.convertDpToPixel(10, mContext), 0, (int) DeviceUtil.convertDpToPixel(2, mContext), 0);
                inflatedView.setLayoutParams(imagelayOutparam);
                mainLayout.addView(inflatedView);
                // This is the last listener set on the row. A tap anywhere on it opens
                // PhotoInspirationsActivity for the first inspiration's title and category id,
                // with request code ACTION_DETAIL.
                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceUtil.isNetworkAvailable(mContext)) {
                            ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                    mContext.getResources().getString(R.string.event_action_inspirations),
                                    inspirationsArrayList.get(0).getTitle());
                            Intent inspirationDetail = new Intent(mContext, PhotoInspirationsActivity.class);
                            ((MainActivity) mContext).startActivityForResult(inspirationDetail.putExtra("inspirations_title", inspirationsArrayList.get(0).getTitle())
                                    .putExtra("called_from", "home")
                                    .putExtra("inspiration_category_id", String.valueOf(inspirationsArrayList.get(0).getCategoryId())), ACTION_DETAIL);
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                                    .LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Works like the collections view-all link, but opens GetInspiredFragment with type
            // "inspirations".
            mGetInspired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                mContext.getResources().getString(R.string.event_action_inspirations),
                                mContext.getResources().getString(R.string.event_label_viewallinspired));
                        ((MainActivity) mContext).clearFragmentStack();
                        ((MainActivity) getActivity()).manageMenuIcon(2, true);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "inspirations");
                        bundle.putString("from", "home");
                        GetInspiredFragment getInspiredFragment = new GetInspiredFragment();
                        getInspiredFragment.setArguments(bundle);
                        ((MainActivity) getActivity()).addFragment(getInspiredFragment);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                                .LENGTH_SHORT).show();
                    }
                }
            });

        }
    }


    /**
     * Runs each time the home screen returns. It restores the toolbar title, menu icon 1 and the
     * home, search and settings states the fragment expects.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ((MainActivity) mContext).setToolbarTitle("");
            ((MainActivity) getActivity()).disableHome(true);
            ((MainActivity) getActivity()).disableGetInspired(false);
            ((MainActivity) mContext).manageMenuIcon(1, true);
            ((MainActivity) getActivity()).setSearchLayoutVisible(false);
            ((MainActivity) getActivity()).setSettingsHeaderVisible(false);
        }
        // When the activity reports that it is not resumed, a fuller reset also shows the toolbar,
        // sets its accent colour, enables the drawer and dismisses the progress dialog.
        if(getActivity() != null && !((MainActivity) getActivity()).isActivityResumed()) {
            ((MainActivity) getActivity()).setSearchLayoutVisible(false);
            ((MainActivity) getActivity()).disableGetInspired(false);
            ((MainActivity) getActivity()).setSettingsHeaderVisible(false);
            ((MainActivity) getActivity()).getToolbar().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setHomeAsEnabled(true);
            ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.accent), false);
            ((MainActivity) getActivity()).manageDrawerLayout(true);
            ((MainActivity) mContext).manageMenuIcon(1, true);
            ((MainActivity) getActivity()).setToolbarTitle("");
            ((MainActivity) getActivity()).disableHome(true);
            ((MainActivity) mContext).dismissProgressDialog();

        }
    }

    /**
     * Reverses the disableHome(true) from onResume, so other screens get the home action back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).disableHome(false);
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks. The fragment only reacts to scroll position.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * OnPagerItemClick for ViewPager
     *
     * @param view ViewPagerItem
     */
    @Override
    public void onPagerItemClick(View view, final int position, String type) {
        // The type string from the pager adapters picks the action, and position indexes the list
        // held in mFeedListResponse. Every case checks for a network first and otherwise shows the
        // retry toast.
        switch (type) {
            case "pif":
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (mFeedListResponse != null && mFeedListResponse.getPif() != null && mFeedListResponse.getPif().size() > 0) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                mContext.getResources().getString(R.string.event_action_PifViewProfile),
                                mFeedListResponse.getPif().get(position).getTitle());
                        // Photographer details are keyed by the entry's company URL. The category
                        // preference is set to "Wedding" before the screen opens.
                        String companyUrl = mFeedListResponse.getPif().get(position).getCompanyUrl();
                        ((MainActivity) mContext).saveToPreferences("selected_category", "Wedding");
                        startActivity(new Intent(mContext.getApplicationContext(), PhotographerDetailsActivity.class)
                                .putExtra("profile_name", mFeedListResponse.getPif().get(position).getTitle())
                                .putExtra("company_url", companyUrl)
                                .putExtra("collectionORinspirations", "home")
                                .putExtra("collection_name", "")
                                .putExtra("photographer_detail_from", "pager"));

                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                            .LENGTH_SHORT).show();
                }
                break;
            case "vif":
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (mFeedListResponse.getVifList() != null && mFeedListResponse.getVifList().size() > 0) {
                        String videoLinkId = mFeedListResponse.getVifList().get(position).getVideolinkId();
                        String videoSourceType = mFeedListResponse.getVifList().get(position).getVideoSourceType();
                        Log.d("videotype", "" + videoSourceType);
                        // Playback needs both a source type and a link id. If either is missing,
                        // the tap does nothing.
                        if (videoSourceType != null && videoLinkId != null) {
                            ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                    mContext.getResources().getString(R.string.event_action_playvideo),
                                    mFeedListResponse.getVifList().get(position).getVideoTitle());
                            // "YOUTUBE", compared ignoring case, opens the YouTube player. Any
                            // other source type goes to PlayVimeoVideoActivity with the same id.
                            if (videoSourceType.equalsIgnoreCase("YOUTUBE")) {
                                mContext.startActivity(new Intent(mContext, YouTubeVideosActivity.class).putExtra("videoId", videoLinkId));
                            } else {
                                mContext.startActivity(new Intent(mContext, PlayVimeoVideoActivity.class).putExtra("videoId", videoLinkId));
                            }
                        }
                    }

                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                            .LENGTH_SHORT).show();
                }
                break;
            case "profile":
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    // A profile tap on the video pager opens photographer details from the video
                    // entry's title and company URL, the same way as the photo case.
                    if (mFeedListResponse != null && mFeedListResponse.getVifList() != null && mFeedListResponse.getVifList().size() > 0) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                                mContext.getResources().getString(R.string.event_action_PifViewProfile),
                                mFeedListResponse.getVifList().get(position).getTitle());
                        String companyUrl = mFeedListResponse.getVifList().get(position).getCompanyUrl();
                        ((MainActivity) mContext).saveToPreferences("selected_category", "Wedding");
                        startActivity(new Intent(mContext.getApplicationContext(), PhotographerDetailsActivity.class)
                                .putExtra("profile_name", mFeedListResponse.getVifList().get(position).getTitle())
                                .putExtra("company_url", companyUrl)
                                .putExtra("collectionORinspirations", "home")
                                .putExtra("collection_name", "")
                                .putExtra("photographer_detail_from", "pager"));

                    }

                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast
                            .LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * The switch has no cases, so list item clicks are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
        }
    }

    /**
     * Fades the toolbar in as content scrolls. Alpha is scrollY / 140 capped at 1. For example, 70
     * pixels gives 0.5 and 140 or more gives an opaque toolbar.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.accent_black);

        float alpha;
        alpha = Math.min(1, scrollY / 140f);
        ((MainActivity) getActivity()).getToolbar().setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
    }
    @Override
    public void onClick(View v) {
        // Finding a photographer adds its fragment on top of the current stack. Posting an
        // assignment first clears the stored draft tables and the fragment stack.
        switch (v.getId()) {
            case R.id.layout_get_photographer:
                ((MainActivity) getActivity()).addFragment(new GetPhotographerFragment());
                break;
            case R.id.layout_post_assignment:
                mHelper.clearPostAnAssignmentsEvents();
                mHelper.clearPostAnAssignmentsRequirment();
                ((MainActivity) getActivity()).clearFragmentStack();
                // If the "is_assignment_posted" preference equals "yes" ignoring case, the user's
                // assignments open. Any other value starts a new assignment.
                if (((BaseActivity) getActivity()).getFromPreferences("is_assignment_posted").equalsIgnoreCase("yes"))
                {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                            mContext.getResources().getString(R.string.event_action_post_assignment),mContext.getResources().getString(R.string.event_label_myassignments));
                    ((MainActivity) getActivity()).addFragment(new MyAssignmentsFragment());
                }
                else
                {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_homescreen),
                            mContext.getResources().getString(R.string.event_action_post_assignment),mContext.getResources().getString(R.string.event_label_newassignments));
                    ((MainActivity) getActivity()).addFragment(new PostAnAssignmentEventFragment());
                }
                break;
            default:
                break;
        }
    }
}
