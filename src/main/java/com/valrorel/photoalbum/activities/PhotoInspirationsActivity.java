/*
 * Shows one inspiration category: a collapsible description and a two-column grid of profiles
 * fetched by category id. Tapping a grid item opens a full-screen, swipeable gallery overlay. The
 * category id, title and caller tag come from the launching intent. The caller tag decides whether
 * a show-all link appears, and that link finishes with a result intent asking the caller for its
 * inspirations tab. showLess and showMore each rebuild the description with a clickable trailing
 * label that calls the other. The gallery is added to the window's content view, and isVisible
 * sends the back key to close it first.
 */
package com.valrorel.photoalbum.activities;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.FullScreenInspirationsImageAdapter;
import com.valrorel.photoalbum.adapters.InspirationsListAdapter;
import com.valrorel.photoalbum.callbacks.IOnItemClick;
import com.valrorel.photoalbum.model.InspirationsProfileList;
import com.valrorel.photoalbum.network.GetInspirationsList;
import com.valrorel.photoalbum.uiviews.PinchzoomViewPager;
import com.valrorel.photoalbum.utils.DeviceUtil;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class PhotoInspirationsActivity extends BaseActivity implements View.OnClickListener, ComponentCallbacks2 {
    /**
     * Bundle key under which onSaveInstanceState stores the gallery pager's lock state.
     */
    private static final String ISLOCKED_ARG = "isLocked";

    private String mFullContent;
    private PinchzoomViewPager mViewPager;
    private TextView mInspirationText;
    private RecyclerView mRecylerviewInspirations;
    private InspirationsProfileList mInspirationList;
    private RestAdapter mRestAdapter;
    private RelativeLayout mLayoutFailure;
    private String mInspirationCategoryId;
    private View mGalleryView;
    private boolean isVisible;
    private ViewGroup mParentView;
    private Intent mResultIntent;

    /**
     * Walks the view tree depth first. It clears each background drawable's callback so the
     * drawable no longer refers to its view, and empties every ViewGroup after its children are
     * handled.
     */
    public static void unbindDrawables(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

    /**
     * Image URL of the first profile, captured on a successful fetch with a non-empty list.
     */
    private String mPictureUrl;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_inspirations);
        mParentView = (ViewGroup) findViewById(android.R.id.content);
        // Must run before getInspirationsList, which builds the service interface from
        // mRestAdapter.
        initializeRetrofit();
        String title = getIntent().getStringExtra("inspirations_title");
        mInspirationCategoryId = getIntent().getStringExtra("inspiration_category_id");
        // Compared with equalsIgnoreCase below, so the launching intent is expected to carry this
        // extra.
        String calledFrom = getIntent().getStringExtra("called_from");
        initViews();
        // Created up front so the show-all handler can fill it and return it with setResult.
        mResultIntent = new Intent();
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getInspirationsList(mInspirationCategoryId);
        } else {
            Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleToolBar = findViewById(R.id.toolbar_title);
        LinearLayout showAll = findViewById(R.id.layout_show_all);
        showAll.setOnClickListener(this);
        // When opened from the inspirations screen itself, the show-all link is hidden.
        if (calledFrom.equalsIgnoreCase("inspirations")) {
            showAll.setVisibility(View.GONE);
        } else {
            showAll.setVisibility(View.VISIBLE);
        }
        titleToolBar.setText(title);
        ((BaseActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_photobook_inspirations));
    }


    private void getInspirationsList(String mInspirationCategoryId) {
        ((PhotoInspirationsActivity) mContext).initializeProgresssDialog("Fetching Results");
        GetInspirationsList getInspirationsList = mRestAdapter.create(GetInspirationsList.class);
        getInspirationsList.getInspirationList(mInspirationCategoryId, new Callback<InspirationsProfileList>() {
            @Override
            public void success(InspirationsProfileList inspirationsProfileList, Response response) {
                mLayoutFailure.setVisibility(View.GONE);
                ((PhotoInspirationsActivity) mContext).dismissProgressDialog();
                mInspirationList = inspirationsProfileList;
                // Without a description the text view is left untouched, but the grid is still
                // bound.
                if (mInspirationList != null && mInspirationList.getInspirationText() != null) {

                    mFullContent = mInspirationList.getInspirationText();
                    // Removes literal <br> and <br/> tags; the escaped angle brackets match the
                    // same characters as plain ones.
                    mFullContent = mFullContent.replaceAll("\\<br\\>", "");
                    mFullContent = mFullContent.replaceAll("\\<br/\\>", "");
                    // The description always starts collapsed after a load.
                    showLess();
                }
                // The tapped position is passed to callGalleryView so the gallery opens on that
                // item.
                InspirationsListAdapter inspirationsListAdapter = new InspirationsListAdapter(mContext, mInspirationList, new IOnItemClick() {
                    @Override
                    public void onItemClick(View v, int position) {
                        callGalleryView(mInspirationList, position);
                    }
                });
                mRecylerviewInspirations.setAdapter(inspirationsListAdapter);
                // Only reads the first profile when the list is non-empty.
                if (inspirationsProfileList != null && inspirationsProfileList.getInspirationProfiles().size() > 0) {
                    mPictureUrl = inspirationsProfileList.getInspirationProfiles().get(0).getImageUrl();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ((PhotoInspirationsActivity) mContext).dismissProgressDialog();
                mLayoutFailure.setVisibility(View.VISIBLE);
                // Logs only the cause of the Retrofit error; the user sees the failure layout.
                Log.e("Failure", "" + error.getCause());
            }
        });
    }

    /**
     * Shows the full description followed by a Show Less label that collapses it again.
     */
    private void showMore() {
        String text = mFullContent + " Show Less";
        SpannableString ss = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showLess();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the link underline so the label is marked only by the colour span.
                ds.setUnderlineText(false);
            }
        };
        // The last 9 characters are exactly "Show Less". For 200 characters of content the text is
        // 210 long, and the span covers 201 to 210.
        ss.setSpan(clickableSpan, text.length() - 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan textColor = new ForegroundColorSpan(Color.rgb(112, 193, 179));
        ss.setSpan(textColor, text.length() - 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInspirationText.setText(ss);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        mInspirationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showLess() {
        // Keeps at most 90 characters. For 200 characters the text is 90 plus 13, or 103 long, and
        // the spans cover 94 to 103, which is "Show More". Content shorter than 90 characters is
        // kept whole but still gets the suffix.
        String text = mFullContent.substring(0, Math.min(90, mFullContent.length())) + "... Show More";
        mInspirationText.setTag("less");
        SpannableString ss = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showMore();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, text.length() - 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan textColor = new ForegroundColorSpan(Color.rgb(112, 193, 179));
        ss.setSpan(textColor, text.length() - 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInspirationText.setText(ss);
        // Set again on every rebuild so the new span stays clickable.
        mInspirationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initViews() {
        mInspirationText = (TextView) findViewById(R.id.inspirationText);
        mRecylerviewInspirations = (RecyclerView) findViewById(R.id.recyclerview_inspirations);
        mRecylerviewInspirations.setHasFixedSize(true);
        // Two columns, filled from the adapter bound after a successful fetch.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mRecylerviewInspirations.setLayoutManager(mLayoutManager);
        mLayoutFailure = (RelativeLayout) findViewById(R.id.layout_failure);
        TextView tryAgain = (TextView) findViewById(R.id.try_again);
        tryAgain.setOnClickListener(this);
    }

    @Override
    public void initializeRetrofit() {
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
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates a new gallery overlay on each call, adds it over the content view, and only then
     * sets up the pager. The pager lookup depends on the overlay already being attached.
     */
    public void callGalleryView(InspirationsProfileList mInspirationList, int position) {
        isVisible = true;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mGalleryView = inflater.inflate(R.layout.dialog_inspiration_gallery_view, mParentView, false);
        mParentView.addView(mGalleryView);
        initialiseViewPager(mInspirationList, position);

    }

    private void initialiseViewPager(InspirationsProfileList galleryItems, int currentPosition) {
        // Searched from the activity root, so the pager is found only after callGalleryView has
        // added the overlay.
        mViewPager = findViewById(R.id.pager);
        FullScreenInspirationsImageAdapter adapter = new FullScreenInspirationsImageAdapter(mContext, galleryItems);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Gives a card-turn effect: an offset of 0.5 rotates the page -15 degrees, and a
                // full page away gives ±30 degrees.
                page.setRotationY(position * -30);
            }
        });
    }

    /**
     * Detaches the overlay and clears isVisible, so the next back press leaves the screen.
     */
    public void hideGalleryView() {
        if (mParentView != null) {
            mParentView.removeView(mGalleryView);
            mGalleryView.setVisibility(View.GONE);
            isVisible = false;
        }
    }

    private void toggleViewPagerScrolling() {
        if (isViewPagerActive()) {
            ((PinchzoomViewPager) mViewPager).toggleLock();
        }
    }


    private void toggleLockBtnTitle() {
        if (isViewPagerActive()) {
            ((PinchzoomViewPager) mViewPager).isLocked();
        }
    }

    /**
     * mViewPager is declared as PinchzoomViewPager, so this is true whenever the gallery has been
     * opened at least once.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null && mViewPager instanceof PinchzoomViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The lock state is saved only after the gallery pager exists.
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((PinchzoomViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // While the gallery is marked visible, back closes it if it is showing and never leaves
        // the screen.
        if (mParentView != null && isVisible) {
            if (mGalleryView.getVisibility() == View.VISIBLE) {
                hideGalleryView();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_show_all:
                // Tells the caller to open its inspirations tab; both values are strings.
                mResultIntent.putExtra("CALL_GET_INSPIRED", "true");
                mResultIntent.putExtra("TAB", "inspirations");
                setResult(RESULT_OK, mResultIntent);
                finish();
                break;
            case R.id.try_again:
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    // Retries with the category id read from the launching intent.
                    getInspirationsList(mInspirationCategoryId);
                } else {
                    Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
