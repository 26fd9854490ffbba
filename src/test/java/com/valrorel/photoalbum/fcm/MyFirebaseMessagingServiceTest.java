/*
 * Feeds MyFirebaseMessagingService data messages and follows the intent saved in each posted
 * notification into MainActivity, checking which screen it opens. setUp resets the server Host
 * talks to and starts the app as a registered user before creating the service. push finds its
 * notification by text, so the three messages must differ in text. The second test checks that a
 * new token is written to shared preferences.
 */
package com.valrorel.photoalbum.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.NewsInShortActivity;
import com.valrorel.photoalbum.fragments.GetInspiredFragment;
import com.valrorel.photoalbum.fragments.PhotoBookFragment;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A data message becomes a notification whose tap opens the screen its context names. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Created with Robolectric's setupService, which runs the service's onCreate.
     */
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        Host.resetServer();
        Host.startRegistered("555", "Asha Rao", "9876543210", "asha@example.com");
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    /** Posts a push and answers the intent that tapping its notification delivers. */
    private Intent push(String message, String context) {
        // The payload carries the message text and a JSON context naming the object and action,
        // optionally with objectId and additionalContext; onMessageReceived is called directly on
        // the test thread.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("message", message).addData("notificationContext", context).build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted so far is scanned because earlier pushes stay posted; the text
        // comparison picks this one.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (message.equals(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                // The saved intent is the one the notification's PendingIntent wraps, which is
                // what a tap delivers.
                return shadowOf(notification.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification " + message);
    }

    /**
     * The last fragment in the manager's list is taken as the one showing.
     */
    private static Fragment top(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void eachNotificationOpensItsOwnScreen() {
        Intent topTakes = push("Three new stories", "{\"object\":\"TOP_TAKES\",\"action\":\"VIEW\"}");
        Intent inspirations = push("Mehendi moments are in", "{\"object\":\"INSPIRATIONS\",\"objectId\":\"11\",\"action\":\"VIEW\"}");
        Intent comment = push("Ravi commented", "{\"object\":\"PHOTOBOOK\",\"objectId\":\"4242\",\"action\":\"ADDCOMMENT\",\"additionalContext\":\"pageNum=3\"}");

        // An INSPIRATIONS context with an objectId opens Get Inspired inside MainActivity.
        MainActivity fromInspirations = Host.launch(MainActivity.class, inspirations);
        assertTrue(top(fromInspirations) instanceof GetInspiredFragment);

        // A TOP_TAKES context does not stay in MainActivity; it starts NewsInShortActivity.
        MainActivity fromTopTakes = Host.launch(MainActivity.class, topTakes);
        assertEquals(NewsInShortActivity.class.getName(), shadowOf(fromTopTakes).getNextStartedActivity().getComponent().getClassName());

        // A PHOTOBOOK ADDCOMMENT context opens the photobook after a delay, hence the idle. Its
        // pageNum=3 must land on pager item 1, so the pager index is not the page number itself.
        MainActivity fromComment = Host.launch(MainActivity.class, comment);
        Host.idle(java.time.Duration.ofMillis(500));
        assertTrue(top(fromComment) instanceof PhotoBookFragment);
        assertEquals(1, ((ViewPager) fromComment.findViewById(R.id.viewpager_photobook)).getCurrentItem());
    }

    @Test
    public void aNewTokenIsSaved() {
        service.onNewToken("token-123");
        // The token is saved only after queued work runs, so the test lets time pass before
        // reading the "gcm_token" key.
        Host.idle(java.time.Duration.ofMillis(100));
        assertEquals("token-123", RuntimeEnvironment.getApplication().getSharedPreferences("pref_file_config", Context.MODE_PRIVATE).getString("gcm_token", ""));
    }
}
