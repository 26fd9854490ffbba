/*
 * Shows the photo collections for one location in a RecyclerView, and lets the user switch
 * locations through a radio-button dialog. The arguments bundle supplies a
 * GetInspiredResponseList, whose first location is loaded on creation, and an optional
 * NotificationContext. Picking a location calls filterCollections, which fetches results through
 * MainActivity's mRestAdapter and installs a new CollectionsContentListAdapter on success. The
 * mFirst flag keeps the progress dialog out of the first load only. On resume, a pushed
 * "COLLECTIONS" notification scrolls the list to the matching category. Through IFacebookShare,
 * the adapter can ask this fragment to open a Facebook share dialog. The fragment must be hosted
 * by MainActivity.
 */
package com.valrorel.photoalbum.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.CollectionsContentListAdapter;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.model.CollectionCategoryList;
import com.valrorel.photoalbum.model.CollectionLocationList;
import com.valrorel.photoalbum.model.FilteredCollectionsResponse;
import com.valrorel.photoalbum.model.GetInspiredResponseList;
import com.valrorel.photoalbum.model.NotificationContext;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.GetFilteredCollections;
import com.valrorel.photoalbum.utils.Utils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CollectionsFragment extends Fragment implements View.OnClickListener,IFacebookShare {

	private RecyclerView mRecyclerView_Collections;

	/**
	 * Latest fetched result, replaced on every successful fetch.
	 */
	private FilteredCollectionsResponse mFilteredCollectionsResponse;

	Context mContext;
	private CollectionsContentListAdapter mCollectionsContentListAdapter;
	/**
	 * Filter dialog from callCollectionsFilter; it stays open until a fetch succeeds, which
	 * dismisses it.
	 */
	private AlertDialog mSortDialog;
	private ViewGroup mLLRadioButton;
	/**
	 * Marker on the filter icon, visible for every location except "India".
	 */
	private ImageView mImgFilterCircle;
	private RadioGroup mRadioGoroupLocations;
	/**
	 * True until the first fetch succeeds; while true, filterCollections neither shows nor
	 * dismisses the progress dialog on success.
	 */
	private boolean mFirst;

	private GetInspiredResponseList mGetInspiredResponseList;
	/**
	 * Location URI currently selected; it starts as the first location's URI and is used to
	 * pre-check the matching radio button.
	 */
	String mCheckedLocation=null;
	private TextView mTxtCollectionTitle;
	private UserModel userModel;
	private ShareDialog shareDialog;
	/**
	 * Pushed context from the "notify" argument; showPushedInspiration sets it to null so the
	 * scroll happens once.
	 */
	NotificationContext notificationContext;

	public CollectionsFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_collections, container, false);
		mContext = getActivity();

		// Arguments must be present; the keys read are "mGetInspiredResponseList" and "notify".
		Bundle mBundle=getArguments();
		mGetInspiredResponseList=(GetInspiredResponseList)mBundle.get("mGetInspiredResponseList");
		notificationContext=(NotificationContext) mBundle.get("notify");
		// Bound to the host activity and used by IFacebookShare when the adapter triggers a share.
		shareDialog = new ShareDialog(getActivity());
		userModel = UserModel.getInstance(getActivity().getApplicationContext());
		initViews(view);
		// Set before the first filterCollections call so the initial load shows no progress
		// dialog.
		mFirst=true;

		// With a non-empty location list, the first location becomes both the selection and the
		// title; otherwise the list stays empty.
		if(mGetInspiredResponseList!=null &&mGetInspiredResponseList.getCollectionLocationList()!=null && mGetInspiredResponseList.getCollectionLocationList().size()>0) {
			mCheckedLocation=mGetInspiredResponseList.getCollectionLocationList().get(0).getLocationUri();
			filterCollections(mGetInspiredResponseList.getCollectionLocationList().get(0).getLocationUri());
			mTxtCollectionTitle.setText(mGetInspiredResponseList.getCollectionLocationList().get(0).getLocation());
		}
		((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_collections));
		return view;
	}

	private void initViews(View view_) {
		
		mRecyclerView_Collections = view_.findViewById(R.id.recylerview_collections);
		// Vertical list of collection rows.
		mRecyclerView_Collections.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView_Collections.setHasFixedSize(true);

		ImageView mImgFilter=view_.findViewById(R.id.img_filter);
		mImgFilterCircle=view_.findViewById(R.id.img_filter_circle);
		mImgFilter.setOnClickListener(this);

		mTxtCollectionTitle=view_.findViewById(R.id.txt_collection_title);
	}

	/**
	 * Each child slides in with R.anim.slide_up_in, from first to last; each start is delayed by
	 * 0.3 of the animation's duration after the previous one.
	 */
	private void loadSlideUpAnim(RecyclerView mRecyclerView) {
		// Skipped when the fragment is detached, because the animation needs a context.
		if(getActivity()!=null) {
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_in);
			LayoutAnimationController controller = new LayoutAnimationController(animation);
			controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
			controller.setDelay(0.3f);
			mRecyclerView.setLayoutAnimation(controller);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.img_filter:
				callCollectionsFilter();
				break;
		}
	}

	/**
	 * Builds a new dialog and radio group on every tap, with one button per location.
	 */
	private void callCollectionsFilter() {
		if(getActivity()!=null) {
			View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_filter_collections, null);
			mSortDialog = new AlertDialog.Builder(getActivity()).create();
			Utils.addDismissDialogs("CFcallCollectionsFilter",mSortDialog);
			mSortDialog.setView(view);
			mSortDialog.show();

			mLLRadioButton = view.findViewById(R.id.ll_radio_button);

			mRadioGoroupLocations = new RadioGroup(getActivity());
			mRadioGoroupLocations.setOrientation(LinearLayout.VERTICAL);

			if(!mFirst) {
				mRadioGoroupLocations.removeAllViews();
				mLLRadioButton.removeAllViews();
			}

			if(mGetInspiredResponseList!=null && mGetInspiredResponseList.getCollectionLocationList()!=null && mGetInspiredResponseList.getCollectionLocationList().size()>0) {

				for (int i = 0; i < mGetInspiredResponseList.getCollectionLocationList().size(); i++) {
					// Each button shows the location name and keeps its URI as the tag, which
					// later drives the fetch.
					RadioButton rb = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.layout_radio_button, null);
					rb.setText(mGetInspiredResponseList.getCollectionLocationList().get(i).getLocation());
					rb.setTextColor(Color.rgb(51, 51, 51));
					rb.setTag(mGetInspiredResponseList.getCollectionLocationList().get(i).getLocationUri());
					rb.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf"));

					// Runs only when the location list is non-empty, the same condition under
					// which onCreateView sets mCheckedLocation, so the selection is set here. A
					// button is checked when its URI is a substring of the current selection.
					if (mCheckedLocation.contains(rb.getTag().toString())) {
						rb.setChecked(true);
					}
					mRadioGoroupLocations.addView(rb);
				}
			}
			// Attached after the buttons are pre-checked, so restoring the current selection does
			// not trigger a fetch.
			mRadioGoroupLocations.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// findViewById can return null for an id outside this group; such changes are
					// ignored.
					RadioButton mRBChecked = group.findViewById(checkedId);
					if (mRBChecked != null) {
						mCheckedLocation = mRBChecked.getTag().toString();
						mTxtCollectionTitle.setText(mRBChecked.getText());
						filterCollections(mRBChecked.getTag().toString());
						// Clears the buttons at once; the dialog itself closes when the fetch
						// succeeds.
						mRadioGoroupLocations.removeAllViews();
						mLLRadioButton.removeAllViews();
					}
				}
			});

			mLLRadioButton.addView(mRadioGoroupLocations);
		}
	}

	/**
	 * Fetches the collections for one location URI and replaces the list contents on success.
	 */
	private void filterCollections(final String mLocation) {

		// From the second fetch on, a progress dialog covers the request.
		if (!mFirst) {
			((MainActivity) getActivity()).initializeProgresssDialog(getActivity().getResources().getString((R.string.fetching_results)));
		}

		// The location URI is compared with "India" ignoring case to hide the filter marker.
		if(mLocation.equalsIgnoreCase("India")){
			mImgFilterCircle.setVisibility(View.GONE);
		}else{
			mImgFilterCircle.setVisibility(View.VISIBLE);
		}

		((MainActivity)getActivity()).mRestAdapter.create(GetFilteredCollections.class).getFilteredCollections(mLocation, userModel.getConsumerId(),new Callback<FilteredCollectionsResponse>() {
			// Retrofit callback; the fragment may have been detached by the time it runs.
			@Override
			public void success(FilteredCollectionsResponse mFCResponse_mFilteredCollectionsResponse, Response response) {

				// A detached fragment drops the result without touching views.
				if (getActivity() == null) {
					return;
				}

				if (!mFirst) {
					((MainActivity) getActivity()).dismissProgressDialog();
				}

				if (mSortDialog != null) {
					mSortDialog.dismiss();
				}
				mFilteredCollectionsResponse = mFCResponse_mFilteredCollectionsResponse;

				// A new adapter is built for each result, with this fragment as its share
				// callback.
				mCollectionsContentListAdapter = new CollectionsContentListAdapter(getActivity(), mFilteredCollectionsResponse, CollectionsFragment.this);
				mRecyclerView_Collections.setAdapter(mCollectionsContentListAdapter);
				loadSlideUpAnim(mRecyclerView_Collections);
				// Only a success clears the flag, so after a failed first load the next fetch
				// still shows no progress dialog.
				mFirst = false;
			}
			@Override
			public void failure(RetrofitError error) {
				// Only the progress dialog is dismissed; the filter dialog and the old list stay
				// as they were.
				if(getActivity()!=null) {
					((MainActivity) getActivity()).dismissProgressDialog();
				}
				Log.i("RetrofitError", " "+error);
			}
		});
	}

	@Override
	public void IFacebookShare(String mMessage, String mImageUri) {
		// The message becomes the share quote and the image URI the link, parsed with Uri.parse.
		ShareLinkContent content = new ShareLinkContent.Builder().setQuote(mMessage).setContentUrl(Uri.parse(mImageUri))
				.build();
		shareDialog.show(content);
	}

	@Override
	public void onResume() {
		super.onResume();

		setHasOptionsMenu(false);
		// Acts only on contexts whose object is "COLLECTIONS", ignoring case; getObject() must be
		// non-null for this check.
		if (notificationContext != null && notificationContext.getObject().equalsIgnoreCase("COLLECTIONS")) {
			showPushedInspiration(notificationContext);
		}
	}
	public void showPushedInspiration(NotificationContext mNotificationContext) {

		// The object id is matched against "locationId-categoryId"; for example, location 3 and
		// category 7 give "3-7".
		String playlistId = mNotificationContext.getObjectId();

		if (mGetInspiredResponseList != null && mGetInspiredResponseList.getCollectionCategoryList() != null) {
			for (int h = 0; h < mGetInspiredResponseList.getCollectionCategoryList().size(); h++) {
				String id = "";
				id = String.valueOf(mGetInspiredResponseList.getCollectionCategoryList().get(h).getLocationId() + "-" + mGetInspiredResponseList.getCollectionCategoryList().get(h).getCategoryId());
				if (id.equalsIgnoreCase(playlistId)) {
					// The category's index is used as the adapter position. Every match scrolls,
					// so the last matching index wins.
					mRecyclerView_Collections.scrollToPosition(h);
				}
			}
		}
		// Cleared so that later resumes do not scroll again.
		notificationContext = null;
	}
}
