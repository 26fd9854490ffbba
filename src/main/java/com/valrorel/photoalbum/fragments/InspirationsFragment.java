/*
 * Lists inspiration categories in a vertical RecyclerView with a slide-up layout animation. The
 * data comes from arguments: the response list under "mGetInspiredResponseList" and an optional
 * NotificationContext under "notify". Before the adapter is built, categories with no images are
 * removed from that list object in place. The adapter receives this fragment as its IFacebookShare
 * callback, so a share action opens a Facebook share dialog. On resume, a notification aimed at
 * INSPIRATIONS scrolls the list to the matching category once.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.InspirationsContentListAdapter;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.model.GetInspiredResponseList;
import com.valrorel.photoalbum.model.InspirationCategoryList;
import com.valrorel.photoalbum.model.NotificationContext;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;

public class InspirationsFragment extends Fragment  implements IFacebookShare {

    private RecyclerView mRecyclerView_Inspirations;
    Context mContext;
    /**
     * Created once per view in onCreateView and reused for every share from the adapter.
     */
    private ShareDialog shareDialog;
    private GetInspiredResponseList mGetInspiredResponseList;
    /**
     * Cleared after it is handled, so the scroll to a pushed category happens on only one resume.
     */
    NotificationContext notificationContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_inspirations, container, false);
        mContext = getActivity();

        // Arguments must be set, because extra is dereferenced below without a null check.
        Bundle extra = this.getArguments();
        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_inspirations));
        shareDialog = new ShareDialog(getActivity());

        mGetInspiredResponseList= (GetInspiredResponseList) extra.get("mGetInspiredResponseList");
        notificationContext= (NotificationContext) extra.get("notify");


        // Needs mGetInspiredResponseList, so it must run after the arguments are read.
        initViews(view);
        return view;
    }

    private void initViews(View v) {
        mRecyclerView_Inspirations = (RecyclerView) v.findViewById(R.id.recylerview_inspirations);
        mRecyclerView_Inspirations.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_Inspirations.setHasFixedSize(true);
        // Turning off the measurement cache makes the layout manager re-measure rows rather than
        // reuse cached sizes.
        mRecyclerView_Inspirations.getLayoutManager().setMeasurementCacheEnabled(false);

        // Must run before the adapter is built so that rows and positions match the filtered list.
        removedImageUrlSizeIsZeroFromItemInspirations();
        InspirationsContentListAdapter inspirationsAdapter = new InspirationsContentListAdapter(getActivity(), mGetInspiredResponseList,this);
        mRecyclerView_Inspirations.setAdapter(inspirationsAdapter);
        loadSlideUpAnim(mRecyclerView_Inspirations);
    }

    /**
     * Example: categories A with 3 images, B with a null list and C with an empty list leave only
     * A.
     */
    private void removedImageUrlSizeIsZeroFromItemInspirations() {
        // iterate over a copy so categories without images can be removed from the original list
        for(InspirationCategoryList inspirationCategoryList : new ArrayList<InspirationCategoryList>(mGetInspiredResponseList.getInspirationCategoryList())) {
            if(inspirationCategoryList.getImageList()==null||inspirationCategoryList.getImageList().size() == 0) {
                mGetInspiredResponseList.getInspirationCategoryList().remove(inspirationCategoryList);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // getObject() is dereferenced, so a notification with a null object would throw here.
        if (notificationContext != null && notificationContext.getObject().equalsIgnoreCase("INSPIRATIONS"))
        {
            showPushedInspiration(notificationContext);
        }
    }

    private void loadSlideUpAnim(RecyclerView recyclerview) {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_in);
        LayoutAnimationController animController = new LayoutAnimationController(anim);
        animController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The delay is a fraction of the animation's duration, applied between successive rows.
        animController.setDelay(0.3f);
        recyclerview.setLayoutAnimation(animController);
    }

    @Override
    public void IFacebookShare(String mMessage, String mImageUrl) {
        ShareLinkContent content = new ShareLinkContent.Builder().setQuote(mMessage)
                .setContentUrl(Uri.parse(mImageUrl)).build();
        shareDialog.show(content);

    }
    /**
     * objectId must be numeric, or parseInt throws NumberFormatException. The loop does not break,
     * so the last matching index wins. Example: category ids 4, 7 and 9 with objectId "7" scroll
     * to position 1.
     */
    public void showPushedInspiration(NotificationContext notificationContext)
    {
        int categoryId=Integer.parseInt((notificationContext.getObjectId()));
        if(mGetInspiredResponseList!=null && mGetInspiredResponseList.getInspirationCategoryList()!=null && mGetInspiredResponseList.getInspirationCategoryList().size()>0)
        {
            for(int i=0;i<mGetInspiredResponseList.getInspirationCategoryList().size();i++)
            {
                if(mGetInspiredResponseList.getInspirationCategoryList().get(i).getCategoryId().intValue()==categoryId)
                    mRecyclerView_Inspirations.scrollToPosition(i);
            }
        }
        // Clears the field rather than the parameter, even when no category matched.
        this.notificationContext = null;
    }
}
