/*
 * Runs the SMS-code step of sign-in. It shows the phone number from the AccountModel passed in the
 * intent, starts a 60-second resend countdown, and lets the code box be filled by typing, by a
 * 4-digit code copied to the clipboard, or by a caught SMS. When the code is complete, the
 * account's vendorType picks verify() for T_PHONE or bind() for T_WECHAT. On success, either one
 * stores the returned account, calls persistCookie and finishes the login activities. The SMS
 * catcher runs between onResume and onPause, and the clipboard listener is removed in onDestroy.
 */
package com.drareza.bdt.ui.activity.auth;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.controller.AppManager;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.checkcode.CheckCodeCompleteListener;
import com.base.library.ui.view.checkcode.CheckCodeEditText;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.utils.CountDownUtil;
import com.drareza.bdt.utils.OnSmsCatchListener;
import com.drareza.bdt.utils.SmsVerify;
import com.drareza.bdt.utils.SmsVerifyCatcher;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CodeActivity extends BaseFragmentActivity {

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.code_text_phone)
    TextView mTextPhone;
    @Bind(R.id.code_text_timer)
    TextView mTextTimer;
    @Bind(R.id.code_check_edit)
    CheckCodeEditText mCheckEdit;
    @Bind(R.id.code_text_code_error)
    TextView mTextErrorCode;
    private CountDownUtil mTimerUtil;
    private AccountModel mAccount;
    private SmsVerifyCatcher mSmsVerifyCatcher;
    private Handler handler;
    /**
     * Kept as a field so that onDestroy unregisters mClipListener from the same clipboard service
     * it was added to.
     */
    private ClipboardManager mSystemService;
    private SmsVerify mSmsVerify;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;

    /**
     * The model travels as an intent extra under "model", which init reads back with the same key.
     */
    public static void startCodeActivity(Activity activity, AccountModel model) {
        Intent intent = new Intent();
        intent.putExtra("model", model);
        intent.setClass(activity, CodeActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The SMS catcher only listens while the screen is in the foreground, and onPause stops it
        // again.
        mSmsVerifyCatcher.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mSmsVerifyCatcher.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, the clipboard service would keep calling a listener that touches
        // views of the destroyed activity.
        mSystemService.removePrimaryClipChangedListener(mClipListener);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.auth_title_code);
    }

    private void init() {
        // Needs the "model" extra. If the activity is started without any extras, getExtras()
        // returns null and this line throws.
        mAccount = (AccountModel) getIntent().getExtras().get("model");
        // Counts down 60 × 1000 = 60,000 ms in 1000 ms ticks, so 60 ticks on mTextTimer, using an
        // empty prefix and the sms suffix string.
        mTimerUtil = new CountDownUtil(mTextTimer, "", getResources().getString(R.string.auth_sms_suffix), 60 * 1000, 1000);
        mTextPhone.setText(mAccount.realmGet$phone());
        mTimerUtil.start();
        // The countdown starts and the resend view is disabled at launch, but no send() request is
        // made from init.
        mTextTimer.setEnabled(false);
        mCheckEdit.addCompleteListener(new CheckCodeCompleteListener() {
            @Override
            public void checkCodeFinish() {
                // Only T_PHONE and T_WECHAT are handled. For any other vendorType, a completed
                // code is not submitted.
                switch (mAccount.vendorType) {
                    case T_PHONE:
                        verify();
                        break;
                    case T_WECHAT:
                        bind();
                        break;
                }
            }
        });

        mSystemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Fill in a 4-digit code copied to the clipboard
        mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // getPrimaryClip can return null, for example when the clipboard is empty, so the
                // listener stops early in that case.
                ClipData primaryClip = mSystemService.getPrimaryClip();
                if (primaryClip == null) {
                    return;
                }

                // Only the first item of the clip is read.
                ClipData.Item item = primaryClip.getItemAt(0);

                // The box is filled only when parseCode finds a standalone 4-digit group. For
                // example, "Code 1234, valid 5 min" fills 1234, while text with no such group
                // leaves the box untouched.
                if (mCheckEdit != null && item != null && !TextUtils.isEmpty(item.getText()))
                    if (!TextUtils.isEmpty(parseCode(item.getText().toString())))
                        mCheckEdit.setCode(parseCode(item.getText().toString()));
            }
        };
        mSystemService.addPrimaryClipChangedListener(mClipListener);

        // A caught message goes straight to setCode without passing through parseCode.
        mSmsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                mCheckEdit.setCode(message);

            }

        });

    }



    /**
     * A resend tap restarts the countdown and requests a new code, then brings up the soft
     * keyboard for entry.
     */
    @OnClick(R.id.code_text_timer)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_text_timer:
                send();
                SoftKeyBoardUtils.showSoftInput(this);
                break;
        }
    }

    // Returns the last standalone 4-digit number in the message, or "" if none
    private String parseCode(String message) {
        // The word boundaries reject digits inside longer numbers. In "Use 5678 or 123456", 123456
        // gives no match, so the result is 5678. In "1111 then 2222", the loop keeps overwriting
        // code, so the last match, 2222, is returned.
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);

        String code = "";

        while (m.find()) {
            code = m.group(0);
        }

        return code;
    }

    private void send() {
        // The countdown restarts before the request goes out. onError, or a reply whose code is
        // not 200, aborts it.
        mTimerUtil.start();

        Map<String, String> map = new HashMap<>();
        map.put("phone", mAccount.realmGet$phone());
        map.put("telephoneCode", mAccount.realmGet$telephoneCode());

        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mTimerUtil.abort();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() != 200)
                    mTimerUtil.abort();
                // The server's message is shown for every reply code, not only for 200.
                com.base.library.ui.view.T.showSuccess(CodeActivity.this, httpResult.getMsg());
            }
        };
        // The same phone and telephoneCode map goes to sendCode for T_PHONE or to bindCode for
        // T_WECHAT. Any other vendorType sends nothing, while the countdown started above keeps
        // running.
        switch (mAccount.vendorType) {
            case T_PHONE:
                APIService.creteAuthService().sendCode(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
                break;

            case T_WECHAT:
                APIService.creteAuthService().bindCode(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
                break;
        }
    }

    /**
     * Posts the entered code together with the phone, telephoneCode and the application's device
     * token. ProgressSubscriber wraps the listener, with this activity as its context.
     */
    private void verify() {
        Map<String, String> body = new HashMap<>();
        body.put("code", mCheckEdit.getEditNumber());
        body.put("phone", mAccount.realmGet$phone());
        body.put("telephoneCode", mAccount.realmGet$telephoneCode());
        body.put("deviceToken", BDTApplication.getInstance().getDeviceToken());

        APIService.creteAuthService().verifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AccountModel>() {
                    @Override
                    public void onNext(HttpResult<AccountModel> accountModelHttpResult) {
                        if (accountModelHttpResult.getCode() == 200) {
                            mAccount = accountModelHttpResult.getData();
                            BDTApplication.getInstance().setAccount(mAccount);
                            // Finishing LoginActivity, PhoneActivity and CodeActivity together
                            // closes the whole login flow, including this screen.
                            AppManager.newInstance().finishActivities(LoginActivity.class, PhoneActivity.class, CodeActivity.class);
                            BDTApplication.getInstance().persistCookie();
                        } else {
                            // A rejected code shows the error text and clears the box so a new
                            // code can be typed.
                            mTextErrorCode.setVisibility(View.VISIBLE);
                            mCheckEdit.clear();
                        }
                    }
                }, this));
    }

    /**
     * Stores the entered code on mAccount itself and sends the whole model to bind. No deviceToken
     * is added, and a failure shows the server's message as a short toast instead of
     * mTextErrorCode.
     */
    private void bind() {
        mAccount.realmSet$code(mCheckEdit.getEditNumber());

        APIService.creteAuthService().bind(mAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AccountModel>() {
                    @Override
                    public void onNext(HttpResult<AccountModel> accountModelHttpResult) {
                        if (accountModelHttpResult.getCode() == 200) {
                            mAccount = accountModelHttpResult.getData();
                            BDTApplication.getInstance().setAccount(mAccount);
                            BDTApplication.getInstance().persistCookie();
                            AppManager.newInstance().finishActivities(LoginActivity.class, PhoneActivity.class, CodeActivity.class);
                        } else {
                            com.base.library.ui.view.T.showShort(CodeActivity.this, accountModelHttpResult.getMsg());
                            mCheckEdit.clear();
                        }
                    }
                }, this));
    }

    /**
     * Delete is routed to the code box's setDelete, and Back finishes the activity. Returning
     * false for every key reports each one as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            mCheckEdit.setDelete();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return false;
    }


}
