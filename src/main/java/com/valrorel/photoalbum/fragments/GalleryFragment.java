/*
 * Builds a photographer's photo gallery as a grid with sticky headers, using the budget map and
 * category image map held by the host PhotographerDetailsActivity. onCreateView picks a budget
 * label, puts the stored selected category first in the activity's static category titles, and
 * flattens each category's images into GalleryItems in that order. It records the row count, each
 * category's start offset and the short category names as it goes. The grid is then sized to show
 * every row. A tap is routed back through onItemClick, which uses the offsets to turn the grid
 * position into an index within one category, then opens GalaryViewActivity with every
 * per-category list. onItemClick relies on state that only onCreateView fills, so it must run
 * after the view has been built.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.GalaryViewActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.adapters.GalleryGridAdapter;
import com.valrorel.photoalbum.callbacks.IOnItemClick;
import com.valrorel.photoalbum.model.BabiesKid;
import com.valrorel.photoalbum.model.CategoryImageMap;
import com.valrorel.photoalbum.model.Commercial;
import com.valrorel.photoalbum.model.Corporate;
import com.valrorel.photoalbum.model.FashionPortfolio;
import com.valrorel.photoalbum.model.GalleryItem;
import com.valrorel.photoalbum.model.Nature;
import com.valrorel.photoalbum.model.SpecialOccasion;
import com.valrorel.photoalbum.model.Travel;
import com.valrorel.photoalbum.model.Wedding;
import com.valrorel.photoalbum.uiviews.stickyheaderlist.StickyGridHeadersGridView;
import com.valrorel.photoalbum.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IOnItemClick because the grid adapter is given this fragment as its listener, and
 * taps come back to onItemClick.
 */
public class GalleryFragment extends Fragment implements IOnItemClick {
  public ViewPager mViewPager;
  public View mGalleryView;
  PagerAdapter adapter;
  private Context mContext = null;
  /**
   * The flat list behind the grid, holding the categories one after another in arranged order.
   * Each category's items form one run.
   */
  private List<GalleryItem> mGalleryItemList = new ArrayList<>();
  /**
   * The per-category lists hold the same GalleryItem objects as the flat list, not copies. Each is
   * sent as its own extra when the full-screen view opens.
   */
  private List<GalleryItem> mGalleryItemListWedding = new ArrayList<>();
  private List<GalleryItem> mGalleryItemListSpecialOccasion = new ArrayList<>();
  private List<GalleryItem> mGalleryItemListBabiesKids = new ArrayList<>();
  private List<GalleryItem> mGalleryItemListFashion = new ArrayList<>();
  private List<GalleryItem> mGalleryItemListCorporate = new ArrayList<>();
  private List<GalleryItem> mGalleryItemListCommercial = new ArrayList<>();
  private List<GalleryItem> mGalleryItemListTravel = new ArrayList<>();
  private List<GalleryItem> mGalleryItemListNature = new ArrayList<>();
  /**
   * Formatted budget label. It is set only when the chosen budget value is neither "-1" nor "0".
   * Otherwise it keeps its earlier value, which is null on first creation.
   */
  private String mBudget;
  /**
   * Each offset is the index in mGalleryItemList of a category's first item. It is set only when
   * that category has images, and it is never reset between view creations.
   */
  private int mIndexWedding, mIndexSpecialOccasion, mIndexBabiesKids, mIndexFashion, mIndexTravel,
      mIndexNature, mIndexCorporate, mIndexCommercial;
  /**
   * Total grid rows, with two images per row, summed over all categories that have images.
   */
  private int mGridRowCount = 0;
  /**
   * Short category names in the order each first had images. The list is never cleared, and the
   * contains checks keep a name from being added twice across view recreations.
   */
  private ArrayList<String> mPreDefinedCategories = new ArrayList<>();
  private LinearLayout mCategoryLayout = null;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every later cast of mContext assumes the host is PhotographerDetailsActivity. Any other host
    // throws ClassCastException here or in onCreateView.
    mContext = getActivity();
    ViewGroup rootView = (ViewGroup) getActivity().findViewById(android.R.id.content);
    ((PhotographerDetailsActivity) mContext).getSupportFragmentManager();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View galleryView = inflater.inflate(R.layout.fragment_gallery, container, false);

    // Budget handling runs only when there is at least one budget entry, so the fallback's
    // first-element lookup below always has an element to read.
    if (((PhotographerDetailsActivity)mContext).photographerDetailList != null &&
        ((PhotographerDetailsActivity)mContext).photographerDetailList.getBudgetMapCategoryWise() != null &&
        ((PhotographerDetailsActivity)mContext).photographerDetailList.getBudgetMapCategoryWise().size() > 0) {
      Log.d("map",""+((PhotographerDetailsActivity)mContext).photographerDetailList.getBudgetMapCategoryWise().get(((PhotographerDetailsActivity) mContext).selectedCategory));
      // The budget is looked up by the activity's selectedCategory key. A missing key gives null
      // and leads to the fallback branch.
      String budget = ((PhotographerDetailsActivity)mContext).photographerDetailList.getBudgetMapCategoryWise().get(((PhotographerDetailsActivity) mContext).selectedCategory);

      if (budget != null) {
        if (!budget.equals("-1") && !budget.equals("0")) {
          // For example, a budget of "5000" becomes the rupee string resource, a space, then
          // "5000+".
          mBudget = getResources().getString(R.string.rupee) + " " + budget + "+";
        }
      } else {
        // No budget for the selected category, fall back to the first one in the map
        String budgetLow = (String) ((PhotographerDetailsActivity) mContext).photographerDetailList.getBudgetMapCategoryWise().values().toArray()[0];

        if (!budgetLow.equals("-1") && !budgetLow.equals("0")) {
          mBudget = getResources().getString(R.string.rupee) + " " + budgetLow + "+";
        }
      }
    }

    // The fields outlive the view, so they are cleared on each view creation. Without this, a
    // recreated view would append every image again and double the row count.
    mGridRowCount = 0;
    mGalleryItemList.clear();
    mGalleryItemListWedding.clear();
    mGalleryItemListSpecialOccasion.clear();
    mGalleryItemListBabiesKids.clear();
    mGalleryItemListFashion.clear();
    mGalleryItemListCorporate.clear();
    mGalleryItemListCommercial.clear();
    mGalleryItemListTravel.clear();
    mGalleryItemListNature.clear();
    if (((PhotographerDetailsActivity) mContext).photographerDetailList.getCategoryImageMap() != null) {
      CategoryImageMap categoryImageMap = ((PhotographerDetailsActivity) mContext).photographerDetailList.getCategoryImageMap();
      // Categories are ordered with the one stored under the "selected_category" preference first.
      // The rest keep the activity's static order.
      List<String> arrangedcat =
          reArrangeCategories(((PhotographerDetailsActivity) mContext).getFromPreferences("selected_category"));
      // i is the position in the arranged list and also counts categories with no images, so
      // section numbers can skip values. Only position 0 gets the budget. If that category has no
      // images, no item carries it.
      for (int i = 0; i < arrangedcat.size(); i++) {
        String currentCategory = arrangedcat.get(i);
        Log.e("Category", "" + currentCategory);

        // Titles are matched ignoring case. A title with no branch adds nothing. These strings
        // must stay the same as the ones tested in onItemClick.
        if (currentCategory.equalsIgnoreCase("Wedding")) {
          populateWeddingCategory(categoryImageMap, currentCategory, i);
        } else if (currentCategory.equalsIgnoreCase("Babies & Kids")) {
          populateBabiesCategory(categoryImageMap, currentCategory, i);
        } else if (currentCategory.equalsIgnoreCase("Fashion & PortFolio")) {
          populateFashionandPortFolioCategory(categoryImageMap, currentCategory, i);
        } else if (currentCategory.equalsIgnoreCase("Special Occasion")) {
          populateSpecialOccasionCategory(categoryImageMap, currentCategory, i);
        } else if (currentCategory.equalsIgnoreCase("Travel")) {
          populateTravelCategory(categoryImageMap, currentCategory, i);
        } else if (currentCategory.equalsIgnoreCase("Nature")) {
          populateNatureCategory(categoryImageMap, currentCategory, i);
        } else if (currentCategory.equalsIgnoreCase("Corporate Events")) {
          populateCorporateCategory(categoryImageMap, currentCategory, i);
        } else if (currentCategory.equalsIgnoreCase("Commercial")) {
          populateCommercialCategory(categoryImageMap, currentCategory, i);
        }
      }

    }

    StickyGridHeadersGridView riv = (StickyGridHeadersGridView) galleryView.findViewById(R.id.recylerview_gallery);
    // Size the grid to fit all rows so it does not scroll on its own
    ViewGroup.LayoutParams params = riv.getLayoutParams();
    // For example, 3 rows give 156 × (3 + 1) = 624 dp, which is converted to pixels for the
    // height.
    params.height = CommonUtils.dipToPx(getActivity(), (156 * (mGridRowCount + 1)));
    riv.setLayoutParams(params);
    // The adapter gets the flat list, so the grid positions it reports are indexes into
    // mGalleryItemList.
    GalleryGridAdapter gridAdapter = new GalleryGridAdapter(mContext, mGalleryItemList,this);
    riv.setAdapter(gridAdapter);

    ((PhotographerDetailsActivity)mContext).dismissProgressDialog();
    return galleryView;
  }

  /**
   * Each populate method follows the same steps. It adds ceil(n/2) rows, records the category's
   * start offset before appending, registers a short name, then adds one GalleryItem per image to
   * both the flat and the category list.
   */
  private void populateWeddingCategory(CategoryImageMap categoryImageMap, String currentCategory,
      int i) {
    if (categoryImageMap.getWedding() != null) {
      List<Wedding> weddingList = categoryImageMap.getWedding();
      if (weddingList.size() > 0) {
        // Two images per grid row
        if (weddingList.size() % 2 == 0) {
          mGridRowCount += (weddingList.size() / 2);
        } else {
          mGridRowCount += ((weddingList.size() / 2) + 1);
        }

        // This is read before the loop appends, so it equals the index the first wedding item will
        // take.
        mIndexWedding = mGalleryItemList.size();

        if (!mPreDefinedCategories.contains("Wedding")) {
          mPreDefinedCategories.add("Wedding");
        }
      }
      // An empty list adds no items and leaves the row count, the offset and the short names
      // unchanged.
      for (int j = 0; j < weddingList.size(); j++) {
        Wedding wedding = weddingList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(wedding.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(wedding.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        // Only the first arranged section carries the budget label. Other sections get an empty
        // string rather than null.
        if (i == 0) {
          galleryItem.setBudget(mBudget);
        } else {
          galleryItem.setBudget("");
        }
        mGalleryItemList.add(galleryItem);
        mGalleryItemListWedding.add(galleryItem);
      }
    }
  }

  /**
   * Same steps as populateWeddingCategory, applied to the babies and kids images.
   */
  private void populateBabiesCategory(CategoryImageMap categoryImageMap, String currentCategory,
      int i) {
    if (categoryImageMap.getBabiesKids() != null) {
      List<BabiesKid> babiesKidList = categoryImageMap.getBabiesKids();
      if (babiesKidList.size() > 0) {
        if (babiesKidList.size() % 2 == 0) {
          mGridRowCount += (babiesKidList.size() / 2);
        } else {
          mGridRowCount += ((babiesKidList.size() / 2) + 1);
        }

        mIndexBabiesKids = mGalleryItemList.size();
        if (!mPreDefinedCategories.contains("Babies & Kids")) {
          mPreDefinedCategories.add("Babies & Kids");
        }
      }
      for (int j = 0; j < babiesKidList.size(); j++) {
        BabiesKid babiesKid = babiesKidList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(babiesKid.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(babiesKid.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        if (i == 0) {
          galleryItem.setBudget(mBudget);
        } else {
          galleryItem.setBudget("");
        }
        mGalleryItemList.add(galleryItem);
        mGalleryItemListBabiesKids.add(galleryItem);
      }
    }
  }

  private void populateFashionandPortFolioCategory(CategoryImageMap categoryImageMap,
      String currentCategory, int i) {
    if (categoryImageMap.getFashionPortfolio() != null) {
      List<FashionPortfolio> fashionPortfolioList = categoryImageMap.getFashionPortfolio();
      if (fashionPortfolioList.size() > 0) {
        if (fashionPortfolioList.size() % 2 == 0) {
          mGridRowCount += (fashionPortfolioList.size() / 2);
        } else {
          mGridRowCount += ((fashionPortfolioList.size() / 2) + 1);
        }

        mIndexFashion = mGalleryItemList.size();
        // The short name "Fashion" is stored here, not the header title "Fashion & PortFolio".
        // onItemClick passes the same short name as the selected category.
        if (!mPreDefinedCategories.contains("Fashion")) {
          mPreDefinedCategories.add("Fashion");
        }
      }
      for (int j = 0; j < fashionPortfolioList.size(); j++) {
        FashionPortfolio fashionPortfolio = fashionPortfolioList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(fashionPortfolio.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(fashionPortfolio.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        if (i == 0) {
          galleryItem.setBudget(mBudget);
        } else {
          galleryItem.setBudget("");
        }
        mGalleryItemList.add(galleryItem);
        mGalleryItemListFashion.add(galleryItem);
      }
    }
  }

  private void populateTravelCategory(CategoryImageMap categoryImageMap, String currentCategory,
      int i) {
    if (categoryImageMap.getTravel() != null) {
      List<Travel> travelList = categoryImageMap.getTravel();
      if (travelList.size() > 0) {
        if (travelList.size() % 2 == 0) {
          mGridRowCount += (travelList.size() / 2);
        } else {
          mGridRowCount += ((travelList.size() / 2) + 1);
        }
        mIndexTravel = mGalleryItemList.size();
        if (!mPreDefinedCategories.contains("Travel")) {
          mPreDefinedCategories.add("Travel");
        }
      }
      for (int j = 0; j < travelList.size(); j++) {
        Travel travel = travelList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(travel.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(travel.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        if (i == 0) {
          galleryItem.setBudget(mBudget);
        } else {
          galleryItem.setBudget("");
        }
        mGalleryItemList.add(galleryItem);
        mGalleryItemListTravel.add(galleryItem);
      }
    }
  }

  private void populateSpecialOccasionCategory(CategoryImageMap categoryImageMap,
      String currentCategory, int i) {
    if (categoryImageMap.getSpecialOccasion() != null) {
      List<SpecialOccasion> specialOccasionList = categoryImageMap.getSpecialOccasion();
      if (specialOccasionList.size() > 0) {
        if (specialOccasionList.size() % 2 == 0) {
          mGridRowCount += (specialOccasionList.size() / 2);
        } else {
          mGridRowCount += ((specialOccasionList.size() / 2) + 1);
        }
        mIndexSpecialOccasion = mGalleryItemList.size();
        if (!mPreDefinedCategories.contains("Special Occasion")) {
          mPreDefinedCategories.add("Special Occasion");
        }
      }
      for (int j = 0; j < specialOccasionList.size(); j++) {
        SpecialOccasion specialOccasion = specialOccasionList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(specialOccasion.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(specialOccasion.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        if (i == 0) {
          galleryItem.setBudget(mBudget);
        } else {
          galleryItem.setBudget("");
        }
        mGalleryItemList.add(galleryItem);
        mGalleryItemListSpecialOccasion.add(galleryItem);
      }
    }
  }

  /**
   * Unlike the first five populate methods, Nature, Corporate and Commercial never call setBudget.
   * Their items keep whatever budget GalleryItem starts with.
   */
  private void populateNatureCategory(CategoryImageMap categoryImageMap, String currentCategory,
      int i) {
    if (categoryImageMap.getNature() != null) {
      List<Nature> natureList = categoryImageMap.getNature();
      if (natureList.size() > 0) {
        if (natureList.size() % 2 == 0) {
          mGridRowCount += (natureList.size() / 2);
        } else {
          mGridRowCount += ((natureList.size() / 2) + 1);
        }
        mIndexNature = mGalleryItemList.size();
        if (!mPreDefinedCategories.contains("Nature")) {
          mPreDefinedCategories.add("Nature");
        }
      }
      for (int j = 0; j < natureList.size(); j++) {
        Nature nature = natureList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(nature.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(nature.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        mGalleryItemList.add(galleryItem);
        mGalleryItemListNature.add(galleryItem);
      }
    }
  }

  private void populateCorporateCategory(CategoryImageMap categoryImageMap, String currentCategory,
      int i) {
    if (categoryImageMap.getCorporate() != null) {
      List<Corporate> corporateList = categoryImageMap.getCorporate();
      if (corporateList.size() > 0) {
        if (corporateList.size() % 2 == 0) {
          mGridRowCount += (corporateList.size() / 2);
        } else {
          mGridRowCount += ((corporateList.size() / 2) + 1);
        }
        mIndexCorporate = mGalleryItemList.size();
        // Stores "Corporate", the same short name onItemClick passes, rather than the "Corporate
        // Events" header title.
        if (!mPreDefinedCategories.contains("Corporate")) {
          mPreDefinedCategories.add("Corporate");
        }
      }
      for (int j = 0; j < corporateList.size(); j++) {
        Corporate corporate = corporateList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(corporate.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(corporate.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        mGalleryItemList.add(galleryItem);
        mGalleryItemListCorporate.add(galleryItem);
      }
    }
  }

  private void populateCommercialCategory(CategoryImageMap categoryImageMap, String currentCategory,
      int i) {
    if (categoryImageMap.getCommercial() != null) {
      List<Commercial> commercialList = categoryImageMap.getCommercial();
      if (commercialList.size() > 0) {
        if (commercialList.size() % 2 == 0) {
          mGridRowCount += (commercialList.size() / 2);
        } else {
          mGridRowCount += ((commercialList.size() / 2) + 1);
        }

        mIndexCommercial = mGalleryItemList.size();
        if (!mPreDefinedCategories.contains("Commercial")) {
          mPreDefinedCategories.add("Commercial");
        }
      }
      for (int j = 0; j < commercialList.size(); j++) {
        Commercial commercial = commercialList.get(j);
        GalleryItem galleryItem = new GalleryItem();
        galleryItem.setMidSizeContentLocation(commercial.getMidSizeContentLocation());
        galleryItem.setWebContentLocation(commercial.getWebContentLocation());
        galleryItem.setHeaderTitle(currentCategory);
        galleryItem.setSection(i);
        mGalleryItemList.add(galleryItem);
        mGalleryItemListCommercial.add(galleryItem);
      }
    }
  }

  // Returns the static category titles with the given category moved to the front
  private List<String> reArrangeCategories(String categoryName) {
    ((PhotographerDetailsActivity) mContext).setStaticList();

    // The titles are copied from mStaticList, which is read only after the call to setStaticList
    // above.
    List<String> categoryList = new ArrayList<>();

    // Stays -1 unless a title matches. If several titles match, the last one wins.
    int mSelectedCategoryPosition = -1;
    for (int i = 0; i < ((PhotographerDetailsActivity) mContext).mStaticList.size(); i++) {
      categoryList.add(i, ((PhotographerDetailsActivity) mContext).mStaticList.get(i).getTitle());

      // The comparison is called on categoryName, so a null preference value throws
      // NullPointerException whenever the static list is not empty.
      if (categoryName.equalsIgnoreCase(
          ((PhotographerDetailsActivity) mContext).mStaticList.get(i).getTitle())) {
        // Takes the static list's exact casing, so the front entry reads the same as the other
        // titles even when the preference value differs in case.
        categoryName = ((PhotographerDetailsActivity) mContext).mStaticList.get(i).getTitle();
        mSelectedCategoryPosition = i;
      }
    }

    // If no title matched, the titles keep their static order.
    if (mSelectedCategoryPosition < 0) {
      return categoryList;
    }
    // The argument is a String, so this is remove(Object). It removes the first entry equal to the
    // matched title.
    categoryList.remove(categoryList.get(mSelectedCategoryPosition));

    // For example, static titles [Wedding, Travel, Nature] with the preference "travel" give
    // [Travel, Wedding, Nature].
    List<String> newcategoryList = new ArrayList<>();
    newcategoryList.add(categoryName);
    newcategoryList.addAll(categoryList);

    return newcategoryList;
  }

  /**
   * position is treated as an index into mGalleryItemList. Subtracting the category's start offset
   * gives the index within its own list. For example, with 4 wedding items at 0 to 3 and travel
   * starting at 4, a tap at 6 opens travel item 2. A title with no branch does nothing.
   */
  @Override public void onItemClick(View view, int position) {
    if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Wedding")) {
      callGalleryView(mGalleryItemListWedding, position - mIndexWedding, "Wedding");
    } else if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Special Occasion")) {
      callGalleryView(mGalleryItemListSpecialOccasion, position - mIndexSpecialOccasion, "Special Occasion");
    } else if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Fashion & PortFolio")) {
        callGalleryView(mGalleryItemListFashion, position - mIndexFashion, "Fashion");
    } else if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Babies & Kids")) {
        callGalleryView(mGalleryItemListBabiesKids, position - mIndexBabiesKids, "Babies & Kids");
    } else if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Travel")) {
        callGalleryView(mGalleryItemListTravel, position - mIndexTravel, "Travel");
    } else if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Nature")) {
        callGalleryView(mGalleryItemListNature, position - mIndexNature, "Nature");
    } else if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Corporate Events")) {
        callGalleryView(mGalleryItemListCorporate, position - mIndexCorporate, "Corporate");
    } else if (mGalleryItemList.get(position).getHeaderTitle().equalsIgnoreCase("Commercial")) {
        callGalleryView(mGalleryItemListCommercial, position - mIndexCommercial, "Commercial");
    }
  }

  /**
   * The parameter mGalleryItemList hides the field of the same name, so "galleryItems" holds the
   * tapped category's list, not the flat one. The ArrayList casts hold for every caller shown,
   * since each passes one of the ArrayList fields.
   */
  public void callGalleryView(List<GalleryItem> mGalleryItemList, int selectedItemPOsition, String selectedCategory) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("galleryItems", (ArrayList<GalleryItem>)mGalleryItemList);
    bundle.putSerializable("mGalleryItemListWedding", (ArrayList<GalleryItem>)mGalleryItemListWedding);
    bundle.putSerializable("mGalleryItemListBabiesKids", (ArrayList<GalleryItem>)mGalleryItemListBabiesKids);
    bundle.putSerializable("mGalleryItemListFashion", (ArrayList<GalleryItem>)mGalleryItemListFashion);
    bundle.putSerializable("mGalleryItemListTravel", (ArrayList<GalleryItem>)mGalleryItemListTravel);
    bundle.putSerializable("mGalleryItemListSpecialOccasion", (ArrayList<GalleryItem>)mGalleryItemListSpecialOccasion);
    bundle.putSerializable("mGalleryItemListNature", (ArrayList<GalleryItem>)mGalleryItemListNature);
    bundle.putSerializable("mGalleryItemListCorporate", (ArrayList<GalleryItem>)mGalleryItemListCorporate);
    bundle.putSerializable("mGalleryItemListCommercial", (ArrayList<GalleryItem>)mGalleryItemListCommercial);
    bundle.putInt("position", selectedItemPOsition);
    bundle.putString("selectedCategory",selectedCategory);
    // The short-name list goes along as well, in the order categories first had images.
    bundle.putSerializable("mPreDefinedCategories", mPreDefinedCategories);

    // The activity is started from the application context rather than an Activity, and Android
    // requires FLAG_ACTIVITY_NEW_TASK for that.
    Intent intent = new Intent(getActivity().getApplicationContext(), GalaryViewActivity.class);
    intent.putExtras(bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    getActivity().getApplicationContext().startActivity(intent);
  }
}
