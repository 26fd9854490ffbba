/*
 * Feeds a view pager with one StoryPagerFragment per NewsInShort in the supplied list. Each
 * fragment gets an argument bundle holding its item, its index, the list size and the current
 * minimise flag. The list is held by reference, so the page count follows any changes the caller
 * makes to it.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrorel.photoalbum.fragments.StoryPagerFragment;
import com.valrorel.photoalbum.model.NewsInShort;

import java.util.List;

public class StoryPagerSwipeAdapter extends FragmentPagerAdapter {

    Context _mContext;
    private final List<NewsInShort> mNewInShorts;
    /**
     * Read only when getItem builds a fragment, so pages that already exist keep the value they
     * were created with.
     */
    private boolean minimised;

    public StoryPagerSwipeAdapter(Context context,
                                  List<NewsInShort> newsInShorts,
                                  FragmentManager fragmentManager) {
        super(fragmentManager);
        _mContext = context;
        mNewInShorts = newsInShorts;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        NewsInShort mNewsInShort = mNewInShorts.get(position);
        bundle.putSerializable("total_count", mNewInShorts.size());
        bundle.putSerializable("position", position);
        bundle.putBoolean("minimise", minimised);
        bundle.putSerializable("news", mNewsInShort);
        StoryPagerFragment fragment = new StoryPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mNewInShorts.size();
    }

    public void setMinimised(boolean minimise) {
        minimised = minimise;
    }

    public void addItems(boolean lastPage) {
    }
}
