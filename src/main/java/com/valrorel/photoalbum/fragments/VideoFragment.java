/*
 * Builds a sectioned grid of a photographer's videos from the category map held by the host
 * PhotographerDetailsActivity, which the fragment reaches by casting its activity and so requires
 * as its host. onCreate reads the photographer name. onCreateView resets the flat item list and
 * the row counter, orders the category titles with the one saved under "selected_category" first,
 * and runs the matching populate method for each title. Each populate method appends its videos to
 * one shared flat list, tagging each with its header title and that title's index in the ordered
 * list, and adds the rows they need. The grid height is then set from the row total, the adapter
 * is attached and the host's progress dialog is dismissed.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.adapters.VideoGridAdapter;
import com.valrorel.photoalbum.model.CategoryVideoMap;
import com.valrorel.photoalbum.model.VideoItem;
import com.valrorel.photoalbum.model.VideoMapModel;
import com.valrorel.photoalbum.uiviews.stickyheaderlist.StickyGridHeadersGridView;
import com.valrorel.photoalbum.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    public View mGalleryView;
    public ViewPager mViewPager;
    private Context mContext = null;
    private String mPhotographerName = "";
    /**
     * Flat list the adapter shows; each populate method appends to it in category order, and the
     * adapter is given this same list instance.
     */
    private List<VideoItem> mVideoItemList = new ArrayList<>();
    private List<VideoItem> mVideoItemListWedding = new ArrayList<>();
    private List<VideoItem> mVideoItemListSpecialOccasion = new ArrayList<>();
    private List<VideoItem> mVideoItemListBabiesKids = new ArrayList<>();
    private List<VideoItem> mVideoItemListFashion = new ArrayList<>();
    private List<VideoItem> mVideoItemListCorporate = new ArrayList<>();
    private List<VideoItem> mVideoItemListCommercial = new ArrayList<>();
    private List<VideoItem> mVideoItemListTravel = new ArrayList<>();
    private List<VideoItem> mVideoItemListNature = new ArrayList<>();
    /**
     * Running total of grid rows across all categories, counted at two videos per row, used only
     * to size the grid's height.
     */
    private int mGridRowCount = 0;
    private ArrayList<String> mPreDefinedCategories = new ArrayList<>();

    public VideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so mContext and the photographer name are ready when the grid
        // is built.
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Read once here, so a name changed on the activity afterwards is not seen by this
        // fragment.
        mPhotographerName = ((PhotographerDetailsActivity) mContext).mPhotographerName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // The fragment instance can outlive its view, so onCreateView can run again with the old
        // field values; resetting the counter and the flat list here keeps a recreated view from
        // doubling its rows and items.
        mGridRowCount = 0;
        mVideoItemList.clear();
        StickyGridHeadersGridView videoGrid;
        // With no category map the loop is skipped, leaving an empty list and a row count of zero,
        // so the grid still gets the height of one row.
        if (((PhotographerDetailsActivity) mContext).photographerDetailList.getCategoryVideoMap() != null) {
            CategoryVideoMap mCategoryVideoMap = ((PhotographerDetailsActivity) mContext).photographerDetailList.getCategoryVideoMap();
            // Logs the whole map at debug level each time the view is built.
            Log.d("Video_Model", mCategoryVideoMap.toString());
            // The saved selection goes to reArrangeCategories, which calls equals on it, so it
            // must not be null.
            String mSelectedCategory = ((PhotographerDetailsActivity) mContext).getFromPreferences("selected_category");

            // The index i of each title in this reordered list becomes the section number of its
            // videos, so a category with no videos leaves a gap: if index 1 is empty, sections run
            // 0, 2 and so on.
            List<String> list = reArrangeCategories(mSelectedCategory);
            for (int i = 0; i < list.size(); i++) {
                String category = list.get(i);
                // Every title is logged at error level, including titles the switch below ignores.
                Log.e("Category", category + "");
                // Labels must match the titles in mStaticList exactly, or that category is skipped.
                switch (category) {
                    case "Wedding":
                        populateWeddingCategory(mCategoryVideoMap, category, i);
                        break;
                    case "Babies & Kids":
                        populateBabiesCategory(mCategoryVideoMap, category, i);
                        break;
                    case "Fashion & Portfolio":
                        populateFashionandPortFolioCategory(mCategoryVideoMap, category, i);
                        break;
                    case "Corporate Events":
                        populateCorporateCategory(mCategoryVideoMap, category, i);
                        break;
                    case "Special Occasion":
                        populateSpecialOccasionCategory(mCategoryVideoMap, category, i);
                        break;
                    case "Commercial":
                        populateCommercialCategory(mCategoryVideoMap, category, i);
                        break;
                    case "Travel":
                        populateTravelCategory(mCategoryVideoMap, category, i);
                        break;
                    case "Nature":
                        populateNatureCategory(mCategoryVideoMap, category, i);
                        break;
                }
            }
        }
        videoGrid = view.findViewById(R.id.recylerview_gallery);
        ViewGroup.LayoutParams layoutParams = videoGrid.getLayoutParams();
        // Height covers every row plus one spare, at 156 dp each, converted to pixels by
        // CommonUtils.dipToPx; for example 5 wedding and 4 travel videos give 3 + 2 = 5 rows, and
        // (5 + 1) * 156 = 936 dp.
        layoutParams.height = CommonUtils.dipToPx(getActivity(), (mGridRowCount + 1) * 156);
        videoGrid.setLayoutParams(layoutParams);
        // Built after all populate calls, so the adapter sees the finished flat list together with
        // the photographer name read in onCreate.
        VideoGridAdapter videoGridAdapter = new VideoGridAdapter(mContext, mVideoItemList, mPhotographerName);
        videoGrid.setAdapter(videoGridAdapter);
        ((PhotographerDetailsActivity) mContext).dismissProgressDialog();
        return view;
    }

    /**
     * Appends the wedding videos; each VideoMapModel's mid-size and web content locations, video
     * id and source type are copied into a new VideoItem labelled with the given category and
     * section headerPosition. A null list adds neither rows nor items.
     */
    private void populateWeddingCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        if (mCategoryVideoMap.getWedding() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> wedding = mCategoryVideoMap.getWedding();
            if (wedding.size() > 0) {
                // Rows are the ceiling of size / 2: 4 videos take 2 rows, and 5 videos take 5 / 2
                // + 1 = 3.
                if (wedding.size() % 2 == 0) {
                    mGridRowCount += (wedding.size() / 2);
                } else {
                    mGridRowCount += (wedding.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("WEDDING")) {
                    mPreDefinedCategories.add("Wedding");
                }
            }
            // Items keep the order of the source list and go both to the flat list shown by the
            // adapter and to the per-category list.
            for (int i = 0; i < wedding.size(); i++) {
                itemModel = wedding.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setHeaderTitle(category);
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                item.setSection(headerPosition);
                mVideoItemList.add(item);
                mVideoItemListWedding.add(item);
            }
        }
    }

    /**
     * Babies & Kids videoItem
     */

    private void populateBabiesCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        // Same conversion as the wedding case, applied to the Babies & Kids list; a non-null but
        // empty list adds no rows and no items.
        if (mCategoryVideoMap.getBabiesKids() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> mBabies_Kids = mCategoryVideoMap.getBabiesKids();
            if (mBabies_Kids.size() > 0) {
                // Odd counts round up, so a single video still takes a whole row.
                if (mBabies_Kids.size() % 2 == 0) {
                    mGridRowCount += (mBabies_Kids.size() / 2);
                } else {
                    mGridRowCount += (mBabies_Kids.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("BABIES & KIDS")) {
                    mPreDefinedCategories.add("Babies & Kids");
                }
            }
            for (int i = 0; i < mBabies_Kids.size(); i++) {
                itemModel = mBabies_Kids.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setHeaderTitle(category);
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                item.setSection(headerPosition);
                mVideoItemList.add(item);
                mVideoItemListBabiesKids.add(item);
            }
        }
    }

    /**
     * Fashion videoItem
     */

    private void populateFashionandPortFolioCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        // Fashion & Portfolio videos go through the same row count and field copy as the other
        // categories, each tagged with the caller's section index.
        if (mCategoryVideoMap.getFashionPortfolio() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> mFashionPortfolio = mCategoryVideoMap.getFashionPortfolio();
            if (mFashionPortfolio.size() > 0) {
                if (mFashionPortfolio.size() % 2 == 0) {
                    mGridRowCount += (mFashionPortfolio.size() / 2);
                } else {
                    mGridRowCount += (mFashionPortfolio.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("FASHION")) {
                    mPreDefinedCategories.add("Fashion");
                }
            }
            for (int i = 0; i < mFashionPortfolio.size(); i++) {
                itemModel = mFashionPortfolio.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setHeaderTitle(category);
                item.setSection(headerPosition);
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                mVideoItemList.add(item);
                mVideoItemListFashion.add(item);
            }
        }
    }

    /**
     * Travel videoItem
     */

    private void populateTravelCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        // Travel videos are converted the same way; with 3 videos mGridRowCount grows by 3 / 2 + 1
        // = 2.
        if (mCategoryVideoMap.getTravel() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> mTravel = mCategoryVideoMap.getTravel();
            if (mTravel.size() > 0) {
                if (mTravel.size() % 2 == 0) {
                    mGridRowCount += (mTravel.size() / 2);
                } else {
                    mGridRowCount += (mTravel.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("TRAVEL")) {
                    mPreDefinedCategories.add("Travel");
                }
            }
            for (int i = 0; i < mTravel.size(); i++) {
                itemModel = mTravel.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                item.setHeaderTitle(category);
                item.setSection(headerPosition);
                mVideoItemList.add(item);
                mVideoItemListTravel.add(item);
            }
        }
    }

    /**
     * Special Occasion videoItem
     */

    private void populateSpecialOccasionCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        // Special Occasion videos land after whatever categories came before them in the reordered
        // list, so where they sit in the flat list depends on the saved selection.
        if (mCategoryVideoMap.getSpecialOccasion() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> specialOccasion = mCategoryVideoMap.getSpecialOccasion();
            if (specialOccasion.size() > 0) {
                if (specialOccasion.size() % 2 == 0) {
                    mGridRowCount += (specialOccasion.size() / 2);
                } else {
                    mGridRowCount += (specialOccasion.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("SPECIAL OCCASION")) {
                    mPreDefinedCategories.add("Special Occasion");
                }
            }
            for (int i = 0; i < specialOccasion.size(); i++) {
                itemModel = specialOccasion.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setHeaderTitle(category);
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                item.setSection(headerPosition);
                mVideoItemList.add(item);
                mVideoItemListSpecialOccasion.add(item);
            }
        }
    }

    /**
     * Nature videoItem
     */

    private void populateNatureCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        // A null Nature list leaves mGridRowCount and the flat list exactly as they were.
        if (mCategoryVideoMap.getNature() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> mNature = mCategoryVideoMap.getNature();
            if (mNature.size() > 0) {
                if (mNature.size() % 2 == 0) {
                    mGridRowCount += (mNature.size() / 2);
                } else {
                    mGridRowCount += (mNature.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("NATURE")) {
                    mPreDefinedCategories.add("Nature");
                }
            }
            for (int i = 0; i < mNature.size(); i++) {
                itemModel = mNature.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setHeaderTitle(category);
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                item.setSection(headerPosition);
                mVideoItemList.add(item);
                mVideoItemListNature.add(item);
            }
        }
    }

    /**
     * Corporate videoItem
     */

    private void populateCorporateCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        // Corporate Events videos are labelled with the category string passed in, which is the
        // title taken from the reordered list.
        if (mCategoryVideoMap.getCorporate() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> mCorporate = mCategoryVideoMap.getCorporate();
            if (mCorporate.size() > 0) {
                if (mCorporate.size() % 2 == 0) {
                    mGridRowCount += (mCorporate.size() / 2);
                } else {
                    mGridRowCount += (mCorporate.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("CORPORATE")) {
                    mPreDefinedCategories.add("Corporate");
                }
            }
            for (int i = 0; i < mCorporate.size(); i++) {
                itemModel = mCorporate.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setHeaderTitle(category);
                item.setSection(headerPosition);
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                mVideoItemList.add(item);
                mVideoItemListCorporate.add(item);
            }
        }
    }

    /**
     * Commercial videoItem
     */

    private void populateCommercialCategory(CategoryVideoMap mCategoryVideoMap, String category, int headerPosition) {
        // Commercial videos: 6 videos add 6 / 2 = 3 rows and six items, all sharing the same
        // section index.
        if (mCategoryVideoMap.getCommercial() != null) {
            VideoMapModel itemModel;
            VideoItem item;
            List<VideoMapModel> commercial = mCategoryVideoMap.getCommercial();
            if (commercial.size() > 0) {
                if (commercial.size() % 2 == 0) {
                    mGridRowCount += (commercial.size() / 2);
                } else {
                    mGridRowCount += (commercial.size() / 2) + 1;
                }
                int section = mVideoItemList.size();
                if (!mPreDefinedCategories.contains("COMMERCIAL")) {
                    mPreDefinedCategories.add("Commercial");
                }
            }
            for (int i = 0; i < commercial.size(); i++) {
                itemModel = commercial.get(i);
                item = new VideoItem();
                item.setMidSizeContentLocation(itemModel.getMidSizeContentLocation());
                item.setWebContentLocation(itemModel.getWebContentLocation());
                item.setHeaderTitle(category);
                item.setVideoId(itemModel.getVideoId());
                item.setVideoSourceType(itemModel.getVideoSourceType());
                item.setSection(headerPosition);
                mVideoItemList.add(item);
                mVideoItemListCommercial.add(item);
            }
        }
    }

    /**
     * Returns the static category titles with givenCategory moved to the front; the rest keep
     * their order. If givenCategory matches no title, the titles are returned in static order.
     */
    private List<String> reArrangeCategories(String givenCategory) {
        ((PhotographerDetailsActivity) mContext).setStaticList();
        // Stays -1 unless a static title equals givenCategory exactly, case included; if titles
        // repeat, the last match wins.
        int librarypos = -1;
        ArrayList<String> mNewCategories = new ArrayList<>();
        // The host has just been asked to set up mStaticList, and each title is copied into
        // mNewCategories at its own index, so before any reordering this list mirrors the static
        // order.
        for (int g = 0; g < ((PhotographerDetailsActivity) mContext).mStaticList.size(); g++) {
            mNewCategories.add(g, ((PhotographerDetailsActivity) mContext).mStaticList.get(g).getTitle());
            if (givenCategory.equals(((PhotographerDetailsActivity) mContext).mStaticList.get(g).getTitle())) {
                librarypos = g;
                givenCategory = ((PhotographerDetailsActivity) mContext).mStaticList.get(g).getTitle();
            }
        }
        // With no match, for example a saved selection that is not among the current titles, the
        // titles come back in static order.
        if (librarypos < 0) {
            return mNewCategories;
        }
        // Move the selected category to the front of the list
        mNewCategories.remove(mNewCategories.get(librarypos));
        // The matched title is taken out above and placed at the head of the list.
        List<String> mAvailableCategories = new ArrayList<>(mNewCategories.size() + 1);
        // Example: static titles [Wedding, Travel, Nature] with givenCategory "Travel" give
        // [Travel, Wedding, Nature].
        mAvailableCategories.add(givenCategory);
        mAvailableCategories.addAll(mNewCategories);
        return mAvailableCategories;
    }

}
