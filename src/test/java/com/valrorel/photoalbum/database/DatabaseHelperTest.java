/*
 * Exercises DatabaseHelper through the instance DatabaseSingleton hands out, writing records and
 * reading them back to pin down what each table keeps. The book helper builds an album response
 * with one image per page; the first two tests store it as an own album and as shared albums. The
 * other tests cover shortlists, viewed photographers, contact records and history, the collection
 * cache and the assignment draft. The assertions on list sizes and first rows expect no rows left
 * over from another test.
 */
package com.valrorel.photoalbum.database;

import com.valrorel.photoalbum.model.Collection;
import com.valrorel.photoalbum.model.ContactPhotographerModel;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.model.MyViewedInfo;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.model.PhotobookImageList;
import com.valrorel.photoalbum.model.PhotographerContactHistory;
import com.valrorel.photoalbum.model.PostAnAssignmentEvent;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local database as the app opens it: DatabaseHelper over DatabaseOpenHelper and its schema steps. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * The helper under test, fetched again in setUp before every test.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() {
        // Takes the helper from the singleton, the same way the app reaches its database, instead
        // of constructing one.
        db = DatabaseSingleton.getInstance().getHelper();
    }

    /**
     * Builds an album response whose list holds one entry per page, each carrying a single image
     * with 100x100 and 800x600 URLs numbered by page index. For example, book(7, "1001", 3) gives
     * the name "Book 7" and URLs for pages 0, 1 and 2. The download status starts as the text
     * "false", and later asserts compare it as text. The helper is package-private and static so
     * DatabaseOpenHelperTest can reuse it.
     */
    static GetPhotobookImageListResponse book(int albumItemId, String photobookId, int pages) {
        GetPhotobookImageListResponse book = new GetPhotobookImageListResponse();
        book.setAlbumItemId(albumItemId);
        book.setPhotobookId(photobookId);
        book.setAlbumName("Book " + albumItemId);
        book.setDownloadingStatus("false");
        List<PhotobookImageList> list = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            PhotobookImage image = new PhotobookImage();
            image.set100x100("http://images.example/" + i + "_100.jpg");
            image.set800x600("http://images.example/" + i + "_800.jpg");
            PhotobookImageList page = new PhotobookImageList();
            page.setImgArray(new ArrayList<>(Arrays.asList(image)));
            list.add(page);
        }
        book.setList(list);
        return book;
    }

    @Test
    public void ownAlbumKeepsItsPagesAndDownloadStateUntilDeleted() {
        // The album row is keyed two ways: getMyPhotobookUId maps the photobook id to the album
        // item id, and getPhotobookId maps it back.
        db.addAlbum(book(7, "1001", 3));

        assertEquals(7, db.getMyPhotobookUId("1001"));
        assertEquals("1001", db.getPhotobookId("7"));
        List<PhotobookImage> images = db.getImages(7);
        assertEquals(3, images.size());
        // Images come back in page order, so index 2 holds the third page's 800x600 URL.
        assertEquals("http://images.example/2_800.jpg", images.get(2).get800x600());
        // Each stored image takes the album's "false" download status.
        assertEquals("false", images.get(1).getDownloadingStatus());

        PhotobookImage thumb = new PhotobookImage();
        thumb.setAlbumID(7);
        thumb.setImagePath_100_100("/files/7/100_100/1.jpeg");
        thumb.setDownloadingStatus("true");
        // There are two updates for the same page, one with only the thumbnail path and one with
        // only the large path. The asserts below need both paths on page 1, so an update must not
        // blank the path it was not given. Page 1 here is list index 1 when read back.
        db.updateImagePath(thumb, 1);
        PhotobookImage page = new PhotobookImage();
        page.setAlbumID(7);
        page.setImagePath_800_600("/files/7/800_600/1.jpeg");
        page.setDownloadingStatus("true");
        db.updateImagePath(page, 1);
        // After the cancel, page 2 must still read "false".
        db.cancelImageUpdate(7, 2);
        db.updateDownloadStatusOfMyPhotobook("7", "true");

        images = db.getImages(7);
        assertEquals("/files/7/100_100/1.jpeg", images.get(1).getImagePath_100_100());
        assertEquals("/files/7/800_600/1.jpeg", images.get(1).getImagePath_800_600());
        assertEquals("true", images.get(1).getDownloadingStatus());
        assertEquals("false", images.get(2).getDownloadingStatus());
        assertEquals("true", db.getMyAlbums().get(0).getDownloadingStatus());
        assertTrue(db.checkMyPhotoBookExistense(7));

        // Deleting by album item id must also remove that album's images; afterwards the
        // photobook-id lookup answers 0 instead of failing.
        db.deleteAlbum("7");
        assertTrue(db.getMyAlbums().isEmpty());
        assertTrue(db.getImages(7).isEmpty());
        assertEquals(0, db.getMyPhotobookUId("1001"));
    }

    @Test
    public void sharedAlbumsAreToldApartByPhotobookIdAndKeepTheirOrder() {
        // Both shared albums carry album item id 5, so only the photobook id tells them apart in
        // the updates and deletes below.
        db.addSharedAlbum(book(5, "2001", 2));
        db.addSharedAlbum(book(5, "2002", 4));
        // Index 1 is the second album added, "2002". After it gets order index 9 it must read back
        // first, so the higher order index comes first.
        GetPhotobookImageListResponse second = db.getSharedAlbums().get(1);
        second.setOrderIndex(9);
        db.updateSharedOrderIndex(second);
        db.updateDownloadStatusOfSharedPhotobook("5", "2002", "true");
        db.updatePhotobookDownloadIdOfSharedPhotobook("2002", "88");

        List<GetPhotobookImageListResponse> shared = db.getSharedAlbums();
        assertEquals("2002", shared.get(0).getPhotobookId());
        assertEquals("true", shared.get(0).getDownloadingStatus());
        assertEquals("88", shared.get(0).getPhotobookDownloadId());
        assertEquals("2001", shared.get(1).getPhotobookId());
        assertEquals(4, db.getSharedPhotobookImages(5, "2002").size());

        // The delete takes both ids, and the other album with the same item id keeps its two
        // images.
        db.deleteSharedAlbum("5", "2002");
        assertEquals(1, db.getSharedAlbums().size());
        assertTrue(db.getSharedPhotobookImages(5, "2002").isEmpty());
        assertEquals(2, db.getSharedPhotobookImages(5, "2001").size());
    }

    @Test
    public void shortlistViewedAndContactRecords() {
        MyShortLists item = new MyShortLists();
        item.setPhotographerId("p1");
        item.setCompanyName("Studio One");
        item.setShortlistedOnDate("Dec 16, 2026");
        db.addShortLists(item);
        // The shortlisted date is kept as the text it was given.
        assertEquals("Dec 16, 2026", db.getMyShortLists().get(0).getShortlistedOnDate());
        // The delete reports whether a row went away: true the first time and false for the
        // repeat.
        assertTrue(db.deleteShortListEntry("p1"));
        assertFalse(db.deleteShortListEntry("p1"));

        for (String id : new String[]{"a", "b", "c"}) {
            MyViewedInfo info = new MyViewedInfo();
            info.setPhotographerId(id);
            info.setCompanyName(id);
            info.setCompanyURL("/" + id);
            info.setLogoURL(id + ".png");
            info.setViewedOnDate("today");
            db.addViewedInfo(info);
        }
        // Of the entries a, b and c, the first-viewed delete removes a and deleteViewed removes c
        // by id, leaving only b.
        db.deleteFirstViewedInfo();
        db.deleteViewed("c");
        assertEquals(1, db.getViewedInfo().size());
        assertEquals("b", db.getViewedInfo().get(0).getPhotographerId());

        // An unknown photographer still yields a model, with a null save time, instead of null.
        assertNull(db.getContectPhotographer("p9").getContactSaveTime());
        ContactPhotographerModel contact = new ContactPhotographerModel();
        contact.setPhotographerId("p9");
        contact.setEventName("Wedding");
        db.addContactPhotographer(contact);
        contact.setContactMsgCallType("CALL");
        contact.setContactSaveTime("Dec 16, 2026  |  10:00:00 AM");
        // The update finds the row by photographer id and writes the call type and save time onto
        // it; the event name from the add survives.
        db.updateContactPhotographerTime(contact);
        assertEquals("Dec 16, 2026  |  10:00:00 AM", db.getContectPhotographer("p9").getContactSaveTime());
        assertEquals("Wedding", db.getAllContectPhotographersList().get(0).getEventName());

        PhotographerContactHistory history = new PhotographerContactHistory();
        history.setPhotograpgerId("p9");
        history.setContacyType("MESSAGE");
        history.setContactTime("now");
        db.addContactHistory(history);
        // History is filtered by photographer id, so p1 has none.
        assertEquals("MESSAGE", db.getContectPhotographerHistory("p9").get(0).getContacyType());
        assertTrue(db.getContectPhotographerHistory("p1").isEmpty());
    }

    @Test
    public void feedCacheAndAssignmentDraftAreReplacedWhole() {
        // Gson fills the collection from JSON field names; the two-URL image list must survive a
        // round trip through the table.
        Collection collection = new Gson().fromJson("{\"title\":\"Weddings in Pune\",\"imageList\":[\"http://a\",\"http://b\"],\"totalCount\":4}", Collection.class);
        db.addCollection(Arrays.asList(collection));
        assertEquals("Weddings in Pune", db.getCOllection().get(0).getTitle());
        assertEquals(2, db.getCOllection().get(0).getImageList().size());
        // deleteCollection clears the whole cache, not one entry.
        db.deleteCollection();
        assertTrue(db.getCOllection().isEmpty());

        PostAnAssignmentEvent first = new PostAnAssignmentEvent();
        first.setmEventType("Wedding");
        db.addPostAnAssigmentEvent(first);
        PostAnAssignmentEvent second = new PostAnAssignmentEvent();
        second.setmEventType("Travel");
        // A second add replaces the draft: the read returns one event, the later one.
        db.addPostAnAssigmentEvent(second);
        assertEquals("Travel", db.getPostAnAssignmentsEvents().getmEventType());
        db.clearPostAnAssignmentsEvents();
        // After clearing, the read still returns an object, with a null event type.
        assertNull(db.getPostAnAssignmentsEvents().getmEventType());
    }
}
