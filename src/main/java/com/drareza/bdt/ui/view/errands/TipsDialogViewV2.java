/*
 * Shows a centered dialog the size of the display that presents a freight breakdown and a tip
 * amount through data binding. setData pushes both values into the binding. Confirm and close each
 * only dismiss the dialog.
 */
package com.drareza.bdt.ui.view.errands;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutErrandsTipsDialogBinding;
import com.drareza.bdt.model.commonV2.RoutePlanModelV2;

public class TipsDialogViewV2 {
    private Context mContext;
    private Dialog mDialog;
    private LayoutErrandsTipsDialogBinding mBinding;

    public TipsDialogViewV2(Context context) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_errands_tips_dialog, null, false);
        // The window is sized to the display's full width and height, so the dialog covers the
        // screen. It opens with the zoom-in animation rather than the slide-in style it was
        // created with.
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().height = mContext.getResources().getDisplayMetrics().heightPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogZoomIn;
        mDialog.setContentView(mBinding.getRoot());
        // The binding sends the layout's clicks to mOnClickListener. Ids other than confirm and
        // close fall through the switch and are ignored.
        mBinding.setClick(mOnClickListener);
    }
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_confirm:
                case R.id.image_close:
                    mDialog.dismiss();
                    break;
            }
        }
    };

    public void show() {
        mDialog.show();
    }
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Values go straight into the binding, so the layout shows whatever freight and tips were set
     * last, whether before or after show.
     */
    public void setData(RoutePlanModelV2.Freight freight, Double tips) {
        mBinding.setFreight(freight);
        mBinding.setTips(tips);
    }
}
