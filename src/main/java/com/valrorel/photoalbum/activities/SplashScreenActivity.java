/*
 * Decides where the app starts and records in preferences whether the user has their own albums
 * ("has_pin") and shared albums ("has_shared_pin"). It checks the local database first and asks
 * the server only when both local lists are empty, the network is up and a consumer id is set. The
 * server lookups are chained: the shared-album query runs only after the own-album query returns
 * nothing or fails. Separately, once Play Services are confirmed, navigation to the main screen or
 * the tour is posted with a one-second delay that does not wait for those server callbacks. The
 * share folder on external storage is also emptied.
 */
package com.valrorel.photoalbum.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.PhotobookPinMapping;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * Splash Screen Activity.
 */
public class SplashScreenActivity extends BaseActivity {
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        mContext = this;
        ApplicationConstants.isValueModified = true;
        // Runs before mDatabaseHelper is read by the album checks below.
        initializeValrorelDatabase();
        // Local own albums settle "has_pin" as yes and skip every other check, so "has_shared_pin"
        // keeps whatever value was stored earlier.
        if(mDatabaseHelper.getMyAlbums().size()>0){
            saveToPreferences("has_pin","yes");
        }else {
            saveToPreferences("has_pin","no");
            if(mDatabaseHelper.getSharedAlbums().size()>0){
                saveToPreferences("has_shared_pin","yes");
            }else {
                saveToPreferences("has_shared_pin","no");
                // The server lookup needs both a network and a non-empty consumer id;
                // getConsumerId must not return null, because isEmpty is called on it directly.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if(!UserModel.getInstance(mContext).getConsumerId().isEmpty())
                        checkPBonServer();
                }
            }
        }


       setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_splashscreen));
        // Navigation happens only through this call; if Play Services are unavailable, the splash
        // screen never moves on from here.
        GCMMethod();
        // Runs right after navigation is scheduled, so the folder is cleared before the delayed
        // move fires.
        clearTheFilder();
    }
    /**
     * Builds a Retrofit adapter with logging off and asks for the consumer's photobooks. An empty
     * list or a failed call both store "no" and fall through to the shared-album query; a
     * non-empty list stores "yes" and stops.
     */
    private void checkPBonServer() {
        String end = "https://api-photographers.photoalbum.example";
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(end)
                .setLogLevel(RestAdapter.LogLevel.NONE) //set Logs
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
        Photobook service;
        service = restAdapter.create(Photobook.class);
        service.getMyPhotoBooks(UserModel.getInstance(mContext).getConsumerId(),new retrofit.Callback<List<PhotobookPinMapping>>() {

            @Override
            public void success(List<PhotobookPinMapping> photobookPinList, Response response) {
                if(photobookPinList.size() == 0){
                    saveToPreferences("has_pin","no");
                    checkSPBonServer();
                } else {
                    saveToPreferences("has_pin","yes");
                }
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                saveToPreferences("has_pin","no");
                checkSPBonServer();
            }
        });
    }

    /**
     * Same request pattern for shared photobooks, but the result is only stored: a non-empty list
     * gives "yes", and an empty list or a failure gives "no". No further call follows.
     */
    private void checkSPBonServer() {
        String end = "https://api-photographers.photoalbum.example";
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(end)
                .setLogLevel(RestAdapter.LogLevel.NONE) //set Logs
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
        Photobook service;
        service = restAdapter.create(Photobook.class);
        service.getSharedPhotobook(UserModel.getInstance(mContext).getConsumerId(),new retrofit.Callback<List<PhotobookPinMapping>>() {

            @Override
            public void success(List<PhotobookPinMapping> photobookPinList, Response response) {
                if(photobookPinList.size() == 0){
                    saveToPreferences("has_shared_pin","no");

                } else {
                    saveToPreferences("has_shared_pin","yes");
                }
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                saveToPreferences("has_shared_pin","no");

            }
        });
    }

    /**
     * Opens MainActivity when "is_user_registered" is "yes" in any letter case, and otherwise
     * opens the tour. getFromPreferences must not return null here. Finishing afterwards keeps the
     * splash screen out of the back stack.
     */
    private void moveToFeedScreen() {
        if (getFromPreferences("is_user_registered").equalsIgnoreCase("yes")) {
            Intent mainIntent = new Intent(mContext, MainActivity.class);
            startActivity(mainIntent);
            finish();
        } else {
            Intent mainIntent = new Intent(mContext, TourActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Deletes each direct entry of the Valrorel_share folder when it exists. File.delete does not
     * remove a directory that still has content, so nested folders with files stay in place.
     */
    public void clearTheFilder() {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Valrorel_share");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    /**
     * The delayed Runnable is posted on a Handler created on the calling thread, which is the UI
     * thread when this is called from onCreate. After 1000 ms it runs moveToFeedScreen.
     */
    public void GCMMethod() {

        if(checkPlayServices())
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveToFeedScreen();
                }
            }, 1000);

        }

    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-recoverable error shows the Play
     * Services dialog, unless the activity is already finishing, and leaves the screen open. Any
     * other error shows a toast and finishes the activity. Both error paths return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode) && (!((Activity) mContext).isFinishing())) {

                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.i("TAG", "This device is not supported.");
                Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_SHORT).show();
                finish();
            }
            return false;
        }
        return true;
    }
}
