package com.valrorel.photoalbum.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.fragments.PhotoFeedFragment;
import com.valrorel.photoalbum.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start: the splash routes to the tour or the home screen, and stops without Play services. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshInstallGoesToTheTour() {
        Host.installPlayServices();
        SplashScreenActivity splash = Host.launch(SplashScreenActivity.class, null);
        Host.idle(Duration.ofSeconds(1));

        Activity next = Host.follow(splash);
        assertTrue(splash.isFinishing());
        assertTrue(next instanceof TourActivity);
    }

    @Test
    public void registeredUserGoesToTheHomeFeed() {
        Host.installPlayServices();
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_file_config", Context.MODE_PRIVATE)
                .edit().putString("is_user_registered", "yes").commit();
        SplashScreenActivity splash = Host.launch(SplashScreenActivity.class, null);
        Host.idle(Duration.ofSeconds(1));

        MainActivity main = (MainActivity) Host.follow(splash);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.layout_frame_content);
        assertTrue(home instanceof PhotoFeedFragment);
    }

    @Test
    public void withoutPlayServicesTheSplashStaysOnTheErrorDialog() {
        SplashScreenActivity splash = Host.launch(SplashScreenActivity.class, null);
        Host.idle(Duration.ofSeconds(2));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(Host.follow(splash));
    }
}
