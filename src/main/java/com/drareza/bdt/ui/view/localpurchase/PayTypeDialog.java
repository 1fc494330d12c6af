/*
 * Shows a full-width bottom dialog for choosing between online and cash payment. show(type)
 * pre-checks the button that matches the current type. Tapping an option records payType and
 * dismisses, and the dismiss listener then hands payType to OnCloseListener. Icons for both
 * options are loaded once when the dialog is built.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CommonMethods;

public class PayTypeDialog {
    private Context mContext;
    private Dialog mDialog;
    @Bind(R.id.item_pay_type_online)
    AppCompatRadioButton mRadioOnline;
    @Bind(R.id.item_pay_type_cash)
    AppCompatRadioButton mRadioCash;
    @Bind(R.id.image_pay_online)
    SimpleDraweeView mSimpleOnline;
    @Bind(R.id.image_pay_cash)
    SimpleDraweeView mSimpleCash;
    /**
     * Last chosen payment type; null until an option is tapped, and kept across later show calls.
     */
    private String payType;
    private OnCloseListener mListener;

    public PayTypeDialog(Context context, OnCloseListener listener) {
        init(context, listener);
    }

    private void init(Context context, OnCloseListener listener) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View view = View.inflate(mContext, R.layout.layout_local_purchase_pay_type, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);
        mListener = listener;
        CommonMethods.loadImage(mContext, mSimpleOnline, R.drawable.paytype_online);
        CommonMethods.loadImage(mContext, mSimpleCash, R.drawable.paytype_cash);
        // Reports only after a choice has been made. Closing via the icon or back before any
        // option was ever tapped passes nothing, while closing after an earlier choice reports
        // that earlier value again.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null && payType != null) {
                    mListener.onClose(payType);
                }
            }
        });

    }

    /**
     * Online is recorded as an empty string and cash as the name of P_CASH. show() uses the same
     * split, treating an empty or null type as online.
     */
    @OnClick({R.id.image_close, R.id.item_pay_type_online, R.id.item_pay_type_cash})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                mDialog.dismiss();
                break;
            case R.id.item_pay_type_online:
                payType = "";
                mDialog.dismiss();
                break;
            case R.id.item_pay_type_cash:
                payType = Constant.PayTypeV2.P_CASH.name();
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Checks exactly one button before showing: for example, show(null) or show("") checks online,
     * and any other string checks cash.
     */
    public void show(String type) {
        if (TextUtils.isEmpty(type)) {
            mRadioOnline.setChecked(true);
            mRadioCash.setChecked(false);
        } else {
            mRadioCash.setChecked(true);
            mRadioOnline.setChecked(false);
        }
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnCloseListener {
        void onClose(String type);
    }
}
