/*
 * Builds one radio button per pay type of the store at construction, so the choices stay fixed for
 * that store for the life of this object. A tap dismisses the dialog first and then hands the
 * tapped DictModel to the listener. The close button only dismisses and never calls the listener.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drareza.bdt.R;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;

/**
 * Bottom-sliding dialog listing the pay methods a store offers (StoreModel.payTypes); tapping one
 * closes the dialog and hands that pay type to the listener.
 */
public class PayTypeDialogV2 {
    private Dialog mDialog;
    private RadioGroup mRadioGroup;
    private OnCloseListener mListener;

    public PayTypeDialogV2(Context context, StoreModel store, OnCloseListener listener) {
        mListener = listener;
        mDialog = new Dialog(context, R.style.DialogBottomSlidIn);
        View view = View.inflate(context, R.layout.layout_takeout_pay_type, null);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        view.findViewById(R.id.image_close).setOnClickListener(v -> mDialog.dismiss());
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_pay_way);
        // A null store or a null payTypes list leaves the group empty.
        if (store != null && store.payTypes != null) {
            for (DictModel type : store.payTypes) {
                RadioButton radio = (RadioButton) View.inflate(context, R.layout.item_takeout_pay_type, null);
                // Every button comes from the same item layout, so each one gets a unique id;
                // RadioGroup uses the ids to keep only one button checked.
                radio.setId(View.generateViewId());
                radio.setText(type.realmGet$value());
                radio.setOnClickListener(v -> {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closing.
                    mDialog.dismiss();
                    if (mListener != null) {
                        mListener.onClose(type);
                    }
                });
                mRadioGroup.addView(radio, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnCloseListener {
        void onClose(DictModel type);
    }
}
