/*
 * Lets the user add a photobook by pin or skip that step. The pin is cleaned and checked locally,
 * then sent with the consumer id through a Retrofit call. A reply other than the two rejection
 * codes records which kind of pin was added, sets the shared modified flag, logs an analytics
 * event and opens MainActivity. The submit button is disabled and dimmed while a submission is
 * pending, and each path that stays on this screen turns it back on. initializeRetrofit runs in
 * onCreate so that addPhotobook has an adapter to use.
 */
package com.valrorel.photoalbum.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddNewPhotobookActivity extends BaseActivity {

    /**
     * Package-private so the anonymous listener and callback can toggle it; disabled at 0.5 alpha
     * means a submission is in progress.
     */
    Button mSubmit;
    private Utils mUtils;

    /**
     * Reply body meaning the shared pin was rejected; it is compared case-insensitively with the
     * string the server returns.
     */
    private static final String INVALID_SHARED_PIN = "-1";
    /**
     * Reply body meaning the photobook pin was rejected.
     */
    private static final String INVALID_PB_PIN = "-2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pb);
        mUtils = new Utils(this);
        mSubmit = findViewById(R.id.btn_submit);
        final EditText mPin = findViewById(R.id.pin_number);

        // Builds mRestAdapter for addPhotobook; it must come after super.onCreate, which sets
        // mContext.
        initializeRetrofit();

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first blocks double taps; each rejecting branch below turns the button
                // back on.
                mSubmit.setEnabled(false);
                mSubmit.setAlpha(0.5F);
                // Trims and removes inner spaces, so " 12 34 56 " becomes "123456", length 6,
                // which passes the length check.
                String mPbPin = mPin.getText().toString().trim().replace(" ", "");
                if (mPbPin.length() == 0) {
                    mUtils.mToastMessage(mContext.getResources().getString(R.string.enter_photobook_pin));
                    mSubmit.setEnabled(true);
                    mSubmit.setAlpha(1F);
                } else if (mPbPin.length() < 6 || !mUtils.checkPin(mPbPin)) {
                    mUtils.mToastMessage("Incorrect pin. Please check and try again.");
                    mSubmit.setEnabled(true);
                    mSubmit.setAlpha(1F);
                } else {
                    // The button stays disabled here; addPhotobook's branches re-enable it when
                    // the screen is not left.
                    addPhotobook(mPbPin);
                }
            }
        });

        TextView mSkip = (TextView) findViewById(R.id.skip);

        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping records has_pin as "no" and sets the same modified flag the success
                // path sets.
                saveToPreferences("has_pin", "no");
                ApplicationConstants.isValueModified = true;
                startActivity(new Intent(AddNewPhotobookActivity.this, MainActivity.class));
                // finish removes this screen, so Back from MainActivity does not return to pin
                // entry.
                finish();
            }
        });
    }

    public void addPhotobook(final String pin) {
        // When offline no request is made; the else branch shows a toast and re-enables the
        // button.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            Photobook mPhotobook = mRestAdapter.create(Photobook.class);
            // The reply body is read as a plain string: one of the two rejection codes, or
            // otherwise the new photobook id.
            mPhotobook.addPhotobook(UserModel.getInstance(mContext).getConsumerId(), pin, new Callback<String>() {
                @Override
                public void success(String mPhotoBookId, Response response) {
                    Log.i("PB-My", "Add PB - " + mPhotoBookId);
                    if (mPhotoBookId.equalsIgnoreCase(INVALID_SHARED_PIN)) {
                        mUtils.mToastMessage("Incorrect shared pin. Please check and try Again");
                        mSubmit.setEnabled(true);
                        mSubmit.setAlpha(1F);
                    } else if (mPhotoBookId.equalsIgnoreCase(INVALID_PB_PIN)) {
                        mUtils.mToastMessage("Incorrect photobook pin. Please check and try Again");
                        mSubmit.setEnabled(true);
                        mSubmit.setAlpha(1F);
                    } else {
                        ApplicationConstants.isValueModified = true;
                        // A pin beginning with "#" sets has_shared_pin to "yes"; any other
                        // accepted pin sets has_pin to "yes".
                        if (pin.startsWith("#")) {
                            saveToPreferences("has_shared_pin", "yes");
                        } else {
                            saveToPreferences("has_pin", "yes");
                        }
                        setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen),
                                mContext.getResources().getString(R.string.event_action_photobook_addnew),
                                mContext.getResources().getString(R.string.event_label_download));
                        startActivity(new Intent(AddNewPhotobookActivity.this, MainActivity.class));
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                    // On a transport or HTTP error both pin flags are reset to "no" and the button
                    // is re-enabled for a retry.
                    saveToPreferences("has_pin", "no");
                    saveToPreferences("has_shared_pin", "no");
                    mSubmit.setEnabled(true);
                    mSubmit.setAlpha(1F);
                }
            });
        } else {
            mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
            mSubmit.setEnabled(true);
            mSubmit.setAlpha(1F);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
