/*
 * Hosts a web page in a WebView and serves as its native bridge. The two static launchers put an
 * entrance type, and optionally a store id, into the Intent. onCreate reads them back, and
 * initView builds the page address from language, platform, entrance and saved city id before
 * loading it. The page then calls the @JavascriptInterface methods to read the token, store id,
 * location and login state, or to ask for native actions such as dialing, map navigation, merchant
 * screens, image viewing and closing. Back presses step through the WebView history first.
 */
package com.drareza.bdt.ui.activity.delicacy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.OkHttpManager;
import com.drareza.bdt.databinding.ActivityF7DelicacyBinding;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.GoodsImagesModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.utils.CommonMethods;

public class F7DelicacyActivity extends WebViewActivity {

    private Context mContext = this;

    private Constant.F7Entrance mType;
    private String storeId;
    private ActivityF7DelicacyBinding mBinding;

    /**
     * Launcher without a store id, so storeId stays null and getStoreId hands the page an empty
     * string.
     */
    public static void startF7DelicacyActivity(Activity activity, Constant.F7Entrance type) {
        Intent intent = new Intent();
        intent.putExtra("F7Entrance", type);
        intent.setClass(activity, F7DelicacyActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Same launcher, but it also passes the store id the page reads back through getStoreId.
     */
    public static void startF7DelicacyActivity(Activity activity, Constant.F7Entrance type, String storeId) {
        Intent intent = new Intent();
        intent.putExtra("F7Entrance", type);
        intent.putExtra("storeId", storeId);
        intent.setClass(activity, F7DelicacyActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding supplies the webView, statusBar and navigationBar used below and in the
        // bridge methods.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_f7_delicacy);
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        setSwipeBackEnable(true);
        // The Activity has to be started through one of the launchers: getExtras() is dereferenced
        // directly, and mType.name() is used when the URL is built. The enum travels in the Intent
        // as a Serializable extra.
        mType = (Constant.F7Entrance) getIntent().getExtras().get("F7Entrance");
        storeId = getIntent().getStringExtra("storeId");
        initView();
    }

    private void initView() {
        // The page reaches the @JavascriptInterface methods below through "android"
        mBinding.webView.addJavascriptInterface(this,"android");
        // The query string carries language, platform name, entrance name and the stored cityId.
        // When no city has been saved, cityId is sent as an empty value.
        String url = "https://app.shop-portal.example/bdt/" + "?lang=" + CommonMethods.getLanguage() + "&platform=" + Constant.Platform.ANDROID.name() + "&entry=" + mType.name()+"&cityId="+ SharePreferenceUtils.getPrefString(BDTApplication.mInstance, "cityId", "");
        L.e("url:" + url);
        mBinding.webView.loadUrl(url, null);
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * Returns the application's current token. orderingSubmit and bookingSubmit return the same
     * value under other names.
     */
    @JavascriptInterface
    public String getJwt() {
        return BDTApplication.getInstance().getToken();
    }


    @JavascriptInterface
    public String getStoreId() {
        // Maps both null and empty to "", so the page always receives a string.
        return TextUtils.isEmpty(storeId) ? "" : storeId;
    }

    @JavascriptInterface
    public String orderingSubmit() {
        return BDTApplication.getInstance().getToken();
    }

    @JavascriptInterface
    public String bookingSubmit() {
        return BDTApplication.getInstance().getToken();
    }

    /**
     * Bridge calls arrive on a WebView thread rather than the UI thread, so finish() is posted
     * through runOnUiThread. The other bridge methods that touch the UI follow the same pattern.
     */
    @JavascriptInterface
    public void close() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

    }
    @JavascriptInterface
    public void logTimeOut(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OkHttpManager.showDialog();
            }
        });

    }

    @JavascriptInterface
    public void callPhone(final String phone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The confirmation text is the string resource formatted with the given number.
                // Dialing happens only from the positive button, and each call replaces the dialog
                // held in mPhoneDialog.
                mPhoneDialog = new CustomDialog.Builder(F7DelicacyActivity.this).setMessage(String.format(getResources().getString(R.string.fresh_confirm_phone_call), phone)).setPositiveButton(R.string.order_call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        CommonMethods.callPhone(F7DelicacyActivity.this, phone);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.btn_cancel_v2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).create();
                mPhoneDialog.show();
            }

        });
    }

    @JavascriptInterface
    public void navigationGoogleMap(final String latitude,final String longitude) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds a Google Maps navigation URI from the two strings exactly as the page
                // sent them. mode=d selects driving.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude + "&mode=d");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // resolveActivity returns null when no component in the Maps package can handle
                // the URI. In that case a yes/no dialog is shown, and "yes" asks
                // CommonMethods.openApp to open that package instead.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    new CustomDialog.Builder(F7DelicacyActivity.this)
                            .setMessage(R.string.store_navigation_function_unavailable)
                            .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    CommonMethods.openApp(F7DelicacyActivity.this, "com.google.android.apps.maps");
                                }
                            })
                            .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    @JavascriptInterface
    public void openTakeOutdetail( final String storeJson){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                L.e(storeJson);
                Gson gson = APIService.getGson();
                // The page passes the store as a JSON string. It is parsed with the shared Gson
                // from APIService into a StoreModel.
                StoreModel store = gson.fromJson(storeJson, StoreModel.class);
                // Opens the merchant screen in takeout mode. openSelfPickUp does the same with
                // T_PICKUP, and the order type is the only difference between them.
                MerchantDetailsActivity.startMerchantDetailsActivity(F7DelicacyActivity.this, store, Constant.OrderTypeV2.T_TAKEOUT);
            }
        });
    }

    @JavascriptInterface
    public void openSelfPickUp(final String json){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                StoreModel store = gson.fromJson(json, StoreModel.class);
                MerchantDetailsActivity.startMerchantDetailsActivity(F7DelicacyActivity.this, store, Constant.OrderTypeV2.T_PICKUP);

            }
        });
    }

    @JavascriptInterface
    public void openGoodsImages(final String goodsImages){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                GoodsImagesModel images = gson.fromJson(goodsImages, GoodsImagesModel.class);
                // Hands the image list and the start index from the page's JSON to the full-screen
                // image viewer. mContext is this Activity, so the cast holds.
                HDImageActivity.startHDImageActivity((Activity) mContext, images.images,images.index);

            }
        });
    }
    /**
     * Set only by callPhone, on the UI thread.
     */
    private CustomDialog mPhoneDialog;
    private boolean isFinished;
    private AccountModel mAccount;
    private boolean isLogin;

    /** The page gets the fix as JSON ({"latitude":..,"longitude":..}): a bridge hands on strings, not objects. */
    @JavascriptInterface
    public String getCurrentLatLng() {
        return APIService.getGson().toJson(BDTApplication.getInstance().getCurrentLating());
    }

    @JavascriptInterface
    public boolean isLogin() {
        // Returns the application's login check, run with this Activity passed in.
        return BDTApplication.getInstance().isLogin((Activity) mContext);
    }


    @JavascriptInterface
    public void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showSuccess(F7DelicacyActivity.this, msg);
            }
        });
    }
    @JavascriptInterface
    public void clearHistory(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After the history is cleared, canGoBack() is false, so the next back press
                // closes the Activity rather than returning to an earlier page.
                mBinding.webView.clearHistory();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history, and finishes only when there is nothing
        // left to go back to.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            finish();
        }
    }
}
