/*
 * Tests the share and invite flows for an own photobook. setUp registers a contacts provider that
 * returns fixed rows, installs the com.twitter.android package and adds one book on the server. It
 * then starts the registered home screen, waits up to 90 seconds for the book's download and opens
 * the photobook page. dialogWith waits until the newest dialog holds a given view, so each step
 * acts on the dialog the previous tap opened. The effects on the server are read back from its
 * photobooks and invitees lists.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a photobook's PIN, inviting contacts and by email, listing and revoking invitees. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBookShareTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        // READ_CONTACTS is granted so that the invite-by-contacts dialog can query the provider
        // registered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = ContactsContract.AUTHORITY;
        // Creating the provider under the contacts authority makes the app's contact queries
        // return PhoneContacts' rows.
        Robolectric.buildContentProvider(PhoneContacts.class).create(contacts);
        Host.install("com.twitter.android");
        Host.server("POST", "/registerConsumer?mobile=9876543210&name=Asha&email=asha@example.com");
        Host.server("POST", "/addPhotobook?consumerId=1001&pin=ASHA2024");
        main = Host.startRegistered("1001", "Asha Rao", "9876543210", "asha@example.com");
        // Only the first album is checked, because the loop returns on its first pass; an empty
        // album list keeps the wait going.
        Host.waitFor(() -> {
            for (GetPhotobookImageListResponse book : DatabaseSingleton.getInstance().getHelper().getMyAlbums()) {
                return "true".equals(book.getDownloadingStatus());
            }
            return false;
        }, Duration.ofSeconds(90));
        Host.click(main, R.id.img_photo_books);
    }

    private static JsonArray state(String list) {
        return Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray(list);
    }

    /**
     * Waits until the newest dialog holds the given view id and returns it; older dialogs that are
     * still open are ignored.
     */
    private Dialog dialogWith(int id) {
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePinIsSharedAndEmailInviteesAreAddedAndRevoked() {
        RecyclerView books = main.findViewById(R.id.recylerview_album);
        Host.tap(books.getChildAt(0), "Share");
        Host.tap(dialogWith(R.id.share_twitter), "Twitter");
        Intent tweet = shadowOf(main).getNextStartedActivity();
        String pin = state("photobooks").get(0).getAsJsonObject().get("shareablePin").getAsString();
        // The shared text must contain the book's shareable PIN as the server stores it; the text
        // itself is the failure message.
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT), tweet.getStringExtra(Intent.EXTRA_TEXT).contains(pin));

        Host.tap(books.getChildAt(0), "Invite");
        Host.tap(dialogWith(R.id.mail_contact), "Email");
        Host.tap(dialogWith(R.id.add_contacts), "Invite by email");
        Dialog invite = dialogWith(R.id.inviteByMail);
        ((EditText) invite.findViewById(R.id.inviteByMail)).setText("ravi@example");
        Host.tap(invite, "Send");
        assertEquals("ravi@example - Incorrect email address", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.inviteByMail)).setText("ravi@example.com, meera@example.com");
        Host.tap(invite, "Send");
        Host.waitFor(() -> state("invitees").size() == 2);

        // The invitee list dialog opens after sending, and its adapter fills once the server's
        // list arrives.
        ListView invitees = dialogWith(R.id.contact_list).findViewById(R.id.contact_list);
        Host.waitFor(() -> invitees.getAdapter() != null && invitees.getAdapter().getCount() == 2);
        // Each row is built directly from the adapter, so the click reaches the row's cancel
        // handler without a laid-out list.
        invitees.getAdapter().getView(0, null, invitees).findViewById(R.id.photobook_cancel_img).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The second row's dialog is open while the first revoke finishes and removes its row.
        invitees.getAdapter().getView(1, null, invitees).findViewById(R.id.photobook_cancel_img).performClick();
        MaterialDialog second = (MaterialDialog) ShadowDialog.getLatestDialog();
        Host.waitFor(() -> state("invitees").size() == 1 && invitees.getAdapter().getCount() == 1);
        // Confirming the second dialog, which was opened before the first row was removed, must
        // still revoke the remaining invitee and leave both the server and the list empty.
        second.getActionButton(DialogAction.POSITIVE).performClick();
        Host.waitFor(() -> state("invitees").size() == 0 && invitees.getAdapter().getCount() == 0);
    }

    /** The device's address book: two phone rows. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            rows.addRow(new Object[]{"Meera Nair", "+91 98450-12345"});
            rows.addRow(new Object[]{"Ravi Kumar", "9845067890"});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A contact ticked before a search narrowed the list is still invited (G18). */
    @Test
    public void contactsTickedAcrossASearchAreInvited() {
        RecyclerView books = main.findViewById(R.id.recylerview_album);
        Host.tap(books.getChildAt(0), "Invite");
        Host.tap(dialogWith(R.id.message_conatct), "Message");
        Host.tap(dialogWith(R.id.add_contacts), "Invite by contacts");
        Dialog search = dialogWith(R.id.editbox_editsearch);
        ListView list = search.findViewById(R.id.contact_list);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox_contact_name)).setChecked(true);
        ((EditText) search.findViewById(R.id.editbox_editsearch)).setText("ravi");
        assertEquals(1, list.getAdapter().getCount());
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox_contact_name)).setChecked(true);
        // The toolbar's right-hand action sends the invitations.
        search.findViewById(R.id.img_tool_right).performClick();
        Host.waitFor(() -> state("invitees").size() == 2);
        // The contact ticked before the search is invited first, and its number is stored as ten
        // digits, with the country code, spaces and hyphen dropped.
        assertEquals("Meera Nair", state("invitees").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("9845012345", state("invitees").get(0).getAsJsonObject().get("mobile").getAsString());
    }
}
