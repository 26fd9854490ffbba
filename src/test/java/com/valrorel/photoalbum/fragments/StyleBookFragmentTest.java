/*
 * Opens the idea-book section of the drawer and waits until the books from the server are
 * downloaded into the local database. It then reopens the section and checks a card's share
 * buttons. Clicking a cover opens the reader activity, which Host.follow launches.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.IdeaBookCurlActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Idea books download from the server's list and open in the idea book reader. */
@RunWith(RobolectricTestRunner.class)
public class StyleBookFragmentTest {

    @Before
    public void setUp() {
        // Resets the server's state before each test.
        Host.resetServer();
        // Downloads go to storage, so both storage permissions are granted before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void ideaBooksDownloadAndOpen() {
        MainActivity main = Host.startAtHome();
        // Drawer position 1 is the idea-book section.
        main.onNavigationDrawerItemSelected(1);
        Host.waitFor(() -> {
            for (GetPhotobookImageListResponse book : DatabaseSingleton.getInstance().getHelper().getStyleBook()) {
                // Returns on the first book only, so the wait ends once that book's status is
                // "true". An empty list keeps waiting, up to 90 seconds.
                return "true".equals(book.getDownloadingStatus());
            }
            return false;
        }, Duration.ofSeconds(90));
        assertEquals("Ideas for a beach wedding", DatabaseSingleton.getInstance().getHelper().getStyleBook().get(0).getDescription());
        assertEquals(6, DatabaseSingleton.getInstance().getHelper().getStyleBookImages(601).size());

        // Reselecting the section rebuilds the list from the now-filled database.
        main.onNavigationDrawerItemSelected(1);
        Host.idle(Duration.ofMillis(300));
        RecyclerView books = main.findViewById(R.id.recylerview_style_book);
        // An idea book's card offers its share buttons, not a photobook's actions.
        assertTrue(books.getChildAt(0).findViewById(R.id.share_facebook).isShown());
        assertFalse(Host.texts(books.getChildAt(0)).contains("Comment"));
        // The reader must be started by this click, since follow launches the last activity main
        // started.
        books.getChildAt(0).findViewById(R.id.img_cover).performClick();
        IdeaBookCurlActivity reader = (IdeaBookCurlActivity) Host.follow(main);
        assertEquals(4, ((android.widget.LinearLayout) reader.findViewById(R.id.ll_pages)).getChildCount());
    }
}
