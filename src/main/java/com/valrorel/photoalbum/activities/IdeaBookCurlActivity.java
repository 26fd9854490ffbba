/*
 * Shows a stored photo book as a page-curl AlbumView with a strip of thumbnails. onCreate reads
 * album id, photobook id and orientation from the extras, loads the album's PhotobookImage list
 * from the database, attaches a page provider, gesture handler, page-change listener and
 * long-click listener, then initBottomBar fills the strip. The strip holds the first image alone,
 * the following images in pairs, and the last image alone when the count is even. pagesList
 * mirrors the strip's children for index lookups. A thumbnail that cannot be loaded raises a
 * single alert whose button closes the activity.
 */
package com.valrorel.photoalbum.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.model.ImageModel;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.uiviews.AlbumView;

import java.util.ArrayList;
import java.util.List;

public class IdeaBookCurlActivity extends BaseActivity {

	private AlbumView albumView;
	private HorizontalScrollView hslBottomBar;
	private LinearLayout llPages;
	private Activity activity;
	/**
	 * Strip position currently highlighted; it starts at 0, so the first page change deselects the
	 * first container.
	 */
	private int selectedIndex;
	/**
	 * Keeps the missing-image dialog to one showing, however many thumbnails fail.
	 */
	private boolean missingImageAlertShown;

	LayoutInflater inflater;
	LinearLayout.LayoutParams param;
	int albumId = 0;
	List<PhotobookImage> photobookImageList;
	ViewGroup mParentView;
	/**
	 * Holds the same containers as llPages' children, in the same order.
	 */
	ArrayList<LinearLayout> pagesList = new ArrayList<>();

	/**
	 * "Landscape" survives only when the intent has no extras; otherwise the orientation extra
	 * replaces it and must not be null, since initBottomBar calls equalsIgnoreCase on it.
	 */
	String photobookId = "", pBOrientation = "Landscape";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idea_album);

		activity = this;
		mParentView = (ViewGroup) findViewById(android.R.id.content);
		albumView = (AlbumView) findViewById(R.id.album_view);
		albumView.setPageProvider(new MyPageProvider());
		albumView.setGesture(new MyGesture());
		albumView.setOnPageChangeListener(new AlbumPageListener());
		albumView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		albumView.setOnLongClickListener(new AlbumLongclickListener());
		inflater = LayoutInflater.from(this);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			albumId = b.getInt("album_id");
			photobookId = b.getString("photobookId");
			pBOrientation = b.getString("orientation");
			Log.i("PhotoBookImage Id and PHOTOBOOK Id", albumId + "\t"
					+ photobookId);
		}

		// Loaded before initUI because every strip container is filled from this list; it must
		// hold at least one image, as initBottomBar reads index 0 unconditionally.
		photobookImageList = DatabaseSingleton
				.getInstance().getHelper().getStyleBookImages(albumId);

		Log.i("Size", String.valueOf(photobookImageList.size()));

		// Weight 1 on both image views splits a two-page container evenly.
		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		initUI();
	}

	private void initUI() {
		Log.i("Size_i", String.valueOf(photobookImageList.size()));

		llPages = (LinearLayout) findViewById(R.id.ll_pages);
		hslBottomBar = (HorizontalScrollView) findViewById(R.id.hsl_images);

		initBottomBar();
	}

	private void initBottomBar() {
		// i doubles as the strip position handed to each click listener; the first container takes
		// position 0.
		int i = 0;
		LinearLayout rootView = (LinearLayout) inflater.inflate(
				R.layout.item_page, null);

		int height = (hslBottomBar.getLayoutParams()).height;
		int width = 0;

		// a spread shows two pages side by side
		if (pBOrientation.equalsIgnoreCase("Landscape")) {
			// With a 120 px strip, landscape gives 320 px for a pair and 160 px for a single page,
			// while portrait gives 160 and 80.
			width = (height * 8) / 3;
		} else {
			width = (height * 4) / 3;
		}
		rootView.setLayoutParams(new ViewGroup.LayoutParams(width / 2, height));

		ImageView imgLeft = (ImageView) rootView.findViewById(R.id.img_left);
		imgLeft.setLayoutParams(param);
		ImageView imgRight = (ImageView) rootView.findViewById(R.id.img_right);

		rootView.setOnClickListener(new ViewOnClickListener(i));

		imgLeft.setImageURI(Uri.parse(photobookImageList.get(i)
				.getImagePath_100_100()));
		imgRight.setVisibility(View.GONE);
		llPages.addView(rootView);
		pagesList.add(rootView);

		// For n images the loop makes (n+1)/2 - 1 pairs holding images 2i-1 and 2i. With 5 images
		// that is position 1 (images 1 and 2) and position 2 (images 3 and 4). With 4 images it is
		// only position 1 (images 1 and 2), which leaves image 3 for the trailing single.
		for (i = 1; i < (photobookImageList.size() + 1) / 2; i++) {

			LinearLayout container = (LinearLayout) inflater.inflate(
					R.layout.item_page, null);

			container.setLayoutParams(new ViewGroup.LayoutParams(width, height));

			imgLeft = (ImageView) container.findViewById(R.id.img_left);
			imgRight = (ImageView) container.findViewById(R.id.img_right);

			container.setOnClickListener(new ViewOnClickListener(i));

			imgLeft.setLayoutParams(param);
			imgRight.setLayoutParams(param);

			Uri uriLeft = null, uriRight = null;
			// A failed lookup falls through to imageNotPresent for the same index.
			try {
				uriLeft = Uri.parse(photobookImageList.get(i * 2 - 1)
						.getImagePath_100_100());
			} catch (Exception e) {
				deleteImageFromDB(i * 2 - 1);
				Log.e("IdeaBookCurlActivity", "Missing thumbnail at " + (i * 2 - 1), e);
				uriLeft = null;
			}

			// Uri.parse returns a Uri rather than null, so uriLeft is null here only after the
			// catch above ran.
			if (uriLeft != null)
				imgLeft.setImageURI(uriLeft);

			else
				imageNotPresent(i * 2 - 1);
			try {
				uriRight = Uri.parse(photobookImageList.get(i * 2)
						.getImagePath_100_100());
			} catch (Exception e) {
				deleteImageFromDB(i * 2);
				Log.e("IdeaBookCurlActivity", "Missing thumbnail at " + (i * 2), e);
				uriRight = null;
			}
			if (uriRight != null)
				imgRight.setImageURI(uriRight);

			else
				imageNotPresent(i * 2);

			llPages.addView(container);
			pagesList.add(container);

		}

		// An even count leaves the last image unpaired, so it gets its own half-width container at
		// position n/2; with 4 images, image 3 sits at position 2.
		if (photobookImageList.size() % 2 == 0) {
			LinearLayout container = (LinearLayout) inflater.inflate(
					R.layout.item_page, null);
			container.setLayoutParams(new ViewGroup.LayoutParams(width / 2, height));

			imgLeft = (ImageView) container.findViewById(R.id.img_left);

			imgLeft.setLayoutParams(param);
			imgRight = (ImageView) container.findViewById(R.id.img_right);

			container.setOnClickListener(new ViewOnClickListener(photobookImageList
					.size() / 2));

			imgLeft.setImageURI(Uri.parse(photobookImageList.get(
					photobookImageList.size() - 1).getImagePath_100_100()));
			imgRight.setVisibility(View.GONE);

			llPages.addView(container);
			pagesList.add(container);
		}

	}

	private Bitmap getBitmapAtIndex(int index) {
		return BitmapFactory.decodeFile(photobookImageList.get(index).getImagePath_800_600());
	}

	private class MyPageProvider implements AlbumView.PageProvider {

		@Override
		public int getPagesCount() {
			// The provider reports one page per image, not one per strip container.
			return photobookImageList.size();
		}

		@Override
		public Bitmap getPage(int index, int w, int h) {
			return getBitmap(index, w, h);
		}

		@Override
		public Bitmap getPage(int index) {
			// Returns the image at its decoded size, or null for an index outside the list.
			if (index < 0 || index >= photobookImageList.size())
				return null;
			else {
				return getBitmapAtIndex(index);
			}
		}

		private Bitmap getBitmapAtIndex(int index) {
			return BitmapFactory.decodeFile(String.valueOf(Uri
					.parse(photobookImageList.get(index).getImagePath_800_600()))
			);
		}
	}

	private Bitmap getBitmap(int index, int w, int h) {

		// Draws the image from its 800_600 path into a new w by h bitmap, and returns null for an
		// out-of-range index or when decoding fails.
		if (index < 0 || index >= photobookImageList.size())
			return null;

		Bitmap imageRes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(imageRes);

		Bitmap sourceBitmap = getBitmapAtIndex(index);
		if (sourceBitmap == null) {
			return null;
		}

		RectF src_rect = new RectF(0, 0, w, h);
		RectF dst_rect = new RectF(0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight());

		// scale the page image to fit the requested size, centred
		Matrix matrix = new Matrix();
		// Maps the image bounds onto the requested rectangle while keeping the aspect ratio; an
		// 800x600 image drawn into 400x400 scales by 0.5 to 400x300 and is offset 50 px down.
		matrix.setRectToRect(dst_rect, src_rect, Matrix.ScaleToFit.CENTER);
		canvas.drawBitmap(sourceBitmap, matrix, null);

		return imageRes;

	}

	private class AlbumLongclickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			// Toggles the inner row of thumbnails, not the scroll view around it; returning true
			// consumes the long press.
			if (llPages.getVisibility() == View.VISIBLE)
				llPages.setVisibility(View.GONE);
			else
				llPages.setVisibility(View.VISIBLE);
			return true;
		}

	}

	private class MyGesture implements AlbumView.AlbumGesture {

		@Override
		public void onSingleTapConfirmed() {
			// Slides the strip down by one screen height and sets GONE only when the animation
			// ends, because the translation alone does not change the view's visibility. Showing
			// the strip again is immediate, with no animation.
			if (hslBottomBar.getVisibility() == View.VISIBLE) {
				DisplayMetrics dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				TranslateAnimation slideDown = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, (float) (dm.heightPixels));
				slideDown.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						hslBottomBar.setVisibility(View.GONE);
					}
				});
				hslBottomBar.startAnimation(slideDown);
			} else {
				hslBottomBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onDoubleTap() {
		}
	}

	/**
	 * Each click resets the album's zoom factor and scaling flag, then setIndex moves the album to
	 * this strip position, which is a container position and not an image index.
	 */
	private class ViewOnClickListener implements View.OnClickListener {

		int index;

		public ViewOnClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			albumView.setmScaleFactor(1.0f);
			albumView.setScaling(false);
			albumView.setIndex(index);
		}
	}

	/**
	 * Returns the scroll x that centres the view in the strip: with left 500, strip width 400 and
	 * view width 160, it gives 500 - 200 + 80 = 380.
	 */
	private int getRelativeLeft(View myView) {
		int left;
		left = myView.getLeft() - hslBottomBar.getWidth() / 2
				+ myView.getWidth() / 2;
		return left;
	}

	private class AlbumPageListener implements AlbumView.OnPageChangedListener {

		@Override
		public void onPageChanged(final int index) {
			// The reported page index is used directly as a position in pagesList and llPages, so
			// it must stay below the number of containers.
			pagesList.get(selectedIndex).setSelected(false);
			pagesList.get(index).setSelected(true);
			selectedIndex = index;
			// The Handler binds to the calling thread's looper and scrolls the strip 150 ms later
			// to centre the newly selected container.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					final LinearLayout rootView = (LinearLayout) llPages
							.getChildAt(index);

					hslBottomBar.smoothScrollTo(getRelativeLeft(rootView), 0);
				}
			}, 150);
		}
	}

	private void deleteImageFromDB(int index) {

		ImageModel imageModel = new ImageModel();
		imageModel.setAlbumID(((photobookImageList.get(index)).getAlbumID()));
		imageModel.setAlbumIndex(((photobookImageList.get(index))
				.getAlbumIndex()));

		imageModel.setImagePath_400_300("");
		imageModel.setImagePath_800_600("");
		imageModel.setImagePath_100_100(null);

	}

	private void imageNotPresent(int index) {
		ImageModel imageModel = new ImageModel();
		imageModel.setAlbumID((photobookImageList.get(index)).getAlbumID());
		imageModel.setAlbumIndex((photobookImageList.get(index)).getAlbumIndex());

		imageModel.setImagePath_800_600("");
		imageModel.setImagePath_400_300("");
		imageModel.setImagePath_100_100(null);

		PhotobookImage photobookImage = new PhotobookImage();
		photobookImage.setAlbumID(albumId);

		photobookImage.setDownloadingStatus("0");

		// Only the first missing thumbnail reaches the dialog; later calls return here. The dialog
		// cannot be cancelled, so Ok, which finishes the activity, is the only way out.
		if (missingImageAlertShown)
			return;
		missingImageAlertShown = true;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Alert");
		builder.setMessage("Some images of album are missing.")
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						activity.finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}
}
