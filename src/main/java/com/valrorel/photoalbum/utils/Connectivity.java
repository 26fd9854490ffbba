/*
 * Reads the active network from the system connectivity service and names its kind.
 */
package com.valrorel.photoalbum.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Names the device's connection for the download status reports: "WIFI", "MOBILE", "OTHER" or
 * "NONE".
 */
public class Connectivity {

    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or one that is not yet connected all count as
        // "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                // Any other network type, such as Ethernet, is reported as "OTHER".
                return "OTHER";
        }
    }
}
