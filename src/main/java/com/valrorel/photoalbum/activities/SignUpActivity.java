/*
 * Runs the sign-up screen. It validates the mobile, name and email fields, registers the user
 * through a REST call, then either shows a one-time-code overlay or goes straight to the next
 * screen. A Firebase listener on the "OTP" node keeps showHideOTP current, and only the value
 * "ENABLE" sends users through code verification. After registration the token is stored on
 * userModel. The flags has_pin and has_shared_pin come either from the locally read pinList
 * (migration) or from server lookups of own and shared photobooks. getMyAssignmentList ends every
 * successful path: it opens AddNewPhotobookActivity when both flags are "no" and MainActivity
 * otherwise.
 */
package com.valrorel.photoalbum.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrorel.photoalbum.ValrorelApplication;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.MyAssignmentListModel;
import com.valrorel.photoalbum.model.PhotobookPinMapping;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.network.PostAnAssignment;
import com.valrorel.photoalbum.network.RegisterUser;
import com.valrorel.photoalbum.uiviews.CircularImageView;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * The asynchronous Retrofit and Firebase callbacks below share the fields of this activity,
 * chiefly userModel and showHideOTP. The order of steps is set by which callback calls which
 * method next.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {
    Context mContext;
    /**
     * Holds the inflated OTP overlay. It stays null until showVerifyLayout runs. hideVerifyLayout
     * hides and detaches it but leaves the reference set, so onBackPressed tests its visibility,
     * not just null.
     */
    View mOTPLayout;
    EditText mOTP;
    /**
     * Assigned in onClick and in the resend handler before registerUser runs. registerUser,
     * verifyOTP and getMyAssignmentList read it, so they depend on one of those assignments having
     * happened first.
     */
    UserModel userModel;
    /**
     * Replaced in onCreate by the list from mDatabaseHelper. Its size decides the migration branch
     * in registerUser.
     */
    List<String> pinList = new ArrayList<>();
    private FirebaseDatabase firebaseDatabase;
    private DatabaseReference databaseReference;
    /**
     * The activity's content root; the OTP overlay is added to and removed from this group.
     */
    public ViewGroup mParentView;
    private EditText mEdtMobile = null, mEdtName = null, mEdtEmail = null;
    /**
     * Starts empty, which never equals "ENABLE". Until Firebase delivers a value, every path skips
     * OTP verification.
     */
    private String showHideOTP = "";
    /**
     * Kept so onDestroy can detach the same listener instance.
     */
    private ValueEventListener otpListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_signup);

        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("OTP");
        Log.d("firebase", "firebase response - ");
        // The listener is attached before the form is used. Registration callbacks only read the
        // most recent value it stored.
        getdata();

        initializeValrorelDatabase();

        // Must come after initializeValrorelDatabase, which runs first in this method, because
        // pinList is read through mDatabaseHelper.
        pinList = mDatabaseHelper.getPBFromOldApp();
        Log.d("firebase", "pinlist - " + pinList.size());

        initializeRetrofit();

        mEdtMobile = (EditText) findViewById(R.id.edt_mobile);
        mEdtName = (EditText) findViewById(R.id.edt_name);
        mEdtEmail = (EditText) findViewById(R.id.edt_email);

        mParentView = (ViewGroup) findViewById(android.R.id.content);

        mEdtMobile.setTypeface(CommonUtils.getTypeface("OpenSans-Regular.ttf", mContext));

        mEdtName.setTypeface(CommonUtils.getTypeface("OpenSans-Regular.ttf", mContext));

        mEdtEmail.setTypeface(CommonUtils.getTypeface("OpenSans-Regular.ttf", mContext));

        View txtTermsAndCondition = findViewById(R.id.txt_terms_n_condition);
        View txtSignup = findViewById(R.id.btn_signup);
        txtTermsAndCondition.setOnClickListener(this);
        txtSignup.setOnClickListener(this);
    }

    private void getdata() {
        // Fires with the node's current value and again on every change, overwriting showHideOTP
        // each time. A missing node yields null, which is mapped to "" so later equals calls have
        // a non-null receiver.
        otpListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String value = dataSnapshot.getValue(String.class);
                Log.d("firebase", "firebase response - "+value);
                showHideOTP = value != null ? value : "";
                Log.d("firebase", "firebase response - "+showHideOTP);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only a toast is shown; showHideOTP keeps whatever value it last held.
                Toast.makeText(SignUpActivity.this, "Fail to get data.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_terms_n_condition:
                // ACTION_VIEW with a web URI hands the terms page to whatever app handles links,
                // usually a browser.
                Intent intentTermsAndConditions = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.photobook.example/web/99600846/staticContentAction.do?contentPage=termsOfServices"));
                startActivity(intentTermsAndConditions);
                break;
            case R.id.btn_signup:
                // The else-if chain stops at the first failing field and puts focus and an error
                // on that field alone. The mobile number is trimmed and must have no inner spaces
                // and 6 to 13 characters. For example, "12345" fails on length 5, and "98 7654"
                // fails on its inner space.
                boolean isDataVerified = true;
                if (TextUtils.isEmpty(mEdtMobile.getText().toString().trim())) {
                    isDataVerified = false;
                    mEdtMobile.requestFocus();
                    mEdtMobile.setError(mContext.getResources().getString(R.string.signup_mobile_number_msg));
                } else if (mEdtMobile.getText().toString().trim().contains(" ") || mEdtMobile.getText().toString().trim().length() < 6
                        || mEdtMobile.getText().toString().trim().length() > 13) {
                    isDataVerified = false;
                    mEdtMobile.requestFocus();
                    mEdtMobile.setError(mContext.getResources().getString(R.string.signup_mobile_number_invalid));
                } else if (TextUtils.isEmpty(mEdtName.getText().toString().trim())) {
                    isDataVerified = false;
                    mEdtName.requestFocus();
                    mEdtName.setError(mContext.getResources().getString(R.string.signup_name_msg));
                } else if (TextUtils.isEmpty(mEdtEmail.getText().toString().trim())) {
                    isDataVerified = false;
                    mEdtEmail.requestFocus();
                    mEdtEmail.setError(mContext.getResources().getString(R.string.signup_email_msg));
                } else if (!CommonUtils.isValidEmail(mEdtEmail.getText().toString().trim())) {
                    isDataVerified = false;
                    mEdtEmail.requestFocus();
                    mEdtEmail.setError(mContext.getResources().getString(R.string.signup_email_error_msg));
                }
                if (isDataVerified) {
                    // Connectivity is checked only after every field passes. When offline, only a
                    // toast appears and no request is sent.
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        Log.d("TEST", "111");
                        System.out.println("test123");
                        initializeProgresssDialog("Signing You Up...");
                        System.out.println("test1231");
                        // Clears any earlier field errors, since a valid submission may follow a
                        // failed one.
                        mEdtMobile.setError(null);
                        mEdtName.setError(null);
                        mEdtEmail.setError(null);
                        userModel = UserModel.getInstance(mContext);

                        System.out.println("test1232");
                        String gcm_id = getFromPreferences("gcm_token");
                        System.out.println("test1233 - " + gcm_id);

                        // ANDROID_ID is used as the device identifier sent to the server.
                        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                        System.out.println("test1234 - ");
                        System.out.println("test1234 - " + deviceID);
                        userModel.setDeviceId(deviceID);

                        // Values are stored as typed; the trimming above was only used for the
                        // checks.
                        userModel.setEmail(mEdtEmail.getText().toString());
                        userModel.setMobile(mEdtMobile.getText().toString());
                        userModel.setName(mEdtName.getText().toString());
                        userModel.setPassword("");
                        userModel.setGcmId(gcm_id);

                        System.out.println("test1235 - " + userModel.getDeviceId());
                        System.out.println("test1235 - " + userModel.getEmail());
                        System.out.println("test1235 - " + userModel.getMobile());
                        System.out.println("test1235 - " + userModel.getName());
                        System.out.println("test1235 - " + userModel.getPassword());
                        System.out.println("test1235 - " + userModel.getGcmId());


                        Log.d("USERMODEL", "" + userModel.toString());
                        // registerUser sends exactly the userModel fields set just above.
                        registerUser();
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Describes the device, posts the registration, and in the callback picks the migration path
     * or the server photobook checks. A null or "ERROR" token marks registration as failed.
     */
    public void registerUser() {

        final String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        final String os = "Android";
        // For example, release "11" with SDK 30 gives "v11 SDK_API_30".
        String versionField = "v" + Build.VERSION.RELEASE + " SDK_API_" + Build.VERSION.SDK_INT;

        // This tab-separated summary is only logged; the request receives the parts separately.
        String input = os + "\t" + versionField + "\t" + manufacturer + "\t" + model;
        Log.d("Details", input);
        System.out.println("test1236 - " + input);

        // A new adapter is built on every call, with logging off. Each network method in this
        // class builds one the same way against the same endpoint.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api-photographers.photobook.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        RegisterUser registerUser = restAdapter.create(RegisterUser.class);
        registerUser.registerUser(userModel.getDeviceId(), userModel.getEmail(),
                userModel.getMobile(), userModel.getName(), userModel.getPassword(),
                userModel.getGcmId(), os, versionField, manufacturer + "_" + model, new Callback<String>() {
            @Override
            public void success(String token, Response response) {
                Log.d("Response", response.getBody().toString());
                Log.d("Response_new", response.getBody().toString());
                System.out.println("test1237 - "+response.getBody().toString());
                // The comparison ignores case, so "error" is rejected too.
                if (token != null && !token.equalsIgnoreCase("ERROR")) {
                    setEventAnalytics(getResources().getString(R.string.event_label_signupscreen), getResources().getString(R.string.event_action_signupbutton),
                            getResources().getString(R.string.event_action_signup));
                    userModel.setToken(token);
                    // The consumer id is the second underscore-separated part of the token; for
                    // "a_b_c" it is "b". showVerifyLayout later checks the same token for
                    // "VERIFIED".
                    userModel.setConsumerId(token.split("_")[1]);
                    // Saved before the photobook lookups, because checkPBonServer reads the
                    // consumer id through UserModel.getInstance rather than this field.
                    userModel.save(mContext);

                    // In migration, locally found pins count as owning photobooks and skip both
                    // server lookups, so has_shared_pin is not written on that path. The flag is
                    // cleared afterwards, so only this one successful registration takes the
                    // migration branch.
                    if (ValrorelApplication.getApplicationInstance().isMigration) {
                        if (pinList.size() > 0) {
                            saveToPreferences("has_pin", "yes");
                            if (showHideOTP.equals("ENABLE")) {
                                showVerifyLayout(token);
                            } else {
                                saveToPreferences("is_user_registered", "yes");
                                getMyAssignmentList();
                            }
                        } else {
                            checkPBonServer(token);
                        }
                        ValrorelApplication.getApplicationInstance().isMigration = false;
                    } else {
                        checkPBonServer(token);
                    }
                } else {
                    // On rejection the dialog is closed and the user stays on the form with no
                    // message.
                    dismissProgressDialog();
                    saveToPreferences("is_user_registered", "no");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d("Error", retrofitError.toString());
                Log.d("Error111", retrofitError.toString());
                System.out.println("test1238 - "+retrofitError.toString());
                dismissProgressDialog();
                saveToPreferences("is_user_registered", "no");
            }
        });
    }

    /**
     * Looks up the user's own photobooks. An empty list or a failed call records has_pin "no" and
     * continues to the shared-photobook lookup. A non-empty list records "yes" and skips that
     * lookup, leaving any earlier has_shared_pin value unchanged.
     */
    private void checkPBonServer(final String token) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api-photographers.photobook.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        Log.d("Firebase", "consumer id - "+UserModel.getInstance(mContext).getConsumerId());
        Photobook getPB = restAdapter.create(Photobook.class);
        getPB.getMyPhotoBooks(UserModel.getInstance(mContext).getConsumerId(), new Callback<List<PhotobookPinMapping>>() {
            @Override
            public void success(List<PhotobookPinMapping> photobookPinMappings, Response response) {
                if (photobookPinMappings.size() == 0) {
                    saveToPreferences("has_pin", "no");
                    checkSPBonServer(token);
                } else {
                    saveToPreferences("has_pin", "yes");
                    if (showHideOTP.equals("ENABLE")) {
                        showVerifyLayout(token);
                    } else {
                        saveToPreferences("is_user_registered", "yes");
                        getMyAssignmentList();
                    }
                }
                // Set in both branches, after the next step has already been started.
                ApplicationConstants.isValueModified = true;
            }

            @Override
            public void failure(RetrofitError error) {
                saveToPreferences("has_pin", "no");
                checkSPBonServer(token);
                ApplicationConstants.isValueModified = true;
            }
        });
    }

    /**
     * Records whether any photobooks are shared with the user. Success and failure both move on to
     * OTP or the assignment list, and a failed call counts as "no".
     */
    private void checkSPBonServer(final String token) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api-photographers.photobook.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        Photobook getSPB = restAdapter.create(Photobook.class);
        getSPB.getSharedPhotobook(UserModel.getInstance(mContext).getConsumerId(), new Callback<List<PhotobookPinMapping>>() {
            @Override
            public void success(List<PhotobookPinMapping> photobookPinMappings, Response response) {
                if (photobookPinMappings.size() == 0)
                    saveToPreferences("has_shared_pin", "no");
                else
                    saveToPreferences("has_shared_pin", "yes");
                ApplicationConstants.isValueModified = true;
                // Same decision as in checkPBonServer: the OTP overlay when enabled, otherwise the
                // user is marked registered right away.
                if (showHideOTP.equals("ENABLE")) {
                    showVerifyLayout(token);
                } else {
                    saveToPreferences("is_user_registered", "yes");
                    getMyAssignmentList();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                saveToPreferences("has_shared_pin", "no");
                ApplicationConstants.isValueModified = true;
                if (showHideOTP.equals("ENABLE")) {
                    showVerifyLayout(token);
                } else {
                    saveToPreferences("is_user_registered", "yes");
                    getMyAssignmentList();
                }
            }
        });
    }

    /**
     * A token containing "VERIFIED" skips the overlay and finishes registration directly.
     * Otherwise the overlay is built and its verify, close and resend buttons are wired. Both
     * branches dismiss the progress dialog started in onClick.
     */
    private void showVerifyLayout(String token) {
        if (!token.contains("VERIFIED")) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The parent is passed only to resolve layout parameters; attachToRoot is false
            // because the view is added explicitly on the next lines.
            mOTPLayout = vi.inflate(R.layout.otp_layout, mParentView, false);
            // Pan mode keeps the code field visible when the keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mParentView.addView(mOTPLayout);
            // The lookup runs on mParentView after addView, so it finds the overlay's field.
            mOTP = (EditText) mParentView.findViewById(R.id.otp);
            mOTP.requestFocus();
            Button poster = (Button) mParentView.findViewById(R.id.btn_verify);

            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked before the empty-code check, so offline users see
                    // the network toast even with an empty field.
                    if (!DeviceUtil.isNetworkAvailable(mContext)) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain),
                                Toast.LENGTH_SHORT).show();
                    } else if (mOTP.getText().toString().trim().equalsIgnoreCase("")) {
                        // An empty code only shows the R.string.signup_otp_sent message; nothing
                        // is sent.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.signup_otp_sent),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        initializeProgresssDialog("Verifying..");
                        setEventAnalytics(getResources().getString(R.string.event_label_signupscreen),getResources().getString(R.string.event_action_OTPVerify),
                                getResources().getString(R.string.event_label_verify));
                        // The trimmed code goes to verifyOTP together with the token stored on
                        // userModel.
                        verifyOTP(mOTP.getText().toString().trim());
                    }
                }
            });

            final CircularImageView close = (CircularImageView) mParentView.findViewById(R.id.close);
            // The color resource id itself is passed to setBorderColor.
            close.setBorderColor(R.color.black1);
            close.setBorderWidth(1);
            // Raised so the close button is drawn above the overlay's other children and can
            // receive taps.
            close.bringToFront();

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideVerifyLayout();
                    // Closing marks the user as not registered and leaves them on the form.
                    saveToPreferences("is_user_registered", "no");
                }
            });

            Button resend = (Button) mParentView.findViewById(R.id.resend);
            dismissProgressDialog();

            resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resend rebuilds userModel from the current fields and runs the whole
                    // registration again. The overlay is removed first, because the next pass may
                    // inflate a fresh one.
                    initializeProgresssDialog("Sending OTP..");
                    mEdtMobile.setError(null);
                    mEdtName.setError(null);
                    mEdtEmail.setError(null);
                    userModel = UserModel.getInstance(mContext);
                    String gcm_id = getFromPreferences("gcm_token");
                    String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    userModel.setDeviceId(deviceID);
                    userModel.setEmail(mEdtEmail.getText().toString());
                    userModel.setMobile(mEdtMobile.getText().toString());
                    userModel.setName(mEdtName.getText().toString());
                    userModel.setPassword("");
                    userModel.setGcmId(gcm_id);
                    hideVerifyLayout();
                    registerUser();
                }
            });
        } else {
            dismissProgressDialog();
            saveToPreferences("is_user_registered", "yes");
            getMyAssignmentList();
        }

    }

    /**
     * Hides the overlay, then detaches it, but keeps the mOTPLayout reference.
     */
    private void hideVerifyLayout() {
        if (mParentView != null) {
            if (mOTPLayout != null) {
                mOTPLayout.setVisibility(View.GONE);
            }
            mParentView.removeView(mOTPLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the Firebase listener so it stops writing showHideOTP once the activity is
        // gone.
        if (databaseReference != null && otpListener != null) {
            databaseReference.removeEventListener(otpListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes a visible overlay first; only a second press finishes the activity.
        if (mOTPLayout != null && mOTPLayout.getVisibility() == View.VISIBLE) {
            hideVerifyLayout();
        } else {
            finish();
        }
    }


    /**
     * Sends the stored token and the entered code. true marks the user registered and moves on.
     * false shows a toast and keeps the overlay open for another try. A network failure only
     * closes the dialog and leaves the stored flags unchanged.
     */
    public void verifyOTP(String otp) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api-photographers.photobook.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName()))
                .build();
        RegisterUser verifyOtp = restAdapter.create(RegisterUser.class);
        verifyOtp.verifyotp(userModel.getToken(), otp, new Callback<Boolean>() {
            @Override
            public void success(Boolean mResponse, Response response) {
                if (mResponse) {
                    setEventAnalytics(getResources().getString(R.string.event_label_signupscreen),getResources().getString(R.string.event_action_OTPVerify),
                            getResources().getString(R.string.event_label_verify));
                    dismissProgressDialog();
                    hideVerifyLayout();
                    saveToPreferences("is_user_registered", "yes");
                    getMyAssignmentList();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(mContext, "Wrong OTP. Please check and re-enter it.",
                            Toast.LENGTH_SHORT).show();
                    saveToPreferences("is_user_registered", "no");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches assignments by the mobile number and email on userModel and records whether any
     * exist. Navigation depends only on the stored photobook flags, and a failed call navigates
     * the same way.
     */
    private void getMyAssignmentList() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api-photographers.photobook.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        PostAnAssignment getMyList = restAdapter.create(PostAnAssignment.class);
        getMyList.myAssignmentList(userModel.getMobile(), userModel.getEmail(),
                new Callback<List<MyAssignmentListModel>>() {
                    @Override
                    public void success(List<MyAssignmentListModel> mResponse, Response response) {

                        Log.e("iiii---", "" + mResponse.size());
                        if (mResponse.size() > 0) {
                            saveToPreferences("is_assignment_posted", "yes");

                        } else {
                            saveToPreferences("is_assignment_posted", "no");
                        }
                        // Only when both flags read "no" does the user go to create a photobook.
                        // For example, has_pin "no" with has_shared_pin "yes" opens MainActivity.
                        if (getFromPreferences("has_pin").equalsIgnoreCase("no")
                                && getFromPreferences("has_shared_pin").equalsIgnoreCase("no")) {
                            startActivity(new Intent(mContext, AddNewPhotobookActivity.class));
                            // finish removes sign-up from the back stack, so Back does not return
                            // to the form.
                            finish();
                        }

                        else {
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (getFromPreferences("has_pin").equalsIgnoreCase("no")
                                && getFromPreferences("has_shared_pin").equalsIgnoreCase("no")) {
                            startActivity(new Intent(mContext, AddNewPhotobookActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        }
                    }
                });
    }



}
