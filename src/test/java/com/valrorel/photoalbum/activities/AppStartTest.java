/*
 * Robolectric tests of start-up routing, each run against a server that setUp resets first. They
 * read the app's flags as strings from its preferences file and wait on anything that depends on a
 * server answer. The cases cover a fresh install, a signed-up user, a consumer whose book already
 * exists on the server, and a launch without Play services, where the splash is checked to stay
 * put.
 */
package com.valrorel.photoalbum.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.fragments.PhotoFeedFragment;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.UserModel;

import org.junit.Before;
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

/** The splash routes to the tour or the home screen, asks the server for a known user's books, and stops without Play services. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The preferences file the app writes its flags to; an unset key reads back as the empty
     * string given as the default.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref_file_config", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // Each test begins from the server's initial data, so a book added in one test can't
        // change another test's routing.
        Host.resetServer();
    }

    @Test
    public void freshInstallGoesToTheTour() {
        assertTrue(Host.startApp() instanceof TourActivity);
        // A fresh install records that no PIN has been given yet.
        assertEquals("no", prefs.getString("has_pin", ""));
    }

    @Test
    public void registeredUserGoesToTheHomeFeed() {
        MainActivity main = Host.startRegistered("555", "Asha Rao", "9876543210", "asha@example.com");
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.layout_frame_content);
        assertTrue(home instanceof PhotoFeedFragment);
        // The feed fills only after the server answers, so its title is awaited rather than
        // asserted at once.
        Host.waitFor(() -> Host.shows(main, "Golden hour, decoded"));
    }

    @Test
    public void aKnownUsersBooksOnTheServerSetThePinFlags() {
        // Adds a book with a PIN for consumer 777 before the app starts, so the start-up request
        // finds it.
        Host.server("POST", "/addPhotobook?consumerId=777&pin=KIDS1234");
        UserModel user = UserModel.getInstance(RuntimeEnvironment.getApplication());
        // Saving consumer 777 makes the app start as that user without going through sign-up.
        user.setConsumerId("777");
        user.save(RuntimeEnvironment.getApplication());

        Host.startApp();
        // The flag is written only once the server's answer arrives, hence the wait. The
        // shared-PIN flag stays no.
        Host.waitFor(() -> "yes".equals(prefs.getString("has_pin", "")));
        assertEquals("no", prefs.getString("has_shared_pin", ""));
    }

    @Test
    public void withoutPlayServicesTheSplashStaysOnTheErrorDialog() {
        SplashScreenActivity splash = Host.launch(SplashScreenActivity.class, null);
        // Idles long enough that the splash would have moved on if it were going to.
        Host.idle(Duration.ofSeconds(2));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        // No next screen was started, so the app goes no further than the dialog.
        assertNull(Host.follow(splash));
    }
}
