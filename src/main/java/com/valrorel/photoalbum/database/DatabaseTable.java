/*
 * Wraps one SQLiteDatabase given by its creator and maps model objects to rows and back, using
 * Gson for the columns that hold JSON. The public photobook methods are thin wrappers over private
 * helpers that take table names, so own, shared and style books follow one code path. Each reader
 * closes its cursor before returning. TABLE_ALBUMS, TABLE_SHARED_ALBUMS, the viewed, video and
 * contact tables and their column names come from DatabaseOpenHelper through the static import.
 */
package com.valrorel.photoalbum.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.valrorel.photoalbum.model.Collection;
import com.valrorel.photoalbum.model.ContactPhotographerModel;
import com.valrorel.photoalbum.model.DefaultContentUrl;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.Inspirations;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.model.MyViewedInfo;
import com.valrorel.photoalbum.model.NewsInShort;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.model.PhotobookImageList;
import com.valrorel.photoalbum.model.PhotographerContactHistory;
import com.valrorel.photoalbum.model.Pif;
import com.valrorel.photoalbum.model.PostAnAssignmentEvent;
import com.valrorel.photoalbum.model.PostAnAssignmentRequirment;
import com.valrorel.photoalbum.model.Vif;

import java.util.ArrayList;
import java.util.List;

import static com.valrorel.photoalbum.database.DatabaseOpenHelper.*;

/**
 * The tables of the local database and every query on them. init creates the base (v3) schema;
 * DatabaseOpenHelper's migrations then add the v4 tables and the v5 download id columns.
 *
 * Photobooks (own, shared and idea books) are kept as their JSON with the columns the app looks
 * them up by; each page of a book is a row of its images table, keyed by the book's albumItemId
 * and the page's index. A shared book is told apart by its albumItemId and photobookId together.
 */
public class DatabaseTable {

    /**
     * The old app's table. Apart from init, only getOldAlbums touches it here.
     */
    private static final String TABLE_OLD_ALBUMS = "ALBUM_DATA";
    private static final String TABLE_STYLE_BOOKS = "style_books";
    private static final String TABLE_IMAGES = "images";
    private static final String TABLE_SHARED_IMAGES = "shared_images";
    private static final String TABLE_STYLE_IMAGES = "style_images";
    private static final String TABLE_SHORTLISTS = "my_shortlists";
    private static final String TABLE_PIF = "photos_in_focus";
    private static final String TABLE_COLLECTIONS = "collections";
    private static final String TABLE_INSPIRATIONS = "inspirations";
    private static final String TABLE_NEWS_IN_SHORT = "news_in_short";
    private static final String TABLE_ASSIGNMENT_EVENT = "post_assignment_event";
    private static final String TABLE_ASSIGNMENT_REQUIREMENT = "post_assignment_requirement";
    /**
     * Column names in the order that contactValues writes them and readContact reads them. Index 0
     * is the photographer id, 10 the contact type and 11 the save time, and the queries that
     * project these columns rely on this order.
     */
    private static final String[] CONTACT_COLUMNS = {"contactPhotographer_photographerid", "contactPhotographer_companyurl",
            "contactPhotographer_company_logo", "contactPhotographer_detailsfrom",
            "contactPhotographer_photographername", "contactPhotographer_photographerdetailtype",
            "contactPhotographer_event_name", "contactPhotographer_event_date",
            "contactPhotographer_event_message", "contactPhotographer_event_location",
            "contactPhotographer_contact_type", "contactPhotographer_contact_save_time"};

    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    /**
     * The database is used as given; nothing in this class opens or closes it.
     */
    public DatabaseTable(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Every statement uses "if not exists", so running init on a database that already has these
     * tables leaves them and their rows as they were. The three book tables share one column list
     * and the three image tables another, which lets the private helpers work on any pair by name.
     */
    public static void init(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE_OLD_ALBUMS + " (_id integer primary key autoincrement, PBPinColumn text)");
        String book = " (albumItemId integer not null, photobookId text, downloadingStatus text, orderIndex integer, json text not null)";
        db.execSQL("create table if not exists " + TABLE_ALBUMS + book);
        db.execSQL("create table if not exists " + TABLE_SHARED_ALBUMS + book);
        db.execSQL("create table if not exists " + TABLE_STYLE_BOOKS + book);
        String image = " (albumId integer not null, albumIndex integer not null, photobookId text, url100 text, url800 text,"
                + " path100 text, path400 text, path800 text, downloadingStatus text)";
        db.execSQL("create table if not exists " + TABLE_IMAGES + image);
        db.execSQL("create table if not exists " + TABLE_SHARED_IMAGES + image);
        db.execSQL("create table if not exists " + TABLE_STYLE_IMAGES + image);
        // photographer_id is the primary key, which the replace on conflict in addBookMark relies
        // on to keep one row per photographer.
        db.execSQL("create table if not exists " + TABLE_SHORTLISTS + " (photographer_id text primary key, cover_image_url text,"
                + " company_name text, logo_url text, category_tag text, company_url text, category_name text,"
                + " photographer_ratings text, photographer_budget text, featured integer)");
        db.execSQL("create table if not exists " + TABLE_PIF + " (_id integer primary key autoincrement, imageUrl text, title text,"
                + " location text, imageTarget text, cumulativeRating numeric, categories text, companyUrl text)");
        db.execSQL("create table if not exists " + TABLE_COLLECTIONS + " (_id integer primary key autoincrement, json text)");
        db.execSQL("create table if not exists " + TABLE_INSPIRATIONS + " (_id integer primary key autoincrement, json text)");
        db.execSQL("create table if not exists " + TABLE_NEWS_IN_SHORT + " (_id integer primary key autoincrement, imageUrl text,"
                + " storyHeader text, shortStory text, fullStoryUrl text)");
        // These tables have no key; the add methods delete all rows before inserting.
        db.execSQL("create table if not exists " + TABLE_ASSIGNMENT_EVENT + " (json text)");
        db.execSQL("create table if not exists " + TABLE_ASSIGNMENT_REQUIREMENT + " (json text)");
    }

    // ---- Photobooks ----

    private ContentValues bookValues(GetPhotobookImageListResponse book) {
        // The pages are detached during serialization, so the json column holds the book without
        // them; the pages are stored as rows of the images table instead. The original list is put
        // back before returning, so the caller's book keeps its pages.
        List<PhotobookImageList> pages = book.getList();
        book.setList(new ArrayList<PhotobookImageList>());
        ContentValues values = new ContentValues();
        values.put("albumItemId", book.getAlbumItemId());
        values.put("photobookId", book.getPhotobookId());
        values.put("downloadingStatus", book.getDownloadingStatus());
        values.put("orderIndex", book.getOrderIndex());
        values.put("json", gson.toJson(book));
        book.setList(pages);
        return values;
    }

    private void addBook(String table, String imageTable, GetPhotobookImageListResponse book) {
        // The book row is inserted first. Its pages then get albumIndex 0, 1, 2 and so on in list
        // order, so a three-page book gets indices 0 to 2.
        db.insert(table, null, bookValues(book));
        int index = 0;
        for (PhotobookImageList page : book.getList()) {
            ContentValues values = new ContentValues();
            values.put("albumId", book.getAlbumItemId());
            values.put("albumIndex", index++);
            values.put("photobookId", book.getPhotobookId());
            // Only the page's first image supplies the URLs. A page whose image array is null or
            // empty leaves both URL columns null.
            if (page.getImgArray() != null && !page.getImgArray().isEmpty()) {
                values.put("url100", page.getImgArray().get(0).get100x100());
                values.put("url800", page.getImgArray().get(0).get800x600());
            }
            // No file yet: the paths stay empty until the page is downloaded.
            values.put("path100", "");
            values.put("path400", "");
            values.put("path800", "");
            // Status is stored as the text "false" until updateImage records another value for the
            // page.
            values.put("downloadingStatus", "false");
            db.insert(imageTable, null, values);
        }
    }

    private List<GetPhotobookImageListResponse> getBooks(String table) {
        List<GetPhotobookImageListResponse> books = new ArrayList<>();
        // Checked once per read, because the download id column exists only after the v5
        // migration. Without the column, the book keeps whatever download id its JSON gave it.
        boolean hasDownloadId = hasColumn(table, COLUMN_PHOTOBOOK_DOWNLOAD_ID);
        // The app numbers its order from the bottom row up (the top row has the highest index).
        Cursor cursor = db.query(table, null, null, null, null, null, "orderIndex desc, rowid");
        while (cursor.moveToNext()) {
            // The JSON is the book as bookValues wrote it, without pages. Status and order are
            // read from their own columns because the update methods change only those columns,
            // not the JSON.
            GetPhotobookImageListResponse book = gson.fromJson(cursor.getString(cursor.getColumnIndex("json")), GetPhotobookImageListResponse.class);
            book.setDownloadingStatus(cursor.getString(cursor.getColumnIndex("downloadingStatus")));
            book.setOrderIndex(cursor.getInt(cursor.getColumnIndex("orderIndex")));
            if (hasDownloadId) {
                book.setPhotobookDownloadId(cursor.getString(cursor.getColumnIndex(COLUMN_PHOTOBOOK_DOWNLOAD_ID)));
            }
            books.add(book);
        }
        cursor.close();
        return books;
    }

    private boolean hasColumn(String table, String column) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        boolean found = false;
        while (cursor.moveToNext()) {
            // Every row is scanned; once a match sets found to true, it stays true.
            found |= column.equals(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return found;
    }

    private String getString(String table, String column, String where, String... args) {
        Cursor cursor = db.query(table, new String[]{column}, where, args, null, null, null);
        // Only the first matching row is read. No match gives null, which callers either return as
        // it is or turn into 0.
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    private boolean exists(String table, String where, String... args) {
        Cursor cursor = db.query(table, null, where, args, null, null, null);
        // Any matching row makes the result true.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    private List<PhotobookImage> getImages(String table, String where, String... args) {
        List<PhotobookImage> images = new ArrayList<>();
        // Ordered by albumIndex, so pages come back in the order addBook numbered them.
        Cursor cursor = db.query(table, null, where, args, null, null, "albumIndex");
        while (cursor.moveToNext()) {
            PhotobookImage image = new PhotobookImage();
            image.setAlbumID(cursor.getInt(cursor.getColumnIndex("albumId")));
            // The integer albumIndex is read as text, so 3 becomes "3", to match the model's
            // setter.
            image.setAlbumIndex(cursor.getString(cursor.getColumnIndex("albumIndex")));
            image.setPhotobookId(cursor.getString(cursor.getColumnIndex("photobookId")));
            image.set100x100(cursor.getString(cursor.getColumnIndex("url100")));
            image.set800x600(cursor.getString(cursor.getColumnIndex("url800")));
            image.setImagePath_100_100(cursor.getString(cursor.getColumnIndex("path100")));
            image.setImagePath_400_300(cursor.getString(cursor.getColumnIndex("path400")));
            image.setImagePath_800_600(cursor.getString(cursor.getColumnIndex("path800")));
            image.setDownloadingStatus(cursor.getString(cursor.getColumnIndex("downloadingStatus")));
            images.add(image);
        }
        cursor.close();
        return images;
    }

    /** Records the files of a downloaded page; a download stores its thumbnail and its page apart. */
    private void updateImage(String table, PhotobookImage image, int index, String photobookId) {
        ContentValues values = new ContentValues();
        // A null path leaves its column untouched. For example, a call that sets only path100
        // keeps the path800 that an earlier call wrote.
        if (image.getImagePath_100_100() != null) values.put("path100", image.getImagePath_100_100());
        if (image.getImagePath_400_300() != null) values.put("path400", image.getImagePath_400_300());
        if (image.getImagePath_800_600() != null) values.put("path800", image.getImagePath_800_600());
        values.put("downloadingStatus", image.getDownloadingStatus());
        // Own and style pages match on album id and page index. Shared pages also match on
        // photobook id. A null photobookId therefore gives two arguments, and any other value
        // gives three.
        String where = "albumId = ? and albumIndex = ?" + (photobookId == null ? "" : " and photobookId = ?");
        String[] args = photobookId == null ? new String[]{String.valueOf(image.getAlbumID()), String.valueOf(index)}
                : new String[]{String.valueOf(image.getAlbumID()), String.valueOf(index), photobookId};
        db.update(table, values, where, args);
    }

    private void cancelImage(String table, int albumId, int index, String photobookId) {
        ContentValues values = new ContentValues();
        // Only the status returns to "false"; any paths already stored stay in place.
        values.put("downloadingStatus", "false");
        String where = "albumId = ? and albumIndex = ?" + (photobookId == null ? "" : " and photobookId = ?");
        String[] args = photobookId == null ? new String[]{String.valueOf(albumId), String.valueOf(index)}
                : new String[]{String.valueOf(albumId), String.valueOf(index), photobookId};
        db.update(table, values, where, args);
    }

    /**
     * Sets one column to a text value. orderIndex is passed as its decimal string, and the integer
     * affinity of that column makes SQLite store it as a number.
     */
    private void update(String table, String column, String value, String where, String... args) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        db.update(table, values, where, args);
    }

    public void addAlbum(GetPhotobookImageListResponse book) {
        addBook(TABLE_ALBUMS, TABLE_IMAGES, book);
    }

    public void addSharedAlbum(GetPhotobookImageListResponse book) {
        addBook(TABLE_SHARED_ALBUMS, TABLE_SHARED_IMAGES, book);
    }

    public void addStyleBook(GetPhotobookImageListResponse book) {
        addBook(TABLE_STYLE_BOOKS, TABLE_STYLE_IMAGES, book);
    }

    public List<GetPhotobookImageListResponse> getMyAlbums() {
        return getBooks(TABLE_ALBUMS);
    }

    public List<GetPhotobookImageListResponse> getSharedAlbums() {
        return getBooks(TABLE_SHARED_ALBUMS);
    }

    public List<GetPhotobookImageListResponse> getStyleBook() {
        return getBooks(TABLE_STYLE_BOOKS);
    }

    public List<PhotobookImage> getImages(int albumId) {
        return getImages(TABLE_IMAGES, "albumId = ?", String.valueOf(albumId));
    }

    public List<PhotobookImage> getSharedImages(int albumId, String photobookId) {
        return getImages(TABLE_SHARED_IMAGES, "albumId = ? and photobookId = ?", String.valueOf(albumId), photobookId);
    }

    public List<PhotobookImage> getStyleBookImages(int albumId) {
        return getImages(TABLE_STYLE_IMAGES, "albumId = ?", String.valueOf(albumId));
    }

    public void updateImagePath(PhotobookImage image, int index) {
        updateImage(TABLE_IMAGES, image, index, null);
    }

    public void updateSharedImagePath(PhotobookImage image, int index, String photobookId) {
        updateImage(TABLE_SHARED_IMAGES, image, index, photobookId);
    }

    public void updateStyleImagePath(PhotobookImage image, int index) {
        updateImage(TABLE_STYLE_IMAGES, image, index, null);
    }

    public void cancelImageUpdate(int albumId, int index) {
        cancelImage(TABLE_IMAGES, albumId, index, null);
    }

    public void cancelSharedImageUpdate(int albumId, int index, String photobookId) {
        cancelImage(TABLE_SHARED_IMAGES, albumId, index, photobookId);
    }

    public void cancelStyleImageUpdate(int albumId, int index) {
        cancelImage(TABLE_STYLE_IMAGES, albumId, index, null);
    }

    /** Sets the default images of the book whose albumItemId is given; answers how many rows changed. */
    public int updateDefaultImagePath(DefaultContentUrl url, int albumItemId) {
        // Reads the JSON of the first matching book. When there is no such book, nothing is
        // written and 0 is returned.
        String json = getString(TABLE_ALBUMS, "json", "albumItemId = ?", String.valueOf(albumItemId));
        if (json == null) {
            return 0;
        }
        // The default image paths exist only inside the JSON, so the whole document is parsed,
        // changed and written back.
        GetPhotobookImageListResponse book = gson.fromJson(json, GetPhotobookImageListResponse.class);
        book.setDefault100x100ImagePath(url.getDefaultImagePath_100_100());
        book.setDefault400x300ImagePath(url.getDefaultImagePath_400_300());
        book.setDefault800x600ImagePath(url.getDefaultImagePath_800_600());
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(book));
        return db.update(TABLE_ALBUMS, values, "albumItemId = ?", new String[]{String.valueOf(albumItemId)});
    }

    public void updateMyPhotobookDS(String albumId, String status) {
        // Changes only the status column, which getBooks reads; the status inside the JSON is left
        // as it was.
        update(TABLE_ALBUMS, "downloadingStatus", status, "albumItemId = ?", albumId);
    }

    public void updateSharedPhotobookDS(String albumId, String photobookId, String status) {
        update(TABLE_SHARED_ALBUMS, "downloadingStatus", status, "albumItemId = ? and photobookId = ?", albumId, photobookId);
    }

    public void updateStyleBookDS(String albumId, String status) {
        update(TABLE_STYLE_BOOKS, "downloadingStatus", status, "albumItemId = ?", albumId);
    }

    public String getPhotobookId(String albumId) {
        return getString(TABLE_ALBUMS, "photobookId", "albumItemId = ?", albumId);
    }

    public String getSharedPhotobookId(String albumId) {
        // Matches on albumItemId alone. If several shared books have that album id, the first row
        // found gives the answer.
        return getString(TABLE_SHARED_ALBUMS, "photobookId", "albumItemId = ?", albumId);
    }

    public int getMyPhotobookUId(String photobookId) {
        String id = getString(TABLE_ALBUMS, "albumItemId", "photobookId = ?", photobookId);
        // 0 means no book has that photobook id. The stored integer comes back as text and is
        // parsed here.
        return id == null ? 0 : Integer.parseInt(id);
    }

    public int getSharedPhotobookUId(String photobookId) {
        String id = getString(TABLE_SHARED_ALBUMS, "albumItemId", "photobookId = ?", photobookId);
        return id == null ? 0 : Integer.parseInt(id);
    }

    public String getMyPhotobookDownloadId(String photobookId) {
        // Queries the download id column, which exists only once the v5 migration has added it.
        return getString(TABLE_ALBUMS, COLUMN_PHOTOBOOK_DOWNLOAD_ID, "photobookId = ?", photobookId);
    }

    public String getSharedPhotobookDownloadId(String photobookId) {
        return getString(TABLE_SHARED_ALBUMS, COLUMN_PHOTOBOOK_DOWNLOAD_ID, "photobookId = ?", photobookId);
    }

    public void updatePhotobookDownloadID(String photobookId, String downloadId) {
        update(TABLE_ALBUMS, COLUMN_PHOTOBOOK_DOWNLOAD_ID, downloadId, "photobookId = ?", photobookId);
    }

    public void updateSharedPhotobookDownloadID(String photobookId, String downloadId) {
        update(TABLE_SHARED_ALBUMS, COLUMN_PHOTOBOOK_DOWNLOAD_ID, downloadId, "photobookId = ?", photobookId);
    }

    public void updateOrderIndex(GetPhotobookImageListResponse book) {
        // Matches on albumItemId only; the shared version below also matches photobookId.
        update(TABLE_ALBUMS, "orderIndex", String.valueOf(book.getOrderIndex()), "albumItemId = ?", String.valueOf(book.getAlbumItemId()));
    }

    public void updateSharedOrderIndex(GetPhotobookImageListResponse book) {
        update(TABLE_SHARED_ALBUMS, "orderIndex", String.valueOf(book.getOrderIndex()), "albumItemId = ? and photobookId = ?",
                String.valueOf(book.getAlbumItemId()), book.getPhotobookId());
    }

    public void deleteAlbum(String albumId) {
        // The book row and all of its page rows are deleted together. The pages are found by
        // albumId, which holds the book's albumItemId.
        db.delete(TABLE_ALBUMS, "albumItemId = ?", new String[]{albumId});
        db.delete(TABLE_IMAGES, "albumId = ?", new String[]{albumId});
    }

    public void deleteSharedAlbum(String albumId, String photobookId) {
        db.delete(TABLE_SHARED_ALBUMS, "albumItemId = ? and photobookId = ?", new String[]{albumId, photobookId});
        db.delete(TABLE_SHARED_IMAGES, "albumId = ? and photobookId = ?", new String[]{albumId, photobookId});
    }

    public void deleteStyleAlbum(String albumId) {
        db.delete(TABLE_STYLE_BOOKS, "albumItemId = ?", new String[]{albumId});
        db.delete(TABLE_STYLE_IMAGES, "albumId = ?", new String[]{albumId});
    }

    public boolean doesMyPhotoBookExist(int albumId) {
        return exists(TABLE_ALBUMS, "albumItemId = ?", String.valueOf(albumId));
    }

    public boolean doesSharedPhotoBookExist(int albumId) {
        // Checks the album id only, while the shared update and delete methods also match the
        // photobook id.
        return exists(TABLE_SHARED_ALBUMS, "albumItemId = ?", String.valueOf(albumId));
    }

    public boolean doesStyleBookExist(int albumId) {
        return exists(TABLE_STYLE_BOOKS, "albumItemId = ?", String.valueOf(albumId));
    }

    /** The PINs that the old app kept. */
    public List<String> getOldAlbums() {
        List<String> pins = new ArrayList<>();
        // Ordered by _id, which is the order the old app inserted them.
        Cursor cursor = db.query(TABLE_OLD_ALBUMS, new String[]{"PBPinColumn"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            pins.add(cursor.getString(0));
        }
        cursor.close();
        return pins;
    }

    // ---- Shortlists and viewed photographers ----

    public void addBookMark(MyShortLists item) {
        ContentValues values = new ContentValues();
        values.put("photographer_id", item.getPhotographerId());
        values.put("cover_image_url", item.getCoverImageURL());
        values.put("company_name", item.getCompanyName());
        values.put("logo_url", item.getLogoURL());
        values.put("category_tag", item.getCategoryTag());
        values.put("company_url", item.getCompanyURL());
        values.put("category_name", item.getCategoryName());
        values.put("photographer_ratings", item.getPhotographerRatings());
        values.put("photographer_budget", item.getPhotographerBudget());
        values.put("featured", item.getFeatured());
        values.put("shortlisted_on_date", item.getShortlistedOnDate());
        // Replace on conflict means adding a photographer who is already shortlisted overwrites
        // that row instead of failing.
        db.insertWithOnConflict(TABLE_SHORTLISTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<MyShortLists> getMyShortLists() {
        List<MyShortLists> list = new ArrayList<>();
        // In rowid order. A replace deletes the old row and inserts a new one, so re-adding a
        // photographer normally moves it to the end.
        Cursor cursor = db.query(TABLE_SHORTLISTS, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            MyShortLists item = new MyShortLists();
            item.setPhotographerId(cursor.getString(cursor.getColumnIndex("photographer_id")));
            item.setCoverImageURL(cursor.getString(cursor.getColumnIndex("cover_image_url")));
            item.setCompanyName(cursor.getString(cursor.getColumnIndex("company_name")));
            item.setLogoURL(cursor.getString(cursor.getColumnIndex("logo_url")));
            item.setCategoryTag(cursor.getString(cursor.getColumnIndex("category_tag")));
            item.setCompanyURL(cursor.getString(cursor.getColumnIndex("company_url")));
            item.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")));
            item.setPhotographerRatings(cursor.getString(cursor.getColumnIndex("photographer_ratings")));
            item.setPhotographerBudget(cursor.getString(cursor.getColumnIndex("photographer_budget")));
            item.setFeatured(cursor.getInt(cursor.getColumnIndex("featured")));
            item.setShortlistedOnDate(cursor.getString(cursor.getColumnIndex("shortlisted_on_date")));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public boolean deleteShortlist(String photographerId) {
        // True when at least one row was removed, false when the photographer was not on the
        // shortlist.
        return db.delete(TABLE_SHORTLISTS, "photographer_id = ?", new String[]{photographerId}) > 0;
    }

    public void addViewedInfo(MyViewedInfo info) {
        ContentValues values = new ContentValues();
        values.put(PHOTOGRAPHER_ID, info.getPhotographerId());
        values.put(COMPANY_NAME, info.getCompanyName());
        values.put(COMPANY_URL, info.getCompanyURL());
        values.put(PIF_LOGO_URL, info.getLogoURL());
        values.put(VIEWED_ON_DATE, info.getViewedOnDate());
        db.insert(TABLE_PHOTOGRAPHER_VIEWED, null, values);
    }

    public List<MyViewedInfo> getViewedInfo() {
        List<MyViewedInfo> list = new ArrayList<>();
        // Ordered by _id, oldest first; the first item is the row that deleteFirstRow removes.
        Cursor cursor = db.query(TABLE_PHOTOGRAPHER_VIEWED, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            MyViewedInfo info = new MyViewedInfo();
            info.setPhotographerId(cursor.getString(cursor.getColumnIndex(PHOTOGRAPHER_ID)));
            info.setCompanyName(cursor.getString(cursor.getColumnIndex(COMPANY_NAME)));
            info.setCompanyURL(cursor.getString(cursor.getColumnIndex(COMPANY_URL)));
            info.setLogoURL(cursor.getString(cursor.getColumnIndex(PIF_LOGO_URL)));
            info.setViewedOnDate(cursor.getString(cursor.getColumnIndex(VIEWED_ON_DATE)));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    /** Deletes the oldest viewed photographer. */
    public boolean deleteFirstRow() {
        // The subquery finds the smallest _id. On an empty table it yields null, no row matches
        // and false is returned.
        return db.delete(TABLE_PHOTOGRAPHER_VIEWED, "_id = (select min(_id) from " + TABLE_PHOTOGRAPHER_VIEWED + ")", null) > 0;
    }

    public void deleteViewed(String photographerId) {
        db.delete(TABLE_PHOTOGRAPHER_VIEWED, PHOTOGRAPHER_ID + " = ?", new String[]{photographerId});
    }

    // ---- The cached home feed ----

    public void addPif(List<Pif> list) {
        // Adds to whatever is already cached. Calling deletePif first replaces the cached feed
        // instead of adding to it.
        for (Pif pif : list) {
            ContentValues values = new ContentValues();
            values.put("imageUrl", pif.getImageUrl());
            values.put("title", pif.getTitle());
            values.put("location", pif.getLocation());
            values.put("imageTarget", pif.getImageTarget());
            values.put("cumulativeRating", pif.getCumulativeRating());
            values.put("categories", pif.getCategories());
            values.put("companyUrl", pif.getCompanyUrl());
            db.insert(TABLE_PIF, null, values);
        }
    }

    public List<Pif> getPif() {
        List<Pif> list = new ArrayList<>();
        // The autoincrement _id keeps rising even after deletePif, so ordering by it still follows
        // insertion.
        Cursor cursor = db.query(TABLE_PIF, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            Pif pif = new Pif();
            pif.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
            pif.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            pif.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            pif.setImageTarget(cursor.getString(cursor.getColumnIndex("imageTarget")));
            // cumulativeRating is a numeric column and is read back as a double.
            pif.setCumulativeRating(cursor.getDouble(cursor.getColumnIndex("cumulativeRating")));
            pif.setCategories(cursor.getString(cursor.getColumnIndex("categories")));
            pif.setCompanyUrl(cursor.getString(cursor.getColumnIndex("companyUrl")));
            list.add(pif);
        }
        cursor.close();
        return list;
    }

    public void deletePif() {
        db.delete(TABLE_PIF, null, null);
    }

    public void addVif(List<Vif> list) {
        for (Vif vif : list) {
            ContentValues values = new ContentValues();
            values.put(VIF_IMAGE_URL, vif.getImageUrl());
            values.put(VIF_TITLE, vif.getTitle());
            values.put(VIF_LOCATION, vif.getLocation());
            values.put(VIF_IMAGE_TARGET, vif.getImageTarget());
            values.put(VIF_RATING, vif.getCumulativeRating());
            values.put(VIF_CATEGORIES, vif.getCategories());
            values.put(VIF_COMPANY_URL, vif.getCompanyUrl());
            values.put(VIDEO_LINK_ID, vif.getVideolinkId());
            values.put(VIF_STUDIO_NAME, vif.getStudioName());
            values.put(VIDEO_SOURCE_TYPE, vif.getVideoSourceType());
            // The column is not null; a studio without a logo is stored with an empty one.
            values.put(VIF_LOGO_URL, vif.getLogoUrl() == null ? "" : vif.getLogoUrl());
            values.put(VIDEO_TITLE, vif.getVideoTitle());
            values.put(VIDEO_DESCRIPTION, vif.getVideoDescription());
            // Inserted one row per item in list order; getVif reads them back in _id order.
            db.insert(TABLE_VIDEOS_IN_FOCUS, null, values);
        }
    }

    public List<Vif> getVif() {
        List<Vif> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_VIDEOS_IN_FOCUS, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            Vif vif = new Vif();
            vif.setImageUrl(cursor.getString(cursor.getColumnIndex(VIF_IMAGE_URL)));
            vif.setTitle(cursor.getString(cursor.getColumnIndex(VIF_TITLE)));
            vif.setLocation(cursor.getString(cursor.getColumnIndex(VIF_LOCATION)));
            vif.setImageTarget(cursor.getString(cursor.getColumnIndex(VIF_IMAGE_TARGET)));
            vif.setCumulativeRating(cursor.getDouble(cursor.getColumnIndex(VIF_RATING)));
            vif.setCategories(cursor.getString(cursor.getColumnIndex(VIF_CATEGORIES)));
            vif.setCompanyUrl(cursor.getString(cursor.getColumnIndex(VIF_COMPANY_URL)));
            vif.setVideolinkId(cursor.getString(cursor.getColumnIndex(VIDEO_LINK_ID)));
            vif.setStudioName(cursor.getString(cursor.getColumnIndex(VIF_STUDIO_NAME)));
            vif.setVideoSourceType(cursor.getString(cursor.getColumnIndex(VIDEO_SOURCE_TYPE)));
            vif.setLogoUrl(cursor.getString(cursor.getColumnIndex(VIF_LOGO_URL)));
            vif.setVideoTitle(cursor.getString(cursor.getColumnIndex(VIDEO_TITLE)));
            vif.setVideoDescription(cursor.getString(cursor.getColumnIndex(VIDEO_DESCRIPTION)));
            list.add(vif);
        }
        cursor.close();
        return list;
    }

    public void deleteVif() {
        // Removes every row and leaves the table for the next addVif.
        db.delete(TABLE_VIDEOS_IN_FOCUS, null, null);
    }

    private void addJson(String table, List<?> list) {
        for (Object item : list) {
            ContentValues values = new ContentValues();
            // Each item becomes one row holding its Gson JSON. getJson turns these rows back into
            // objects of a given class.
            values.put("json", gson.toJson(item));
            db.insert(table, null, values);
        }
    }

    private <T> List<T> getJson(String table, Class<T> type) {
        List<T> list = new ArrayList<>();
        // rowid follows insertion, so items come back in the order addJson stored them.
        Cursor cursor = db.query(table, new String[]{"json"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(gson.fromJson(cursor.getString(0), type));
        }
        cursor.close();
        return list;
    }

    public void addCollection(List<Collection> list) {
        addJson(TABLE_COLLECTIONS, list);
    }

    public List<Collection> getCollection() {
        return getJson(TABLE_COLLECTIONS, Collection.class);
    }

    public void deleteCollection() {
        db.delete(TABLE_COLLECTIONS, null, null);
    }

    public void addPhotoInspirations(List<Inspirations> list) {
        addJson(TABLE_INSPIRATIONS, list);
    }

    public List<Inspirations> getPhotoInspirations() {
        return getJson(TABLE_INSPIRATIONS, Inspirations.class);
    }

    public void deletePhotoInspiration() {
        db.delete(TABLE_INSPIRATIONS, null, null);
    }

    public void addNewsInShort(List<NewsInShort> list) {
        for (NewsInShort news : list) {
            ContentValues values = new ContentValues();
            values.put("imageUrl", news.getImageUrl());
            values.put("storyHeader", news.getStoryHeader());
            values.put("shortStory", news.getShortStory());
            values.put("fullStoryUrl", news.getFullStoryUrl());
            db.insert(TABLE_NEWS_IN_SHORT, null, values);
        }
    }

    public List<NewsInShort> getNewsInShort() {
        List<NewsInShort> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NEWS_IN_SHORT, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            NewsInShort news = new NewsInShort();
            news.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
            news.setStoryHeader(cursor.getString(cursor.getColumnIndex("storyHeader")));
            news.setShortStory(cursor.getString(cursor.getColumnIndex("shortStory")));
            news.setFullStoryUrl(cursor.getString(cursor.getColumnIndex("fullStoryUrl")));
            list.add(news);
        }
        cursor.close();
        return list;
    }

    public void deleteNewsInShort() {
        db.delete(TABLE_NEWS_IN_SHORT, null, null);
    }

    // ---- The assignment draft: one event and one requirement at most ----

    public void addPostAnAssigmentEvent(PostAnAssignmentEvent event) {
        // Clearing before inserting keeps the one-row limit. An insert alone would leave an older
        // draft as the first row read back.
        db.delete(TABLE_ASSIGNMENT_EVENT, null, null);
        addJson(TABLE_ASSIGNMENT_EVENT, java.util.Collections.singletonList(event));
    }

    public PostAnAssignmentEvent getPostAnAssignmentsEvents() {
        List<PostAnAssignmentEvent> list = getJson(TABLE_ASSIGNMENT_EVENT, PostAnAssignmentEvent.class);
        // With no stored draft, a new empty object is returned instead of null.
        return list.isEmpty() ? new PostAnAssignmentEvent() : list.get(0);
    }

    public void clearPostAnAssignmentsEvents() {
        db.delete(TABLE_ASSIGNMENT_EVENT, null, null);
    }

    public void addPostAnAssigmentRequirment(PostAnAssignmentRequirment requirement) {
        db.delete(TABLE_ASSIGNMENT_REQUIREMENT, null, null);
        addJson(TABLE_ASSIGNMENT_REQUIREMENT, java.util.Collections.singletonList(requirement));
    }

    public PostAnAssignmentRequirment getPostAnAssignmentsRequirment() {
        List<PostAnAssignmentRequirment> list = getJson(TABLE_ASSIGNMENT_REQUIREMENT, PostAnAssignmentRequirment.class);
        // As with the event, no stored requirement gives a new empty object.
        return list.isEmpty() ? new PostAnAssignmentRequirment() : list.get(0);
    }

    public void clearPostAnAssignmentsRequirment() {
        db.delete(TABLE_ASSIGNMENT_REQUIREMENT, null, null);
    }

    // ---- Contacted photographers ----

    private ContentValues contactValues(ContactPhotographerModel model) {
        // fields[i] is written to CONTACT_COLUMNS[i], so the two orders must match. Null fields
        // are stored as empty text and read back as "" instead of null.
        String[] fields = {model.getPhotographerId(), model.getCompanyURL(), model.getCompanyLogo(), model.getDetailsFrom(),
                model.getPhotographerName(), model.getPhotographerDetailType(), model.getEventName(), model.getEventDate(),
                model.getEventMessage(), model.getEventLocation(), model.getContactMsgCallType(), model.getContactSaveTime()};
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.length; i++) {
            values.put(CONTACT_COLUMNS[i], fields[i] == null ? "" : fields[i]);
        }
        return values;
    }

    /**
     * Reads by position, which fits only a cursor projected on CONTACT_COLUMNS, as both queries
     * here are.
     */
    private ContactPhotographerModel readContact(Cursor cursor) {
        ContactPhotographerModel model = new ContactPhotographerModel();
        model.setPhotographerId(cursor.getString(0));
        model.setCompanyURL(cursor.getString(1));
        model.setCompanyLogo(cursor.getString(2));
        model.setDetailsFrom(cursor.getString(3));
        model.setPhotographerName(cursor.getString(4));
        model.setPhotographerDetailType(cursor.getString(5));
        model.setEventName(cursor.getString(6));
        model.setEventDate(cursor.getString(7));
        model.setEventMessage(cursor.getString(8));
        model.setEventLocation(cursor.getString(9));
        model.setContactMsgCallType(cursor.getString(10));
        model.setContactSaveTime(cursor.getString(11));
        return model;
    }

    public void addContactPhotographer(ContactPhotographerModel model) {
        // If the new row breaks a unique constraint of the table, the old row is replaced instead
        // of the insert failing.
        db.insertWithOnConflict(TABLE_CONTACT_PHOTOGRAPHER, null, contactValues(model), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateContactPhotograper(String photographerId, ContactPhotographerModel model) {
        // Rewrites every contact column, including the id itself, on the rows whose id equals
        // photographerId.
        db.update(TABLE_CONTACT_PHOTOGRAPHER, contactValues(model), CONTACT_COLUMNS[0] + " = ?", new String[]{photographerId});
    }

    /** The stored contact, or an empty one (its save time null) when this photographer was never contacted. */
    public ContactPhotographerModel getContectPhotographer(String photographerId) {
        // Only the first matching row is read.
        Cursor cursor = db.query(TABLE_CONTACT_PHOTOGRAPHER, CONTACT_COLUMNS, CONTACT_COLUMNS[0] + " = ?", new String[]{photographerId},
                null, null, null);
        ContactPhotographerModel model = cursor.moveToFirst() ? readContact(cursor) : new ContactPhotographerModel();
        cursor.close();
        return model;
    }

    public void updateContactPhotographerTime(ContactPhotographerModel model) {
        ContentValues values = new ContentValues();
        // Indices 10 and 11 are the contact type and save time columns; only these two change.
        values.put(CONTACT_COLUMNS[10], model.getContactMsgCallType());
        values.put(CONTACT_COLUMNS[11], model.getContactSaveTime());
        db.update(TABLE_CONTACT_PHOTOGRAPHER, values, CONTACT_COLUMNS[0] + " = ?", new String[]{model.getPhotographerId()});
    }

    public List<ContactPhotographerModel> getAllContectPhotographersList() {
        List<ContactPhotographerModel> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_CONTACT_PHOTOGRAPHER, CONTACT_COLUMNS, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(readContact(cursor));
        }
        cursor.close();
        return list;
    }

    public void addContactHistory(PhotographerContactHistory history) {
        ContentValues values = new ContentValues();
        values.put("contactHistoty_photographerid", history.getPhotograpgerId());
        values.put("contactHistoty_contactType", history.getContacyType());
        values.put("contactHistoty_contactTime", history.getContactTime());
        // Each contact adds a new history row. getContectPhotographerHistory reads one
        // photographer's rows back in _id order.
        db.insert(TABLE_CONTACT_PHOTOGRAPHER_CONTACT_HISTORY, null, values);
    }

    public List<PhotographerContactHistory> getContectPhotographerHistory(String photographerId) {
        List<PhotographerContactHistory> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_CONTACT_PHOTOGRAPHER_CONTACT_HISTORY, null, "contactHistoty_photographerid = ?",
                new String[]{photographerId}, null, null, "_id");
        while (cursor.moveToNext()) {
            PhotographerContactHistory history = new PhotographerContactHistory();
            history.setPhotograpgerId(cursor.getString(cursor.getColumnIndex("contactHistoty_photographerid")));
            history.setContacyType(cursor.getString(cursor.getColumnIndex("contactHistoty_contactType")));
            history.setContactTime(cursor.getString(cursor.getColumnIndex("contactHistoty_contactTime")));
            list.add(history);
        }
        cursor.close();
        return list;
    }
}
