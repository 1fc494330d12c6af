/*
 * Shows the result screen after an errands payment, reading the order from the PayUtils singleton
 * rather than from the intent. onCreate binds the layout, and init then fills in the order code,
 * wires one shared click listener and prepares a share dialog with a fixed title, text and link.
 * The listener asks PayUtils for the order again on every click, so it reflects whatever order the
 * singleton holds at that moment.
 */
package com.drareza.bdt.ui.activity.errands;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ActivityErrandsPayCallBackBinding;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.ui.activity.order.errands.OrderDetailsActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.wxapi.PayUtils;

public class PayCallBackActivity extends BaseFragmentActivity{

    private ActivityErrandsPayCallBackBinding mBinding;
    private ShareDialogView mShareDialog;

    /**
     * One listener serves every button by switching on the view id; it is attached to the layout
     * through setClick.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_copy:
                    // When PayUtils holds no order, the copy button does nothing.
                    if(((OrderModel) PayUtils.getInstance(PayCallBackActivity.this).getOrder())!=null){
                        // Prepending an empty string turns the code into text whatever its type; a
                        // null code would be copied as "null".
                        CommonMethods.copy(PayCallBackActivity.this,""+((OrderModel) PayUtils.getInstance(PayCallBackActivity.this).getOrder()).code);
                    }
                    break;
                case R.id.button_share:
                    mShareDialog.show();
                    break;
                case R.id.button_details:
                    if(((OrderModel) PayUtils.getInstance(PayCallBackActivity.this).getOrder())!=null){
                        OrderDetailsActivity.start(PayCallBackActivity.this,((OrderModel) PayUtils.getInstance(PayCallBackActivity.this).getOrder()));
                        // This screen closes only after opening the details screen; the home
                        // button leaves it on the back stack.
                        finish();
                    }

                    break;
                case R.id.button_home:
                    MainActivity.startMainActivity(PayCallBackActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    public static final void start(Activity activity){
        Intent intent = new Intent();
        // If this screen is already in the task, everything above it is removed instead of a
        // second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, PayCallBackActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_errands_pay_call_back);
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.errands_text_submitted_title);
    }

    private void init() {

        StatusBarUtil.initStatus2(getWindow());
        StatusBarUtil.initBarHeight(this,mBinding.fakeStatusBar,mBinding.fakeNavigationBar);
        // Without an order the bound code is left unset.
        if(((OrderModel) PayUtils.getInstance(this).getOrder())!=null){
            mBinding.setCode(((OrderModel) PayUtils.getInstance(this).getOrder()).code);
        }
        mBinding.setClick(mOnClickListener);
        // The dialog is created here, before any click, so the share button depends on init having
        // run from onCreate.
        mShareDialog = new ShareDialogView(this);

        ShareModel share = new ShareModel();
        share.title = getResources().getString(R.string.errands_text_share_title);
        share.content = getResources().getString(R.string.errands_text_share_content);
        share.linkUrl = "https://m.shop-portal.example/pages/sendHelp/sendHelp_for_share.html";
        mShareDialog.setShareModel(share);

    }


}
