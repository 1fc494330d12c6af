/*
 * Centered popup that shows a store's name and notice text, closed by its own icon. It is built
 * once, then filled either by refresh, which sets text without showing the dialog, or by show,
 * which sets the text and displays it.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.StoreModel;

public class MerchantNoticeDialog {

    @Bind(R.id.layout_notice_text_merchant)
    TextView mTextMerchant;
    @Bind(R.id.layout_notice_text_content)
    TextView mTextContent;

    private Context mContext;

    private Dialog mDialog;

    public MerchantNoticeDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View contentView = View.inflate(mContext, R.layout.layout_notice_dialog, null);
        ButterKnife.bind(this, contentView);
        mDialog.setContentView(contentView);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The dialog is 100dp narrower than the screen.
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels - BGABannerUtil.dp2px(mContext, 100);
        mDialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.layout_notice_image_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_notice_image_close:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    public void refresh(String merchantName, String merchantNotice) {
        mTextMerchant.setText(merchantName);
        mTextContent.setText(merchantNotice);
        // Makes long notices scroll inside the content view. show does not set this, so scrolling
        // there depends on an earlier refresh call.
        mTextContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void show(StoreModel storeModel) {
        mTextMerchant.setText(TextUtils.isEmpty(storeModel.name) ? storeModel.name : storeModel.name);
        // Requires a non-null store. A null or empty brief shows empty content.
        mTextContent.setText(TextUtils.isEmpty(storeModel.brief) ? "" : storeModel.brief);
        mDialog.show();
    }
}
