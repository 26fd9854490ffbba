/*
 * Contact-us form that sends the user's feedback together with profile details from UserModel.
 * Name, email and mobile are prefilled and read-only, and only the feedback field can be edited.
 * The toolbar state is set in onCreate, again in onResume, and once more through the handler
 * shortly after resume. On submit, onClick hides the keyboard, rejects empty text, disables the
 * button and calls postContactForm. Its callback re-enables the button and, on a true result,
 * hides the form and shows a dialog whose OK and cancel paths both leave the screen. onCreate must
 * run before onCreateView because the view reads mUserModel.
 */
package com.valrorel.photoalbum.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.ContactUs;
import com.valrorel.photoalbum.utils.Utils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactFragment extends Fragment implements View.OnClickListener {
    private Context mContext;

    private RestAdapter mRestAdapter;
    private EditText mEditTextFeedback;
    private UserModel mUserModel;
    private LinearLayout mSubmitContact, mLayoutContactForm;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * fragment. handleMessage checks getActivity because the message can arrive after the fragment
     * has been detached.
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() != null) {
                ((MainActivity) mContext).setHomeAsEnabled(false);
                ((MainActivity) mContext).setToolbarTitle("Contact Us");
                ((MainActivity) getActivity()).manageMenuIcon(6, true);
                ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here. The casts throughout assume the host is a MainActivity.
        mContext = getActivity();
        mUserModel = UserModel.getInstance(mContext);

        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (getActivity() != null) {
            setHasOptionsMenu(false);
            ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_contactUs));
            ((MainActivity) mContext).setToolbarTitle("Contact Us");
            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(6, true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        setHasOptionsMenu(false);
        if (getActivity() != null) {
            setHasOptionsMenu(false);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext).setToolbarTitle("Contact Us");
            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(6, true);
        }

        // Re-apply toolbar state shortly after resume
        handle.sendMessageDelayed(new Message(), 5);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);

        // The request is sent through the activity's shared RestAdapter instead of building a new
        // one.
        mRestAdapter = ((MainActivity) getActivity()).getRestAdapter();

        ScrollView scollview = rootView.findViewById(R.id.scroll_bar);
        scollview.setVerticalScrollBarEnabled(false);
        scollview.setHorizontalScrollBarEnabled(false);
        EditText mEditTextName = rootView.findViewById(R.id.edt_name);
        EditText mEditTextEmail = rootView.findViewById(R.id.edt_email);
        EditText mEditTextMobile = rootView.findViewById(R.id.edt_mobile);
        mEditTextFeedback = rootView.findViewById(R.id.edt_feedback);
        mSubmitContact = rootView.findViewById(R.id.submit_contact);
        mLayoutContactForm = rootView.findViewById(R.id.layout_contact_form);

        // A null profile value leaves its field empty. Each field is filled independently.
        if (mUserModel.getName() != null) {
            mEditTextName.setText(mUserModel.getName());
        }

        if (mUserModel.getEmail() != null) {
            mEditTextEmail.setText(mUserModel.getEmail());
        }

        if (mUserModel.getMobile() != null) {
            mEditTextMobile.setText(mUserModel.getMobile());
        }

        // Disabling the profile fields leaves feedback as the only input, and focus is moved to it
        // so typing can begin at once.
        mEditTextName.setCursorVisible(false);
        mEditTextEmail.setEnabled(false);
        mEditTextMobile.setEnabled(false);
        mEditTextName.setEnabled(false);
        mEditTextFeedback.requestFocus();
        mEditTextFeedback.setCursorVisible(true);
        mEditTextName.clearFocus();

        mSubmitContact.setOnClickListener(this);

        return rootView;
    }

    private void postContactForm(String query) {
        // The request carries the stored name, mobile and email, the activity's version code and
        // the feedback text.
        mRestAdapter.create(ContactUs.class).postQuery(
                mUserModel.getName(),
                mUserModel.getMobile(),
                mUserModel.getEmail(),
                ((MainActivity) mContext).getVersionCode(),
                query,
                new Callback<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean, Response response) {
                        // Submit is re-enabled in every outcome so the user can retry. Only a true
                        // result hides the form and shows the dialog, and the dialog only while
                        // this screen is still open, as its buttons go back.
                        if (aBoolean) {
                            mSubmitContact.setEnabled(true);
                            mLayoutContactForm.setVisibility(View.GONE);
                            if (isAdded()) {
                                postedSuccessfullyDialog();
                            }
                        } else {
                            mSubmitContact.setEnabled(true);
                            Toast.makeText(mContext, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure only logs the cause and re-enables submit. The user
                        // sees no message.
                        Log.e("Failure", "" + error.getCause());
                        mSubmitContact.setEnabled(true);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_contact) {
            hideKeyboard();
            // The check is on the raw text, so whitespace such as "  " counts as non-empty and is
            // sent.
            if (!mEditTextFeedback.getText().toString().isEmpty()) {
                // Disabling the button blocks a second submit while a request is outstanding. Both
                // callbacks re-enable it.
                mSubmitContact.setEnabled(false);
                postContactForm(mEditTextFeedback.getText().toString());
            } else {
                Toast.makeText(mContext, "Query can't be empty", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open over the next screen.
        hideKeyboard();
    }

    /**
     * The currently focused view provides the window token. Without a focused view nothing is
     * hidden.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The dialog is registered with Utils.addDismissDialogs under a fixed key before being styled
     * and shown.
     */
    private void postedSuccessfullyDialog() {
        final Dialog postedDialog = new Dialog(mContext);
        Utils.addDismissDialogs("CFpostedSuccessfullyDialog", postedDialog);
        postedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // content is added.
        postedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        postedDialog.setCanceledOnTouchOutside(true);
        postedDialog.setContentView(R.layout.dialog_contact_us_success);
        postedDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView mOk = postedDialog.findViewById(R.id.ok);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not trigger the cancel listener, so OK goes back exactly once.
                // Touching outside or pressing back cancels instead, and that also goes back
                // through onCancel.
                postedDialog.dismiss();
                ((MainActivity) mContext).onBackPressed();
            }
        });

        postedDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((MainActivity) mContext).onBackPressed();
            }
        });

        postedDialog.show();
    }


}
