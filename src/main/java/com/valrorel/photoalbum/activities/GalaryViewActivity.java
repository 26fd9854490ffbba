/*
 * Shows a swipeable full-screen gallery of GalleryItem pages under a row of category labels, and
 * tapping a label reloads the pager with that category's list from page 0. onCreate finds the
 * views first. getIntentData then reads the starting list, start position, selected category,
 * eight per-category lists and the label names from the extras, and passes them to
 * callGalleryView, which builds the labels and calls initialiseViewPager. Each pager rebuild swaps
 * in a fresh page-change listener that reads free heap when the scroll state changes. Trim-memory
 * callbacks in a bounded range request finalization and garbage collection.
 */
package com.valrorel.photoalbum.activities;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.FullScreenImageAdapter;
import com.valrorel.photoalbum.model.GalleryItem;
import com.valrorel.photoalbum.uiviews.PinchzoomViewPager;

import java.util.ArrayList;
import java.util.List;

public class GalaryViewActivity extends BaseActivity implements
		ComponentCallbacks2 {
	private int mGridRowCount = 0;
	private LinearLayout mCategoryLayout;
	private PinchzoomViewPager mViewPager;
	/**
	 * The process Runtime, read in onResume and in the page-change listener; mFreeMemory below
	 * keeps the last reading in bytes.
	 */
	private Runtime mRt;
	private long mFreeMemory;
	/**
	 * Kept so initialiseViewPager can detach the previous listener before adding a new one.
	 */
	private ViewPager.OnPageChangeListener mPageChangeListener;
	/**
	 * Label names in display order; each becomes one TextView tagged with its own text.
	 */
	private ArrayList<String> mPreDefinedCategories = new ArrayList<String>();
	/**
	 * These lists start empty but are replaced by whatever the intent carries, so any of them is
	 * null if its extra is absent.
	 */
	private List<GalleryItem> mGalleryItemListWedding = new ArrayList<>();
	private List<GalleryItem> mGalleryItemListSpecialOccasion = new ArrayList<>();
	private List<GalleryItem> mGalleryItemListBabiesKids = new ArrayList<>();
	private List<GalleryItem> mGalleryItemListFashion = new ArrayList<>();
	private List<GalleryItem> mGalleryItemListCorporate = new ArrayList<>();
	private List<GalleryItem> mGalleryItemListCommercial = new ArrayList<>();
	private List<GalleryItem> mGalleryItemListTravel = new ArrayList<>();
	private List<GalleryItem> mGalleryItemListNature = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_gallery_view);
		// initView must run before getIntentData, because callGalleryView adds labels to
		// mCategoryLayout and sets the adapter on mViewPager.
		initView();
		// Set before any listener or onResume can read it.
		mRt = Runtime.getRuntime();
		getIntentData();
		((BaseActivity) mContext)
				.setScreenNameAnalytics(
						mContext
								.getResources()
								.getString(
										R.string.screenName_galeryViewacitivity));
	}

	private void getIntentData() {
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is built: the category row and the pager stay empty.
		if (extras != null) {
			ArrayList<GalleryItem> galleryItems = (ArrayList<GalleryItem>) extras
					.getSerializable("galleryItems");
			mGalleryItemListWedding = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListWedding");
			mGalleryItemListBabiesKids = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListBabiesKids");
			mGalleryItemListFashion = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListFashion");
			mGalleryItemListTravel = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListTravel");
			mGalleryItemListSpecialOccasion = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListSpecialOccasion");
			mGalleryItemListNature = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListNature");
			mGalleryItemListCorporate = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListCorporate");
			mGalleryItemListCommercial = (ArrayList<GalleryItem>) extras
					.getSerializable("mGalleryItemListCommercial");
			// When extras exist this list must be present too, since callGalleryView iterates it
			// directly.
			mPreDefinedCategories = (ArrayList<String>) extras
					.getSerializable("mPreDefinedCategories");
			// getInt yields 0 when the key is missing, so the pager then opens on the first page.
			int position = extras.getInt("position");
			String selectedCategory = extras.getString("selectedCategory");
			callGalleryView(galleryItems, position, selectedCategory);
		}
	}

	private void initView() {
		mCategoryLayout = (LinearLayout) findViewById(R.id.layout_category);
		mViewPager = (PinchzoomViewPager) findViewById(R.id.pager);
	}

	private void initialiseViewPager(List<GalleryItem> galleryItems,
			int position) {
		final FullScreenImageAdapter adapter;
		adapter = new FullScreenImageAdapter(getApplicationContext(),
				galleryItems);
		// A new adapter is built on every call, replacing the pages of the previous category.
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(position);
		// Rotates each page around its vertical axis in proportion to its offset: a page half
		// swiped to the left (position -0.5) turns 15 degrees, and a neighbour one full page away
		// (1) turns -30.
		mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				page.setRotationY(position * -30);
			}
		});
		// Removing the old listener first keeps one listener attached no matter how often
		// categories are switched.
		if (mPageChangeListener != null) {
			mViewPager.removeOnPageChangeListener(mPageChangeListener);
		}
		mPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pageNumber) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				mFreeMemory = mRt.freeMemory();
				formatMemoryText(mFreeMemory);
			}
		};
		mViewPager.addOnPageChangeListener(mPageChangeListener);
	}

	public void callGalleryView(final List<GalleryItem> galleryItems,
			int position, String selectedCategory) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels (left 15, top 10, right 7, bottom 10), and one params object is
		// shared by all labels.
		layoutParams.setMargins(15, 10, 7, 10);
		for (int i = 0; i < mPreDefinedCategories.size(); i++) {
			final TextView category = (TextView) getLayoutInflater().inflate(
					R.layout.layout_textview_style, null);
			category.setText(mPreDefinedCategories.get(i));
			category.setTextSize(16);
			category.setTag(mPreDefinedCategories.get(i));
			// The tag equals the label text, so the label whose name matches selectedCategory
			// starts highlighted and the rest start white.
			if (category.getTag().equals(selectedCategory))
				category.setTextColor(Color.parseColor("#ea8e0b"));
			else
				category.setTextColor(Color.WHITE);
			// The font is loaded from assets anew for every label.
			Typeface type = Typeface.createFromAsset(getAssets(),
					"OpenSans-Semibold.ttf");
			category.setTypeface(type);
			category.setLayoutParams(layoutParams);
			mCategoryLayout.addView(category);

			category.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dispatch is by fixed category names, so a label whose text matches none of
					// these eight does nothing when tapped. Each branch whitens every label,
					// highlights the tapped one and restarts the pager at page 0 on that
					// category's list.
					if (v.getTag().equals("Wedding")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListWedding, 0);
					} else if (v.getTag().equals("Babies & Kids")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListBabiesKids, 0);
					} else if (v.getTag().equals("Fashion")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListFashion, 0);
					} else if (v.getTag().equals("Travel")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListTravel, 0);
					} else if (v.getTag().equals("Special Occasion")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListSpecialOccasion, 0);
					} else if (v.getTag().equals("Nature")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListNature, 0);
					} else if (v.getTag().equals("Corporate")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListCorporate, 0);
					} else if (v.getTag().equals("Commercial")) {
						resetCategoriesColor();
						category.setTextColor(Color.parseColor("#ea8e0b"));
						initialiseViewPager(mGalleryItemListCommercial, 0);
					}
				}
			});
		}
		// The intent's own list opens at the intent's position once all labels exist.
		initialiseViewPager(galleryItems, position);

	}

	/**
	 * Only TextView children are recoloured, and a null layout is skipped.
	 */
	private void resetCategoriesColor() {
		if (mCategoryLayout != null) {
			for (int i = 0; i < mCategoryLayout.getChildCount(); i++) {
				View view = mCategoryLayout.getChildAt(i);
				if (view instanceof TextView) {
					((TextView) view).setTextColor(Color.WHITE);
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mFreeMemory = mRt.freeMemory();
		formatMemoryText(mFreeMemory);
	}

	private String formatMemoryText(long mFreeMemory) {
		// Converts bytes to megabytes by dividing by 1024 twice: 52428800 bytes gives 50.0, and
		// the returned text is "50.0 MB".
		float fMemory = 1f * mFreeMemory / 1024 / 1024;
		Log.i("free mem", " " + fMemory);
		String formatted = fMemory + " "
				+ String.format("%.1f MB", fMemory);
		Log.i("freeMemory", formatted);
		return String.format("%.1f MB", fMemory);
	}

	public void freeMemory() {
		// Runs pending finalizers, then requests garbage collection through both the Runtime and
		// System entry points; these are requests to the VM, not guarantees.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	public void onTrimMemory(final int level) {
		super.onTrimMemory(level);

		// TRIM_MEMORY_RUNNING_LOW is 10, so levels 10 through 14 call freeMemory, while lower and
		// higher levels only reach the superclass.
		if (level >= TRIM_MEMORY_RUNNING_LOW && level < 15) {
			Log.i("free", "Freeing memory");
			freeMemory();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
