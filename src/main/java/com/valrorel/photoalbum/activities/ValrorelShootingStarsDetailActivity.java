/*
 * Shows the profiles of one collection, chosen by the location and category ids passed as intent
 * extras. onCreate builds a RestAdapter and requests the list under a progress dialog. The
 * callback fills the description and a RecyclerView through CollectionsListAdapter with a slide-up
 * layout animation, or shows a failure layout whose try-again button repeats the request. The
 * show-all row returns RESULT_OK with extras that request the collections tab, and it is hidden
 * when the caller passed "collections". When a screen started with request code 1 returns, the
 * saved photographer position and the returned bookmark flag are passed to the adapter.
 */
package com.valrorel.photoalbum.activities;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.BaseUrl;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.CollectionsListAdapter;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.CollectionsProfilesList;
import com.valrorel.photoalbum.network.GetCollectionsLIst;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.DeviceUtil;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class ValrorelShootingStarsDetailActivity extends BaseActivity implements
        View.OnClickListener, ComponentCallbacks2 {

    private RecyclerView mRecylerviewCollections;
    /**
     * Hides BaseActivity's field of the same name; this class's initializeRetrofit and
     * getRestAdapter both use this one.
     */
    private RestAdapter mRestAdapter;
    /**
     * The three "" defaults are replaced by intent extras in onCreate.
     */
    private String mCollectionTitle = "";
    private String mCollectionLocationId = "";
    private String mCollectionCategoryId = "";
    private TextView mCollectionText;
    private CollectionsProfilesList mCollectionList;
    private CollectionsListAdapter mCollectionListAdapter;
    private RelativeLayout mLayoutFailure;
    /**
     * Result carried back to the caller when the show-all row is tapped.
     */
    private Intent mResultIntent;
    private DatabaseHelper mDatabaseHelper;
    private String mPictureUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valrorel_shooting_stars_detail);
        // Fills this class's own mRestAdapter; it must run before getCollectionsList below.
        initializeRetrofit();
        initializeValrorelDatabase();
        mCollectionTitle = getIntent().getStringExtra("photographer_detail_from");
        mCollectionLocationId = getIntent().getStringExtra("collection_location_id");
        mCollectionCategoryId = getIntent().getStringExtra("collection_category_id");
        String mClickedFrom = getIntent().getStringExtra("called_from");

        // Views are looked up before the request is sent, so the callbacks can write to them.
        initViews();

        mResultIntent = new Intent();

        // When offline, only a toast appears: no request is made and no progress dialog is shown.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getCollectionsList(mCollectionLocationId, mCollectionCategoryId);
        } else {
            Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarText = findViewById(R.id.toolbar_title);
        toolbarText.setText(mCollectionTitle);

        LinearLayout mAllProfiles = findViewById(R.id.layout_show_all);
        mAllProfiles.setOnClickListener(this);

        // The show-all row appears only when the caller did not pass "collections".
        if (mClickedFrom.equalsIgnoreCase("collections")) {
            mAllProfiles.setVisibility(View.GONE);
        } else {
            mAllProfiles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows "Fetching Results", then makes an asynchronous call; both callbacks dismiss the
     * dialog. The casts work because mContext is this activity.
     */
    private void getCollectionsList(String mCollectionLocationId, String mCollectionCategoryId) {
        ((ValrorelShootingStarsDetailActivity) mContext).initializeProgresssDialog("Fetching Results");
        GetCollectionsLIst mCollectionsList = mRestAdapter.create(GetCollectionsLIst.class);
        mCollectionsList.getCollectionsList(mCollectionLocationId, mCollectionCategoryId, new Callback<CollectionsProfilesList>() {
            @Override
            public void success(CollectionsProfilesList collectionsULRDetailList, Response response) {
                // Hides a failure layout left visible by an earlier failed attempt.
                mLayoutFailure.setVisibility(View.GONE);
                ((ValrorelShootingStarsDetailActivity) mContext).dismissProgressDialog();
                mCollectionList = collectionsULRDetailList;

                // The description is replaced only when non-empty; otherwise the text already in
                // the view stays.
                if (mCollectionList != null && mCollectionList.getDescription() != null
                        && !mCollectionList.getDescription().isEmpty()) {
                    mCollectionText.setText(mCollectionList.getDescription());
                }
                // Each successful response builds a new adapter that replaces the old one.
                mCollectionListAdapter = new CollectionsListAdapter(mContext, collectionsULRDetailList,
                        mCollectionTitle);

                mRecylerviewCollections.setAdapter(mCollectionListAdapter);

                // Children slide in one after another, each starting 0.3 of the animation's
                // duration after the previous one.
                loadSlideUpAnim(mRecylerviewCollections);

                // Keeps the first profile's image URL when the list has at least one profile.
                if (collectionsULRDetailList.getCollectionProfiles().size() > 0)
                    mPictureUrl = collectionsULRDetailList.getCollectionProfiles().get(0).getImageUrl();
            }

            @Override
            public void failure(RetrofitError error) {
                ((ValrorelShootingStarsDetailActivity) mContext).dismissProgressDialog();
                // Reveals the retry layout; its try_again button runs the same request again.
                mLayoutFailure.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews() {
        mRecylerviewCollections = findViewById(R.id.recylerview_collections);
        mRecylerviewCollections.setLayoutManager(new LinearLayoutManager(this));
        mRecylerviewCollections.setHasFixedSize(true);
        mCollectionText = findViewById(R.id.collectionText);
        mLayoutFailure = findViewById(R.id.layout_failure);
        ((TextView) findViewById(R.id.try_again)).setOnClickListener(this);
    }

    private void loadSlideUpAnim(RecyclerView mGetInsipired) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        // ORDER_NORMAL animates children in index order, top row first.
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(0.3f);
        mGetInsipired.setLayoutAnimation(lac);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows only the up arrow.
        return true;
    }

    @Override
    public void initializeRetrofit() {

        // Same builder as BaseActivity's, but it writes this class's own field.
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(BaseUrl.API_BASE_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
    }

    @Override
    public RestAdapter getRestAdapter() {
        return mRestAdapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up closes the screen without setting a result.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_show_all:
                // The caller receives CALL_GET_INSPIRED = "true" and TAB = "collections" with
                // RESULT_OK.
                mResultIntent.putExtra("CALL_GET_INSPIRED", "true");
                mResultIntent.putExtra("TAB", "collections");
                setResult(Activity.RESULT_OK, mResultIntent);
                finish();
                break;

            case R.id.try_again:
                // A retry is sent only when online and both ids are non-empty.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (!mCollectionCategoryId.isEmpty() && !mCollectionLocationId.isEmpty()) {
                        getCollectionsList(mCollectionLocationId, mCollectionCategoryId);
                    }
                } else {
                    Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 1 only, and only after a list has loaded.
        if (requestCode == 1 && mCollectionList != null) {
            if (!((ValrorelShootingStarsDetailActivity) mContext).
                    getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION).isEmpty()) {
                // The position is stored as a string and parsed, so "3" becomes 3. It is passed
                // with the IS_BOOKMARK_CHANGED extra so the adapter can update that row.
                int mCurrentpos = Integer.valueOf(((ValrorelShootingStarsDetailActivity) mContext).
                        getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION));
                if (data != null) {
                    String mIsBookMarkSelected = data.getStringExtra("IS_BOOKMARK_CHANGED");
                    if (mCollectionListAdapter != null) {
                        mCollectionListAdapter.updateChanges(mCurrentpos, mIsBookMarkSelected);
                    }
                }
            }
        }
    }
}
