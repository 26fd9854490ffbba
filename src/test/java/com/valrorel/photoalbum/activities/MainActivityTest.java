/*
 * Drives a registered user's home screen through taps, the drawer and Back. Each test checks which
 * fragment is on top of the content frame, what the server recorded, and which activities were
 * started. The helpers find the topmost visible content fragment, the drawer's menu list and the
 * toolbar's navigation button, and open a drawer item by its text. setUp resets the server before
 * each test. The version prompt depends on what the server holds before the app starts, so that
 * test configures the server first.
 */
package com.valrorel.photoalbum.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.fragments.ContactFragment;
import com.valrorel.photoalbum.fragments.GetInspiredFragment;
import com.valrorel.photoalbum.fragments.MyActivitiesFragment;
import com.valrorel.photoalbum.fragments.PhotoBookFragment;
import com.valrorel.photoalbum.fragments.PhotoFeedFragment;
import com.valrorel.photoalbum.fragments.ProfileFragment;
import com.valrorel.photoalbum.fragments.StyleBookFragment;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell's tabs, drawer and Back; the update prompt; account, logout and Contact Us. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.resetServer();
    }

    /**
     * Every test starts as the same user. The name and mobile reappear in My Account and in the
     * Contact Us query.
     */
    private static MainActivity start() {
        return Host.startRegistered("555", "Asha Rao", "9876543210", "asha@example.com");
    }

    /**
     * Scans from the end and returns the last visible fragment in the content frame, so fragments
     * kept hidden for Back don't count. Returns null if there is none.
     */
    private static Fragment top(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getId() == R.id.layout_frame_content && fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first RecyclerView in the tree, which is the drawer's menu list.
     * A view that is not a ViewGroup fails the loop condition and ends its branch.
     */
    private static RecyclerView menu(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = menu(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The toolbar's navigation button: the menu icon, or the up arrow on a screen below the tabs. */
    private static View navigation(MainActivity main) {
        // Returns the toolbar's first ImageButton child, or null if it has none.
        ViewGroup toolbar = main.findViewById(R.id.action_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    private static void drawer(MainActivity main, String item) {
        ((DrawerLayout) main.findViewById(R.id.layout_drawer)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation and is idled, so its list is laid out before the tap
        // looks for the item's text.
        Host.idle(Duration.ofMillis(300));
        Host.tap(menu(main.findViewById(R.id.left_drawer)), item);
    }

    @Test
    public void tabsAndDrawerOpenTheirScreensAndBackWalksTheStack() {
        MainActivity main = start();
        // The home feed is the first screen shown.
        assertTrue(top(main) instanceof PhotoFeedFragment);

        Host.click(main, R.id.img_inspirations);
        assertTrue(top(main) instanceof GetInspiredFragment);
        // Both inspiration entries come from the server, so they are awaited.
        Host.waitFor(() -> Host.shows(main, "Best wedding photographers in Bangalore") && Host.shows(main, "Mehendi moments"));
        // A drawer screen's up arrow goes back as Back does; the tab's menu icon then opens the drawer.
        drawer(main, "My Account");
        assertTrue(top(main) instanceof ProfileFragment);
        // On a drawer screen the navigation button is the up arrow, which returns to the
        // inspirations tab.
        Host.tap(navigation(main));
        assertTrue(top(main) instanceof GetInspiredFragment);
        // On a tab screen the same button is the menu icon, so this tap opens the drawer instead
        // of going back.
        Host.tap(navigation(main));
        DrawerLayout drawer = main.findViewById(R.id.layout_drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Closed without animation so the tab click that follows reaches the tab bar.
        drawer.closeDrawer(GravityCompat.START, false);
        Host.click(main, R.id.img_photo_books);
        assertTrue(top(main) instanceof PhotoBookFragment);
        Host.click(main, R.id.img_search);
        assertTrue(top(main) instanceof PhotoFeedFragment);

        drawer(main, "Idea Books");
        assertTrue(top(main) instanceof StyleBookFragment);
        drawer(main, "My Activities");
        assertTrue(top(main) instanceof MyActivitiesFragment);
        drawer(main, "My Account");
        assertTrue(top(main) instanceof ProfileFragment);
        assertEquals("Asha Rao", ((EditText) main.findViewById(R.id.registered_name)).getText().toString());
        assertEquals("9876543210", ((EditText) main.findViewById(R.id.registered_mobile)).getText().toString());
        drawer(main, "Top Takes");
        // Top Takes starts an activity of its own instead of swapping a fragment.
        assertEquals(NewsInShortActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        drawer(main, "Home");
        // Opened after Home, so a single Back from Contact Us returns to the feed.
        drawer(main, "Contact Us");
        assertTrue(top(main) instanceof ContactFragment);
        main.onBackPressed();
        // Lets the back-stack pop finish before the top fragment is checked.
        Host.idle(Duration.ofMillis(100));
        assertTrue(top(main) instanceof PhotoFeedFragment);
        // On the feed, the first Back only warns with a toast. The second Back finishes the
        // activity.
        main.onBackPressed();
        assertEquals("Please Tap BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void contactUsPostsTheQueryAndLogoutForgetsTheUser() {
        MainActivity main = start();
        drawer(main, "Contact Us");
        // An empty query is refused with a toast, and nothing reaches the server.
        Host.tap(main, "Submit");
        assertEquals("Query can't be empty", ShadowToast.getTextOfLatestToast());
        Host.type(main, R.id.edt_feedback, "Do you cover Coorg?");
        Host.tap(main, "Submit");
        // The thank-you dialog appears only after the server answers.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The server lists stored queries in order, so index 0 is this one. It was sent with the
        // user's mobile.
        JsonObject query = Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("queries").get(0).getAsJsonObject();
        assertEquals("Do you cover Coorg?", query.get("query").getAsString());
        assertEquals("9876543210", query.get("mobile").getAsString());
        assertFalse(main.findViewById(R.id.edt_feedback).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        // Leaving before the answer comes: no dialog shows over the screen that is open then.
        drawer(main, "Contact Us");
        Host.type(main, R.id.edt_feedback, "And Ooty?");
        // Submits and leaves at once, so the answer arrives after Contact Us is gone.
        main.findViewById(R.id.submit_contact).performClick();
        main.onBackPressed();
        // Waits for the second query to reach the server, then idles so the reply has been handled
        // before checking that no dialog shows.
        Host.waitFor(() -> Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("queries").size() == 2);
        Host.idle(Duration.ofMillis(500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(top(main) instanceof PhotoFeedFragment);

        drawer(main, "Logout");
        // Logout finishes the activity, starts sign-up and empties the preferences file.
        assertTrue(main.isFinishing());
        assertEquals(SignUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("pref_file_config", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() {
        // Version code 22 and its message are set before start, so the check made at start-up
        // finds them.
        Host.server("POST", "/stub/version?code=22&message=Version%202.2%20adds%20idea%20books");
        MainActivity main = start();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 2.2 adds idea books", ((TextView) dialog.findViewById(R.id.txt_update)).getText().toString().trim());
        dialog.findViewById(R.id.yes).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        // Yes opens the store page for the app's package.
        assertEquals("market://details?id=com.valrorel.photoalbum", store.getDataString());
        ((DrawerLayout) main.findViewById(R.id.layout_drawer)).openDrawer(GravityCompat.START, false);
        Host.idle(Duration.ofMillis(100));
        // The drawer offers an update entry only when a newer version exists. Tapping it opens the
        // store and closes the drawer.
        Host.tap(main, "Update the app");
        assertEquals("market://details?id=com.valrorel.photoalbum", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(((DrawerLayout) main.findViewById(R.id.layout_drawer)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void anUpToDateAppShowsNoPrompt() {
        MainActivity main = start();
        // Waiting for the feed gives the version check time to answer. After that, any dialog must
        // be absent or closed.
        Host.waitFor(() -> Host.shows(main, "Golden hour, decoded"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ((DrawerLayout) main.findViewById(R.id.layout_drawer)).openDrawer(GravityCompat.START, false);
        Host.idle(Duration.ofMillis(100));
        assertTrue(Host.shows(main, "Contact Us"));
        // The drawer keeps its usual items but has no update entry.
        assertFalse(Host.shows(main, "Update the app"));
    }
}
