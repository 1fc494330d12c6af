/*
 * Detects the device maker from Build.MANUFACTURER and opens this app's system details page. On
 * that page the user can grant permissions by hand.
 */
package com.drareza.bdt.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Xiaomi (MIUI) specifics: SMS permissions there are granted on the app's settings page.
 */
public class MIUIUtils {

    public static boolean isMIUI() {
        // The comparison ignores case, so any capitalisation of the maker string matches.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Opens the system page of this app's details (permissions).
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is required when startActivity is called from a context that is not an
        // Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
