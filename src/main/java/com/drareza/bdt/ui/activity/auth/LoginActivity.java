/*
 * Runs the sign-in screen: phone and password login, third-party sign-in through UMShareAPI, and
 * links to registration, password reset and the agreement page. onCreate applies the stored locale
 * and inflates and binds the layout before init() creates the share API and one progress dialog
 * that every request shows and hides. A password login posts the phone and hashed password, then
 * stores the account and closes on code 200. A third-party sign-in fetches the platform profile
 * and passes it to vendor(). From there the flow either stores the account (code 200) or opens
 * PhoneActivityV2 in Bind mode (code 204). Both requests run on the io scheduler and deliver their
 * results on the main thread.
 */
package com.drareza.bdt.ui.activity.auth;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.base.library.BaseApplication;
import com.base.library.controller.AppManager;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.liuguangqiang.swipeback.SwipeBackActivity;
import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends SwipeBackActivity {
    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_password)
    EditText mEditPassword;

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * Created in init(), so it is null until onCreate has finished.
     */
    private UMShareAPI mUMAPI;
    private ProgressDialog mDialog;
    /**
     * Holds the request started by vendor(); onDestroy unsubscribes it so a late response is
     * dropped.
     */
    private Subscription mSubscript;

    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // Scene transition options exist only from Lollipop on; older devices start the activity
        // with no options bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivity(activity, intent, ActivityOptions
                    .makeSceneTransitionAnimation(activity).toBundle());
        } else
            ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The slide transitions match the finishAfterTransition calls used on Lollipop and
            // later when this screen closes.
            getWindow().setEnterTransition(new Slide().setDuration(700));
            getWindow().setExitTransition(new Slide().setDuration(500));
        }
        // The locale must be applied before setContentView so the layout inflates with strings in
        // the chosen language.
        configLanguage();
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView because the views only exist after inflation;
        // StatusBarUtil below needs mStatusbar and mNavigationBar to be bound first.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        }
        // Registers with AppManager here and is removed again in onDestroy.
        AppManager.newInstance().addActivity(this);
        // The swipe-back gesture is taken from the top edge, so dragging down dismisses the
        // screen.
        setDragEdge(SwipeBackLayout.DragEdge.TOP);
        init();
    }

    @Override
    protected void onResume() {
        // Closes a progress dialog left open by auth() or vendor() when the user returns to this
        // screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onResume();
        StatService.onPageStart(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.newInstance().finishActivity(this);
        // Null until vendor() has run at least once.
        if (mSubscript != null) mSubscript.unsubscribe();
        ButterKnife.unbind(this);
    }

    private void init() {
        mUMAPI = UMShareAPI.get(this);

        mDialog = new ProgressDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        // This one dialog is shared by every request on the screen; touching outside it does not
        // close it.
        mDialog.setMessage(getResources().getString(R.string.requesting));
    }

    @OnClick({R.id.login_image_close, R.id.auth_btn_login, R.id.login_text_register,
            R.id.login_text_reset, R.id.login_linear_wechat, R.id.login_linear_agreement})
    void onClick(View view) {
        // The ids here must match the ids wired up in LoginActivity$$ViewBinder.bind.
        switch (view.getId()) {
            case R.id.login_image_close:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.auth_btn_login:
                login();
                break;
            case R.id.login_text_register:
                PhoneActivityV2.start(this, PhoneActivityV2.Mode.Register);
                break;
            case R.id.login_text_reset:
                PhoneActivityV2.start(this, PhoneActivityV2.Mode.Reset);
                break;
            case R.id.login_linear_wechat:
                auth();
                break;
            case R.id.login_linear_agreement:
                // Uses the configured register link when the config has a link object, otherwise a
                // fixed agreement page. Either way the app language is appended as a lang query
                // parameter.
                String url = (BDTApplication.getInstance().getConfig().link == null
                        ? "http://www.vendor.example/agreement.html"
                        : BDTApplication.getInstance().getConfig().link.register) + "?lang=" + CommonMethods
                        .getLanguage();
                HtmlActivity.startHtmlActivity(this, R.string.auth_agreement, url);
                break;
        }
    }

    private void auth() {
        // If the app for the WEIXIN platform is not installed, only a toast is shown and no
        // request is made.
        if (!mUMAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            T.showShort(this, R.string.auth_wx_not_install);
        } else {
            mDialog.show();
            mUMAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The profile map from the SDK goes straight to vendor(), which shows the
                    // dialog again and leaves it open until the server answers.
                    vendor(map);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // Errors and cancels only close the dialog; no message is shown to the user.
                    if (mDialog.isShowing()) mDialog.dismiss();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    if (mDialog.isShowing()) mDialog.dismiss();
                }
            });
        }
    }

    private void vendor(Map<String, String> map) {
        // An exception thrown while showing the dialog is only logged, and the request below still
        // goes out.
        try {
            mDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        final AccountModel account = new AccountModel();
        // A missing gender counts as MALE, "1" maps to MALE and "2" to FEMALE. Any other value
        // leaves sex as AccountModel sets it.
        if (map.get("gender") == null) {
            account.sex = Constant.Sex.MALE;
        } else {
            switch (map.get("gender")) {
                case "1":
                    account.sex = Constant.Sex.MALE;
                    break;
                case "2":
                    account.sex = Constant.Sex.FEMALE;
                    break;
            }
        }
        // This account is filled in here but is only used in the 204 branch, where it is handed to
        // PhoneActivityV2.
        account.unionid = map.get("unionid");
        account.nickname = map.get("screen_name");
        account.avatar = map.get("profile_image_url");
        account.vendorType = Constant.LoginType.T_WECHAT;
        account.deviceToken = BDTApplication.getInstance().getDeviceToken();

        // The raw SDK map, not the account object, is the request body.
        mSubscript = APIServiceV2.createAuthService()
                .vendor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<AccountModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onNext(HttpResult<AccountModel> modelHttpResult) {
                        mDialog.dismiss();
                        // 200 means sign-in succeeded. Calling finish does not stop this method,
                        // so the account is still stored afterwards.
                        if (modelHttpResult.getCode() == 200) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                finishAfterTransition();
                            } else {
                                finish();
                            }
                            BDTApplication.getInstance().setAccount(modelHttpResult.getData());
                        } else if (modelHttpResult.getCode() == 204) {
                            // 204 means the account still needs binding. If the response has phone
                            // "" or null, type is cleared; any other phone sets TYPE_NZBDT before
                            // the Bind screen opens.
                            account.phone = modelHttpResult.getData().phone;
                            account.telephoneCode = modelHttpResult.getData().telephoneCode;
                            if (TextUtils.isEmpty(account.phone))
                                account.type = null;
                            else
                                account.type = Constant.AccountType.TYPE_NZBDT;
                            PhoneActivityV2.start(LoginActivity.this, PhoneActivityV2.Mode.Bind, account);
                        } else {
                            // Any other code shows the server's message and keeps this screen
                            // open.
                            T.showShort(LoginActivity.this, modelHttpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, which needs it to finish a sign-in flow it
        // started; the null check covers a result that arrives before init().
        if (mUMAPI != null)
            mUMAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen the same way as the close button, so the exit transition plays on
        // Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private void configLanguage() {
        // The language code comes from the app context and is used as-is to build the Locale.
        String sta = BaseApplication.getAppContext().getLanguage();
        Locale myLocale = new Locale(sta);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Updates the shared Resources configuration, so the locale change applies beyond this
        // activity's own layout.
        res.updateConfiguration(conf, dm);
    }

    private void login() {
        // A phone number is required first; only after that is the password checked.
        if (TextUtils.isEmpty(mEditPhone.getText())) {
            T.showError(this, R.string.auth_hint_phone);
        } else if (!TextUtils.isEmpty(mEditPassword.getText()) && StringUtils.regex(mEditPassword
                .getText() + "", "^.{6,12}$")) {
            // Reached only when the password is 6 to 12 characters, for example "abc123" passes
            // but "abc12" falls through to the password rule toast.
            HashMap<String, String> data = new HashMap<>();
            data.put("phone", mEditPhone.getText() + "");
            // Only the value returned by StringUtils.toMD5 is sent; the plain password never goes
            // into the request map.
            data.put("password", StringUtils.toMD5(mEditPassword.getText() + ""));

            mDialog.show();
            APIServiceV2.createAuthService()
                    .login(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<AccountModel>>() {
                        @Override
                        public void onCompleted() {
                            // The dialog is closed on completion or error, not in onNext. With
                            // code 200, finish() runs while the dialog is still showing.
                            mDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mDialog.dismiss();
                        }

                        @Override
                        public void onNext(HttpResult<AccountModel> accountModelHttpResult) {
                            if (accountModelHttpResult.getCode() == 200) {
                                // RESULT_OK lets the activity that started this screen see that a
                                // login succeeded; the cookie is saved right after the account is
                                // stored.
                                setResult(Activity.RESULT_OK);
                                BDTApplication.getInstance().setAccount(accountModelHttpResult.getData());
                                BDTApplication.getInstance().persistCookie();
                                finish();
                            } else {
                                T.showShort(LoginActivity.this, accountModelHttpResult.getMsg());
                            }
                        }
                    });
        } else {
            // Shown for an empty password or one outside the 6 to 12 character range.
            T.showShort(this, R.string.auth_hint_password_rule);
        }

    }
}
