/*
 * Hosts a web page for choosing a purchase address and bridges it to native features. A caller
 * starts it for a result through startSelectAddressActivity, and onCreate reads the entrance type.
 * initView then exposes the activity to the page as the JavaScript object "android" before loading
 * it. Bridge methods that touch views or activities switch to the UI thread. They open the contact
 * picker or the image selector; onActivityResult then pushes the chosen contact, or the name and
 * number that scan reads from an ID-card image, back into the page as JavaScript calls. Choosing
 * an address ends the activity with RESULT_OK.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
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
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONObject;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class SelectAddressActivity extends WebViewActivity {

    /**
     * Request codes for the contact picker and the ID-card image selector. onActivityResult
     * dispatches on them, so they must differ from each other and from 2, the code toMeInfo uses.
     */
    private final int REQ_CONTACT = 3;
    private final int REQ_IDCARD = 4;

    /**
     * Holds this activity from construction; it is cast to Activity wherever the bridge needs an
     * activity rather than a plain context.
     */
    private Context mContext = this;
    private ActivityPurchaseAddressBinding mBinding;
    private AccountModel mAccount;

    /**
     * Entrance type read from the launching intent; initView sends its enum name to the page as
     * the entry query parameter.
     */
    private Constant.F7Entrance mType;

    /**
     * Starts the screen for a result with request code Constant.START_REASON.SELECT.ordinal(), so
     * the caller must match that code in its own onActivityResult to receive the "Address" extra
     * set by selectPurchaseAddress. On API 21 and later it passes scene-transition options; older
     * versions get no options bundle.
     */
    public static void startSelectAddressActivity(Activity activity,Constant.F7Entrance type){
        Intent intent = new Intent();
        intent.putExtra("F7Entrance",type);
        intent.setClass(activity, SelectAddressActivity.class);
        if(Build.VERSION.SDK_INT >= 21){
            ActivityCompat.startActivityForResult(activity,intent, Constant.START_REASON.SELECT.ordinal(),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        }else{
            ActivityCompat.startActivityForResult(activity,intent, Constant.START_REASON.SELECT.ordinal(),null);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView((Activity) mContext,R.layout.activity_purchase_address);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);

        setSwipeBackEnable(false);
        // getExtras() is dereferenced directly, so the launching intent must carry the F7Entrance
        // extra, as startSelectAddressActivity does. initView needs mType set before it builds the
        // URL.
        mType = (Constant.F7Entrance) getIntent().getExtras().get("F7Entrance");
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped when the binding has no WebView, because every branch below writes
        // into the page.
        if(mBinding.webView == null){
            return;
        }else {
            switch (requestCode) {
                // Reads the picked contact's display name and id from the returned URI, then
                // queries the phone table for rows with that contact id.
                case REQ_CONTACT:
                    if (data != null) {
                        ContentResolver reContentResolverol = getContentResolver();
                        Uri contactData = data.getData();
                        Cursor cursor = managedQuery(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        String username = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String userNumber = "";
                        String contactId = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID));
                        Cursor phone = reContentResolverol.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = " + contactId, null, null);
                        // Each phone row overwrites userNumber, so a contact with several numbers
                        // yields the last row returned. A contact with none leaves the empty
                        // string, which is what gets passed to trimPhone.
                        while (phone.moveToNext()) {
                            userNumber = phone
                                    .getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        // values are quoted as JS string literals so contact data cannot break out of the call
                        mBinding.webView.loadUrl("javascript:changeNameAndPhone("+JSONObject.quote(username)+","+ JSONObject.quote(CommonMethods.trimPhone(userNumber))+")", null);
                    }
                    break;
                case REQ_IDCARD:
                    // identifyIdCard opens the selector in single mode, so only the first returned
                    // path is scanned.
                    if (data != null && data.getStringArrayListExtra("select_result") != null) {
                        scan(data.getStringArrayListExtra("select_result").get(0));
                    }
                    break;
            }
        }
    }

    /**
     * Compresses the chosen image with Luban on an I/O thread, uploads it Base64-encoded as the
     * front face with an empty back face, and hands the recognized name and number to the page. A
     * compression error is printed and replaced by an empty stream, so the chain then completes
     * without uploading and without telling the user. Only errors from the upload reach onError.
     */
    private void scan(String path){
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
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<File, Observable<HttpResult<IDInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<IDInfoModel>> call(File file) {
                        CommonService.IdImage body = new CommonService.IdImage();
                        body.imgFace = StringUtils.encodeBase64File(file);
                        body.imgBack = "";
                        return APIService.createCommonService().scan(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<IDInfoModel>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    T.showError(mContext, getString(R.string.mine_id_card_scan_error));
                    }

                    @Override
                    public void onNext(HttpResult<IDInfoModel> httpResult) {
                        // The server message is shown for every response. Only code 200 fills the
                        // page's ID fields, with both values quoted so they stay JavaScript string
                        // literals.
                        T.showShort(mContext, httpResult.getMsg());
                        if (httpResult.getCode() == 200) {
                            IDInfoModel idInfoModel = httpResult.getData();
                            mBinding.webView.loadUrl("javascript:identifyIdCard("+JSONObject.quote(idInfoModel.name)+","+JSONObject.quote(idInfoModel.num)+")", null);
                        }
                    }
                });
    }

    /**
     * The bridge is registered before the first load so that scripts on the page can call the
     * methods below from the start. The URL carries the current language, the Android platform
     * name and the entrance type.
     */
    private void initView(){
        mAccount = BDTApplication.getInstance().getAccount();
        mBinding.webView.addJavascriptInterface(this,"android");
        String url = "https://app.example/web/?lang="+ CommonMethods.getLanguage()
                +"&platform="+Constant.Platform.ANDROID.name() +"&entry="+mType.name();
        L.e("url:"+url);
        mBinding.webView.loadUrl(url,null);
    }

    /**
     * The page calls this with the chosen address as JSON. It is parsed with the shared Gson from
     * APIService and returned to the caller under the "Address" extra with RESULT_OK, and the
     * screen closes. Bridge calls arrive off the UI thread, hence the runOnUiThread wrapper here
     * and in the other methods that touch views or activities.
     */
    @JavascriptInterface
    public void selectPurchaseAddress(final String addressJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                AddressModelV2 addressModelV2 = gson.fromJson(addressJson,AddressModelV2.class);

                Intent mIntent = new Intent();
                mIntent.putExtra("Address", addressModelV2);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    /**
     * Lets the page drop the WebView's back stack, so a later back press finishes the activity
     * instead of returning to earlier pages.
     */
    @JavascriptInterface
    public void clearHistory() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.webView.clearHistory();
            }
        });
    }

    @Override
    public String getBarTitle() {
        return null;
    }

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
    public void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showShort(mContext, msg);
            }
        });
    }

    /**
     * These getters answer the page synchronously on the bridge thread without switching to the UI
     * thread. They read the token, the account id and the account from BDTApplication; getUserInfo
     * serializes the account with a fresh Gson rather than the shared one.
     */
    @JavascriptInterface
    public String getJwt() {
        return BDTApplication.getInstance().getToken();
    }

    @JavascriptInterface
    public String getUserId_2() {
        return BDTApplication.getInstance().getAccount().realmGet$id();
    }

    @JavascriptInterface
    public String getUserInfo() {
        Gson gson = new Gson();
        return gson.toJson(BDTApplication.getInstance().getAccount());
    }

    /**
     * Passes the id of an address deleted on the page to observers notified under the
     * "addressDelete" key.
     */
    @JavascriptInterface
    public void deleteAddress(final String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CCObservable.newInstance().notifyObserver("addressDelete", id);
            }
        });
    }

    /**
     * Opens MineInfoActivity for a result with request code 2. onActivityResult has no case for
     * that code, so its result is ignored here.
     */
    @JavascriptInterface
    public void toMeInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(mContext, MineInfoActivity.class);

                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityCompat.startActivityForResult((Activity) mContext, intent, 2,
                            ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());
                } else {
                    ActivityCompat.startActivityForResult((Activity) mContext, intent, 2, null);
                }
            }
        });
    }

    @JavascriptInterface
    public void logTimeOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OkHttpManager.showDialog();
            }
        });
    }

    /**
     * RxPermissions emits a single Boolean that is true only if both contacts permissions are
     * granted. When it is true, the system contact picker launches under REQ_CONTACT; otherwise a
     * permission hint is shown.
     */
    @JavascriptInterface
    public void selectContact(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions((Activity)mContext)
                        .request(Manifest.permission.WRITE_CONTACTS,
                                Manifest.permission.READ_CONTACTS)
                        .subscribe(new Action1<Boolean>() {
                                       @Override
                                       public void call(Boolean aBoolean) {
                                           if (aBoolean) {
                                               Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                               Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                               startActivityForResult(intent, REQ_CONTACT);
                                           } else {
                                               T.showShort(mContext, R.string.permission_call_phone_hint);
                                           }
                                       }
                                   }
                        );
            }
        });
    }

    /**
     * Opens the image selector with the camera enabled, in single-pick mode, under REQ_IDCARD. The
     * chosen path comes back in the select_result extra that onActivityResult handles.
     */
    @JavascriptInterface
    public void identifyIdCard(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start((Activity)mContext,REQ_IDCARD);
            }
        });
    }

    /**
     * Answered synchronously on the bridge thread, passing this activity to
     * BDTApplication.isLogin.
     */
    @JavascriptInterface
    public boolean isLogin(){
        return BDTApplication.getInstance().isLogin((Activity) mContext);
    }

    /**
     * Walks back through the page's history first and finishes the activity only once the WebView
     * has nowhere left to go back to.
     */
    @Override
    public void onBackPressed() {
        if(mBinding.webView.canGoBack()){
            mBinding.webView.goBack();
        }else{
            finish();
        }
    }
}
