/*
 * Shows a vertically swiped pager of short news stories fetched with Retrofit, plus a failure
 * layout with a try-again button and a tooltip overlay shown once. onCreate builds the REST
 * adapter before getNewsInShorts runs, because the request is created from mRestAdapter. The fetch
 * starts before mNewsPager and fragmentManager are assigned. Retrofit delivers its callback on the
 * main thread after onCreate returns, so both are set by the time the story adapter is built. The
 * tooltip is added to the window's content view, and isVisible lets the back key dismiss it
 * instead of closing the screen.
 */
package com.valrorel.photoalbum.activities;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.StoryPagerSwipeAdapter;
import com.valrorel.photoalbum.model.NewsInShort;
import com.valrorel.photoalbum.network.GetNewsInShort;
import com.valrorel.photoalbum.uiviews.VerticalViewPager;
import com.valrorel.photoalbum.utils.DeviceUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class NewsInShortActivity extends BaseActivity implements View.OnClickListener, ComponentCallbacks2 {

    private FragmentManager fragmentManager;

    private VerticalViewPager mNewsPager;

    /**
     * Holds the stories from the latest successful fetch; a later success, including a retry,
     * replaces it.
     */
    private List<NewsInShort> mNewResponseList;

    private RelativeLayout mLayoutFailure;

    private StoryPagerSwipeAdapter mStoryPagerAdapter;

    private View toolTipLayout;

    private ViewGroup mParentView;

    /**
     * True only while the tooltip overlay is attached; onBackPressed reads it to decide whether
     * back closes the overlay or the screen.
     */
    private boolean isVisible = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_in_short);
        // Must run before getNewsInShorts, which creates the service interface from mRestAdapter.
        initializeRetrofit();
        // The window's content root; the tooltip is added here so it draws over the whole layout.
        mParentView = (ViewGroup) findViewById(android.R.id.content);
        initViews();
        // Without a connection no request is made, and the user sees a toast instead of the
        // failure layout.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getNewsInShorts();
        } else {
            Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
        }
        ((BaseActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_toptakes));
        mNewsPager = findViewById(R.id.storyPager);
        fragmentManager = getSupportFragmentManager();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("Top Takes");
        // Every selected page logs a next-story swipe-up analytics event; the scroll callbacks are
        // left empty.
        mNewsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_toptakes)
                        , mContext.getResources().getString(R.string.event_action_nextstory)
                        , mContext.getResources().getString(R.string.event_label_swipeup));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showToolTip();
    }

    private void showToolTip() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The flag defaults to false, so the tooltip appears on the first visit and the flag is
        // then stored as true; apply() writes it asynchronously.
        boolean isFirstTimeAppUpgrade = settings.getBoolean("firstTimeTopTake", false);
        if (!isFirstTimeAppUpgrade) {
            showToolTipLayout();
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("firstTimeTopTake", true);
            editor.apply();
        }
    }

    public void showToolTipLayout() {
        isVisible = true;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent gives the overlay its layout params, but attachToRoot is
        // false because the next line adds it explicitly.
        toolTipLayout = inflater.inflate(R.layout.top_take_tooltip_layout,
                mParentView, false);
        mParentView.addView(toolTipLayout);
        TextView gotIt = toolTipLayout.findViewById(R.id.got_it);
        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTootTipScreen();
            }
        });
    }


    private void hideTootTipScreen() {
        if (mParentView != null) {
            // Detaches the overlay; also hiding it and clearing isVisible restores normal back-key
            // behaviour.
            mParentView.removeView(toolTipLayout);
            toolTipLayout.setVisibility(View.GONE);
            isVisible = false;
        }
    }

    /**
     * While the tooltip is showing, the first back press only removes it.
     */
    public void onBackPressed() {
        if (isVisible) {
            hideTootTipScreen();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        mLayoutFailure = findViewById(R.id.layout_failure);
        TextView tryAgain = findViewById(R.id.try_again);
        tryAgain.setOnClickListener(this);
    }

    private void getNewsInShorts() {
        ((NewsInShortActivity) mContext).initializeProgresssDialog("Fetching Results");
        GetNewsInShort getNewsInShort = mRestAdapter.create(GetNewsInShort.class);
        getNewsInShort.getNewsInShort(new Callback<List<NewsInShort>>() {
            @Override
            public void success(List<NewsInShort> newsInShorts, Response response) {
                // Hides any failure layout left over from an earlier failed attempt.
                mLayoutFailure.setVisibility(View.GONE);
                ((NewsInShortActivity) mContext).dismissProgressDialog();
                mNewResponseList = newsInShorts;
                // Each success builds a new adapter from the fresh list and passes the application
                // context.
                mStoryPagerAdapter = new StoryPagerSwipeAdapter(mContext.getApplicationContext(), mNewResponseList, fragmentManager);
                mNewsPager.setAdapter(mStoryPagerAdapter);
                // Always starts at the first story after a load.
                mNewsPager.setCurrentItem(0);
            }

            @Override
            public void failure(RetrofitError error) {
                ((NewsInShortActivity) mContext).dismissProgressDialog();
                // Shows the failure layout, whose try-again button calls onClick.
                mLayoutFailure.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void initializeRetrofit() {
        // Request and response logging is turned off.
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.photoalbum.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
    }

    @Override
    public RestAdapter getRestAdapter() {
        return mRestAdapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the toolbar shows only the up arrow.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onClick(View v) {
        // Retries the fetch only when the network is available; otherwise it repeats the toast.
        if (v.getId() == R.id.try_again) {
            if (DeviceUtil.isNetworkAvailable(mContext)) {
                getNewsInShorts();
            } else {
                Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
