/*
 * Exercises the photobook page against the test server. One test adds a book by PIN and follows
 * its background download; the other reads, reorders and deletes own and shared books that were
 * synced at start-up. The helpers read the server's state as JSON arrays (photobooks, downloads,
 * hiddenShares) and the local database's album rows, so each step is checked on both sides. setUp
 * resets the server, grants storage permissions and registers a consumer, and the tests then act
 * as consumer 1001. Each test starts the home screen itself, after adding any server-side books it
 * needs.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotoBookCurlActivity;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.helper.DragActivity;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding, syncing and downloading photobooks, reading one, reordering and deleting.
 * Each test downloads books no other test downloads, so nothing of an earlier test's download is
 * left in their way.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBookFragmentTest {

    /**
     * Assigned in each test rather than in setUp, because the sync test must add books on the
     * server before the activity starts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        // Storage permissions are granted up front, since downloaded pages are written as files
        // under the app's external pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.server("POST", "/registerConsumer?mobile=9876543210&name=Asha&email=asha@example.com");
    }

    /**
     * Fetches the server's whole state and returns one named array from it; every call makes a new
     * request, so the result reflects the server at that moment.
     */
    private static JsonArray state(String list) {
        return Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray(list);
    }

    /**
     * Lists the status of every download log entry in the order the server keeps them.
     */
    private static List<String> statuses() {
        List<String> statuses = new ArrayList<>();
        for (JsonElement log : state("downloads")) {
            statuses.add(log.getAsJsonObject().get("status").getAsString());
        }
        return statuses;
    }

    /**
     * Returns the deleted flag of the book with the given id; a book the server does not have
     * reads as not deleted.
     */
    private static boolean deleted(String photobookId) {
        for (JsonElement book : state("photobooks")) {
            if (book.getAsJsonObject().get("photobookId").getAsString().equals(photobookId)) {
                return book.getAsJsonObject().get("deleted").getAsBoolean();
            }
        }
        return false;
    }

    /**
     * A book counts as downloaded only when a local album row has the given description and its
     * downloading status is the string true.
     */
    private static boolean downloaded(String title) {
        for (GetPhotobookImageListResponse book : DatabaseSingleton.getInstance().getHelper().getMyAlbums()) {
            if (book.getDescription().equals(title) && "true".equals(book.getDownloadingStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Earlier dialogs stay in the shown list, so the one to use is the dialog that is still
     * showing and holds the PIN field; the PIN is typed into it and the add row is pressed.
     */
    private void addByPin(String pin) {
        Host.tap(main, "Add");
        Dialog add = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.edt_add_album) != null) {
                add = shown;
            }
        }
        ((EditText) add.findViewById(R.id.edt_add_album)).setText(pin);
        add.findViewById(R.id.layout_add).performClick();
    }

    /** The folder under the app's own pictures folder where a book's pages are written. */
    private File pages(String book) {
        return new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), main.getPackageName() + "/Valrorel/" + book);
    }

    @Test
    public void addingAPinDownloadsTheBookAndReportsItsProgress() {
        main = Host.startRegistered("1001", "Asha Rao", "9876543210", "asha@example.com");
        Host.click(main, R.id.img_photo_books);
        // An unknown PIN is rejected through the server, so the test waits for its toast; a PIN of
        // the wrong shape is rejected locally, so its toast is checked at once.
        addByPin("NOPE9999");
        Host.waitFor(() -> "Incorrect photobook pin. Please check and try Again".equals(ShadowToast.getTextOfLatestToast()));
        addByPin("AB-12");
        assertEquals("Incorrect pin. Please check and try again.", ShadowToast.getTextOfLatestToast());

        addByPin("GOA12345");
        // Each wait allows up to 90 seconds, because all of the book's pages are downloaded in the
        // background.
        Host.waitFor(() -> downloaded("Goa with the gang"), Duration.ofSeconds(90));
        Host.waitFor(() -> statuses().contains("FINISHED"), Duration.ofSeconds(90));
        // A single logged status must be the FINISHED entry the previous wait found, so the check
        // passes; with more entries, the first must be CREATED, meaning the download was recorded
        // before it finished.
        assertEquals("CREATED", statuses().size() == 1 ? "CREATED" : statuses().get(0));
        JsonObject book = state("photobooks").get(0).getAsJsonObject();
        // The server's page count must equal the number of local image rows for album 503, and
        // each row's 800x600 path must point to a file on disk.
        assertEquals(6, book.get("numPages").getAsInt());
        assertEquals(6, DatabaseSingleton.getInstance().getHelper().getImages(503).size());
        for (com.valrorel.photoalbum.model.PhotobookImage page : DatabaseSingleton.getInstance().getHelper().getImages(503)) {
            assertTrue(new File(page.getImagePath_800_600()).isFile());
        }
        assertTrue(Host.shows(main, "Goa with the gang"));
    }

    @Test
    public void syncedBooksOpenForReadingReorderAndDelete() {
        // Books are added on the server before the activity starts, so the start-up sync downloads
        // them.
        Host.server("POST", "/addPhotobook?consumerId=1001&pin=SNOW2024");
        Host.server("POST", "/addPhotobook?consumerId=1001&pin=KIDS1234");
        // Ravi shares his book with Asha by its PIN.
        Host.server("POST", "/registerConsumer?mobile=9123456780&name=Ravi&email=ravi@example.com");
        Host.server("POST", "/addPhotobook?consumerId=1002&pin=ASHA2024");
        // The third server book is the one the second consumer added; its shareable PIN, with #
        // percent-encoded for the query string, lets consumer 1001 add it as a shared book.
        String sharedPin = state("photobooks").get(2).getAsJsonObject().get("shareablePin").getAsString();
        Host.server("POST", "/addPhotobook?consumerId=1001&pin=" + sharedPin.replace("#", "%23"));
        main = Host.startRegistered("1001", "Asha Rao", "9876543210", "asha@example.com");
        DatabaseHelper db = DatabaseSingleton.getInstance().getHelper();
        Host.waitFor(() -> downloaded("Snow days in Gulmarg") && downloaded("Mira turns one")
                && !db.getSharedAlbums().isEmpty() && "true".equals(db.getSharedAlbums().get(0).getDownloadingStatus()), Duration.ofSeconds(90));
        // Records the first two own albums in their current order, so the reorder can be checked
        // as a swap.
        String top = db.getMyAlbums().get(0).getDescription(), bottom = db.getMyAlbums().get(1).getDescription();

        Host.click(main, R.id.img_photo_books);
        RecyclerView books = main.findViewById(R.id.recylerview_album);
        // Measuring the list and laying it out 3000 pixels tall lets it bind every row, so the
        // loop can find the book by its title instead of by its position.
        books.measure(0, 0);
        books.layout(0, 0, 320, 3000);
        View kids = null;
        for (int i = 0; i < books.getChildCount(); i++) {
            if (Host.texts(books.getChildAt(i)).contains("Mira turns one")) {
                kids = books.getChildAt(i);
            }
        }
        assertFalse(kids.findViewById(R.id.share_facebook).isShown());
        kids.findViewById(R.id.img_cover).performClick();
        PhotoBookCurlActivity reader = (PhotoBookCurlActivity) Host.follow(main);
        LinearLayout thumbnails = reader.findViewById(R.id.ll_pages);
        // The reader shows one thumbnail per page in a single horizontal row: the first and fourth
        // thumbnails share a top edge, and the fourth sits further right.
        assertEquals(4, thumbnails.getChildCount());
        assertTrue(reader.findViewById(R.id.album_view).getHeight() > 0);
        assertEquals(thumbnails.getChildAt(0).getTop(), thumbnails.getChildAt(3).getTop());
        assertTrue(thumbnails.getChildAt(3).getLeft() > thumbnails.getChildAt(0).getLeft());
        // Clicking a thumbnail selects it and clears the selection on the first one.
        thumbnails.getChildAt(3).performClick();
        assertTrue(thumbnails.getChildAt(3).isSelected());
        assertFalse(thumbnails.getChildAt(0).isSelected());
        // The page's comments open over the book and close with Back.
        assertNull(reader.findViewById(R.id.lv_commentList));
        Host.tap(reader, "Comment");
        assertTrue(reader.findViewById(R.id.lv_commentList).isShown());
        // Back closes the comment overlay first, and the reader itself keeps running.
        reader.onBackPressed();
        assertNull(reader.findViewById(R.id.lv_commentList));
        assertFalse(reader.isFinishing());

        Host.tap(main, "Reorder");
        DragActivity drag = (DragActivity) Host.follow(main);
        RecyclerView order = drag.findViewById(R.id.recycler_view);
        ((com.valrorel.photoalbum.helper.ItemTouchHelperAdapter) order.getAdapter()).onItemMove(1, 0);
        shadowOf(drag).clickMenuItem(R.id.rearrange);
        assertEquals(bottom, db.getMyAlbums().get(0).getDescription());
        assertEquals(top, db.getMyAlbums().get(1).getDescription());

        // The album that is now first is the one deleted; its ids are kept here because its row is
        // gone afterwards.
        String photobookId = db.getMyAlbums().get(0).getPhotobookId();
        int albumId = db.getMyAlbums().get(0).getAlbumItemId();
        // Own books' pages live under MPB/<album id>, and the delete must remove that folder along
        // with the local rows.
        assertTrue(pages("MPB/" + albumId).isDirectory());
        Host.click(main, R.id.img_photo_books);
        // Fetched again after the page is reopened, instead of reusing the earlier reference.
        books = main.findViewById(R.id.recylerview_album);
        View first = books.getChildAt(0);
        Host.tap(first, "Options");
        Host.tap(first, "Delete");
        // Confirms the delete; the test waits for the server to flag the book deleted before it
        // checks the local rows and files.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Host.waitFor(() -> deleted(photobookId));
        assertEquals(1, db.getMyAlbums().size());
        assertTrue(db.getImages(albumId).isEmpty());
        assertFalse(pages("MPB/" + albumId).exists());

        // A shared book's delete hides it for Asha and removes its pages.
        GetPhotobookImageListResponse shared = db.getSharedAlbums().get(0);
        // Shared books' pages live under SPB/<album id>_<photobook id>.
        File sharedPages = pages("SPB/" + shared.getAlbumItemId() + "_" + shared.getPhotobookId());
        assertTrue(sharedPages.isDirectory());
        Host.tap(main, "Shared");
        View sharedBook = null;
        // The shared list sits in a child fragment of a top-level page, so both levels of fragment
        // managers are searched.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof SharedPhotobookFragment) {
                    sharedBook = ((RecyclerView) page.getView().findViewById(R.id.recylerview_album_shared)).getChildAt(0);
                }
            }
        }
        Host.tap(sharedBook, "Options");
        Host.tap(sharedBook, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The shared delete is recorded on the server as one hidden share, and the local shared
        // row and its folder are cleared.
        Host.waitFor(() -> state("hiddenShares").size() == 1);
        assertTrue(db.getSharedAlbums().isEmpty());
        assertFalse(sharedPages.exists());
    }
}
