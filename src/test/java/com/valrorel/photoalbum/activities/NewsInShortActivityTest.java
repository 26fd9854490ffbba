/*
 * Opens Top Takes from a signed-up user's home feed and checks it against the server's stories.
 * One test goes through the first-visit tip, the story counters and the full-story link, then
 * reopens Top Takes to see that the tip stays dismissed. The other makes the stories request fail
 * first, then checks that Try again loads them.
 */
package com.valrorel.photoalbum.activities;

import android.content.Intent;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top Takes, opened from the home feed, pages through the server's stories. */
@RunWith(RobolectricTestRunner.class)
public class NewsInShortActivityTest {

    /**
     * The home screen Top Takes is opened from. setUp creates it fresh after the server reset.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        main = Host.startAtHome();
    }

    private NewsInShortActivity openTopTakes() {
        Host.click(main, R.id.read_stories);
        // The activity that the read-stories click started.
        return (NewsInShortActivity) Host.follow(main);
    }

    @Test
    public void storiesShowWithATipOnTheFirstVisitAndOpenTheFullStory() {
        NewsInShortActivity topTakes = openTopTakes();
        Host.waitFor(() -> Host.shows(topTakes, "Golden hour, decoded"));
        assertNotNull(topTakes.findViewById(R.id.got_it));
        Host.click(topTakes, R.id.got_it);
        // Dismissing the tip removes its view from the screen, not just its visibility.
        assertNull(topTakes.findViewById(R.id.got_it));
        // The counters show each story's place out of the three the server returns.
        assertTrue(Host.texts(topTakes).containsAll(Arrays.asList("1/3", "Drones at weddings", "2/3")));

        topTakes.findViewById(R.id.show_full_story).performClick();
        Intent browser = shadowOf(topTakes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The full-story button opens the story's URL in a browser view intent.
        assertEquals("https://stories.photoalbum.example/golden-hour", browser.getDataString());

        NewsInShortActivity again = openTopTakes();
        Host.waitFor(() -> Host.shows(again, "Golden hour, decoded"));
        // On the second opening the tip was already dismissed, so it does not appear.
        assertNull(again.findViewById(R.id.got_it));
    }

    @Test
    public void aFailedLoadOffersRetry() {
        // Makes the server fail the newsInShorts path, so the first load ends on the failure
        // layout.
        Host.server("POST", "/stub/fail?path=/newsInShorts");
        NewsInShortActivity topTakes = openTopTakes();
        Host.waitFor(() -> topTakes.findViewById(R.id.layout_failure).isShown());
        assertFalse(Host.shows(topTakes, "Golden hour, decoded"));

        Host.click(topTakes, R.id.try_again);
        // Try again loads once more, and the stories appear.
        Host.waitFor(() -> Host.shows(topTakes, "Golden hour, decoded"));
    }
}
