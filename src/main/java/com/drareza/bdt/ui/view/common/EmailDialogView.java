/*
 * Shows an e-mail address as the title of a dialog with two actions, writing to it or copying it
 * through CommonMethods. Call setEmail before show, since the title reads mEmail at show time and
 * both actions read it when clicked.
 */
package com.drareza.bdt.ui.view.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.drareza.bdt.R;
import com.drareza.bdt.utils.CommonMethods;

/**
 * Shows a contact e-mail address with the choice to write to it or copy it.
 */
public class EmailDialogView {
    private final Activity mActivity;
    private String mEmail;

    public EmailDialogView(Activity activity) {
        mActivity = activity;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mEmail)
                .setItems(new String[]{mActivity.getString(R.string.email_dialog_send), mActivity.getString(R.string.dialog_copy)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 sends and any other index copies, so the order of the
                                // strings array above must stay as it is. Cancel closes the dialog
                                // without using the address.
                                if (which == 0) {
                                    CommonMethods.sendEmail(mActivity, mEmail);
                                } else {
                                    CommonMethods.copy(mActivity, mEmail);
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }
}
