/*
 * Drives the home screen through shortlisting photographers, first from a collection screen and
 * then from a profile screen, and then through the shortlist page's open, remove and Undo actions.
 * After each step, shortlisted() reads the shortlist stored in the app's database. setUp resets
 * the test server before the home screen starts, so every run begins from the same server state.
 * The assertions rely on the stored shortlist keeping the order in which profiles were bookmarked.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.activities.ValrorelShootingStarsDetailActivity;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.MyShortLists;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shortlisting from a collection and a profile, and My Activities' shortlist with Undo. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesFragmentTest {

    /**
     * The home activity started fresh for each test; the collection and profile screens are
     * reached from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        main = Host.startAtHome();
    }

    /**
     * Collects the photographer id of every stored shortlist entry in the order the helper returns
     * them, so assertions can compare whole lists.
     */
    private List<String> shortlisted() {
        List<String> ids = new ArrayList<>();
        for (MyShortLists item : DatabaseSingleton.getInstance().getHelper().getMyShortLists()) {
            ids.add(item.getPhotographerId());
        }
        return ids;
    }

    @Test
    public void shortlistFromACollectionAndAProfileThenRemoveWithUndo() {
        Host.tap(main, "Best wedding photographers in Bangalore");
        ValrorelShootingStarsDetailActivity collection = (ValrorelShootingStarsDetailActivity) Host.follow(main);
        Host.waitFor(() -> Host.shows(collection, "Studio Lumiere"));
        RecyclerView profiles = collection.findViewById(R.id.recylerview_collections);
        // Bookmarking the first row of the collection stores its photographer at once, which the
        // next assertion checks without waiting.
        profiles.getChildAt(0).findViewById(R.id.img_bookmark).performClick();
        assertEquals(java.util.Arrays.asList("101"), shortlisted());

        // Clicks whichever focus-carousel page currently held by the pager contains the second
        // profile's name, since the pager holds several pages and their child positions are not
        // fixed.
        ViewGroup inFocus = main.findViewById(R.id.pager);
        for (int i = 0; i < inFocus.getChildCount(); i++) {
            if (Host.texts(inFocus.getChildAt(i)).contains("Marine Drive Frames")) {
                inFocus.getChildAt(i).performClick();
            }
        }
        PhotographerDetailsActivity profile = (PhotographerDetailsActivity) Host.follow(main);
        Host.waitFor(() -> Host.shows(profile, "Marine Drive Frames") && Host.shows(profile, "Mumbai"));
        Host.click(profile, R.id.contact_bookmark_image);
        // The profile screen sets a result intent telling its caller that the bookmark state
        // became active.
        assertEquals("active", shadowOf(profile).getResultIntent().getStringExtra("IS_BOOKMARK_CHANGED"));
        // The new id follows the first one, so the shortlist keeps bookmark order.
        assertEquals(java.util.Arrays.asList("101", "103"), shortlisted());

        // Selecting drawer item 3 brings up the page listing the shortlist, as the following wait
        // confirms; the short idle lets the switch run.
        main.onNavigationDrawerItemSelected(3);
        Host.idle(Duration.ofMillis(300));
        Host.waitFor(() -> Host.shows(main, "Studio Lumiere") && Host.shows(main, "Marine Drive Frames"));
        RecyclerView list = main.findViewById(R.id.recylerview_photographers);
        Host.tap(list.getChildAt(0), "Studio Lumiere");
        // Tapping a row's name starts a profile activity, whose company_url extra shows which
        // photographer it opens.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("/studio-lumiere", open.getStringExtra("company_url"));

        // Removing a row shows a prompt with Undo; clicking Undo before the six-second idle leaves
        // both entries stored, so the removal is not applied while the prompt can still undo it.
        Host.tap(list.getChildAt(0).findViewById(R.id.remove_bookmark));
        assertTrue(Host.shows(main, "1 photographer removed"));
        Host.click(main, R.id.undo_bookmark);
        Host.idle(Duration.ofSeconds(6));
        assertEquals(2, shortlisted().size());

        // Without Undo, the six-second idle lets the removal go through, leaving only the second
        // id.
        Host.tap(list.getChildAt(0).findViewById(R.id.remove_bookmark));
        Host.idle(Duration.ofSeconds(6));
        assertEquals(java.util.Arrays.asList("103"), shortlisted());
    }
}
