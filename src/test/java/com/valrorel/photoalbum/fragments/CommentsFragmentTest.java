/*
 * Seeds the server with two consumers, a photobook owned by the first and one comment from the
 * second on page 3. It then starts the app as the first consumer and waits until the album is
 * marked downloaded before opening the book's comments. The list is grouped by page. The test adds
 * a comment on the first group and deletes it again, checking both the server's state and the
 * redrawn list each time. show expands every group and lays the list out at a fixed size so its
 * child views exist to be read and clicked.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photobook's comments by page, adding and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {

    private static JsonArray comments() {
        // Each call fetches the comment array from the server's state anew, so a poll sees the
        // latest adds and deletes.
        return Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("comments");
    }

    /** Opens every page's comments and lays the list out in full. */
    private static void show(ExpandableListView pages) {
        // Groups must be expanded before their comment rows become children of the list.
        for (int i = 0; i < pages.getExpandableListAdapter().getGroupCount(); i++) {
            pages.expandGroup(i);
        }
        // Without measure and layout the list creates no child views, so neither text reads nor
        // findViewById would find anything. The fixed 320x3000 size is tall so rows from every
        // group can be laid out at once.
        pages.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 320, 3000);
    }

    @Before
    public void setUp() {
        Host.resetServer();
        // Storage permissions are granted before any app start so the app runs without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void commentsListByPageAndAreAddedAndDeleted() {
        // The later calls rely on the server numbering these two consumers 1001 and 1002 in order
        // of registration.
        Host.server("POST", "/registerConsumer?mobile=9876543210&name=Asha&email=asha@example.com");
        Host.server("POST", "/registerConsumer?mobile=9123456780&name=Ravi&email=ravi@example.com");
        // The server answers the new photobook's id, which the comment call then uses.
        String photobookId = Host.server("POST", "/addPhotobook?consumerId=1001&pin=PARTY777").getAsString();
        Host.server("POST", "/addComment?consumerId=1002&photobookId=" + photobookId + "&pageNum=3&comment=Lovely%20sunset");
        MainActivity main = Host.startRegistered("1001", "Asha Rao", "9876543210", "asha@example.com");
        // The loop returns on the first album, so only that album's status decides; the 90-second
        // limit allows the book to download first.
        Host.waitFor(() -> {
            for (GetPhotobookImageListResponse book : DatabaseSingleton.getInstance().getHelper().getMyAlbums()) {
                return "true".equals(book.getDownloadingStatus());
            }
            return false;
        }, java.time.Duration.ofSeconds(90));
        Host.click(main, R.id.img_photo_books);
        RecyclerView books = main.findViewById(R.id.recylerview_album);
        Host.tap(books.getChildAt(0), "Comment");
        Host.waitFor(() -> main.findViewById(R.id.comment_list) != null);
        ExpandableListView pages = main.findViewById(R.id.comment_list);
        // The wait is for two groups; the first is the one whose new comment the server files
        // under page "0".
        Host.waitFor(() -> pages.getExpandableListAdapter() != null && pages.getExpandableListAdapter().getGroupCount() == 2);
        show(pages);
        assertTrue(Host.texts(pages).contains("Lovely sunset"));

        // After layout, the first child is the first group's row, which holds the comment box and
        // the send button.
        View cover = pages.getChildAt(0);
        ((EditText) cover.findViewById(R.id.edt_add_commet)).setText("What a cover");
        cover.findViewById(R.id.btn_send).performClick();
        Host.waitFor(() -> comments().size() == 2);
        // The new comment is appended second in the server's list, under page "0" and the
        // signed-in consumer's first name.
        assertEquals("0", comments().get(1).getAsJsonObject().get("pageNumber").getAsString());
        assertEquals("Asha", comments().get(1).getAsJsonObject().get("commenterName").getAsString());
        // The list is laid out again on each poll because new rows appear only after the redraw.
        Host.waitFor(() -> {
            show(pages);
            return Host.texts(pages).contains("What a cover");
        });

        // Only a row that shows the new comment and has a delete view is clicked, so the other
        // consumer's comment is left alone.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (Host.texts(pages.getChildAt(i)).contains("What a cover") && pages.getChildAt(i).findViewById(R.id.img_delete) != null) {
                pages.getChildAt(i).findViewById(R.id.img_delete).performClick();
            }
        }
        Host.waitFor(() -> comments().size() == 1);
        // The list is redrawn when the app gets the server's answer.
        Host.waitFor(() -> {
            show(pages);
            return !Host.texts(pages).contains("What a cover");
        });
        // The other consumer's comment must survive the delete.
        assertTrue(Host.texts(pages).contains("Lovely sunset"));
    }
}
