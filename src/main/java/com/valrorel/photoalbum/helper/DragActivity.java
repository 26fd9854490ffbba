/*
 * Screen that shows the photobook rearrange list and returns an "update" flag to whoever started
 * it. onCreate sets the act_main layout and a toolbar with an up arrow, and the menu offers a
 * rearrange action. Up finishes with RESULT_OK and "update" set to "false". The rearrange action
 * logs an analytics event and asks the RecyclerListFragment in R.id.rearrange_fragment to save the
 * order, which ends the activity from there.
 */
package com.valrorel.photoalbum.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;

/**
 * Activity holds the {@link RecyclerListFragment}
 */

public class DragActivity extends BaseActivity {

    /**
     * Result for the up path only; the save path builds its own result in RecyclerListAdapter.
     */
    private Intent mResultIntent;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_main); // View creation

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); // Load new toolbar
        setSupportActionBar(toolbar); // Setting toolbar as the ActionBar with setSupportActionBar() call
        // Shows the up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mResultIntent = new Intent();
    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_rearrange_pb, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                mResultIntent.putExtra("update", "false");
                setResult(RESULT_OK, mResultIntent);
                finish();
                break;
            case R.id.rearrange:
                setEventAnalytics(getResources().getString(R.string.event_category_photobookscreen),
                        getResources().getString(R.string.event_action_photobook_rearrange),
                        getResources().getString(R.string.event_label_photobook_rearrangsave));
                ((RecyclerListFragment) getSupportFragmentManager().findFragmentById(R.id.rearrange_fragment)).savePhotobookOrder();
                break;
            default:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
