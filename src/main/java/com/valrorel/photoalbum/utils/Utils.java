/*
 * Groups the app's shared UI and sharing helpers around one Context. Callers must supply one of
 * the app's activities, because many paths cast the context to BaseActivity, MainActivity or
 * PhotographerDetailsActivity. The invite flow runs as a loop: an email or contact invite is sent
 * through the Photobook Retrofit service, then getExistingInvitesListForMobile fetches the current
 * invites and opens revokeMails or revokeContacts, whose add button leads back to mInviteByEmail
 * or showSearchContactScreen. Social sharing goes through socialMediaSocialDialog or
 * styleBookSocialMediaSocial to a Facebook callback, Twitter and WhatsApp intents or a Google+
 * share intent, with local images passed through the app's FileProvider. Static fields carry state
 * between instances and the background MyAsyncTask: the dialog registry, the share progress views
 * and the downloaded image path mFilePath.
 */
package com.valrorel.photoalbum.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.adapters.PhotoBookShareContactAdapter;
import com.valrorel.photoalbum.adapters.PhotobookAddContactAdapter;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.model.GetContacts;
import com.valrorel.photoalbum.model.ShareContatctsrevokeList;
import com.valrorel.photoalbum.network.Photobook;
import com.google.android.gms.plus.PlusShare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class Utils {
    private static Integer mTempTimeIncrement = 0;
    /**
     * Static so that MyAsyncTask, a static nested class, can reach the progress views of the share
     * dialog most recently built by socialMediaSocialDialog; each new share dialog overwrites it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ProgressBar mShareprogressBar = null;
    /**
     * Set alongside the progress bar by socialMediaSocialDialog and made visible whenever the
     * share image path is known.
     */
    private static LinearLayout mShareprogressBar_layout = null;
    /**
     * Used for resources, content queries, dialogs and intents; many methods cast it to an
     * activity type, so a plain application context fails those casts.
     */
    private Context mContext;
    /**
     * Set by defaultShare to the default cover image address.
     */
    public String mFBPath = "";
    /**
     * Local path of the image to share, static so it outlives each Utils instance; written by
     * defaultShare from preferences or by MyAsyncTask after a download, and read by the WhatsApp
     * button of the share dialog.
     */
    public static String mFilePath = "";
    /**
     * Reused by mToastMessage so a new message replaces the text of the last toast instead of
     * stacking toasts; null until the first call.
     */
    Toast toast;
    /**
     * Registry of open dialogs keyed by a fixed name per dialog kind, so opening a second dialog
     * of the same kind replaces the earlier entry and dismissDialogs reaches at most one dialog of
     * each kind.
     */
    private static Map<String, Dialog> dialogMap = new HashMap<String, Dialog>();

    /**
     * Joined "::"-separated name and number strings built by showSearchContactScreen before
     * AddContactsPhotobook sends them.
     */
    private String mNamesList = "", mNumbersList = "";
    /**
     * Device contacts remembered by getExistingInvitesListForMobile so revokeContacts and the
     * refresh after AddContactsPhotobook can reopen the contact picker; null when the flow came
     * from an email invite.
     */
    private ArrayList<GetContacts> mContactsListTotal;
    /**
     * Chooses which activity type GPlusShare casts the context to: true for
     * PhotographerDetailsActivity, false for MainActivity.
     */
    public static boolean mContextFrom = false;

    public Utils(Context context) {
        mContext = context;
    }

    //dismiss all dialogs
    public static void dismissDialogs() {
        // Dismisses each stored dialog but leaves it in the map, so later calls iterate over it
        // again.
        for (Dialog d : dialogMap.values()) {
            if (d != null) {
                d.dismiss();
            }
        }
    }

    //add the new dialog to dialog list
    public static void addDismissDialogs(String dialogName, Dialog d) {
        // Stores a dialog under a caller-chosen name; an existing entry with the same name is
        // replaced without being dismissed.
        dialogMap.put(dialogName, d);
    }

    /**
     * Looks up the file path column for a media content URI by projecting only the DATA column;
     * loadInBackground is called directly, so the query runs on the calling thread, and result
     * stays null when no cursor comes back.
     */
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null) {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    // Sharepin purpose
    public boolean checkPin(String pinCheck) {
        // Accepts a pin of letters and digits, optionally prefixed by one '#' marking a shared
        // pin, which is stripped before the check; e.g. "#Ab12" and "Ab12" pass, while "#" alone
        // or "Ab-12" fail because the pattern needs one or more characters from [0-9a-zA-Z]. The
        // pin must be non-empty, since character 0 is read first.
        if (pinCheck.toCharArray()[0] == '#') {
            Log.i("checkPin", "Shared PIN" + " - " + pinCheck);
            String mCheckPinShared = pinCheck.substring(1);
            if (mCheckPinShared.matches("[0-9a-zA-Z]+")) {
                Log.i("checkPin", "Shared PIN matched" + " - " + pinCheck.substring(1));
                return true;
            } else {
                Log.i("checkPin", "Shared PIN did not match" + " - " + pinCheck.substring(1));
                return false;
            }
        } else {
            Log.i("checkPin", "Normal PIN " + " - " + pinCheck);
            if (pinCheck.matches("[0-9a-zA-Z]+")) {
                Log.i("checkPin", "Normal PIN " + " - " + " matched ");
                return true;
            } else {
                Log.i("checkPin", "Normal PIN " + " - " + " did not match ");
                return false;
            }
        }
    }

    //to delete the downloaded files
    public void deleteFiles(File f) {
        // Deletes depth-first so each directory is emptied before its own delete, because
        // File.delete does not remove a directory that still has entries; the results of delete
        // are not checked.
        if (f.isDirectory()) {
            for (File c : f.listFiles())
                deleteFiles(c);
        }
        f.delete();
    }

    //to load "slide up" animation
    public void loadSlideUpAnim(RecyclerView recyclerView) {
        // Applies the slide_up_in animation to the list's children in normal order, each child
        // starting 0.3 of the animation's duration after the previous one; the controller takes
        // effect when the view next lays out its children.
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_up_in);
        LayoutAnimationController controller = new LayoutAnimationController(
                animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.3f);
        recyclerView.setLayoutAnimation(controller);
    }

    public void mToastMessage(String mMessage) {
        // On the first call toast is null, so toast.getView() throws and the catch creates a new
        // short toast; later calls reuse it and only swap the text, so rapid messages replace each
        // other.
        try {
            boolean isToastVisible = toast.getView().isShown();
            toast.setText(mMessage);
        } catch (Exception e) {
            toast = Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void mPostponeOnclick(final View mView) {
        // Undoes a caller's setEnabled(false) after 500 ms; the Handler binds to the calling
        // thread's Looper, so this must run on a thread that has one, such as the UI thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mView.setEnabled(true);
            }
        }, 500);
    }

    //edit text listener for validation
    public void mTextWatcherForErrorNull(final EditText mMainView, final EditText mOneView, final EditText mTwoView, final EditText mThreeView) {

        // Whenever the main field's text changes, clears any error shown on the three other
        // fields, so stale validation errors disappear as soon as the user edits; all four views
        // must be non-null.
        mMainView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (mOneView.getError() != null) {
                    mOneView.setError(null);
                }
                if (mTwoView.getError() != null) {
                    mTwoView.setError(null);
                }
                if (mThreeView.getError() != null) {
                    mThreeView.setError(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

    }

    public void hideKeyboard(View v) {
        if (v != null) {
            // Hides the soft keyboard for the window holding v; a null view or a missing service
            // is ignored.
            InputMethodManager inputMethodManager = (InputMethodManager) mContext
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    // Get first part of the string
    public String showFirstPart(String mName) {
        // Returns the text before the first '(' with any spaces kept, e.g. "Ann (work)" gives "Ann
        // " and a name without '(' comes back whole; showSearchContactScreen compares it with a
        // cleaned phone number to spot names that are only a number.
        String[] FirstPart = mName.split("[(]", 2);
        return FirstPart[0];
    }

    // Contacts list for share purpose
    public ArrayList<GetContacts> getContacts() {
        // Builds one GetContacts entry per phone-number row, so a person with two numbers appears
        // twice; numbers lose *, #, -, spaces and parentheses but keep '+', and nameNumber joins
        // both, e.g. "Ann" with "+1 (555) 123-4567" gives "+15551234567" and "Ann+15551234567".
        // Every entry starts unselected.
        ArrayList<GetContacts> mContactsList = new ArrayList<>();
        String name, number;
        ContentResolver cr = mContext.getContentResolver();
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // A null cursor counts as zero rows, so the result is an empty list.
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                number = "";
                if (cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) != null) {
                    number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("*", "").replace("#", "").replace("-", "").replace(" ", "").replace("(", "").replace(")", "");
                }
                GetContacts mContacts = new GetContacts();
                mContacts.setName(name);
                mContacts.setNumber(number);
                mContacts.setNameNumber(name + number);
                mContacts.setmIsSelect(false);
                mContactsList.add(mContacts);
            }
        }
        if (cur != null) {
            cur.close();
        }
        return mContactsList;
    }

    /**
     * Collects every non-null email address in the contacts by issuing one Email query per contact
     * id; the display names read alongside are not kept and duplicate addresses are not removed.
     */
    public ArrayList<String> getNameEmailDetails() {
        ArrayList<String> mEmailDetails = new ArrayList<>();
        ContentResolver cr = mContext.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

                // Filters Email rows by CONTACT_ID bound as a selection argument, and closes that
                // cursor before moving to the next contact.
                Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                while (emails != null && emails.moveToNext()) {
                    String name1 = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                    String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    Log.e("iiiEmail", String.valueOf(email));
                    if (email != null) {
                        mEmailDetails.add(email);
                    }
                }
                if (emails != null) {
                    emails.close();
                }
            }
            if (cur != null) {
                cur.close();
            }
        }
        return mEmailDetails;
    }

    //Invite Friendz by mail
    public void mInviteByEmail(final String photoId, final boolean mIntiteType) {
        // Shows a full-screen dialog for comma-separated email addresses; the send button
        // validates each address and, if all pass, disables itself and hands the whole trimmed
        // text to sendInviteByMail. mIntiteType is carried through so the refresh after sending
        // opens the matching revoke dialog.
        final Dialog mDialog = new Dialog(mContext);
        dialogMap.put("InviteByMail", mDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_invitefriends_email);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final LinearLayout mSend = mDialog.findViewById(R.id.submit_contact);
        LinearLayout mCancel = mDialog.findViewById(R.id.cancel_conatct);
        final EditText mEmail = mDialog.findViewById(R.id.inviteByMail);
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(mEmail);
                mDialog.dismiss();
            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mMailId = mEmail.getText().toString().trim();
                // Blank input only shows the enter_mail message.
                if (!TextUtils.isEmpty(mEmail.getText().toString().trim())) {
                    boolean status = false;
                    String[] multipleEmails = mEmail.getText().toString().split(",");
                    System.out.println(multipleEmails.length);
                    for (String singleEmail : multipleEmails) {
                        singleEmail = singleEmail.trim();
                        if (!CommonUtils.isValidEmail(singleEmail)) {
                            status = true;
                            mToastMessage(singleEmail + " - Incorrect email address");
                            break;
                        }

                    }
                    if (!status) {
                        // Disabled before the request so repeated taps cannot send the same
                        // invites twice; the trimmed string, commas included, is what gets sent.
                        mSend.setEnabled(false);
                        ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen),
                                mContext.getResources().getString(R.string.event_action_photobook_invite), mContext.getResources().getString(R.string.event_label_invitebyemail));
                        sendInviteByMail(photoId, mMailId, mDialog, mEmail, mIntiteType);
                    }
                } else {
                    mToastMessage(mContext.getResources().getString(R.string.enter_mail));
                }
            }
        });
        mDialog.show();
    }

    /**
     * Sends the address list for photoId; a true response closes the dialog and refreshes the
     * invites with a null contacts list, which clears mContactsListTotal, while false or a network
     * error only shows a failure toast and leaves the dialog open.
     */
    public void sendInviteByMail(final String photoId, String mMailId, final Dialog mDialog, final EditText mEmail, final boolean mIntiteType) {
        // A new RestAdapter is built for every invite.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.photoalbum.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
        Photobook mApiService = restAdapter.create(Photobook.class);
        mApiService.inviteFriendsForPhotobookByEmail(photoId, mMailId, new Callback<Boolean>() {
            @Override
            public void success(Boolean mMessageResponse, Response response) {
                if (mMessageResponse) {
                    hideKeyboard(mEmail);
                    mDialog.dismiss();
                    getExistingInvitesListForMobile(photoId, null, mIntiteType);
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.share_invitemail_message), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Sending Invitation failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("iiii", error.toString());
                Toast.makeText(mContext, "Sending Invitation failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //revoke mails popup
    public void revokeMails(final String mPhotoId, final List<ShareContatctsrevokeList> mContactsListTemp, final boolean mIntiteType) {
        // Lists the existing email invites with the email heading shown and the contacts heading
        // hidden; an empty list hides the ListView. The add button closes this dialog and opens
        // mInviteByEmail.
        final Dialog mDialog = new Dialog(mContext);
        dialogMap.put("revokeMails", mDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_photobook_addcontacts);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout mAddContacts = mDialog.findViewById(R.id.add_contacts);
        TextView mInviteByEmail = mDialog.findViewById(R.id.invite_by_email);
        TextView mInviteByContacts = mDialog.findViewById(R.id.invite_by_contacts);
        mInviteByEmail.setVisibility(View.VISIBLE);
        mInviteByContacts.setVisibility(View.GONE);
        final ListView mContactList = mDialog.findViewById(R.id.contact_list);
        if (mContactsListTemp.size() == 0) {
            mContactList.setVisibility(View.GONE);
        } else {
            mContactList.setAdapter(new PhotobookAddContactAdapter(mContactsListTemp, mPhotoId, mContext));
        }
        mAddContacts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mInviteByEmail(mPhotoId, mIntiteType);
            }
        });
        mDialog.show();
    }

    //get existing invites list from server
    public void getExistingInvitesListForMobile(final String mPhotoId, ArrayList<GetContacts> mTotalContatctsList, final boolean mIntiteType) {
        // Stores the caller's device contacts for revokeContacts, then fetches the invites through
        // MainActivity's shared RestAdapter, so the context must be MainActivity here.
        mContactsListTotal = mTotalContatctsList;
        Photobook myAlbum = ((MainActivity) mContext).getRestAdapter().create(Photobook.class);
        myAlbum.getInvitesList(mPhotoId, new Callback<List<ShareContatctsrevokeList>>() {

            @Override
            public void success(List<ShareContatctsrevokeList> list, Response arg1) {
                // Copies email, name, type and mobile of each invite into new objects and splits
                // them: type PRIVATE_MOBILE_INVITE, compared ignoring case, goes to the mobile
                // list and every other type to the email list. Only the list matching mIntiteType
                // is shown, true opening revokeContacts and false revokeMails.
                ArrayList<ShareContatctsrevokeList> mContactsListTemp = new ArrayList<>();
                ArrayList<ShareContatctsrevokeList> mEmailContactsListTemp = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ShareContatctsrevokeList listuser = new ShareContatctsrevokeList();
                    listuser.setEmail(list.get(i).getEmail());
                    listuser.setInviteName(list.get(i).getInviteName());
                    listuser.setmInviteType(list.get(i).getmInviteType());
                    listuser.setMobile(list.get(i).getMobile());
                    if (list.get(i).getmInviteType().equalsIgnoreCase("PRIVATE_MOBILE_INVITE")) {
                        mContactsListTemp.add(listuser);
                    } else {
                        mEmailContactsListTemp.add(listuser);
                    }
                }
                if (mIntiteType) {
                    revokeContacts(mPhotoId, mContactsListTemp, true);
                } else {
                    revokeMails(mPhotoId, mEmailContactsListTemp, false);
                }
            }

            @Override
            public void failure(RetrofitError arg0) {
                // A failed fetch only toasts, and no dialog opens.
                mToastMessage("Can not proceed right now");
            }
        });
    }

    //revoke contacts
    public void revokeContacts(final String mPhotoId, final List<ShareContatctsrevokeList> mContactsListTemp, final boolean mIntiteType) {
        // Mirrors revokeMails for mobile invites, showing the contacts heading instead; the add
        // button turns mContactsListTotal into a deduplicated, name-sorted list for
        // showSearchContactScreen, or toasts when that field is null.
        final Dialog mDialog = new Dialog(mContext);
        dialogMap.put("revokeContacts", mDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_photobook_addcontacts);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout mAddContacts = mDialog.findViewById(R.id.add_contacts);
        TextView mInviteByEmail = mDialog.findViewById(R.id.invite_by_email);
        TextView mInviteByContacts = mDialog.findViewById(R.id.invite_by_contacts);
        mInviteByEmail.setVisibility(View.GONE);
        mInviteByContacts.setVisibility(View.VISIBLE);
        final ListView mContactList = mDialog.findViewById(R.id.contact_list);
        if (mContactsListTemp.size() == 0) {
            mContactList.setVisibility(View.GONE);
        } else {
            mContactList.setAdapter(new PhotobookAddContactAdapter(mContactsListTemp, mPhotoId, mContext));
        }
        mAddContacts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ArrayList<GetContacts> mContactsList = new ArrayList<>();
                if (mContactsListTotal != null) {
                    //Remove Duplicates from contacts list
                    for (int i = 0; i < mContactsListTotal.size(); i++) {
                        // A contact is skipped when the nameNumber of any contact already kept
                        // contains its nameNumber, so an exact repeat such as a second
                        // "Ann5551234567" is dropped; kept entries are fresh copies with selection
                        // reset, so picks from an earlier pass do not carry over.
                        GetContacts mGetContacts = new GetContacts();
                        mGetContacts.setNumber(mContactsListTotal.get(i).getNumber());
                        mGetContacts.setName(mContactsListTotal.get(i).getName());
                        mGetContacts.setNameNumber(mContactsListTotal.get(i).getNameNumber());
                        mGetContacts.setmIsSelect(false);
                        boolean mTempFlag = false;
                        for (int j = 0; j < mContactsList.size(); j++) {
                            if (mContactsList.get(j).getNameNumber().contains(mContactsListTotal.get(i).getNameNumber())) {
                                mTempFlag = true;
                                break;
                            }
                        }
                        if (!mTempFlag) {
                            mContactsList.add(mGetContacts);
                        }
                    }
                    //Sort
                    Comparator_descend_contacts mComparetor_descend = new Comparator_descend_contacts();
                    // Sorted with String.compareTo on names, which is case-sensitive, so names
                    // starting with uppercase letters come before lowercase ones.
                    Collections.sort(mContactsList, mComparetor_descend);
                    showSearchContactScreen(mPhotoId, mContactsList, mIntiteType);
                } else {
                    mToastMessage("No Contacts addded in you're mobile.");
                }
            }
        });
        mDialog.show();
    }

    /**
     * Comparator to sort the contacts list by name in ascending order
     **/
    private class Comparator_descend_contacts implements Comparator<GetContacts> {
        /**
         * Orders ascending by String.compareTo on the names, e.g. "Bob" before "ann" because
         * uppercase letters have lower code units.
         */
        public int compare(GetContacts emp1, GetContacts emp2) {
            return emp1.getName().compareTo(emp2.getName());
        }

    }

    /**
     * Full-screen picker over the given contacts: typing filters the adapter with the lowercased
     * query, back returns to the revoke dialog by refetching invites, and the right toolbar button
     * turns the selected contacts into the two "::"-joined lists sent by AddContactsPhotobook.
     */
    private void showSearchContactScreen(final String mPhotoId, final ArrayList<GetContacts> mTotalContatctsList, final boolean mIntiteType) {
        final Dialog mContactsListDialog = new Dialog(mContext, R.style.MaterialSearch);
        dialogMap.put("showSearchContactScreen", mContactsListDialog);
        mContactsListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContactsListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContactsListDialog.setCanceledOnTouchOutside(true);
        mContactsListDialog.setContentView(R.layout.dialog_search_contact);
        mContactsListDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView tool_back = mContactsListDialog.findViewById(R.id.img_tool_back);
        ImageView tool_right = mContactsListDialog.findViewById(R.id.img_tool_right);
        TextView title_header = mContactsListDialog.findViewById(R.id.actionbar_title);
        EditText edt_searchbox = mContactsListDialog.findViewById(R.id.editbox_editsearch);
        final ListView contactlistview = mContactsListDialog.findViewById(R.id.contact_list);
        final PhotoBookShareContactAdapter mContactsAdapter = new PhotoBookShareContactAdapter(mTotalContatctsList, mContext);
        contactlistview.setAdapter(mContactsAdapter);
        title_header.setText(mContext.getResources().getString(R.string.share));
        title_header.setVisibility(View.VISIBLE);
        tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContactsListDialog.dismiss();
                // Refetches rather than reopening the earlier dialog, so the revoke dialog shows
                // the server's current invites.
                getExistingInvitesListForMobile(mPhotoId, mContactsListTotal, mIntiteType);
            }
        });
        edt_searchbox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Lowercases with the default locale before filtering; the adapter's own matching
                // decides which rows stay.
                mContactsAdapter.filter(cs.toString().toLowerCase(Locale.getDefault()));

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });

        tool_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects entries whose selection flag is set, read from the same list the
                // adapter was built on.
                final ArrayList<GetContacts> mContactsLists = new ArrayList<>();
                for (int i = 0; i < mTotalContatctsList.size(); i++) {
                    if (mTotalContatctsList.get(i).ismIsSelect()) {
                        mContactsLists.add(mTotalContatctsList.get(i));
                    }
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNamesList = "";
                        mNumbersList = "";
                        StringBuilder mNameBuilder = new StringBuilder();
                        StringBuilder mNumberBuilder = new StringBuilder();
                        for (int i = 0; i < mContactsLists.size(); i++) {
                            // Strips *, #, -, spaces, '+' and parentheses; only numbers with at
                            // least 10 remaining characters are used, and only their last 10 are
                            // sent, e.g. "+1 (555) 123-4567" becomes "15551234567" and then
                            // "5551234567". A shorter number drops the contact from both lists.
                            String mCheckedPhoneNumber = mContactsLists.get(i).getNumber().replace("*", "").replace("#", "").replace("-", "").replace(" ", "").replace("+", "").replace("(", "").replace(")", "");
                            Log.e("iii", "" + mCheckedPhoneNumber.length());
                            if (mCheckedPhoneNumber.length() >= 10) {
                                // A name whose part before '(' equals the cleaned number is sent
                                // as an empty name, keeping the name and number lists aligned
                                // position by position.
                                if (showFirstPart(mContactsLists.get(i).getName()).equalsIgnoreCase(mCheckedPhoneNumber)) {
                                    mNameBuilder.append("::");
                                } else {
                                    mNameBuilder.append(mContactsLists.get(i).getName());
                                    mNameBuilder.append("::");
                                }
                                mNumberBuilder.append(mCheckedPhoneNumber.substring(mCheckedPhoneNumber.length() - 10, mCheckedPhoneNumber.length()));
                                mNumberBuilder.append("::");
                            }
                        }
                        // Nothing selected gives a request to select; selections yielding no
                        // number of 10 or more characters leave the number builder empty and fall
                        // to the invalid-numbers toast. Otherwise the trailing "::" is cut from
                        // both strings, e.g. Ann and Bob give "Ann::Bob" and
                        // "5551234567::5559876543".
                        if (mContactsLists.size() == 0) {
                            mToastMessage("Please select atleast one contact.");
                        } else if (mNumberBuilder.toString().length() > 2) {
                            if (mNumberBuilder.toString().length() <= 2) {
                                mNamesList = mNameBuilder.toString().substring(0, mNameBuilder.toString().length());
                            } else {
                                mNamesList = mNameBuilder.toString().substring(0, mNameBuilder.toString().length() - 2);
                            }
                            mNumbersList = mNumberBuilder.toString().substring(0, mNumberBuilder.toString().length() - 2);
                            Log.e("iii", mPhotoId + "---" + mNamesList + "----" + mNumbersList);
                            mContactsListDialog.dismiss();
                            ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen),
                                    mContext.getResources().getString(R.string.event_action_photobook_invite), mContext.getResources().getString(R.string.event_label_invitebysms));
                            AddContactsPhotobook(mPhotoId, mNamesList, mNumbersList, mIntiteType);
                        } else {
                            Toast.makeText(mContext, "Selected numbers are not valid", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        mContactsListDialog.show();
    }

    /**
     * Sends the joined names and numbers through a RestAdapter built for this call; on true it
     * toasts and refetches invites with the remembered contacts, reopening the revoke dialog,
     * while false or an error only toasts. The parameters shadow the fields of the same name.
     */
    public void AddContactsPhotobook(final String mPhotoId, String mNamesList, String mNumbersList, final boolean mIntiteType) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.photoalbum.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        Photobook mApiService = restAdapter.create(Photobook.class);
        mApiService.inviteFriendsForPhotobook(mPhotoId, mNamesList, mNumbersList, new Callback<Boolean>() {

            @Override
            public void success(Boolean mMessageResponse, Response response) {
                if (mMessageResponse) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.photobook_shared_contacts), Toast.LENGTH_SHORT).show();
                    getExistingInvitesListForMobile(mPhotoId, mContactsListTotal, mIntiteType);
                } else {
                    Toast.makeText(mContext, "Errors occurred while inviting your contacts to view Photobook", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("iiii", error.toString());
                Toast.makeText(mContext, "Errors occurred while inviting your contacts to view Photobook", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the share dialog with no image URL or local file, then makes sure a default cover
     * image exists locally: with an empty defaultimagepath preference MyAsyncTask downloads it and
     * fills mFilePath later, otherwise the stored path is used at once. The dialog is opened first
     * so the static progress views already point at it.
     */
    public void defaultShare(String mFbMesage, final String mTwtMessage, final String mGPlusWhatsUpMSG, boolean mStatus, IFacebookShare mShare) {
        Log.e("iii--share--", ((BaseActivity) mContext).getFromPreferences("defaultimagepath"));
        socialMediaSocialDialog(mFbMesage, mTwtMessage, mGPlusWhatsUpMSG, "", mShare, mStatus, "");
        if (((BaseActivity) mContext).getFromPreferences("defaultimagepath").isEmpty()) {
            new MyAsyncTask(mContext).execute("https://images.photoalbum.example/assets/profile-app/images/default_cover_image.jpg");
        } else {
            if (mShareprogressBar != null) {
                mShareprogressBar.setVisibility(View.GONE);
                mShareprogressBar_layout.setVisibility(View.VISIBLE);
            }
            mFilePath = ((BaseActivity) mContext).getFromPreferences("defaultimagepath");
        }
        mFBPath = "https://images.photoalbum.example/assets/profile-app/images/default_cover_image.jpg";
    }

    /**
     * Builds the four-button share dialog and stores its progress views in the static fields; each
     * button dismisses the dialog before acting. isFromPB decides both the analytics events and
     * whether localFile is attached as an image, and imageUrl reaches only the Facebook callback.
     */
    public void socialMediaSocialDialog(final String mFbMesage, final String mTwtMessage, final String mGPlusWhatsUpMSG, final String imageUrl, final IFacebookShare mShare, final boolean isFromPB, final String localFile) {
        final Dialog mDialog = new Dialog(mContext);
        dialogMap.put("socialMediaSocialDialog", mDialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_photobook_share);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView mShareFacebook = mDialog.findViewById(R.id.share_facebook);
        ImageView mShareTwitter = mDialog.findViewById(R.id.share_twitter);
        ImageView mShareMsg = mDialog.findViewById(R.id.share_message);
        ImageView mShareWhatsUp = mDialog.findViewById(R.id.share_whatsUp);
        mShareprogressBar = mDialog.findViewById(R.id.progress_bar_share);
        mShareprogressBar_layout = mDialog.findViewById(R.id.progress_bar_share_layout);
        // The progress bar is optional in the layout and tinted black with MULTIPLY when present;
        // it starts hidden while its layout is visible.
        if (mShareprogressBar != null && mShareprogressBar.getIndeterminateDrawable() != null) {
            mShareprogressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }
        if (mShareprogressBar != null) {
            mShareprogressBar.setVisibility(View.GONE);
        }
        mShareprogressBar_layout.setVisibility(View.VISIBLE);

        mShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (isFromPB) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen),
                                mContext.getResources().getString(R.string.event_action_photobook_share), mContext.getResources().getString(R.string.event_label_photobook_sharefb));
                    }
                    // An empty imageUrl is replaced by the default cover image address; a null one
                    // is passed on as null.
                    if (imageUrl != null && imageUrl.isEmpty()) {
                        mShare.IFacebookShare(mFbMesage, "https://images.photoalbum.example/assets/profile-app/images/default_cover_image.jpg");
                    } else {
                        mShare.IFacebookShare(mFbMesage, imageUrl);
                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Log.e("iii--TWT--", mTwtMessage);
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (appInstalledOrNot("com.twitter.android")) {
                        Intent mTwitterIntent = new Intent();
                        mTwitterIntent.setAction(Intent.ACTION_SEND);
                        // With isFromPB the tweet carries localFile as a JPEG through the app's
                        // FileProvider authority, so localFile must lie under a path that provider
                        // covers or getUriForFile throws; otherwise only text is sent.
                        if (isFromPB) {
                            ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen),
                                    mContext.getResources().getString(R.string.event_action_photobook_share), mContext.getResources().getString(R.string.event_label_photobook_sharetwitter));
                            mTwitterIntent.putExtra(Intent.EXTRA_TEXT, mTwtMessage);
                            mTwitterIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.valrorel.photoalbum.fileprovider", new File(localFile)));
                            mTwitterIntent.setType("image/jpeg");
                            mTwitterIntent.setPackage("com.twitter.android");
                            mContext.startActivity(mTwitterIntent);
                        } else {
                            mTwitterIntent.putExtra(Intent.EXTRA_TEXT, mTwtMessage);
                            mTwitterIntent.setType("text/plain");
                            mTwitterIntent.setPackage("com.twitter.android");
                            mContext.startActivity(mTwitterIntent);
                        }

                    } else {
                        Toast.makeText(mContext, "Twitter app not installed on this device", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mToastMessage("Please check if you are connected to the Internet and retry.");
                }

            }
        });

        mShareMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // This button opens a Google+ share when that app is installed; with isFromPB the
                // non-empty localFile makes GPlusShare attach the default share image, otherwise
                // msg is shared as a link.
                boolean status = appInstalledOrNot("com.google.android.apps.plus");
                if (status) {
                    if (isFromPB) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen),
                                mContext.getResources().getString(R.string.event_action_photobook_share), mContext.getResources().getString(R.string.event_label_photobook_shargplus));
                        GPlusShare(mGPlusWhatsUpMSG, localFile);
                    } else {
                        GPlusShare(mGPlusWhatsUpMSG, "");
                    }
                } else {
                    Toast.makeText(mContext, "Google plus not installed on this device", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mShareWhatsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The business app is checked first, but both branches call whatsUpShare the same
                // way; without isFromPB the static mFilePath is passed with status false, so only
                // the text goes out.
                boolean status = appInstalledOrNot("com.whatsapp");
                if (appInstalledOrNot("com.whatsapp.w4b")) {
                    if (isFromPB) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.ga_category_photobook),
                                mContext.getResources().getString(R.string.ga_action_share), mContext.getResources().getString(R.string.ga_label_share_whatsapp));
                        whatsUpShare(mGPlusWhatsUpMSG, localFile, true);
                    } else {
                        whatsUpShare(mGPlusWhatsUpMSG, mFilePath, false);
                    }
                } else if (status) {
                    if (isFromPB) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.ga_category_photobook),
                                mContext.getResources().getString(R.string.ga_action_share), mContext.getResources().getString(R.string.ga_label_share_whatsapp));
                        whatsUpShare(mGPlusWhatsUpMSG, localFile, true);
                    } else {
                        whatsUpShare(mGPlusWhatsUpMSG, mFilePath, false);
                    }
                } else {
                    Toast.makeText(mContext, "whatsApp is not installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        mDialog.show();
    }

    /**
     * Shares directly to one target named by socialMedia, compared ignoring case with facebook,
     * twitter, GPlus and whatsUp; any other value does nothing. The Twitter branch does nothing
     * without a network, and the whatsUp branch checks no installation, leaving whatsUpShare to
     * find a matching activity.
     */
    public void styleBookSocialMediaSocial(final String mMessage, final String imageUrl, final IFacebookShare mShare, final boolean isFromPB, final String localFile, final String socialMedia) {

        if (socialMedia.equalsIgnoreCase("facebook")) {
            if (DeviceUtil.isNetworkAvailable(mContext)) {
                if (imageUrl != null && imageUrl.isEmpty()) {
                    mShare.IFacebookShare(mMessage, "https://images.photoalbum.example/assets/profile-app/images/default_cover_image.jpg");
                } else {
                    mShare.IFacebookShare(mMessage, imageUrl);
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
            }
        }
        if (socialMedia.equalsIgnoreCase("twitter")) {
            if (DeviceUtil.isNetworkAvailable(mContext)) {
                if (appInstalledOrNot("com.twitter.android")) {
                    Intent mTwitterIntent = new Intent();
                    mTwitterIntent.setAction(Intent.ACTION_SEND);
                    if (isFromPB) {
                        mTwitterIntent.setType("image/jpeg");
                        mTwitterIntent.putExtra(Intent.EXTRA_TEXT, mMessage);
                        mTwitterIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.valrorel.photoalbum.fileprovider", new File(localFile)));
                    } else {
                        mTwitterIntent.setType("text/plain");
                        mTwitterIntent.putExtra(Intent.EXTRA_TEXT, mMessage);
                    }
                    mTwitterIntent.setPackage("com.twitter.android");
                    mContext.startActivity(mTwitterIntent);
                } else {
                    Toast.makeText(mContext, "Twitter app not installed on this device", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (socialMedia.equalsIgnoreCase("GPlus")) {
            boolean status = appInstalledOrNot("com.google.android.apps.plus");
            if (status) {
                if (isFromPB) {
                    GPlusShare(mMessage, localFile);
                } else {
                    GPlusShare(mMessage, "");
                }
            } else {
                Toast.makeText(mContext, "Google plus not installed on this device", Toast.LENGTH_SHORT).show();
            }
        }
        if (socialMedia.equalsIgnoreCase("whatsUp")) {
            if (isFromPB) {
                whatsUpShare(mMessage, localFile, true);
            } else {
                whatsUpShare(mMessage, localFile, false);
            }
        }
    }

    //share google plus
    public void GPlusShare(String msg, String FilePath) {
        // With an empty path, msg is set as the content URL and the text left empty, so msg is
        // treated as a link; with a path, msg becomes the text and the stream is always
        // getDefaultFileToShare, the given path only choosing this branch.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            Activity activity = null;
            // Launch the Google+ share dialog
            PlusShare.Builder builder = new PlusShare.Builder(mContext);
            if (FilePath == null || FilePath.isEmpty()) {
                builder.setType("text/plain");
                builder.setText("");
                builder.setContentUrl(Uri.parse(msg));
            } else {

                builder.setType("image/jpeg");
                builder.setText(msg);
                builder.addStream(FileProvider.getUriForFile(mContext, "com.valrorel.photoalbum.fileprovider", new File(getDefaultFileToShare())));
            }

            // mContextFrom must match the real activity type or the cast throws
            // ClassCastException; request code 0 is used in both cases.
            if (mContextFrom) {
                activity = (PhotographerDetailsActivity) mContext;
                activity.startActivityForResult(builder.getIntent(), 0);
            } else {
                activity = (MainActivity) mContext;
                activity.startActivityForResult(builder.getIntent(), 0);
            }
        } else {
            mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
        }
    }

    private String getDefaultFileToShare() {
        // When defaultImageDir lists no file, the default image is written there by
        // saveDrawableToFile and its path is returned. File.listFiles returns entries in no fixed
        // order, so with several files any one of them may be picked.
        File[] files = ((BaseActivity) mContext).defaultImageDir.listFiles();
        if (files != null && files.length > 0 && files[0] != null) {
            return files[0].getAbsolutePath();
        } else {
            saveDrawableToFile(((BaseActivity) mContext).defaultImageDir);
            return new File(((BaseActivity) mContext).defaultImageDir, "default_image.png").getAbsolutePath();
        }

    }

    /**
     * Creates only the last directory level with mkdir, then writes the default_coverimage
     * drawable as JPEG at quality 100 under the name default_image.png, which
     * getDefaultFileToShare returns.
     */
    public void saveDrawableToFile(File file) {
        if (!file.exists()) {
            file.mkdir();
        }
        saveBitmapToFile(file, "default_image.png", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_coverimage), Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Returns true after compressing bm into dir/fileName; an IOException while opening or closing
     * the stream is logged, the stream closed if it was opened, and false returned.
     * saveDrawableToFile ignores the result.
     */
    private boolean saveBitmapToFile(File dir, String fileName, Bitmap bm,
                                     Bitmap.CompressFormat format, int quality) {

        File imageFile = new File(dir, fileName);

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(imageFile);
            bm.compress(format, quality, fos);
            fos.close();

            return true;
        } catch (IOException e) {
            Log.e("app", e.getMessage());
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return false;
    }

    //share whatsUp built-in
    public void whatsUpShare(String msg, String FilePath, boolean status) {
        // Sends text, plus a FileProvider image from FilePath when status is true, to an installed
        // WhatsApp activity; FilePath is ignored when status is false.
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI, and if no
        // activity matches nothing is started.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, msg);

            if (status) {
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.valrorel.photoalbum.fileprovider", new File(FilePath)));
            } else {
                intent.setType("text/plain");
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PackageManager pm = mContext.getPackageManager();
            List<ResolveInfo> appsList = pm.queryIntentActivities(intent, 0);
            // Send to the first WhatsApp (Business or regular) activity found
            for (ResolveInfo info : appsList) {
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.whatsapp.w4b")) {
                    intent.setPackage(info.activityInfo.packageName);
                    mContext.startActivity(intent);
                    break;
                }

                if (info.activityInfo.packageName.toLowerCase().startsWith("com.whatsapp")) {
                    intent.setPackage(info.activityInfo.packageName);
                    mContext.startActivity(intent);
                    break;
                }
            }
        } else {
            mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Comparator that orders contacts whose name and number contain another's first
     **/
    @SuppressWarnings("unused")
    private class Comparator_duplicates_contacts implements Comparator<GetContacts> {
        /**
         * Returns -1 when emp1's nameNumber contains emp2's and 1 otherwise, never 0.
         */
        public int compare(GetContacts emp1, GetContacts emp2) {
            if (emp1.getNameNumber().contains(emp2.getNameNumber())) {
                return -1;
            }
            return 1;
        }

    }

    /**
     * Downloads an image on a background thread and, back on the UI thread, saves it to external
     * storage, publishes its path through the static mFilePath and shows the share dialog's ready
     * state. The context must be a BaseActivity when the default cover is downloaded, since its
     * path is then cached in preferences.
     */
    public static class MyAsyncTask extends AsyncTask<String, String, Bitmap> {
        private boolean mIsShareNotCompleted;
        private final Context mContext;
        private boolean mDefaultURl = false;

        public MyAsyncTask(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Marks the task as the default-cover download when the URL equals that address
            // ignoring case; any IOException from the URL, connection or stream sets
            // mIsShareNotCompleted and yields null. Stream and connection close in finally blocks,
            // and decodeStream returns null for data it cannot decode.
            try {
                if (params[0].equalsIgnoreCase("https://images.photoalbum.example/assets/profile-app/images/default_cover_image.jpg")) {
                    mDefaultURl = true;
                }

                String imageURL = params[0];
                Bitmap bitmap = null;
                URL url = new URL(imageURL);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }
                return bitmap;
            } catch (IOException e) {
                mIsShareNotCompleted = true;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap, from a failed download or decode, leaves mFilePath and the preference
            // untouched.
            if (result != null) {
                try {
                    OutputStream output;
                    // Find the SD Card path
                    String filepath = Environment.getExternalStorageDirectory().toString();

                    // Files go in a PhotoAlbum_share folder at the external storage root, created
                    // with any missing parents, and are named by the current time in milliseconds
                    // so each download gets a new file.
                    File dir = new File(filepath, "PhotoAlbum_share");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // Create a name for the saved image
                    String file = String.format("%d.jpg", System.currentTimeMillis());
                    File outFile = new File(dir, file);

                    // Encoded from a mutable ARGB_8888 copy at JPEG quality 100; the stream closes
                    // even if compress or flush throws.
                    Bitmap b = result.copy(Bitmap.Config.ARGB_8888, true);
                    output = new FileOutputStream(outFile);
                    try {
                        b.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        output.flush();
                    } finally {
                        output.close();
                    }

                    Log.e("iii--", outFile.getAbsolutePath());

                    // The static field is set on every successful save, so the share dialog's
                    // WhatsApp button sees the new path without any reference to this task.
                    String filePath = mFilePath = outFile.getAbsolutePath();
                    if (mShareprogressBar != null) {
                        mShareprogressBar.setVisibility(View.GONE);
                        mShareprogressBar_layout.setVisibility(View.VISIBLE);
                    }
                    // Only the default cover's path is cached, so the next defaultShare skips the
                    // download and reads the path from preferences.
                    if (mDefaultURl) {
                        ((BaseActivity) mContext).saveToPreferences("defaultimagepath", filePath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
