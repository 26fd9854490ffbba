/*
 * Builds a database file the way the old app left it, at version 2 with an ALBUM_DATA table of
 * pins, then opens it through DatabaseHelper. The test checks three things: the pins read back in
 * insert order, the application's isMigration flag is set, and the resulting schema accepts an
 * album and its download id.
 */
package com.valrorel.photoalbum.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valrorel.photoalbum.ValrorelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.valrorel.photoalbum.database.DatabaseHelperTest.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DatabaseOpenHelper's upgrade of the old app's database, run on DatabaseTable's schema. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenHelperTest {

    @Test
    public void oldAppDatabaseIsUpgradedAndItsPinsKept() {
        ValrorelApplication application = (ValrorelApplication) RuntimeEnvironment.getApplication();
        // Removes any file from an earlier run, so the table and version below are the only state
        // on disk.
        application.deleteDatabase("ValrorelPhotoAlbum");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(application.getDatabasePath("ValrorelPhotoAlbum"), null);
        old.execSQL("create table ALBUM_DATA (_id integer primary key autoincrement, pbPin text)");
        for (String pin : new String[]{"PIN123", "PIN456"}) {
            ContentValues values = new ContentValues();
            values.put("pbPin", pin);
            old.insert("ALBUM_DATA", null, values);
        }
        // The version is what marks the file as the old app's schema; closing it lets the helper
        // open the same file next.
        old.setVersion(2);
        old.close();

        // Constructing the helper on the existing file must carry out the migration before any
        // query below runs.
        DatabaseHelper upgraded = new DatabaseHelper(application);

        assertEquals(Arrays.asList("PIN123", "PIN456"), upgraded.getPBFromOldApp());
        assertTrue(application.isMigration);
        upgraded.addAlbum(book(3, "3001", 1));
        upgraded.updatePhotobookDownloadIdOfMyPhotobook("3001", "42");
        assertEquals("42", upgraded.getMyPhotobookDownloadId("3001"));
    }
}
