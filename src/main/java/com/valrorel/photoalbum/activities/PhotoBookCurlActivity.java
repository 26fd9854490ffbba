/*
 * Shows a stored photobook as a page-curling album with a thumbnail strip and per-page comments.
 * onCreate reads the album id, photobook id, shared flag, orientation and invite type from the
 * intent, and loads the image list from the local database. It then wires AlbumView to
 * MyPageProvider for bitmaps, MyGesture for taps and AlbumPageListener for page changes. The strip
 * in llPages holds one thumbnail per spread, and pagesList keeps them in the same order, so one
 * spread index picks both the thumbnail and the AlbumView page set through setIndex. Page changes
 * update commentIndex, which decides which comment buttons show and which image page the comment
 * overlay fetches from and posts to over a Retrofit REST service.
 */
package com.valrorel.photoalbum.activities;

import android.app.Activity;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.CommentListAdapter;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.model.ImageModel;
import com.valrorel.photoalbum.model.PageComments;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.uiviews.AlbumView;
import com.valrorel.photoalbum.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * Implements View.OnClickListener only for the two comment buttons registered in initUI.
 */
public class PhotoBookCurlActivity extends BaseActivity implements View.OnClickListener {

    private AlbumView albumView;
    private LinearLayout llPages;
    private HorizontalScrollView hslBottomBar;
    /**
     * Position in pagesList of the highlighted thumbnail; it starts at 0 and changes only in
     * onPageChanged, when the new index falls inside the strip.
     */
    private int selectedIndex;
    LinearLayout mCommentLayout;
    LinearLayout mCommentLeft;
    LinearLayout mCommentRight;
    View addCommentLayout;
    ViewGroup mParentView;
    /**
     * True while the comment overlay is attached; it blocks opening a second overlay from the
     * comment buttons and makes back close the overlay instead of the screen.
     */
    public boolean isVisible = false;

    boolean isShared = false;
    int albumId = 0;

    /**
     * Thumbnails in the order they were added to llPages, so list position, child position and
     * spread index agree.
     */
    ArrayList<LinearLayout> pagesList = new ArrayList<LinearLayout>();
    /**
     * Match-parent, weight-1 params; the same instance is set on every thumbnail image view, so
     * the two halves of a spread split its width equally.
     */
    LinearLayout.LayoutParams param;
    private Activity activity;
    LayoutInflater inflater;
    /**
     * Image index of the left page of the spread on screen, set by setCommentIndex; the right page
     * is commentIndex + 1.
     */
    int commentIndex = 0;
    List<PhotobookImage> photobookImageList;
    String photobookId = "";
    /**
     * Compared ignoring case with Landscape; any other value takes the portrait sizes in
     * initBottomBar and showAddCommentLayout.
     */
    String pBOrientation = "Landscape";
    /**
     * Only PRIVATE_MOBILE_INVITE or PRIVATE_EMAIL_INVITE, in any case, lets the comment buttons
     * show.
     */
    private String inviteType = "";
    private ImageButton btnSend;
    ListView commentList;
    CommentListAdapter mAdapter;

    /**
     * Last list returned by getCommentByPage for the open overlay.
     */
    private List<PageComments> pageCommentsList = new ArrayList<PageComments>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);
        activity = this;
        mParentView = (ViewGroup) findViewById(android.R.id.content);
        albumView = findViewById(R.id.album_view);
        albumView.setPageProvider(new MyPageProvider());
        albumView.setGesture(new MyGesture());
        albumView.setOnPageChangeListener(new AlbumPageListener());
        albumView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        albumView.setOnLongClickListener(new AlbumLongclickListener());
        inflater = LayoutInflater.from(PhotoBookCurlActivity.this);
        // Without extras the album id stays 0 and the photobook id stays an empty string, and the
        // book is loaded as not shared, with landscape sizing.
        if (getIntent().getExtras() != null) {

            albumId = getIntent().getExtras().getInt("album_id");
            photobookId = getIntent().getExtras().getString("photobookId");
            isShared = getIntent().getExtras().getBoolean("isShared");
            // getString with a default keeps the current field value when the key is absent,
            // unlike the photobookId read above, which yields null in that case.
            pBOrientation = getIntent().getExtras().getString("orientation", pBOrientation);
            inviteType = getIntent().getExtras().getString("invite_type", inviteType);
            Log.i("PhotoBookImage Id and PHOTOBOOK Id", albumId + "\t" + photobookId);

        }

        DatabaseHelper db = DatabaseSingleton.getInstance().getHelper();
        // Shared books are read by album id and photobook id, and the user's own books by album id
        // only; the list is used by index everywhere below, so its order is the page order.
        if (isShared) {
            photobookImageList = db.getSharedPhotobookImages(albumId, photobookId);
            ((BaseActivity) mContext).setScreenNameAnalytics("SharedPhotoBookCurlActivity");
        } else {
            photobookImageList = db.getMyPhotobookImages(albumId);
            ((BaseActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_photobooks_curlactivity));
        }
        Log.i("Size", String.valueOf(photobookImageList.size()));
        param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        initUI();
    }

    private void initUI() {
        Log.i("Size_i", String.valueOf(photobookImageList.size()));
        llPages = findViewById(R.id.ll_pages);
        hslBottomBar = findViewById(R.id.hsl_images);
        mCommentLeft = findViewById(R.id.left_comment);
        mCommentLeft.setOnClickListener(this);
        mCommentRight = findViewById(R.id.right_comment);
        mCommentRight.setOnClickListener(this);
        mCommentLayout = findViewById(R.id.comment_button_layout);
        initBottomBar();

    }

    private void initBottomBar() {

        // The first thumbnail is a single page showing image 0; it is inflated and given its
        // listener before the empty check, but it is only added to the strip when there is at
        // least one image.
        LinearLayout pageLayout = (LinearLayout) inflater.inflate(R.layout.item_page, null);
        // Sizes come from the strip's declared layout height, not a measured one. With a height of
        // 120, landscape gives a spread 320 wide and a single page 160; portrait gives 160 and 80.
        int height = hslBottomBar.getLayoutParams().height;
        // the width of a layout is double that of a single page
        int width;
        if (pBOrientation.equalsIgnoreCase("Landscape")) {
            width = (height * 8) / 3;
        } else {
            width = (height * 4) / 3;
        }

        int singleWidth = width / 2;
        int singleHeight = height;

        pageLayout.setLayoutParams(new ViewGroup.LayoutParams(singleWidth, singleHeight));
        ImageView imgViewLeft = pageLayout.findViewById(R.id.img_left);
        imgViewLeft.setLayoutParams(param);
        ImageView imgViewRight = pageLayout.findViewById(R.id.img_right);
        // Index 0 makes a tap on this thumbnail open the cover spread.
        pageLayout.setOnClickListener(new ViewOnClickListener(0));
        // since we can't have double pages in bottom toolbar
        if (photobookImageList.size() == 0)
            return;
        imgViewLeft.setImageURI(Uri.parse(photobookImageList.get(0).getImagePath_100_100()));
        imgViewRight.setVisibility(View.GONE);
        llPages.addView(pageLayout);
        pagesList.add(pageLayout);

        // Each middle thumbnail is a spread of two images: thumbnail i shows images 2i-1 and 2i,
        // and its position in pagesList equals the album index passed to setIndex. For 6 images
        // the strip is [0], [1,2], [3,4], [5]; for 7 it is [0], [1,2], [3,4], [5,6].
        for (int i = 1; i < (photobookImageList.size() + 1) / 2; i++) {
            pageLayout = (LinearLayout) inflater.inflate(R.layout.item_page, null);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(width, singleHeight));
            imgViewLeft = pageLayout.findViewById(R.id.img_left);
            imgViewRight = pageLayout.findViewById(R.id.img_right);
            pageLayout.setOnClickListener(new ViewOnClickListener(i));
            imgViewLeft.setLayoutParams(param);
            imgViewRight.setLayoutParams(param);
            Uri outPutUrilLeft = null;
            // If reading or parsing the thumbnail path throws, the entry is passed to
            // deleteImageFromDB, the activity is finished and the strip stops building, so later
            // thumbnails are never added.
            try {
                outPutUrilLeft = Uri.parse(
                        photobookImageList.get(i * 2 - 1).getImagePath_100_100());
            } catch (Exception e) {
                deleteImageFromDB(i * 2 - 1);
                activity.finish();
                return;
            }
            // imageNotPresent shows a modal dialog whose Ok button finishes the activity; the loop
            // keeps adding thumbnails meanwhile.
            if (outPutUrilLeft != null) {
                imgViewLeft.setImageURI(outPutUrilLeft);
            } else { //pop up and move out
                imageNotPresent(i * 2 - 1);
            }
            Uri outPutUrilRight = null;
            try {
                outPutUrilRight = Uri.parse(
                        photobookImageList.get(i * 2).getImagePath_100_100());
            } catch (Exception e) {
                deleteImageFromDB(i * 2);
                activity.finish();
                return;
            }
            if (outPutUrilRight != null) {
                imgViewRight.setImageURI(outPutUrilRight);
            } else { //pop up and move out
                imageNotPresent(i * 2);
            }
            llPages.addView(pageLayout);
            pagesList.add(pageLayout);
        }
        // An even count leaves the last image without a partner, so it gets its own single-page
        // thumbnail with spread index size / 2; with 6 images that is index 3, showing image 5. An
        // odd count already ends on a full spread.
        if (photobookImageList.size() % 2 == 0) {
            pageLayout = (LinearLayout) inflater.inflate(R.layout.item_page, null);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(singleWidth, singleHeight));
            imgViewLeft = pageLayout.findViewById(R.id.img_left);
            imgViewLeft.setLayoutParams(param);
            imgViewRight = pageLayout.findViewById(R.id.img_right);
            pageLayout.setOnClickListener(new ViewOnClickListener(
                    photobookImageList.size() / 2));
            imgViewLeft.setImageURI(Uri.parse(photobookImageList.get(photobookImageList
                    .size() - 1).getImagePath_100_100()));
            imgViewRight.setVisibility(View.GONE);
            llPages.addView(pageLayout);
            pagesList.add(pageLayout);
        }

    }

    @Override
    public void onClick(View view) {
        // The left button opens comments for the left page and the right button for commentIndex +
        // 1; both are ignored while the overlay is open.
        int i = view.getId();
        if (i == R.id.left_comment) {
            if (!isVisible) {
                showAddCommentLayout(commentIndex);
            }
        } else if (i == R.id.right_comment) {
            if (!isVisible) {
                showAddCommentLayout(commentIndex + 1);
            }
        }
    }

    /**
     * Builds the comment overlay for one image page: it disables the comment buttons, attaches a
     * fresh layout to the content root, gives it a new CommentListAdapter and starts an
     * asynchronous fetch of that page's comments. pageNum is an index into photobookImageList and
     * must be in range, because the preview at the end reads that entry.
     */
    public void showAddCommentLayout(final int pageNum) {
        mCommentLeft.setEnabled(false);
        mCommentRight.setEnabled(false);
        isVisible = true;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addCommentLayout = inflater.inflate(
                R.layout.photo_book_comment_layout, mParentView, false);
        mParentView.addView(addCommentLayout);

        // Looked up through the activity, which finds these views because the overlay has just
        // been added to the content view.
        btnSend = findViewById(R.id.btn_send);
        ImageView page = findViewById(R.id.page_image);
        final EditText edtComment = findViewById(R.id.edt_add_commet);
        commentList = findViewById(R.id.lv_commentList);
        ImageView back = findViewById(R.id.back);
        // A new adapter is made on each opening; getCommentByPage compares against it to drop
        // replies meant for an earlier overlay.
        mAdapter = new CommentListAdapter(activity, photobookId, isShared, null);
        commentList.setAdapter(mAdapter);

        getCommentByPage(pageNum);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text does nothing. The send button stays disabled and
                // half transparent until addComment's callback re-enables it, so a second post
                // cannot start while a request is in flight.
                if (!edtComment.getText().toString().trim().isEmpty() && !edtComment.getText().toString().equals("")) {

                    btnSend.setEnabled(false);
                    btnSend.setAlpha((float) 0.5);

                    addComment(edtComment.getText().toString().trim(), pageNum, edtComment);

                    // This scroll uses the count before the new comment arrives; the success
                    // callback scrolls again after adding it.
                    commentList.smoothScrollToPosition(mAdapter.getCount());
                    commentList.setSelection(mAdapter.getCount());
                    commentList.setStackFromBottom(true);


                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommentScreen();
            }
        });

        // The preview is sized from the toolbar height. That value becomes the height, and the
        // width is 5/4 of it in landscape or 3/4 in portrait, so a 56 px toolbar gives 70 x 56 or
        // 42 x 56.
        int width = CommonUtils.getToolbarHeight(mContext);
        int size;

        if (pBOrientation.equalsIgnoreCase("Landscape")) {
            size = (width * 5) / 4;
        } else {
            size = (width * 3) / 4;
        }

        page.setLayoutParams(new LinearLayout.LayoutParams(size, width));
        // The preview uses the small thumbnail path of the chosen page.
        page.setImageURI(Uri.parse(photobookImageList.get(pageNum).getImagePath_100_100()));

    }

    /**
     * Detaches the overlay and restores the state that showAddCommentLayout changed, so the
     * buttons can open a new overlay.
     */
    private void hideCommentScreen() {
        if (mParentView != null) {
            mParentView.removeView(addCommentLayout);
            addCommentLayout.setVisibility(View.GONE);
            isVisible = false;
            mCommentLeft.setEnabled(true);
            mCommentRight.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes an open comment overlay first; only when no overlay is open does it leave
        // the screen.
        if (isVisible) {
            hideCommentScreen();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Keeps the thumbnail strip in step with AlbumView: it highlights the thumbnail for the new
     * spread, updates the comment buttons and scrolls the strip to center that thumbnail.
     */
    private class AlbumPageListener implements AlbumView.OnPageChangedListener {
        @Override
        public void onPageChanged(final int newIndex) {
            int i = newIndex;
            // Clears the old highlight; the guard covers an empty strip.
            if (selectedIndex < pagesList.size()) {
                pagesList.get(selectedIndex).setSelected(false);
            }

            // An index past the end of the strip keeps the previous thumbnail selected, and the
            // strip scrolls to that one instead.
            if (newIndex >= pagesList.size()) {
                i = selectedIndex;
            }

            if (i < pagesList.size()) {
                pagesList.get(i).setSelected(true);
                selectedIndex = i;

                setCommentIndex(selectedIndex);
            }

            final int indexToShow = i;
            // The scroll is posted 150 ms later, and getRelativeLeft turns the child's position
            // into a scroll x that centers it in the bar.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout view = (LinearLayout) llPages.getChildAt(indexToShow);
                    hslBottomBar.smoothScrollTo(getRelativeLeft(view), 0);
                }
            }, 150L);


        }
    }

    /**
     * Binds a thumbnail to its spread index. A tap resets AlbumView to scale 1 with scaling off
     * before jumping, so the spread opens unzoomed.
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
            albumView.setIndex(this.index);  //moves to the corresponding page
        }
    }

    /**
     * Feeds AlbumView with the page count and page bitmaps; the count is the number of images, not
     * spreads.
     */
    private class MyPageProvider implements AlbumView.PageProvider {
        @Override
        public int getPagesCount() {
            return photobookImageList.size();
        }

        @Override
        public Bitmap getPage(int index, int width, int height) {
            return getBitmap(index, width, height);
        }

        @Override
        public Bitmap getPage(int index) {
            // return 800*600 image for single page
            if (index >= 0 && index < photobookImageList.size()) {
                return getBitmapAtIndex(index);
            }
            return null;
        }

        /**
         * Decodes the _800_600 path after a round trip through Uri, whose string form is the text
         * it was parsed from, so it reads the same file as the outer getBitmapAtIndex.
         */
        private Bitmap getBitmapAtIndex(int index) {
            Uri uri = Uri.parse(photobookImageList.get(index)
                    .getImagePath_800_600());

            return BitmapFactory.decodeFile(String.valueOf(uri));

        }
    }

    /**
     * Returns null when the file cannot be decoded; getBitmap checks for that.
     */
    private Bitmap getBitmapAtIndex(int index) {
        return BitmapFactory.decodeFile(photobookImageList.get(index).getImagePath_800_600());
    }

    /**
     * Handles taps on AlbumView: a double tap toggles the comment buttons, and a single tap swaps
     * the thumbnail strip with the comment bar.
     */
    private class MyGesture implements AlbumView.AlbumGesture {
        @Override
        public void onDoubleTap() {
            // For private invites, each button is either forced GONE or toggled between VISIBLE
            // and GONE, and a button left INVISIBLE by setCommentIndex is not changed by the
            // toggle. With 6 images, a double tap on spread [1,2] hides the left button and
            // toggles the right one; on [3,4] it toggles the left and hides the right.
            if (inviteType.equalsIgnoreCase("PRIVATE_MOBILE_INVITE") || inviteType.equalsIgnoreCase("PRIVATE_EMAIL_INVITE")) {

                if (commentIndex == 0 || commentIndex == photobookImageList.size() - 1 || commentIndex == 1) {
                    mCommentLeft.setVisibility(View.GONE);
                } else {
                    if (mCommentLeft.getVisibility() == View.VISIBLE) {
                        mCommentLeft.setVisibility(View.GONE);
                    } else if (mCommentLeft.getVisibility() == View.GONE) {
                        mCommentLeft.setVisibility(View.VISIBLE);
                    }
                }
                if (commentIndex == 0 || commentIndex == photobookImageList.size() - 1 || commentIndex + 1 == photobookImageList.size() - 2) {
                    mCommentRight.setVisibility(View.GONE);
                } else {
                    if (mCommentRight.getVisibility() == View.VISIBLE) {
                        mCommentRight.setVisibility(View.GONE);
                    } else if (mCommentRight.getVisibility() == View.GONE) {
                        mCommentRight.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Other invite types keep all comment UI hidden.
                mCommentLayout.setVisibility(View.GONE);
                mCommentLeft.setVisibility(View.GONE);
                mCommentRight.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSingleTapConfirmed() {

            // The comment bar appears only after the slide finishes; showing the strip again is
            // immediate, with no animation.
            if (hslBottomBar.getVisibility() == View.VISIBLE) {
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Slides the bar down by its own height. The bar is hidden
                // only when the animation ends, and the comment bar takes its place.
                TranslateAnimation slide = new TranslateAnimation(0, 0, 0,
                        hslBottomBar.getHeight());
                slide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hslBottomBar.setVisibility(View.GONE);
                        mCommentLayout.setVisibility(View.VISIBLE);
                    }
                });

                hslBottomBar.startAnimation(slide);
            } else {
                mCommentLayout.setVisibility(View.GONE);

                hslBottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws image index onto a new ARGB_8888 bitmap of width x height, scaled to fit and centered
     * with transparent margins. An 800 x 600 image drawn into 400 x 400 is scaled by 0.5 to 400 x
     * 300, with 50 px above and below. Returns null for an out-of-range index or when the file
     * does not decode.
     */
    private Bitmap getBitmap(int index, int width, int height) {

        if (index >= 0 && index < photobookImageList.size()) {

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Bitmap whole = getBitmapAtIndex(index);
            if (whole == null) {
                // detect if image is missing
                return null;
            }
            RectF rectT = new RectF(0F, 0F, width, height);
            RectF rectF = new RectF(0F, 0F, whole.getWidth(), whole.getHeight());
            Matrix matrix = new Matrix();
            matrix.setRectToRect(rectF, rectT, Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(whole, matrix, null);

            return bitmap;
        }
        return null;
    }

    /**
     * A long press shows or hides the thumbnail row inside the strip and leaves the scroll bar
     * itself untouched; returning true consumes the press.
     */
    private class AlbumLongclickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            if (llPages.getVisibility() == View.VISIBLE) {
                llPages.setVisibility(View.GONE);
            } else {
                llPages.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }

    /**
     * Turns a spread index into the image index of its left page: spread 0 is image 0 and spread n
     * > 0 starts at 2n - 1, so spread 2 gives image 3. For private invites it then picks the
     * buttons: on the cover only the left, on the last image neither, on image 1 only the right,
     * on the spread whose right page is size - 2 only the left, otherwise both. Image 1 is tested
     * first, so with 4 images spread 1 shows only the right button.
     */
    private void setCommentIndex(int index) {
        if (index > 0) {
            commentIndex = (index * 2) - 1;
        } else {
            commentIndex = index;
        }

        Log.i("number", String.valueOf(commentIndex));
        Log.i("inviteType", inviteType);
        if (inviteType.equalsIgnoreCase("PRIVATE_MOBILE_INVITE") || inviteType.equalsIgnoreCase("PRIVATE_EMAIL_INVITE")) {
            if (commentIndex == 0) {
                mCommentLeft.setVisibility(View.VISIBLE);
                mCommentRight.setVisibility(View.GONE);
                mCommentLeft.setEnabled(true);
                mCommentRight.setEnabled(false);

            } else if (commentIndex == photobookImageList.size() - 1) {
                mCommentLeft.setVisibility(View.GONE);
                mCommentRight.setVisibility(View.GONE);
            } else {
                if ((commentIndex == 1)) {
                    mCommentLeft.setEnabled(false);
                    mCommentRight.setEnabled(true);
                    mCommentLeft.setVisibility(View.INVISIBLE);
                    mCommentRight.setVisibility(View.VISIBLE);
                } else if ((commentIndex + 1) == (photobookImageList.size() - 2)) {
                    mCommentLeft.setVisibility(View.VISIBLE);
                    mCommentRight.setVisibility(View.INVISIBLE);
                    mCommentLeft.setEnabled(true);
                    mCommentRight.setEnabled(false);
                } else {
                    mCommentLeft.setEnabled(true);
                    mCommentRight.setEnabled(true);
                    mCommentLeft.setVisibility(View.VISIBLE);
                    mCommentRight.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Other invite types hide the whole comment bar as well as both buttons.
            mCommentLayout.setVisibility(View.GONE);
            mCommentLeft.setVisibility(View.GONE);
            mCommentRight.setVisibility(View.GONE);
        }
    }

    // this function is used to scroll the bottom toolbar when a new index is touched
    private int getRelativeLeft(View myView) {
        // Scroll x that centers the view in the bar: with left 600, width 200 and a bar 1000 wide,
        // 600 - 500 + 100 = 200, which puts the view's center at 500 on screen.
        int left = myView.getLeft() - hslBottomBar.getWidth() / 2 + myView.getWidth() / 2;
        return left;
    }

    /**
     * Builds an ImageModel carrying the entry's album id and album index, with its _400_300 and
     * _800_600 paths set to empty strings and its _100_100 path set to null.
     */
    private void deleteImageFromDB(int index) {
        ImageModel imageModel = new ImageModel();

        imageModel.setAlbumID(photobookImageList.get(index).getAlbumID());
        imageModel.setAlbumIndex(photobookImageList.get(index).getAlbumIndex());
        imageModel.setImagePath_400_300("");
        imageModel.setImagePath_800_600("");
        imageModel.setImagePath_100_100(null);
    }

    /**
     * Builds the same kind of blanked ImageModel and a PhotobookImage for this album with download
     * status "0", then shows a non-cancelable alert whose Ok button finishes the activity.
     */
    private void imageNotPresent(int index) {
        ImageModel imageModel = new ImageModel();
        imageModel.setAlbumID(photobookImageList.get(index).getAlbumID());
        imageModel.setAlbumIndex(photobookImageList.get(index).getAlbumIndex());
        imageModel.setImagePath_800_600("");
        imageModel.setImagePath_400_300("");
        imageModel.setImagePath_100_100(null);

        PhotobookImage image = new PhotobookImage();
        image.setAlbumID(albumId);
        image.setDownloadingStatus("0");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Alert");
        builder.setMessage("Some images of album are missing.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                    }
                });
        builder.create().show();

    }

    /**
     * Fetches the comments for one image page asynchronously, building a new RestAdapter with
     * logging off on each call.
     */
    private void getCommentByPage(int pageNumber) {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api-photographers.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();


        Photobook photobook = restAdapter.create(Photobook.class);
        // Captures the adapter current at request time. If the overlay was reopened before the
        // reply came back, mAdapter is a newer one and the stale reply is dropped; a failure
        // leaves the list as it is.
        final CommentListAdapter adapter = mAdapter;
        photobook.getCommentsByPage(photobookId, String.valueOf(pageNumber), new Callback<List<PageComments>>() {
            @Override
            public void success(List<PageComments> pageComments, Response response) {
                if (adapter != mAdapter) {
                    return;
                }
                pageCommentsList = pageComments;
                mAdapter.setComments(pageCommentsList);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Posts a comment for the current user on one image page, then mirrors it into the open list.
     */
    private void addComment(final String comment, final int pageNumber, final EditText content) {
        if (!comment.equals("") && !comment.isEmpty()) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://api-photographers.example")
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setLog(new AndroidLog(mContext.getPackageName()))
                    .build();


            Photobook photobook = restAdapter.create(Photobook.class);
            // The request carries the consumer id, the photobook id, the page number as text and
            // the comment.
            photobook.addComment(UserModel.getInstance(activity).getConsumerId(), photobookId, String.valueOf(pageNumber), comment, new Callback<Long>() {
                @Override
                public void success(Long commentId, Response response) {
                    ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen),mContext.getResources().getString(R.string.event_action_photobook_comment) , mContext.getResources().getString(R.string.event_label_photobook_pagecomment));
                    PageComments comments = new PageComments();
                    // The local entry takes the text that was posted, and uses the returned id,
                    // so it shows at once without a reload.
                    comments.setComment(comment);
                    comments.setCommenterName(UserModel.getInstance(mContext).getName());
                    comments.setCommentId(String.valueOf(commentId));
                    comments.setConsumerId(UserModel.getInstance(mContext).getConsumerId());
                    comments.setPageNumber(String.valueOf(pageNumber));
                    // The creation time is a fixed label, not a value from the reply.
                    comments.setCreationTime("Just Now");
                    mAdapter.addComment(comments);

                    // Clearing the field and re-enabling send undo what the send button did; this
                    // happens only here and in failure.
                    content.setText("");
                    commentList.smoothScrollToPosition(mAdapter.getCount());
                    commentList.setSelection(mAdapter.getCount());
                    commentList.setStackFromBottom(true);
                    btnSend.setEnabled(true);
                    btnSend.setAlpha((float) 1);
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the typed text stays in the field, so it can be sent again.
                    btnSend.setEnabled(true);
                    btnSend.setAlpha((float) 1);
                }
            });
        }
    }
}
