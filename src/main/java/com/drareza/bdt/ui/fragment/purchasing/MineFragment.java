/*
 * Hosts the purchasing "mine" web page inside a WebView and links it to native screens. initView
 * loads the page and registers this fragment as the script object "android". Page scripts call the
 * @JavascriptInterface methods, which switch to the UI thread to open evaluation, store, payment,
 * profile, contact and image-picker screens, or to answer through javascript: callbacks. Results
 * return through onActivityResult, which passes contact details, scanned ID-card fields or a
 * refreshed token into page functions. The token and account id are pushed to the page's userInfo
 * function on every resume, unhide and login-timeout notification; the last arrives through the
 * CCObservable bus joined in onCreate and left in onDestroy.
 */
package com.drareza.bdt.ui.fragment.purchasing;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.OkHttpManager;
import com.drareza.bdt.api.service.CommonService;
import com.drareza.bdt.databinding.FragmentPurchasingMineBinding;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.IDInfoModel;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.view.common.WebViewFragment;
import com.drareza.bdt.utils.CommonMethods;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class MineFragment extends WebViewFragment implements CCObserver {
    /**
     * Request codes let onActivityResult tell which screen answered. Only REQ_CONTACT and
     * REQ_IDCARD have their own branch; REQ_COMMENTS and every other code fall to the default
     * branch.
     */
    private final int REQ_CONTACT = 3;
    private final int REQ_IDCARD = 4;
    private final int REQ_COMMENTS = 5;
    private FragmentPurchasingMineBinding mDataBinding;
    MainActivity mActivity;
    private boolean isFinished;
    private boolean isLogin;
    private String mUrl;
    private String id;
    private String userInfoJson;
    /**
     * Re-read from the application each time user info is pushed to the page, but the page itself
     * always gets the token and id fetched fresh from the application.
     */
    private AccountModel mAccount;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast sets a precondition: the fragment can only be attached to MainActivity, whose
        // runOnUiThread and toggleMenu the bridge methods rely on. Any other host throws
        // ClassCastException here.
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to the loginTimeOut category so that update can resend user info. onDestroy
        // removes this registration.
        CCObservable.newInstance().registerObserver(this, "loginTimeOut");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchasing_mine, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getContext(), mDataBinding.fakeStatusBar, null);
        // initView needs the binding created in onCreateView, so it runs only once the view
        // exists.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the current token and account id into the page's userInfo function on every
        // resume, so the page follows logins made on other screens.
        if (mDataBinding.webView != null) {
            mAccount = BDTApplication.getInstance().getAccount();
            mDataBinding.webView.loadUrl("javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" +
                    BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // WebView.pauseTimers is process-wide, so hiding this fragment pauses the JavaScript
        // timers of every WebView in the app until resumeTimers runs on show.
        if (hidden) {
            if (mDataBinding.webView != null) {
                mDataBinding.webView.pauseTimers();
                mDataBinding.webView.onPause();
            }
        } else {
            if (mDataBinding.webView != null) {
                mDataBinding.webView.resumeTimers();
                mDataBinding.webView.onResume();
                // Showing a hidden fragment does not trigger onResume, so the same userInfo push
                // is repeated here.
                mAccount = BDTApplication.getInstance().getAccount();
                mDataBinding.webView.loadUrl("javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" +
                        BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mDataBinding.webView != null) {
            switch (requestCode) {
                case REQ_CONTACT:
                    if (data != null) {
                        ContentResolver reContentResolverol = getActivity().getContentResolver();
                        Uri contactData = data.getData();
                        @SuppressWarnings("deprecation")
                        Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
                        // Only the first row of the picked contact is read, for its display name
                        // and contact id.
                        cursor.moveToFirst();
                        String username = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String usernumber = "";
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                        // If the contact has several numbers, the loop keeps the last one. With no
                        // numbers, usernumber stays empty and that empty string goes through
                        // trimPhone to the page.
                        while (phone.moveToNext()) {
                            usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phone.close();
                        // The name is escaped because it sits inside a single-quoted script
                        // literal, so A'B is sent as A\'B.
                        mDataBinding.webView.loadUrl("javascript:changeNameAndPhone('" + escapeJs(username) + "','" + CommonMethods.trimPhone(usernumber) + "')", null);
                    }
                    break;
                case REQ_IDCARD:
                    // Only the first path is used; identifyIdCard starts the selector in
                    // single-pick mode.
                    if (data != null && data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT) != null) {
                        scan(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(0));
                    }
                    break;
                // Reached by REQ_COMMENTS, by the code 2 from toMeInfo and by any other request.
                // resultCode is not read, so this branch runs whatever the child screen reported.
                default:
                    if (BDTApplication.getInstance().isLogin(getActivity(), false)) {
                        // jwtToken is called before orderDetail so the page already holds the
                        // current token when it reloads the order.
                        mDataBinding.webView.loadUrl("javascript:jwtToken('" + BDTApplication.getInstance().getToken() + "')", null);
                        mDataBinding.webView.loadUrl("javascript:orderDetail()", null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJs(String value) {
        // A null value stays null, and string concatenation in the callers then writes the word
        // null into the script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again. For example, it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Compresses the chosen photo with Luban, sends it base64-encoded as the front image to the
     * common scan service, and passes the recognised name and number to the page.
     */
    private void scan(String path) {
        Luban.get(getActivity())
                .load(new File(path))                            //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)                            //设定压缩档次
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
                        // Compression failures are logged and then replaced by an empty stream, so
                        // the subscriber completes without onNext or onError. Only failures from
                        // encoding or the request, which come later in flatMap, reach onError.
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<File, Observable<HttpResult<IDInfoModel>>>() {

                    @Override
                    public Observable<HttpResult<IDInfoModel>> call(File file) {
                        // flatMap runs on the io scheduler set by subscribeOn, so encoding and the
                        // request stay off the main thread. Only the front image is filled; the
                        // back stays empty.
                        CommonService.IdImage image = new CommonService.IdImage();
                        String base64 = StringUtils.encodeBase64File(file);
                        image.imgFace = base64;
                        image.imgBack = "";
                        return APIService.createCommonService()
                                .scan(image);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<IDInfoModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(getContext(), getString(R.string.mine_id_card_scan_error));
                    }

                    @Override
                    public void onNext(HttpResult<IDInfoModel> result) {
                        // The server message is shown for every reply, but the page is updated
                        // only when the code is 200.
                        T.showShort(getContext(), result.getMsg());
                        if (result.getCode() == 200) {
                            IDInfoModel model = result.getData();
                            // observeOn(mainThread) above ensures this WebView call runs on the UI
                            // thread.
                            mDataBinding.webView.loadUrl("javascript:identifyIdCard('" + escapeJs(model.name) + "','" + escapeJs(model.num) + "')", null);
                        }
                    }
                });
    }

    private void initView() {
        mAccount = BDTApplication.getInstance().getAccount();
        // Registers this fragment under the name android, which is how page scripts reach every
        // @JavascriptInterface method below.
        mDataBinding.webView.addJavascriptInterface(this, "android");
        // The page address carries the language, the platform name, the purchase-me entry and the
        // saved cityId, which is an empty value when none is stored.
        mUrl = "https://app.shop.example/bdt/?lang=" + CommonMethods.getLanguage()
                + "&platform=" + Constant.Platform.ANDROID.name()
                + "&entry=" + Constant.F7Entrance.PURCHASE_ME
                + "&cityId=" + SharePreferenceUtils.getPrefString(BDTApplication.mInstance, "cityId", "");
        L.e("url:" + mUrl);
        mDataBinding.webView.loadUrl(mUrl, null);
    }

    @JavascriptInterface
    public void openGoodsEvaluate(final String orderJson) {
        // The WebView calls bridge methods on a background thread, so each method that touches
        // views or starts screens posts its work to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                // The order JSON must contain the order id and a shop with logo, name and id,
                // because all of them are read into the intent extras.
                OrderModel orderModel = gson.fromJson(orderJson, OrderModel.class);
                Intent intent = new Intent();
                intent.putExtra("type", Constant.CommentType.A_NZ_CN);
                intent.putExtra("orderId", orderModel.id);
                intent.putExtra("image", orderModel.shop.logo);
                intent.putExtra("name", orderModel.shop.name);
                intent.putExtra("shopId", orderModel.shop.id);
                intent.setClass(getActivity(), OrderEvaluateActivity.class);
                // makeSceneTransitionAnimation exists only from API 21, so older devices start the
                // screen without options.
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityCompat.startActivityForResult(getActivity(), intent, REQ_COMMENTS, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    ActivityCompat.startActivityForResult(getActivity(), intent, REQ_COMMENTS, null);
                }
            }
        });
    }

    @JavascriptInterface
    public void openPurchaseShopDetail(final String storeJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                StoreActivity.start(getActivity(), gson.fromJson(storeJson, StoreModel.class));
            }
        });
    }

    @JavascriptInterface
    public void openPurchasePay(final String orderJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                OrderModel orderModel = gson.fromJson(orderJson, OrderModel.class);
                List<OrderModel> orders = new ArrayList<>();
                orders.add(orderModel);
                // The single order is wrapped in a list, and its dueCharge is passed as the amount
                // to pay.
                PayActivity.startPayActivity(getActivity(), orderModel.dueCharge, orders);
            }
        });
    }

    @JavascriptInterface
    public void toggleLocalMenu(final boolean flag) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hands the page's flag to the host activity, which shows or hides its menu.
                mActivity.toggleMenu(flag);
            }
        });
    }

    @JavascriptInterface
    public void clearHistory() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDataBinding.webView.clearHistory();
            }
        });
    }

    @JavascriptInterface
    public String getJwt() {
        // getJwt, getUserId and isLogin return values to the script directly, so they run on the
        // bridge thread without posting.
        return BDTApplication.getInstance().getToken();
    }

    @JavascriptInterface
    public String getUserId() {
        return BDTApplication.getInstance().getAccount().realmGet$id();
    }

    @JavascriptInterface
    public void getUserInfo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                mAccount = BDTApplication.getInstance().getAccount();
                mDataBinding.webView.loadUrl("javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" +
                        BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);
            }
        });
    }


    @JavascriptInterface
    public void toast(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showSuccess(getActivity(), msg);
            }
        });
    }

    @JavascriptInterface
    public void deleteAddress(final String id) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Broadcasts the address id under the addressDelete category to whichever
                // observers are registered.
                CCObservable.newInstance().notifyObserver("addressDelete", id);
            }
        });
    }

    @JavascriptInterface
    public void toMeInfo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MineInfoActivity.class);
                if (Build.VERSION.SDK_INT >= 21) {
                    // Request code 2 has no case of its own in onActivityResult and falls to its
                    // default branch.
                    ActivityCompat.startActivityForResult(getActivity(), intent, 2, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    ActivityCompat.startActivityForResult(getActivity(), intent, 2, null);
                }
            }
        });
    }

    @JavascriptInterface
    public void logTimeOut() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks OkHttpManager to show its dialog when the page reports an expired login.
                OkHttpManager.showDialog();
            }
        });
    }

    @JavascriptInterface
    public void selectContact() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both contact permissions are requested. If the emitted flag is true, the contact
                // picker opens and its result returns under REQ_CONTACT; otherwise a hint is
                // shown.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean permission) {
                                if (permission == true) {
                                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                    startActivityForResult(intent, REQ_CONTACT);
                                } else {
                                    T.showShort(getActivity(), R.string.permission_call_phone_hint);
                                }
                            }
                        });
            }
        });
    }

    @JavascriptInterface
    public void identifyIdCard() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens a single-pick image selector that also offers the camera. Its result path
                // reaches scan under REQ_IDCARD.
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(getActivity(), REQ_IDCARD);
            }
        });
    }

    @JavascriptInterface
    public boolean isLogin() {
        return BDTApplication.getInstance().isLogin(getActivity());
    }

    @JavascriptInterface
    public void getPurchaseOrderList() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Answers the page by calling its purchaseOrderList function with the current
                // token.
                mDataBinding.webView.loadUrl("javascript:purchaseOrderList('" + BDTApplication.getInstance().getToken() + "')", null);
            }
        });
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            // Resends the token and account id after a login timeout so the page picks up the new
            // session. The call is posted to the UI thread because the WebView must be used there.
            case "loginTimeOut":
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAccount = BDTApplication.getInstance().getAccount();
                        mDataBinding.webView.loadUrl("javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" +
                                BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);
                    }
                });
                break;
        }
    }
}
