/*
 * Builds a single-choice dialog from the pay types list, labelling each type by its name or, when
 * that is null, by its payType value. The chosen index is kept in mChecked, so reopening the
 * dialog shows it checked. setPayTypes clears it because an old index would point into a different
 * list.
 */
package com.drareza.bdt.ui.view.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.drareza.bdt.R;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the pay types the server offers; the pick is reported to the
 * OnCloseListener and stays checked the next time the dialog opens.
 */
public class PayTypeDialog {
    private final Context mContext;
    private final OnCloseListener mListener;
    private List<PayTypeModelV2> mPayTypes = new ArrayList<>();
    /**
     * -1 means nothing is checked, and AlertDialog then shows no item selected.
     */
    private int mChecked = -1;

    public interface OnCloseListener {
        void onClose(PayTypeModelV2 type);
    }

    public PayTypeDialog(Context context, OnCloseListener listener, List<PayTypeModelV2> payTypes) {
        mContext = context;
        mListener = listener;
        setPayTypes(payTypes);
    }

    public void setPayTypes(List<PayTypeModelV2> payTypes) {
        // A null list becomes empty, so show() opens a dialog with no items instead of failing.
        mPayTypes = payTypes == null ? new ArrayList<PayTypeModelV2>() : payTypes;
        mChecked = -1;
    }

    public void show() {
        String[] names = new String[mPayTypes.size()];
        for (int i = 0; i < names.length; i++) {
            PayTypeModelV2 type = mPayTypes.get(i);
            names[i] = type.name != null ? type.name : String.valueOf(type.payType);
        }
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.pay_type_dialog_title)
                .setSingleChoiceItems(names, mChecked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap records the choice and closes the dialog at once. Cancel closes it
                        // without calling the listener and keeps the earlier choice.
                        mChecked = which;
                        dialog.dismiss();
                        if (mListener != null) mListener.onClose(mPayTypes.get(which));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }
}
