/*
 * Shows one news story as a page. setArguments pulls the story, the total story count and this
 * page's index out of the argument bundle. onCreateView fills the image, header, short text and an
 * "n/total" counter from them, and locks the host to portrait. A tap on the full-story button logs
 * an analytics event through the host BaseActivity and opens the story's URL in whatever app
 * handles ACTION_VIEW. The URL is captured only while the view is built, so the button can act
 * only after onCreateView has run.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.model.NewsInShort;
import com.squareup.picasso.Picasso;

public class StoryPagerFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView only when the story has a full-story URL; it stays null otherwise, and
     * then a tap on the button does nothing.
     */
    private String mFullStoryURL;
    private NewsInShort mNewsList;
    private int mTotalCount;
    private int mPostion;
    Context mContext;

    public StoryPagerFragment() {
        /* requires empty constructor */
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Values are read straight from the bundle, so it must not be null and must hold all three
        // keys; a missing total_count or position gives null, and unboxing that to int throws
        // NullPointerException.
        mNewsList = (NewsInShort) bundle.get("news");
        mTotalCount = (int) bundle.get("total_count");
        mPostion = (int) bundle.get("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.single_story, container, false);
        // Kept for onClick, which needs the host activity both for the analytics cast and for
        // string resources.
        mContext = getActivity();
        ImageView newsImage = view.findViewById(R.id.newsImage);
        TextView storyHeader = view.findViewById(R.id.txt_story_header);
        TextView shortStory = view.findViewById(R.id.txt_short_story);
        Button showFullStoryButton = view.findViewById(R.id.show_full_story);
        TextView storyCount = view.findViewById(R.id.txt_story_count);
        showFullStoryButton.setOnClickListener(this);
        // With no story, the views keep their layout defaults, the counter is not set and no URL
        // is captured.
        if (mNewsList != null) {
            if (mNewsList.getImageUrl() != null) {
                String mediumImageURL = mNewsList.getImageUrl();
                // Picasso loads the image into the view asynchronously; a story without an image
                // URL leaves the ImageView as the layout defined it.
                Picasso.with(mContext)
                        .load(mediumImageURL)
                        .into(newsImage);
            }
            if (mNewsList.getStoryHeader() != null) {
                storyHeader.setText(mNewsList.getStoryHeader());
            }
            if (mNewsList.getShortStory() != null) {
                shortStory.setText(mNewsList.getShortStory());
            }
            if (mNewsList.getFullStoryUrl() != null) {
                mFullStoryURL = mNewsList.getFullStoryUrl();
            }
            // Position is zero-based, so page index 2 of 10 stories shows "3/10".
            storyCount.setText((mPostion + 1) + "/" + (mTotalCount));
        }
        // Runs each time the view is created, forcing the host activity into portrait while this
        // page is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_full_story:
                // The cast requires the host to be a BaseActivity; the event is labelled with the
                // story header, and the URL is then handed to any app that handles ACTION_VIEW.
                if (mFullStoryURL != null) {
                    ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_toptakes),
                            mContext.getResources().getString(R.string.event_action_showfullstory),
                            mNewsList.getStoryHeader());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mFullStoryURL));
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    /**
     * These overrides only delegate to the superclass and add no behaviour of their own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
