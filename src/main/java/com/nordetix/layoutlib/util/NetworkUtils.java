/*
 * Reports whether the device's active network is available; a missing connectivity service or no
 * active network both give false.
 */
package com.nordetix.layoutlib.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((cm != null) && (cm.getActiveNetworkInfo() != null)) {
            boolean isAvailable = cm.getActiveNetworkInfo().isAvailable();
            available = isAvailable;
        }
        return available;
    }
}
