/*
 * Hosts a web order page in a WebView and bridges it to native screens and data. initView builds
 * the page URL from the language, platform, entrance type and order id, and registers the activity
 * itself as the JavaScript object "android", so every @JavascriptInterface method can be called
 * from the page. Bridge calls arrive off the UI thread, so those that touch views or start
 * activities move their work onto runOnUiThread. Results go back to the page by loading
 * "javascript:" URLs that call page functions. onActivityResult hands a picked contact to the
 * page, and for every other returning screen it pushes the current token back in.
 */
package com.drareza.bdt.ui.activity.order.localpurchasing;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.base.library.model.HttpResult;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.OkHttpManager;
import com.drareza.bdt.api.service.CommonService;
import com.drareza.bdt.databinding.ActivityPurchaseAddressBinding;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.IDInfoModel;
import com.drareza.bdt.model.localpurchase.OrderModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.PayActivity;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class OrderF7Activity extends WebViewActivity {

    private AccountModel mAccount;
    /**
     * Only REQ_CONTACT is matched in onActivityResult; results with any other request code fall
     * through to the token refresh there.
     */
    private final int REQ_CONTACT = 3;
    private final int REQ_IDCARD = 4;
    private final int REQ_COMMENTS = 5;

    /**
     * The activity itself, cast back to Activity wherever a call needs an Activity rather than a
     * Context.
     */
    private Context mContext = this;
    private ActivityPurchaseAddressBinding mBinding;
    /**
     * Read from the intent in onCreate; its enum name becomes the entry parameter of the page URL,
     * so it must be present before initView runs.
     */
    private Constant.F7Entrance mType;
    private String mOrderId;
    /**
     * Defaults to true in onCreate when the extra is missing, and is returned as is to the page
     * through isMarket.
     */
    private boolean mIsMarket;

    /**
     * Starts the page for a result under the request code START_REASON.SELECT.ordinal(), so the
     * caller's onActivityResult can recognise its return. The orderId extra is left out when the
     * id is null or empty, and on Lollipop and above the launch uses a scene transition.
     */
    public static void start(Activity context, Constant.F7Entrance type, @Nullable String orderId, boolean isMarket) {
        Intent intent = new Intent();
        intent.putExtra("F7Entrance", type);
        if (!TextUtils.isEmpty(orderId)) {
            intent.putExtra("orderId", orderId);
        }
        intent.putExtra("isMarket", isMarket);
        intent.setClass(context, OrderF7Activity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivityForResult(context, intent, Constant.START_REASON.SELECT
                    .ordinal(), ActivityOptions
                    .makeSceneTransitionAnimation(context).toBundle());
        } else {
            ActivityCompat.startActivityForResult(context, intent, Constant.START_REASON.SELECT
                    .ordinal(), null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reaches the WebView through mBinding.
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_purchase_address);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        setSwipeBackEnable(false);
        // Needs the F7Entrance extra, which start always puts; a launch without it has no extras
        // to read here.
        mType = (Constant.F7Entrance) getIntent().getExtras().get("F7Entrance");
        mOrderId = getIntent().getStringExtra("orderId");
        mIsMarket = getIntent().getBooleanExtra("isMarket", true);
        // Runs last, after mType, mOrderId and mIsMarket are set, because the page URL is built
        // from them.
        initView();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The contact picked for selectContact goes back to the page as name and phone number.
        if (requestCode == REQ_CONTACT) {
            if (data != null && data.getData() != null) {
                // The picked contact URI yields one row: its display name and its _ID, which is
                // used to look up phone numbers.
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String number = "";
                    // Phone rows are matched by CONTACT_ID. The loop overwrites number on each
                    // row, so with several numbers the last row wins, and with none the page gets
                    // an empty string.
                    Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))}, null);
                    while (phone != null && phone.moveToNext()) {
                        number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    if (phone != null) phone.close();
                    cursor.close();
                    // JSONObject.quote wraps each value in double quotes and escapes it, so a name
                    // such as O"Neil reaches the script as "O\"Neil" and still forms a valid
                    // string literal.
                    mBinding.webView.loadUrl("javascript:changeNameAndPhone(" + JSONObject.quote(name) + ","
                            + JSONObject.quote(CommonMethods.trimPhone(number)) + ")", null);
                }
            }
            // Returning here keeps a contact pick from also triggering the token refresh below.
            return;
        }
        // JWT刷新
        if (mBinding.webView != null) {
            // This branch runs for every other request code and result code, including a cancelled
            // return from the profile, payment or review screens. It hands the current token first
            // to jwtToken and then to orderDetail, so the page works with the token as it stands
            // now.
            mBinding.webView.loadUrl("javascript:jwtToken('" + BDTApplication.getInstance().getToken() + "')", null);
            mBinding.webView.loadUrl("javascript:orderDetail('" + BDTApplication.getInstance().getToken() + "')", null);
        }
    }

    /**
     * 扫描身份证
     */
    private void scan(String path) {
        // Compresses the image with Luban's third gear on the io scheduler before anything is
        // uploaded.
        Luban.get(mContext)
                .load(new File(path))
                .putGear(Luban.THIRD_GEAR)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        // A compression failure is printed and then replaced by an empty stream,
                        // so no upload happens and onCompleted runs without any toast.
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<File, Observable<HttpResult<IDInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<IDInfoModel>> call(File file) {
                        CommonService.IdImage idImage = new CommonService.IdImage();
                        // Only the front face is Base64 encoded and sent; the back image goes as
                        // an empty string.
                        String idFace = StringUtils.encodeBase64File(file);
                        idImage.imgFace = idFace;
                        idImage.imgBack = "";
                        return APIService.createCommonService().scan(idImage);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<IDInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload or service errors reach here and show the generic scan error
                        // toast.
                        T.showError(mContext, getString(R.string.mine_id_card_scan_error));
                    }

                    @Override
                    public void onNext(HttpResult<IDInfoModel> result) {
                        // The server message is always shown, but only code 200 fills the page,
                        // via identifyIdCard with the parsed name and number.
                        T.showShort(mContext, result.getMsg());
                        if (result.getCode() == 200) {
                            IDInfoModel infoModel = result.getData();
                            //webView 的identifyIdCard方法
                            StringBuilder builder = new StringBuilder();
                            builder.append("javascript:identifyIdCard('");
                            builder.append(infoModel.name);
                            builder.append("','");
                            builder.append(infoModel.num);
                            builder.append("')");
                            mBinding.webView.loadUrl(builder.toString(), null);
                        }
                    }
                });
    }

    private void initView() {
        // Cached when the page opens; getUserId_2 does not use this field and reads the account
        // from the application on each call.
        mAccount = BDTApplication.getInstance().getAccount();
        // Registering this activity under the name "android" exposes every @JavascriptInterface
        // method below to scripts in the loaded page.
        mBinding.webView.addJavascriptInterface(this, "android");


        // The query carries the language, the platform enum name, the entrance name and the order
        // id, and the page reads these to choose what to show.
        String url = "https://app.webshop.example/bdt/?lang=" + CommonMethods.getLanguage() + "&platform=" + Constant.Platform.ANDROID.name() + "&entry=" + mType.name() + "&orderId=" + mOrderId;

        L.e("url:" + url);
        mBinding.webView.loadUrl(url, null);
    }

    /**
     * 打开本地购店铺
     */
    @JavascriptInterface
    public void openLocalShopDetail(final String storeJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page passes the shop as JSON; it is parsed with the shared Gson into a
                // StoreModel for StoreActivity.
                Gson gson = APIService.getGson();
                StoreActivity.start((Activity) mContext, gson.fromJson(storeJson, StoreModel.class));
            }
        });
    }

    /**
     * 支付
     */
    @JavascriptInterface
    public void openLocalPay(final String orderJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                // Parsed into an OrderModel and passed to the payment screen; when that screen
                // returns, onActivityResult refreshes the page's token.
                OrderModel orderModel = gson.fromJson(orderJson, OrderModel.class);
                PayActivity.startPayActivity((Activity) mContext, orderModel);
            }
        });
    }

    /**
     * 清除历史记录
     */
    @JavascriptInterface
    public void clearHistory() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView methods must run on the UI thread, which is why this simple call is
                // still posted there.
                mBinding.webView.clearHistory();
            }
        });
    }

    /**
     * 获取JWT
     */
    @JavascriptInterface
    public String getJwt() {
        // Returns synchronously on the bridge thread, so the page gets the token as the call's
        // return value, with no callback.
        return BDTApplication.getInstance().getToken();
    }

    /**
     * 判断是否是市场
     */
    @JavascriptInterface
    public boolean isMarket() {
        return mIsMarket;
    }

    /**
     * 获取用户ID
     */
    @JavascriptInterface
    public String getUserId_2() {
        // Reads the account from the application on every call instead of using the cached
        // mAccount.
        return BDTApplication.getInstance().getAccount().realmGet$id();
    }

    /**
     * toast
     */
    @JavascriptInterface
    public void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the page's text with the success style whatever the message says.
                T.showSuccess(mContext, msg);
            }
        });
    }

    /**
     * 打开个人信息页
     */
    @JavascriptInterface
    public void toMeInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(mContext, MineInfoActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityCompat.startActivityForResult((Activity) mContext, intent
                            , 2, ActivityOptions
                                    .makeSceneTransitionAnimation((Activity) mContext).toBundle());
                } else {
                    // Request code 2 is not matched in onActivityResult, so returning from the
                    // profile screen refreshes the page's token.
                    ActivityCompat.startActivityForResult((Activity) mContext, intent, 2, null);
                }
            }
        });

    }

    /**
     * token 过期
     */
    @JavascriptInterface
    public void logTimeOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page reports an expired token, and the session dialog is shown through
                // OkHttpManager.
                OkHttpManager.showDialog();
            }
        });
    }

    /**
     * 选择联系人
     */
    @JavascriptInterface
    public void selectContact() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                // Both contact permissions are asked for together, and the callback gets a single
                // Boolean that is true only when all of them are granted.
                rxPermissions.request(Manifest.permission.WRITE_CONTACTS, Manifest.permission
                        .READ_CONTACTS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean permission) {
                                if (permission) {
                                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                    // The result comes back to onActivityResult under REQ_CONTACT,
                                    // which returns the name and number to the page.
                                    startActivityForResult(intent, REQ_CONTACT);
                                } else {
                                    // When permission is refused the page gets no callback; only a
                                    // toast explains why.
                                    T.showShort(mContext, R
                                            .string.permission_call_phone_hint);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 返回当前登录状态
     */
    @JavascriptInterface
    public boolean isLogin() {
        // Answers synchronously on the bridge thread, passing this activity to the application's
        // login check.
        return BDTApplication.getInstance().isLogin((Activity) mContext);
    }

    /**
     * 获取订单列表
     */
    @JavascriptInterface
    public void getLocalOrderList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                // The page asks for its list and native code answers by calling localOrderList
                // with the current token.
                builder.append("javascript:localOrderList('");
                builder.append(BDTApplication.getInstance().getToken());
                builder.append("')");
                mBinding.webView.loadUrl(builder.toString(), null);
            }
        });
    }

    /**
     * 电话他直接
     */
    @JavascriptInterface
    public void contactYougoer(final String phone) {
        // The page calls in on its own thread; the dialog is built on the UI thread.
        runOnUiThread(() -> new CustomDialog.Builder(mContext)
                .setTitle(getString(R.string.local_dialog_call_ugo_title))
                .setMessage(getString(R.string.local_dialog_call_ugo_message, phone))
                .setNegativeButton(R.string.btn_cancel_v2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.order_call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //调用系统拨号接口
                        CommonMethods.callPhone((Activity) mContext, phone);
                        dialog.dismiss();
                    }
                })
                .create()
                .show());
    }

    /**
     * 去点评
     */
    @JavascriptInterface
    public void openLocalGoodsEvaluate(final String orderJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                // Needs an order JSON with a non-null shop, since the shop's logo, name and id are
                // all copied into the review screen's extras.
                OrderModel orderModel = gson.fromJson(orderJson, OrderModel.class);
                Intent intent = new Intent();
                intent.putExtra("type", Constant.CommentType.A_LOCAL);
                intent.putExtra("orderId", orderModel.id);
                intent.putExtra("image", orderModel.shop.logo);
                intent.putExtra("name", orderModel.shop.name);
                intent.putExtra("shopId", orderModel.shop.id);
                intent.setClass(mContext, OrderEvaluateActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The review screen's return under REQ_COMMENTS is handled by the token
                    // refresh in onActivityResult.
                    ActivityCompat.startActivityForResult((Activity) mContext, intent, REQ_COMMENTS,
                            ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());
                } else {
                    ActivityCompat.startActivityForResult((Activity) mContext, intent, REQ_COMMENTS, null);
                }
            }
        });
    }


    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void close() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishing ends the page, and the caller that used start gets its result under
                // the SELECT request code.
                finish();
            }
        });
    }
}
