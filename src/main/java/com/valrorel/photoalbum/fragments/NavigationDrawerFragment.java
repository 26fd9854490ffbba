package com.valrorel.photoalbum.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.MenuListAdapter;
import com.valrorel.photoalbum.callbacks.IOnItemClick;

import java.util.Arrays;

/**
 * The navigation drawer: the app's menu (Home, Idea Books, Top Takes, My Activities, My Account,
 * Logout, Contact Us, in the order the activity handles them), and an entry to update the app
 * once a newer version is known. A tap closes the drawer and tells the activity the position.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private static final String[] MENU_ITEMS = {"Home", "Idea Books", "Top Takes", "My Activities", "My Account", "Logout", "Contact Us"};
    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private RecyclerView mMenuList;
    private TextView mUpdateEntry;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        mMenuList = new RecyclerView(getActivity());
        mMenuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.addView(mMenuList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mUpdateEntry = new TextView(getActivity());
        mUpdateEntry.setText("Update the app");
        mUpdateEntry.setVisibility(View.GONE);
        mUpdateEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                String details = "details?id=" + getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details)));
                }
            }
        });
        view.addView(mUpdateEntry);
        setUpDrawerList();
        return view;
    }

    /** Fills the menu list afresh. */
    public void setUpDrawerList() {
        mMenuList.setAdapter(new MenuListAdapter(getActivity(), Arrays.asList(MENU_ITEMS), new IOnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                mCallbacks.onNavigationDrawerItemSelected(position);
            }
        }));
    }

    /** Shows the entry that opens the app's store page. */
    public void setAppUpdateLayout() {
        mUpdateEntry.setVisibility(View.VISIBLE);
    }

    /** Joins the drawer to the toolbar's menu button; answers the toggle the activity keeps. */
    public ActionBarDrawerToggle setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        // With the drawer indicator off the toolbar shows the up arrow, which does what Back does.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        toggle.syncState();
        return toggle;
    }
}
