/*
 * Starts at home, opens Get Inspired and waits until both an inspiration and a collection are
 * shown, so both tabs have their data. The first test likes and unlikes an inspiration, checking
 * the server's favourites after each click. It then opens the inspiration's category and the
 * full-screen photo pager. The second test switches to the collections tab and filters them by
 * place through a dialog. page looks for a tab's fragment among the child fragments of the
 * activity's own fragments.
 */
package com.valrorel.photoalbum.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotoInspirationsActivity;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Get Inspired's inspirations (likes, see all) and collections (location filter). */
@RunWith(RobolectricTestRunner.class)
public class GetInspiredFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        main = Host.startAtHome();
        Host.click(main, R.id.img_inspirations);
        Host.waitFor(() -> Host.shows(main, "Mehendi moments") && Host.shows(main, "Best wedding photographers in Bangalore"));
    }

    private static JsonArray favourites() {
        // Reads the server's favourites afresh on each call, so the polls below see each like and
        // unlike.
        return Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("favourites");
    }

    /**
     * Returns the view of the first child fragment of the given type, searching one level below
     * each top-level fragment. It throws if the pager has not created that tab yet.
     */
    private <T extends Fragment> View page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void inspirationsAreLikedAndOpen() {
        RecyclerView list = page(InspirationsFragment.class).findViewById(R.id.recylerview_inspirations);
        View mehendi = list.getChildAt(0);
        // The like request goes out only after the settle, so the poll follows it.
        mehendi.findViewById(R.id.img_like).performClick();
        Host.settle(java.time.Duration.ofSeconds(1));
        Host.waitFor(() -> favourites().size() == 1);
        // A like is recorded as type "inspiration" with the inspiration's id, 11 for the first
        // row.
        assertEquals("inspiration", favourites().get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("11", favourites().get(0).getAsJsonObject().get("typeId").getAsString());
        // A second click on the same icon removes the like, and the server's list must empty.
        mehendi.findViewById(R.id.img_like).performClick();
        Host.settle(java.time.Duration.ofSeconds(1));
        Host.waitFor(() -> favourites().size() == 0);

        mehendi.findViewById(R.id.txt_see_all).performClick();
        // See all starts PhotoInspirationsActivity, which must carry the category id as an extra.
        PhotoInspirationsActivity category = (PhotoInspirationsActivity) Host.follow(main);
        assertEquals("11", category.getIntent().getStringExtra("inspiration_category_id"));
        RecyclerView grid = category.findViewById(R.id.recyclerview_inspirations);
        // The category shows three photos once its adapter has loaded.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // A photo opens the full-screen pager over the grid, and Back closes it.
        assertNull(category.findViewById(R.id.pager));
        // Tapping the second photo must open the pager at index 1, the tapped position.
        grid.getChildAt(1).findViewById(R.id.img_gallery_item).performClick();
        assertEquals(1, ((ViewPager) category.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(category.findViewById(R.id.pager).isShown());
        // Back removes the pager but leaves the activity running.
        category.onBackPressed();
        assertNull(category.findViewById(R.id.pager));
        assertFalse(category.isFinishing());
    }

    @Test
    public void collectionsFilterByLocation() {
        ViewPager tabs = main.findViewById(R.id.viewpager_get_inspired);
        // Tab 1 is the collections tab; the idle lets the pager create its fragment before page
        // looks it up.
        tabs.setCurrentItem(1);
        Host.idle(java.time.Duration.ofMillis(300));
        View collections = page(CollectionsFragment.class);
        collections.findViewById(R.id.img_filter).performClick();
        // The latest dialog is the filter just opened by the click above.
        Dialog filter = ShadowDialog.getLatestDialog();
        RadioGroup places = null;
        // The radio group is found by type among the holder's children, since it is the one
        // holding the three places.
        ViewGroup holder = filter.findViewById(R.id.ll_radio_button);
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof RadioGroup) {
                places = (RadioGroup) holder.getChildAt(i);
            }
        }
        assertEquals(3, places.getChildCount());
        for (int i = 0; i < places.getChildCount(); i++) {
            if ("Mumbai".equals(((RadioButton) places.getChildAt(i)).getText().toString())) {
                // Clicking the place applies the filter at once; the dialog has no apply step
                // here.
                places.getChildAt(i).performClick();
            }
        }
        RecyclerView list = collections.findViewById(R.id.recylerview_collections);
        // The wait needs exactly one collection, the Mumbai one, and the Bangalore collection must
        // be gone.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && Host.texts(list).contains("Fashion shooters of Mumbai"));
        assertFalse(Host.texts(list).contains("Best wedding photographers in Bangalore"));
    }
}
