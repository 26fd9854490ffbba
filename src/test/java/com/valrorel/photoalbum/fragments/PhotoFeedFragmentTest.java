package com.valrorel.photoalbum.fragments;

import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: a registered user's home feed, from the app's start, shows what the server's store holds. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFeedFragmentTest {

    @Test
    public void homeFeedShowsTheStoresFeed() {
        MainActivity main = Host.startRegistered("555", "Asha Rao", "9876543210", "asha@example.com");

        Host.waitFor(() -> Host.shows(main, "Golden hour, decoded"));
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("Studio Lumiere", "Marine Drive Frames", "A Coorg wedding",
                "Monsoon lookbook", "Best wedding photographers in Bangalore", "Mehendi moments")));
        assertFalse(texts.contains("Little Feet Photography"));
    }
}
