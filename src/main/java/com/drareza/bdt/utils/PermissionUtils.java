/*
 * Checks runtime permissions against the application context.
 */
package com.drareza.bdt.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    private final Context mContext;

    public PermissionUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * True as soon as any listed permission is denied; with no arguments it returns false.
     */
    public boolean lacksPermissions(String... permissions) {
        boolean result = false;
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                result = true;
                break;
            }
        }

        return result;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

}
