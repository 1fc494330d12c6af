/*
 * Shows a store's details in a centred dialog and acts on taps. Locate opens map navigation to the
 * store's coordinates, phone starts a call to its number and close dismisses. Locate and phone
 * also close the dialog after acting. Handlers read the store back from the binding at click time,
 * so setStore changes which store they use.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutStoreInfoDialogBinding;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.utils.CommonMethods;

public class StoreInfoDialog {

    private Context mContext;

    private Dialog  mDialog;
    LayoutStoreInfoDialogBinding mBinding;

    public StoreInfoDialog(Context context,StoreModel storeModel){
        mContext = context;

        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),R.layout.layout_store_info_dialog,null,false);
        mDialog.setContentView(mBinding.getRoot());
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Width is the screen width minus 80 dp converted to pixels, which leaves 40 dp on each
        // side when centred.
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels- BGABannerUtil.dp2px(mContext,80.0F);
        mBinding.setStore(storeModel);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mBinding.setClick(mOnClickListener);
    }

    public void show(){
        mDialog.show();
    }

    public void setStore(StoreModel store){

        mBinding.setStore(store);
    }

     /**
      * Other ids do nothing. The phone case casts mContext to Activity, so the dialog must be
      * built with an Activity.
      */
     private   View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()){
                case R.id.linear_locate:
                    CommonMethods.navigationGoogleMap(mContext, mBinding.getStore().address.realmGet$lat(), mBinding.getStore().address.realmGet$lng());
                    mDialog.dismiss();
                    break;
                case R.id.linear_phone:
                    CommonMethods.callPhoneV2((Activity) mContext, mBinding.getStore().phone);
                    mDialog.dismiss();
                    break;
                case R.id.image_close:
                    mDialog.dismiss();
                    break;
        }

    };
}
