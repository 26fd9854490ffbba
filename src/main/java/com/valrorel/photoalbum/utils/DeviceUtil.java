/*
 * Static helpers that read the system connectivity service, the build version and the display
 * metrics.
 */
package com.valrorel.photoalbum.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Facts about the device: its network, its Android version and its screen density.
 */
public class DeviceUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only for an active network that is already connected, not one that is still
        // connecting.
        return info != null && info.isConnected();
    }

    public static boolean isPreLolipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Multiplies by the display density, so 16 dp on a density-2 screen is 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
