/*
 * Every onResume checks the requested permissions: with none lacking it returns RESULT_OK and
 * finishes, and otherwise it asks the system while mRequireCheck is set. A refusal clears
 * mRequireCheck, so the onResume that follows the closing system prompt does not ask again, and it
 * shows a dialog that cannot be cancelled. The dialog's settings button sets the flag again, so
 * coming back from the settings page checks once more and asks again if needed.
 */
package com.drareza.bdt.ui.activity.common;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.base.library.controller.AppManager;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.R;
import com.drareza.bdt.utils.MIUIUtils;
import com.drareza.bdt.utils.PermissionUtils;

/**
 * Asks for the permissions in the extra {@link #EXTRA_PERMISSIONS}. Once all are granted it closes
 * and the starter (the splash screen) goes on; when one is refused it offers the app's settings
 * page or quitting the app.
 */
public class PermissionsActivity extends BaseFragmentActivity {
    /**
     * Intent key for the String array of permissions to request.
     */
    public static final String EXTRA_PERMISSIONS = "me.chunyu.clwang.permission.extra_permission";
    private static final int REQUEST_CODE = 0;

    private PermissionUtils mPermissionUtils;
    private String[] mPermissions;
    /**
     * True while the next onResume may ask the system; false from a refusal until the settings
     * button is pressed.
     */
    private boolean mRequireCheck = true;
    private CustomDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (mPermissions == null) {
            // A missing extra becomes an empty array, so the later checks and requests never get
            // null.
            mPermissions = new String[0];
        }
        mPermissionUtils = new PermissionUtils(this);
        setSwipeBackEnable(false);
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mPermissionUtils.lacksPermissions(mPermissions)) {
            allGranted();
        } else if (mRequireCheck) {
            ActivityCompat.requestPermissions(this, mPermissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of any other request code are ignored.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = true;
        // One refused permission is enough to fail; with an empty grantResults the loop never runs
        // and granted stays true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            allGranted();
        } else {
            // Cleared before the dialog shows, so the onResume that follows the system prompt does
            // not ask again.
            mRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private void allGranted() {
        setResult(RESULT_OK);
        finish();
    }

    private void showMissingPermissionDialog() {
        // The dialog is built once and shown again on each later refusal.
        if (mDialog == null) {
            mDialog = new CustomDialog.Builder(this)
                    .setTitle(getString(R.string.permission_title))
                    .setMessage(getString(R.string.permission_msg))
                    .setPositiveButton(R.string.permission_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Set again so that coming back from the settings page runs the check
                            // and request in onResume.
                            mRequireCheck = true;
                            MIUIUtils.getAppDetailSettingIntent(PermissionsActivity.this);
                        }
                    })
                    .setNegativeButton(R.string.permission_quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Quitting finishes every activity that AppManager keeps track of.
                            AppManager.newInstance().finishAllActivity();
                        }
                    })
                    .create();
            // Not cancelable, so the user must choose settings or quit.
            mDialog.setCancelable(false);
        }
        mDialog.show();
    }
}
