/*
 * Hosts the local-purchase "mine" web page in a WebView and links it to native screens in both
 * directions. The page calls the @JavascriptInterface methods under the name "android". Methods
 * that touch views or start screens post their work to the host activity's UI thread, and many
 * reply by calling a named page function through loadUrl("javascript:..."). Native results come
 * back through onActivityResult, keyed by the REQ_ codes the bridge methods pass when they start
 * screens. The page is sent the current token and account id again on resume, on becoming visible,
 * and on a "loginTimeOut" notification from the observer registry, which the fragment joins in
 * onCreate and leaves in onDestroy.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentResolver;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.baidu.mapapi.model.LatLng;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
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
import com.drareza.bdt.databinding.FragmentLocalPurchaseMineBinding;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.localpurchase.OrderModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.MainActivity;
import com.drareza.bdt.ui.activity.localpurchase.PayActivity;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.ui.activity.mine.MapAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity;
import com.drareza.bdt.ui.view.common.WebViewFragment;
import com.drareza.bdt.utils.CommonMethods;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * Implements CCObserver so the registry can call update() with a category string and arguments.
 */
public class MineFragment extends WebViewFragment implements CCObserver {
    /**
     * Request codes checked in onActivityResult; only REQ_CONTACT and REQ_ADDRESS have their own
     * branch, so any other code that arrives, REQ_COMMENTS included, takes the default branch.
     */
    private final int REQ_CONTACT = 3;
    private final int REQ_IDCARD = 4;
    private final int REQ_COMMENTS = 5;
    private final int REQ_ADDRESS = 6;
    /**
     * Inflated in onCreateView; its webView is the target of every script call and the host of the
     * bridge.
     */
    private FragmentLocalPurchaseMineBinding mDataBinding;
    /**
     * Built once in initView and loaded a single time; later updates reach the page only through
     * javascript: calls.
     */
    private String mUrl;
    /**
     * Re-read from the application every time the user info is pushed, so it follows the latest
     * account rather than the one present at attach time.
     */
    private AccountModel mAccount;
    private boolean isLogin;
    private String userInfoJson;
    private String id;
    /**
     * Set in onAttach; bridge methods use it to reach the UI thread and its toggleMenu.
     */
    MainActivity mActivity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to MainActivity; any other host throws
        // ClassCastException here.
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration under "loginTimeOut" is what makes update() fire; it has to be undone in
        // onDestroy.
        CCObservable.newInstance().registerObserver(this, "loginTimeOut");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_local_purchase_mine, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getContext(),mDataBinding.fakeStatusBar,null);
        // Must run after onCreateView, since initView uses mDataBinding and the web view it holds.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataBinding.webView != null) {
            mAccount = BDTApplication.getInstance().getAccount();
            // Re-sends credentials on every resume so the page reflects a login that changed while
            // the fragment was away, e.g. javascript:userInfo('<token>','<id>').
            mDataBinding.webView.loadUrl(
                    "javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" + BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, JS timers and page work are paused; pauseTimers is a global WebView call,
        // so it pauses timers for every WebView in the process, not just this one.
        if (hidden) {
            if (mDataBinding.webView != null) {
                mDataBinding.webView.pauseTimers();
                mDataBinding.webView.onPause();
            }
        } else {
            if (mDataBinding.webView != null) {
                // Resumes exactly what the hidden branch paused, then pushes user info again
                // because the login may have changed while another tab was showing.
                mDataBinding.webView.resumeTimers();
                mDataBinding.webView.onResume();
                mAccount = BDTApplication.getInstance().getAccount();
                mDataBinding.webView.loadUrl(
                        "javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" + BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked, so a branch runs whenever its data is present, whatever the
        // result.
        if (mDataBinding.webView != null) {
            switch (requestCode) {
                case REQ_ADDRESS:
                    // The latLng extra is checked before the cast, so a result without coordinates
                    // sends nothing to the page.
                    if (data != null && data.getExtras().get("latLng") != null) {
                        LatLng latLng = (LatLng) data.getExtras().get("latLng");
                        // The location text is the first argument; e.g. location "Park", lat 1.5,
                        // lng 2.5 gives locationAddress('Park','1.5','2.5').
                        mDataBinding.webView.loadUrl("javascript:locationAddress('" + data.getExtras().getString("location") + "','" + latLng.latitude + "','" + latLng.longitude + "')", null);
                    }
                    break;
                case REQ_CONTACT:
                    if (data != null) {
                        ContentResolver reContentResolverol = getActivity().getContentResolver();
                        Uri contactData = data.getData();
                        @SuppressWarnings("deprecation")
                        Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        String username = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String userNumber = "";
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // Selects the phone rows for that contact id; the loop overwrites on each
                        // row, so with several numbers the last one wins, and with none userNumber
                        // stays "".
                        Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                        while (phone.moveToNext()) {
                            userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phone.close();
                        // trimPhone is applied before the number goes into the script string.
                        userNumber = CommonMethods.trimPhone(userNumber);
                        // Escape the name so it stays a single quoted JS string argument
                        String safeName = username == null ? null : username.replace("\\", "\\\\").replace("'", "\\'");
                        // For example, the name O'Brien is sent as O\'Brien; a null name is
                        // concatenated as the text null.
                        mDataBinding.webView.loadUrl("javascript:changeNameAndPhone('" + safeName + "','" + userNumber + "')", null);
                    }
                    break;
                default:
                    // Any other request code, such as a return from the evaluate or profile
                    // screens, re-sends the token to jwtToken and orderDetail, but only when
                    // isLogin reports a login.
                    if (BDTApplication.getInstance().isLogin(getActivity(), false)) {
                        mDataBinding.webView.loadUrl("javascript:jwtToken('" + BDTApplication.getInstance().getToken() + "')", null);
                        mDataBinding.webView.loadUrl("javascript:orderDetail('" + BDTApplication.getInstance().getToken() + "')", null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the registry from calling update() on a fragment whose views are gone.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    private void initView() {
        mAccount = BDTApplication.getInstance().getAccount();
        // Registered before the first loadUrl so the page can reach the bridge from its very first
        // script.
        mDataBinding.webView.addJavascriptInterface(this, "android");
        // 参数cityId 在地采购中"我的"模块使用
        mUrl = "https://app.webshop.example/bdt/?lang=" + CommonMethods.getLanguage() + "&platform="
                + Constant.Platform.ANDROID.name() + "&entry=" + Constant.F7Entrance.LOCAL_ME + "&cityId="
                + SharePreferenceUtils.getPrefString(BDTApplication.mInstance, "cityId", "");
        L.e("url:" + mUrl);
        // The headers argument is null, so the page loads with the WebView's default request
        // headers.
        mDataBinding.webView.loadUrl(mUrl, null);
    }

    @JavascriptInterface
    public void openLocalGoodsEvaluate(final String orderJson) {
        // Bridge calls arrive on a WebView background thread, so starting a screen is posted to
        // the UI thread; the order JSON must contain a shop object, since its logo, name and id
        // are read without a check.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                OrderModel orderModel = gson.fromJson(orderJson, OrderModel.class);
                Intent intent = new Intent();
                intent.putExtra("type", Constant.CommentType.A_LOCAL);
                intent.putExtra("orderId", orderModel.id);
                intent.putExtra("image", orderModel.shop.logo);
                intent.putExtra("name", orderModel.shop.name);
                intent.putExtra("shopId", orderModel.shop.id);
                intent.setClass(getActivity(), OrderEvaluateActivity.class);
                // Scene-transition options exist from LOLLIPOP on; older devices start the same
                // intent without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityCompat.startActivityForResult(getActivity(), intent, REQ_COMMENTS
                            , ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    ActivityCompat.startActivityForResult(getActivity(), intent, REQ_COMMENTS
                            , null);
                }
            }
        });
    }

    @JavascriptInterface
    public void openLocalShopDetail(final String storeJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                // The page's store JSON is parsed into StoreModel and handed on unchanged.
                StoreModel mStore = gson.fromJson(storeJson, StoreModel.class);
                StoreActivity.start(getActivity(), mStore);
            }
        });
    }

    @JavascriptInterface
    public void openLocalPay(final String orderJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                OrderModel orderModel = gson.fromJson(orderJson, OrderModel.class);
                // Parses the order the page sends and opens payment for it; no request code is
                // involved, so nothing comes back through onActivityResult.
                PayActivity.startPayActivity(getActivity(), orderModel);

            }
        });
    }

    @JavascriptInterface
    public void toggleLocalMenu(final boolean show) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Lets the page show or hide the host activity's menu, e.g. while a full-screen
                // page view is open.
                mActivity.toggleMenu(show);
            }
        });
    }

    @JavascriptInterface
    public void deleteAddress(final String id) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends the id to other observers as "addressDelete"; update() here only handles
                // "loginTimeOut", so this fragment ignores it.
                CCObservable.newInstance().notifyObserver("addressDelete", id);
            }
        });
    }

    @JavascriptInterface
    public void clearHistory() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView methods must be called on the UI thread, hence the hop even for this one
                // call.
                mDataBinding.webView.clearHistory();
            }
        });

    }

    @JavascriptInterface
    public String getJwt() {
        return BDTApplication.getInstance().getToken();
    }

    @JavascriptInterface
    public boolean isMarket() {
        return true;
    }

    @JavascriptInterface
    public String getUserId() {
        // Returns synchronously, unlike getUserInfo, which answers through a later userInfo
        // callback.
        return BDTApplication.getInstance().getAccount().realmGet$id();
    }

    @JavascriptInterface
    public void getUserInfo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                mAccount = BDTApplication.getInstance().getAccount();
                mDataBinding.webView.loadUrl(
                        "javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" + BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);

            }
        });

    }

    @JavascriptInterface
    public void toast(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the page's message text through the native success toast.
                T.showSuccess(getActivity(), msg);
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Uses the literal code 2 instead of a REQ_ constant, so any result routed
                    // here takes the default branch.
                    ActivityCompat.startActivityForResult(getActivity(), intent, 2
                            , ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                } else {
                    ActivityCompat.startActivityForResult(getActivity(), intent, 2
                            , null);
                }
            }
        });

    }

    @JavascriptInterface
    public void logTimeOut() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the session dialog from OkHttpManager when the page reports that the login
                // has timed out.
                OkHttpManager.showDialog(
                );
            }
        });

    }

    @JavascriptInterface
    public void selectContact() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both contact permissions are requested together; RxPermissions emits a single
                // Boolean that is true only if all of them were granted.
                new RxPermissions(getActivity())
                        .request(
                                Manifest.permission.WRITE_CONTACTS,
                                Manifest.permission.READ_CONTACTS
                        )
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean permission) {
                                if (permission) {
                                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                    // The fragment's own startActivityForResult is used, so the
                                    // pick returns to this fragment's REQ_CONTACT branch.
                                    startActivityForResult(intent, REQ_CONTACT);
                                } else {
                                    // On denial the page gets no reply; only the hint toast is
                                    // shown.
                                    T.showShort(getActivity(), R.string.permission_call_phone_hint);
                                }
                            }
                        });
            }
        });
    }

    @JavascriptInterface
    public boolean isLogin() {
        // Answers synchronously on the bridge thread.
        return BDTApplication.getInstance().isLogin(getActivity());
    }

    @JavascriptInterface
    public void getLocalOrderList() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies by passing the current token to the page's localOrderList function.
                mDataBinding.webView.loadUrl(
                        "javascript:localOrderList('" + BDTApplication.getInstance().getToken() + "')", null);

            }
        });

    }

    @JavascriptInterface
    public void getCities() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                // The configured cities are serialized to JSON and wrapped in single quotes, so
                // the page receives a string it has to parse itself.
                mDataBinding.webView.loadUrl(
                        "javascript:cities('" + gson.toJson(BDTApplication.getInstance().getConfig().cities) + "')", null);

            }
        });
    }

    @JavascriptInterface
    public void selectLocation(final String addressJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                AddressModelV2 addressModelV2 = gson.fromJson(addressJson, AddressModelV2.class);
                // Opens the map picker at the address the page sent; the chosen point comes back
                // through the REQ_ADDRESS branch as locationAddress.
                MapAddressActivity.startMapAddressActivityForResult(getActivity(), REQ_ADDRESS, addressModelV2.realmGet$lat(), addressModelV2.realmGet$lng(), addressModelV2.realmGet$location());

            }
        });
    }

    /**
     * The phone number is shown in the dialog message and dialled only if the positive button is
     * pressed; cancel just dismisses.
     */
    @JavascriptInterface
    public void contactYougoer(final String phone) {
        // The page calls in on its own thread; the dialog is built on the UI thread.
        mActivity.runOnUiThread(() -> new CustomDialog.Builder(getContext())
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
                        CommonMethods.callPhone(getActivity(), phone);
                        dialog.dismiss();
                    }
                })
                .create()
                .show());
    }

    @Override
    public void update(String category, Object... objs) {
        // Only "loginTimeOut" is handled and other categories fall through; the work is posted to
        // the UI thread because the notifier's thread is not known here.
        switch (category) {
            case "loginTimeOut":
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mAccount = BDTApplication.getInstance().getAccount();
                        mDataBinding.webView.loadUrl(
                                "javascript:userInfo('" + BDTApplication.getInstance().getToken() + "','" + BDTApplication.getInstance().getAccount().realmGet$id() + "')", null);
                    }
                });

                break;
        }

    }

}
