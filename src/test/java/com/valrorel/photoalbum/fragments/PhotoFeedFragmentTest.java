package com.valrorel.photoalbum.fragments;

import android.content.Context;

import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.SplashScreenActivity;
import com.valrorel.photoalbum.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: a registered user's home feed, from the app's start, shows what the server's store holds. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFeedFragmentTest {

    @Test
    public void homeFeedShowsTheStoresFeed() {
        Host.installPlayServices();
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_file_config", Context.MODE_PRIVATE)
                .edit().putString("is_user_registered", "yes").commit();
        SplashScreenActivity splash = Host.launch(SplashScreenActivity.class, null);
        Host.idle(Duration.ofSeconds(1));
        MainActivity main = (MainActivity) Host.follow(splash);

        Host.waitFor(() -> Host.shows(main, "Golden hour, decoded"));
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("Studio Lumiere", "Marine Drive Frames", "A Coorg wedding",
                "Monsoon lookbook", "Best wedding photographers in Bangalore", "Mehendi moments")));
        assertFalse(texts.contains("Little Feet Photography"));
    }
}
