/*
 * Creates and upgrades the SQLite schema through the SQLiteOpenHelper callbacks. A fresh install
 * runs DatabaseTable.init and then the same v3-to-v4 and v4-to-v5 steps an upgrade runs, so both
 * paths reach one schema. onUpgrade uses separate oldVersion checks rather than else-if, so an old
 * install runs every later step in order. The v3-to-v4 step can be repeated safely thanks to IF
 * NOT EXISTS and a column check, while the v4-to-v5 step relies on a flag on the
 * ValrorelApplication instance.
 */
package com.valrorel.photoalbum.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valrorel.photoalbum.ValrorelApplication;

/**
 * Opens the ValrorelPhotoAlbum database at schema VERSION and applies schema steps: the pre-v3
 * album pin copy, v3 to v4 tables, and v4 to v5 download id columns.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Column added to albums and shared_albums by the v4-to-v5 step.
     */
    public static String COLUMN_PHOTOBOOK_DOWNLOAD_ID = "photobookDownloadId";
    /**
     * Column names of the viewed_photographer table created in the v3-to-v4 step.
     */
    public final static String PHOTOGRAPHER_ID = "photographer_id";
    public final static String COMPANY_NAME = "company_name";
    public final static String COMPANY_URL = "company_url";
    public final static String PIF_LOGO_URL = "company_logo_url";
    public final static String VIEWED_ON_DATE = "viewed_on_date";
    public static final String TABLE_PHOTOGRAPHER_VIEWED = "viewed_photographer";
    public static final String TABLE_ALBUMS = "albums";
    public static final String TABLE_SHARED_ALBUMS = "shared_albums";

    /**
     * Columns of videos_in_focus; VIF_RATING is its only numeric column, and all the others are
     * not-null text.
     */
    public static final String VIF_TITLE = "title";
    public static final String VIF_STUDIO_NAME = "studioName";
    public static final String VIF_LOCATION = "location";
    public static final String VIF_IMAGE_TARGET = "imageTarget";
    public static final String VIF_RATING = "cumulativeRating";
    public static final String VIF_CATEGORIES = "categories";
    public static final String VIF_IMAGE_URL = "imageUrl";
    public static final String VIF_LOGO_URL = "logoUrl";
    public static final String VIF_COMPANY_URL = "companyUrl";
    public static final String TABLE_VIDEOS_IN_FOCUS = "videos_in_focus";
    public static final String VIDEO_LINK_ID = "videoLinkId";
    public static final String VIDEO_SOURCE_TYPE = "videoSourceType";
    public static final String VIDEO_TITLE = "videoTitle";
    public static final String VIDEO_DESCRIPTION = "videoDescription";
    public static final String TABLE_CONTACT_PHOTOGRAPHER = "contact_photographer";
    public static final String TABLE_CONTACT_PHOTOGRAPHER_CONTACT_HISTORY = "contact_photographer_contact_history";

    Context mContext;
    /**
     * Raising this makes Android call onUpgrade with the stored version as oldVersion; each new
     * step needs its own oldVersion check below.
     */
    private static final int VERSION = 5;
    private static final String DB_NAME = "ValrorelPhotoAlbum";

    public DatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // init runs first because the later steps ALTER my_shortlists, albums and shared_albums,
        // which must already exist when they run.
        DatabaseTable.init(db);

        Log.i("DOH", "DOH - onCreate() called. Migrating from v3 to v4");
        // Running both migration steps here gives a fresh database the same columns and tables an
        // upgraded one gets.
        migrateFromV3toV4(db);
        migrateFromV4toV5(db);
    }

    /**
     * The if blocks are not exclusive: an install at version 3 runs the v3-to-v4 block and then
     * the v4-to-v5 block, while one at version 2 runs all three.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("DOH", "DOH - onUpgrade() called.");
        if (oldVersion <= 2) {
            Log.i("DOH", "DOH - onUpgrade() called. oldVersion is <= 2");
            // isMigration is set before any schema work, so it stays set even if a later statement
            // throws.
            ValrorelApplication mValrorelApplication = ValrorelApplication.getApplicationInstance();
            mValrorelApplication.isMigration = true;

            // onCreate already runs both migration steps, and the blocks below run them again; the
            // IF NOT EXISTS clauses, the column check and the v4-to-v5 flag keep that second pass
            // from failing.
            onCreate(db);
            boolean flag = false;
            // Rebuilds ALBUM_DATA: the old table, which must have a pbPin column, is renamed to
            // temp, a new table with an autoincrement _id and PBPinColumn is created, pins are
            // copied over, and temp is dropped.
            String albumTableName = "ALBUM_DATA";
            String tempTableName = "temp";
            String albumTableCreate = "create table " + albumTableName + " (_id integer primary key autoincrement, PBPinColumn text);";
            String query = "alter table " + albumTableName + " RENAME TO " + tempTableName + ";";
            db.execSQL(query);
            db.execSQL(albumTableCreate);
            // The row count only decides whether the copy runs; an empty temp skips the INSERT ...
            // SELECT, and temp is dropped either way.
            Cursor resultCursor = db.rawQuery("Select " + "pbPin" + " from " + tempTableName, null);

            if (resultCursor.getCount() <= 0) {
                flag = false;
                resultCursor.close();
            } else {
                flag = true;
                resultCursor.close();
            }

            if (flag) {
                // Each old pbPin becomes one new row, so three old rows give three rows with new
                // _id values.
                String insert_query = "insert into " + albumTableName + " (" + "PBPinColumn" + ") select " + "pbPin" + " from " + tempTableName + ";";
                db.execSQL(insert_query);
            }

            db.execSQL("DROP TABLE " + tempTableName + ";");
        }

        if (oldVersion <= 3) {
            Log.i("DOH", "DOH - onUpgrade() called. oldVersion <= 3");
            Log.i("DOH", "DOH - onUpgrade() called. Migrating from v3 to v4");
            migrateFromV3toV4(db);
        }

        if (oldVersion <= 4) {
            Log.i("DOH", "DOH - onUpgrade() called. oldVersion <= 4");
            Log.i("DOH", "DOH - onUpgrade() called. Migrating from v4 to v5");
            migrateFromV4toV5(db);
        }
    }

    // Table creation for:
    // 1. Adding shortlisted on date for each shortlists photographers
    // 2. Recently viewed photographers
    // 3. Contact photographers details
    // 4. Video in focus details
    private void migrateFromV3toV4(SQLiteDatabase db) {
        String MY_SHORTLISTS_ALTER = String.format("alter table my_shortlists add column shortlisted_on_date text ");
        String viewed_photographer_query = String
                .format("create table if not exists %s (_id integer not null primary key autoincrement,"
                                + "%s text not null ," + "%s text not null," + "%s text not null,"
                                + "%s text not null," + "%s text not null)", TABLE_PHOTOGRAPHER_VIEWED, PHOTOGRAPHER_ID,
                        COMPANY_NAME, COMPANY_URL, PIF_LOGO_URL, VIEWED_ON_DATE);

        // Keyed on the photographer id, so this table holds at most one row per photographer.
        String contact_photographer_query = String
                .format("create table if not exists %s ("
                                + "%s text not null primary key,"
                                + "%s text not null,%s text not null,%s text not null,%s text not null,%s text not null,"
                                + "%s text not null,%s text not null,%s text not null,%s text not null,"
                                + "%s text not null,%s text not null)",

                        TABLE_CONTACT_PHOTOGRAPHER,
                        "contactPhotographer_photographerid", "contactPhotographer_companyurl",
                        "contactPhotographer_company_logo", "contactPhotographer_detailsfrom",
                        "contactPhotographer_photographername", "contactPhotographer_photographerdetailtype",
                        "contactPhotographer_event_name", "contactPhotographer_event_date",
                        "contactPhotographer_event_message", "contactPhotographer_event_location",
                        "contactPhotographer_contact_type", "contactPhotographer_contact_save_time"
                );

        // History rows get their own autoincrement id and nullable columns, so one photographer
        // can have many entries.
        String contact_photographer_contact_history_query = String
                .format("create table if not exists %s (_id integer not null primary key autoincrement,%s text ,%s text ,%s text)",
                        TABLE_CONTACT_PHOTOGRAPHER_CONTACT_HISTORY, "contactHistoty_photographerid",
                        "contactHistoty_contactType", "contactHistoty_contactTime");

        String videos_in_focus_query = String
                .format("create table if not exists %s (_id integer not null primary key autoincrement,"
                                + "%s text not null," + "%s text not null," + "%s text not null,"
                                + "%s text not null," + "%s numeric not null," + "%s text not null,"
                                + "%s text not null," + "%s text not null," + "%s text not null,"
                                + "%s text not null," + "%s text not null," + "%s text not null,"
                                + "%s text not null)", TABLE_VIDEOS_IN_FOCUS,

                        VIF_IMAGE_URL, VIF_TITLE, VIF_LOCATION, VIF_IMAGE_TARGET, VIF_RATING, VIF_CATEGORIES,
                        VIF_COMPANY_URL, VIDEO_LINK_ID, VIF_STUDIO_NAME, VIDEO_SOURCE_TYPE, VIF_LOGO_URL,
                        VIDEO_TITLE, VIDEO_DESCRIPTION);

        String query = "PRAGMA table_info(" + "my_shortlists" + ")";
        Cursor cursor = db.rawQuery(query, null);
        boolean hasShortlistedOnDate = false;
        while (cursor.moveToNext()) {
            if ("shortlisted_on_date".equals(cursor.getString(cursor.getColumnIndex("name")))) {
                hasShortlistedOnDate = true;
            }
        }
        cursor.close();

        if (!hasShortlistedOnDate) {
            Log.i("DOH", "ALTERING MY_SHORTLISTS ");
            // Any error from the ALTER is swallowed, so the table-creation statements below still
            // run.
            try {
                db.execSQL(MY_SHORTLISTS_ALTER);
            } catch (Exception e) {
            }

        }
        Log.i("DOH", "CREATING VIEWED/CONTACT TABLES ");
        db.execSQL(viewed_photographer_query);
        db.execSQL(contact_photographer_query);
        db.execSQL(contact_photographer_contact_history_query);
        db.execSQL(videos_in_focus_query);
    }

    private void migrateFromV4toV5(SQLiteDatabase db) {
        // The flag is set only after both ALTERs succeed; if either throws, it stays false and the
        // exception reaches the caller of onCreate or onUpgrade.
        if (!ValrorelApplication.getApplicationInstance().isMigrationV4toV5Completed) {
            // Giving alter queries to change table from v4 to v5
            String alterAlbum = "alter table " + TABLE_ALBUMS + " add column " + COLUMN_PHOTOBOOK_DOWNLOAD_ID + " TEXT";
            String alterSharedAlbum = "alter table " + TABLE_SHARED_ALBUMS + " add column " + COLUMN_PHOTOBOOK_DOWNLOAD_ID + " TEXT";

            // Unlike the v3-to-v4 step, these ALTERs have no column check, so repeating them
            // safely depends on the flag alone.
            db.execSQL(alterAlbum);
            db.execSQL(alterSharedAlbum);

            ValrorelApplication.getApplicationInstance().isMigrationV4toV5Completed = true;
        }
    }
}
