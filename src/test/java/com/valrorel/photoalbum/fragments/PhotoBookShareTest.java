package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: sharing a photobook's PIN, inviting by email, listing and revoking invitees. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBookShareTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.install("com.twitter.android");
        Host.server("POST", "/registerConsumer?mobile=9876543210&name=Asha&email=asha@example.com");
        Host.server("POST", "/addPhotobook?consumerId=1001&pin=ASHA2024");
        main = Host.startRegistered("1001", "Asha Rao", "9876543210", "asha@example.com");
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

    private Dialog dialogWith(int id) {
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePinIsSharedAndEmailInviteesAreAddedAndRevoked() {
        RecyclerView books = main.findViewById(R.id.recylerview_album);
        books.getChildAt(0).findViewById(R.id.img_share_album).performClick();
        dialogWith(R.id.share_twitter).findViewById(R.id.share_twitter).performClick();
        Intent tweet = shadowOf(main).getNextStartedActivity();
        String pin = state("photobooks").get(0).getAsJsonObject().get("shareablePin").getAsString();
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT), tweet.getStringExtra(Intent.EXTRA_TEXT).contains(pin));

        books.getChildAt(0).findViewById(R.id.img_user_group).performClick();
        dialogWith(R.id.mail_contact).findViewById(R.id.mail_contact).performClick();
        dialogWith(R.id.add_contacts).findViewById(R.id.add_contacts).performClick();
        Dialog invite = dialogWith(R.id.inviteByMail);
        ((EditText) invite.findViewById(R.id.inviteByMail)).setText("ravi@example");
        invite.findViewById(R.id.submit_contact).performClick();
        assertEquals("ravi@example - Incorrect email address", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.inviteByMail)).setText("ravi@example.com, meera@example.com");
        invite.findViewById(R.id.submit_contact).performClick();
        Host.waitFor(() -> state("invitees").size() == 2);

        ListView invitees = dialogWith(R.id.contact_list).findViewById(R.id.contact_list);
        Host.waitFor(() -> invitees.getAdapter() != null && invitees.getAdapter().getCount() == 2);
        invitees.getAdapter().getView(0, null, invitees).findViewById(R.id.photobook_cancel_img).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Host.waitFor(() -> state("invitees").size() == 1);
    }
}
