/*
 * Offers a ShareModel through four routes: a WeChat webpage message to a chat or to moments,
 * copying the text, or the system share chooser. setShareModel sets the content before show, and
 * the click handler then picks the route by item index. text() builds the plain-text form used by
 * copy and by the chooser.
 */
package com.drareza.bdt.ui.view.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.wxapi.WxApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Share sheet for a ShareModel: WeChat chat, WeChat moments, copy the link, or the system share
 * chooser.
 */
public class ShareDialogView {
    private final Context mContext;
    /**
     * Starts as an empty model, and setShareModel replaces null with a new one, so text() and
     * shareWeChat never read fields of a null model.
     */
    private ShareModel mShareModel = new ShareModel();

    public ShareDialogView(Context context) {
        mContext = context;
    }

    public void setShareModel(ShareModel model) {
        mShareModel = model == null ? new ShareModel() : model;
    }

    public void show() {
        String[] items = {mContext.getString(R.string.share_dialog_wechat), mContext.getString(R.string.share_dialog_moments),
                mContext.getString(R.string.share_dialog_copy_link), mContext.getString(R.string.share_dialog_more)};
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.share_dialog_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cases follow the order of items: 0 chat, 1 moments, 2 copy. The default
                        // branch takes index 3, the system chooser.
                        switch (which) {
                            case 0:
                                shareWeChat(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case 1:
                                shareWeChat(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case 2:
                                CommonMethods.copy(mContext, text());
                                break;
                            default:
                                // A plain-text share with the title as subject and text() as body,
                                // shown through a chooser that has the same title as this dialog.
                                Intent send = new Intent(Intent.ACTION_SEND);
                                send.setType("text/plain");
                                send.putExtra(Intent.EXTRA_SUBJECT, mShareModel.title);
                                send.putExtra(Intent.EXTRA_TEXT, text());
                                mContext.startActivity(Intent.createChooser(send, mContext.getString(R.string.share_dialog_title)));
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Title, content and link on separate lines, leaving out the empty ones.
     */
    private String text() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{mShareModel.title, mShareModel.content, mShareModel.linkUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) builder.append('\n');
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private void shareWeChat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WxApi.AppID, true);
        // Without WeChat installed, the user is told so and nothing is sent.
        if (!api.isWXAppInstalled()) {
            T.showShort(mContext, R.string.auth_wx_not_install);
            return;
        }
        api.registerApp(WxApi.AppID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = mShareModel.linkUrl;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = mShareModel.title;
        message.description = mShareModel.content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction string, so a reply can be matched
        // to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // The scene chosen in the dialog decides whether the message goes to a chat or to moments.
        req.scene = scene;
        api.sendReq(req);
    }
}
