/*
 * Shows a phone number as the title of a dialog with two actions, calling it or copying it through
 * CommonMethods. Call setPhone before show, since the title and both actions read mPhone.
 */
package com.drareza.bdt.ui.view.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.drareza.bdt.R;
import com.drareza.bdt.utils.CommonMethods;

/**
 * Shows a contact phone number with the choice to call it or copy it.
 */
public class PhoneDialogView {
    private final Activity mActivity;
    private String mPhone;

    public PhoneDialogView(Activity activity) {
        mActivity = activity;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mPhone)
                .setItems(new String[]{mActivity.getString(R.string.order_call), mActivity.getString(R.string.dialog_copy)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 calls and any other index copies, matching the order of
                                // the strings array. Cancel closes the dialog without using the
                                // number.
                                if (which == 0) {
                                    CommonMethods.callPhone(mActivity, mPhone);
                                } else {
                                    CommonMethods.copy(mActivity, mPhone);
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }
}
