/*
 * Checks the home feed screen: which cards the store's feed shows, the placement and auto-slide of
 * its two carousels, and the cached feed shown when offline or when the feed request fails. It
 * also checks which screen or fragment each tap opens. swipe moves a carousel through every
 * adapter position and gathers the titles of all the pages the pager holds, so a carousel's
 * contents can be compared as a set. Taps that start activities are checked through the next
 * started intent, and taps that swap fragments are checked through the last fragment added.
 */
package com.valrorel.photoalbum.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.NewsInShortActivity;
import com.valrorel.photoalbum.activities.PhotoInspirationsActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.activities.PlayVimeoVideoActivity;
import com.valrorel.photoalbum.activities.ValrorelShootingStarsDetailActivity;
import com.valrorel.photoalbum.activities.YouTubeVideosActivity;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed from the store, its cache, and where each of its taps leads. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFeedFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        main = Host.startAtHome();
    }

    /**
     * The last fragment in the manager's list is the one most recently added, which is the page a
     * tap just opened.
     */
    private Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /**
     * Each call takes one intent off the started-activity queue, so calls must match taps one for
     * one.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** The texts (by view id) of every page a user reaches by swiping the pager from end to end. */
    private Set<String> swipe(int pagerId, int textId) {
        ViewPager pager = main.findViewById(pagerId);
        Set<String> texts = new HashSet<>();
        // Each position is selected and then idled for a second; every child the pager holds is
        // read, not just the current page, and the set drops duplicates.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            Host.idle(Duration.ofSeconds(1));
            for (int child = 0; child < pager.getChildCount(); child++) {
                texts.add(((TextView) pager.getChildAt(child).findViewById(textId)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void homeFeedShowsTheStoresFeedAndItsCacheWhenOffline() {
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("Best wedding photographers in Bangalore", "Mehendi moments")));
        // A card that the store's feed leaves out must not be shown.
        assertFalse(texts.contains("Little Feet Photography"));
        // Each carousel's page dots sit under it.
        View indicator = main.findViewById(R.id.indicator);
        assertTrue(indicator.getWidth() > 0 && indicator.getTop() >= main.findViewById(R.id.pager).getBottom());
        assertTrue(indicator.getBottom() <= main.findViewById(R.id.pager_video).getTop());
        assertTrue(main.findViewById(R.id.indicator_video).getTop() >= main.findViewById(R.id.pager_video).getBottom());
        // The auto-slide passes the second photographer in focus while the user stays on the feed.
        Host.settle(Duration.ofSeconds(5));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        Set<String> focus = swipe(R.id.pager, R.id.txt_focus_title), videos = swipe(R.id.pager_video, R.id.video_title);
        assertEquals(new HashSet<>(Arrays.asList("Studio Lumiere", "Marine Drive Frames", "Deccan Wild")), focus);
        assertEquals(new HashSet<>(Arrays.asList("A Coorg wedding", "Monsoon lookbook", "Vows by the lake")), videos);

        // With no active network the app is offline, and clicking the search icon must then show
        // cached cards and the same carousel contents as before.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.click(main, R.id.img_search);
        assertTrue(Host.texts(main).containsAll(Arrays.asList("Golden hour, decoded", "Mehendi moments")));
        assertEquals(focus, swipe(R.id.pager, R.id.txt_focus_title));
        assertEquals(videos, swipe(R.id.pager_video, R.id.video_title));
    }

    @Test
    public void eachTapOpensItsScreen() {
        ((ViewGroup) main.findViewById(R.id.pager)).getChildAt(0).performClick();
        Intent profile = started();
        assertEquals(PhotographerDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("/studio-lumiere", profile.getStringExtra("company_url"));

        Host.tap(main, "Best wedding photographers in Bangalore");
        Intent collection = started();
        assertEquals(ValrorelShootingStarsDetailActivity.class.getName(), collection.getComponent().getClassName());
        // Collections and inspirations pass their category ids as string extras.
        assertEquals("21", collection.getStringExtra("collection_category_id"));

        Host.click(main, R.id.read_stories);
        assertEquals(NewsInShortActivity.class.getName(), started().getComponent().getClassName());

        ((ViewGroup) main.findViewById(R.id.hsv_img_inspirations)).getChildAt(0).performClick();
        Intent inspiration = started();
        assertEquals(PhotoInspirationsActivity.class.getName(), inspiration.getComponent().getClassName());
        assertEquals("11", inspiration.getStringExtra("inspiration_category_id"));

        Host.tap(main, "Find a photographer");
        assertTrue(top() instanceof GetPhotographerFragment);
        // Back pops the opened fragment, and a zero-length idle runs pending work so that the next
        // tap lands on the feed again.
        main.onBackPressed();
        Host.idle(Duration.ZERO);
        Host.tap(main, "Post an assignment");
        assertTrue(top() instanceof PostAnAssignmentEventFragment);
        main.onBackPressed();
        Host.idle(Duration.ZERO);
        Host.tap(main, "Get inspired");
        assertTrue(top() instanceof GetInspiredFragment);
    }

    /**
     * Clicks the image of the video page whose title matches and returns the activity that the
     * click started; if no page matches, nothing is clicked.
     */
    private Activity playVideo(String title) {
        ViewGroup videos = main.findViewById(R.id.pager_video);
        for (int i = 0; i < videos.getChildCount(); i++) {
            if (title.equals(((TextView) videos.getChildAt(i).findViewById(R.id.video_title)).getText().toString())) {
                videos.getChildAt(i).findViewById(R.id.img_photographer).performClick();
            }
        }
        return Host.follow(main);
    }

    @Test
    public void videosOpenTheirPlayerWithTheVideosId() {
        Activity vimeo = playVideo("A Coorg wedding");
        assertTrue(vimeo instanceof PlayVimeoVideoActivity);
        // A Vimeo video loads the player URL for its id, followed by a query string.
        assertTrue(shadowOf((WebView) vimeo.findViewById(R.id.vimeo_video)).getLastLoadedUrl().startsWith("https://player.vimeo.com/video/76979871?"));

        Activity youTube = playVideo("Monsoon lookbook");
        assertTrue(youTube instanceof YouTubeVideosActivity);
        // The YouTube screen's content view is the WebView itself, which is loaded with an
        // autoplay embed URL.
        WebView player = (WebView) ((ViewGroup) youTube.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", shadowOf(player).getLastLoadedUrl());

        // When the feed's server fails, the cached videos still play.
        Host.server("POST", "/stub/fail?path=/feedjson");
        Host.click(main, R.id.img_search);
        Host.waitFor(() -> ((ViewGroup) main.findViewById(R.id.pager_video)).getChildCount() > 0);
        assertTrue(playVideo("A Coorg wedding") instanceof PlayVimeoVideoActivity);
    }
}
