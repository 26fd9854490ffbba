package com.valrorel.photoalbum.host;

import android.app.Activity;

import com.valrorel.photoalbum.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command (not one of the tests): launches the app as the launcher does, on a
 * device with Play services, and follows the activities it starts, printing each screen's class
 * and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Host.installPlayServices();
        Activity screen = Host.launch(SplashScreenActivity.class, null);
        while (screen != null) {
            Host.idle(Duration.ofSeconds(2));
            System.out.println("SCREEN " + screen.getClass().getSimpleName() + ": " + Host.texts(screen));
            screen = Host.follow(screen);
        }
    }
}
