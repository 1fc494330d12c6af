/*
 * Reports whether the device has a connected active network by querying Android's
 * ConnectivityManager through the application Context from ContextGetter.
 */
package com.drareza.qiniuoss.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AndroidNetwork {

    public static boolean isNetWorkReady() {

        Context context = ContextGetter.applicationContext();
        // Starts as true, so the result is true when there is no Context or when the lookup
        // throws.
        boolean netState = true;
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception raised by the query is swallowed and leaves netState at true.
            try {
                NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
                // Having no active network at all, or one that is not yet connected, both count as
                // not ready.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    netState = false;
                }
            } catch (Exception e) {

            }
        }
        return netState;
    }
}
