/*
 * Screen where the user enters a phone number, an SMS code and a password to register, to bind a
 * third-party account, or to reset a password, depending on the Mode passed in the start intent.
 * init reads the mode and the optional vendor account, sets the labels, and locks the phone fields
 * when the vendor already has a phone. Tapping the get-code text calls sendCode, which requests an
 * SMS, remembers the number for each country prefix and starts the countdown. The reply to that
 * request decides whether the password row is shown and required. Tapping OK runs validate and
 * then register, bind or reset, each of which sends the form off the main thread and handles the
 * reply on it.
 */
package com.drareza.bdt.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CountDownUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneActivityV2 extends BaseFragmentActivity {

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.phone_radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.phone_radio_nz)
    RadioButton mRadioNZ;
    @Bind(R.id.phone_radio_china)
    RadioButton mRadioChina;

    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_code)
    EditText mEditCode;
    @Bind(R.id.text_get_code)
    TextView mTextTimer;

    @Bind(R.id.edit_password)
    EditText mEditPassword;
    @Bind(R.id.linear_password)
    LinearLayout mLinearPassword;
    @Bind(R.id.text_title_password)
    TextView mTextPassword;

    @Bind(R.id.button_ok)
    Button mBtnOK;

    /**
     * Drives the countdown on mTextTimer after a code is sent, and is aborted when the send
     * request errors.
     */
    private CountDownUtil mTimerUtil;
    /**
     * Read once in init from the "mode" extra; it selects the labels, the SMS type and which
     * request OK sends.
     */
    private Mode mMode;
    // Last phone number a code was sent to, keyed by telephone code
    private Map<String, String> mCache;
    /**
     * Account from the "vendor" extra, or null when the screen was started without one. bind
     * writes the form values into it and sends it as the request.
     */
    private AccountModel mVendor;
    /**
     * Whether validate requires a password of 6 to 12 characters. It becomes false only when the
     * user cancels the existing-password dialog, and any other send-code reply sets it back to
     * true.
     */
    private boolean needPassword = true;

    /**
     * Launches the screen with only a mode, so mVendor is null and the phone fields stay editable.
     */
    public static void start(Activity activity, PhoneActivityV2.Mode mode) {
        Intent intent = new Intent();
        intent.setClass(activity, PhoneActivityV2.class);
        intent.putExtra("mode", mode);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Also passes the vendor account; when that account carries a phone, init fills in the number
     * and the country and locks them.
     */
    public static void start(Activity activity, PhoneActivityV2.Mode mode, AccountModel vendor) {
        Intent intent = new Intent();
        intent.setClass(activity, PhoneActivityV2.class);
        intent.putExtra("mode", mode);
        intent.putExtra("vendor", vendor);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the bound views, so the layout is set before init is called.
        setContentView(R.layout.activity_phont_v2);

        init();
    }

    @Override
    public String getBarTitle() {
        // No bar title is supplied here, because init sets mTextTitle from the mode instead.
        return null;
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);

        // Both start methods put "mode" in the extras. An intent without it leaves mMode null, and
        // the switch below then throws a NullPointerException.
        mMode = (Mode) getIntent().getExtras().get("mode");
        mCache = new HashMap<>();
        mVendor = (AccountModel) getIntent().getExtras().get("vendor");

        switch (mMode) {
            case Register:
                mBtnOK.setText(R.string.auth_login_register);
                mTextTitle.setText(R.string.auth_login_register);
                break;
            case Bind:
                mBtnOK.setText(R.string.auth_login_bind);
                mTextTitle.setText(R.string.auth_login_bind);
                // Bind hides the password row, and only a send-code reply shows it again.
                mLinearPassword.setVisibility(View.GONE);
                break;
            case Reset:
                mBtnOK.setText(R.string.btn_submit);
                // Reset keeps the password row and relabels it as the new password.
                mTextPassword.setText(R.string.auth_register_password_new);
                mTextTitle.setText(R.string.auth_login_reset_password);
                break;
        }

        // Counts 60 000 ms in steps of 1 000 ms, which gives 60 ticks; the empty prefix and the
        // suffix string go to CountDownUtil for the timer text.
        mTimerUtil = new CountDownUtil(mTextTimer, "", getResources().getString(R.string.auth_sms_suffix), 60 * 1000, 1000);

        // A vendor that already has a phone fixes both the number and the prefix. For example,
        // "+86" checks China and "+64" checks NZ, while any other code leaves the radios as the
        // layout set them; in every case both radios are disabled.
        if (mVendor != null && !TextUtils.isEmpty(mVendor.realmGet$phone())) {
            mEditPhone.setEnabled(false);
            mEditPhone.setText(mVendor.realmGet$phone());
            if ("+86".equals(mVendor.realmGet$telephoneCode())) {
                mRadioChina.setChecked(true);
            } else if ("+64".equals(mVendor.realmGet$telephoneCode())) {
                mRadioNZ.setChecked(true);
            }
            mRadioChina.setEnabled(false);
            mRadioNZ.setEnabled(false);
        }

        // Switching country restores the number last used to request a code under that prefix.
        // mCache.get returns null when no code was sent for it.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.phone_radio_nz:
                        mEditPhone.setText(mCache.get("+64"));
                        break;
                    case R.id.phone_radio_china:
                        mEditPhone.setText(mCache.get("+86"));
                        break;
                }
            }
        });
    }

    /**
     * Both clickable views arrive here, and OK dispatches on the mode that init read.
     */
    @OnClick({R.id.text_get_code, R.id.button_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_get_code:
                sendCode();
                break;
            case R.id.button_ok:
                switch (mMode) {
                    case Register:
                        register();
                        break;
                    case Bind:
                        bind();
                        break;
                    case Reset:
                        reset();
                        break;
                }
                break;
        }
    }

    /**
     * Runs the checks in order and reports only the first failure: the phone, then the code, then,
     * while needPassword is true, that a password is present and has 6 to 12 characters. For
     * example, 5 characters shows the rule hint, 12 passes and 13 fails. Returns true only when
     * every check passes.
     */
    private boolean validate() {
        boolean valid = false;

        if (TextUtils.isEmpty("" + mEditPhone.getText())) {
            T.showError(this, R.string.auth_hint_phone);
        } else if (TextUtils.isEmpty(mEditCode.getText())) {
            T.showError(this, R.string.auth_hint_code);
        } else if (TextUtils.isEmpty(mEditPassword.getText()) && needPassword) {
            T.showError(this, R.string.auth_hint_password);
        } else if ((mEditPassword.getText().length() < 6 || mEditPassword.getText().length() > 12) && needPassword) {
            T.showError(this, R.string.auth_hint_password_rule);
        } else {
            valid = true;
        }

        return valid;
    }

    private void register() {
        if (validate()) {
            // The request runs on the io scheduler and its reply is delivered on the main thread,
            // so the callbacks can touch views; the subscription is handed to addSubscribe, as in
            // the other requests.
            addSubscribe(APIServiceV2.createAuthService()
                    .register(getBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<AccountModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            T.showError(PhoneActivityV2.this, R.string.net_error_notice);
                        }

                        @Override
                        public void onNext(HttpResult<AccountModel> result) {
                            // A code of 200 means success: the returned account is stored, the
                            // cookie is persisted and the main screen opens. Any other code shows
                            // the server's message.
                            if (result.getCode() == 200) {
                                T.showSuccess(PhoneActivityV2.this, R.string.auth_login_regiseter_success);
                                BDTApplication.getInstance().setAccount(result.getData());
                                BDTApplication.getInstance().persistCookie();
                                MainActivity.startMainActivity(PhoneActivityV2.this);
                            } else {
                                T.showError(PhoneActivityV2.this, result.getMsg());
                            }
                        }
                    }));
        }
    }

    private void bind() {
        if (validate()) {
            // The vendor object itself receives the form values and is sent as the request body,
            // with the password MD5-hashed as in getBody.
            mVendor.realmSet$phone("" + mEditPhone.getText());
            mVendor.realmSet$password(StringUtils.toMD5("" + mEditPassword.getText()));
            mVendor.realmSet$code("" + mEditCode.getText());

            // sex is set to null on the vendor before it is sent.
            mVendor.sex = null;

            addSubscribe(APIServiceV2.createAuthService()
                    .bindThirdParty(mVendor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<AccountModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HttpResult<AccountModel> result) {
                            if (result.getCode() == 200) {
                                T.showSuccess(PhoneActivityV2.this, R.string.auth_login_bind_success);
                                BDTApplication.getInstance().setAccount(result.getData());
                                BDTApplication.getInstance().persistCookie();

                                // Unlike register, bind finishes this screen before it opens the
                                // main screen.
                                finish();
                                MainActivity.startMainActivity(PhoneActivityV2.this);
                            } else {
                                T.showError(PhoneActivityV2.this, result.getMsg());
                            }
                        }
                    }));
        }
    }

    private void reset() {
        if (validate()) {
            addSubscribe(APIServiceV2.createAuthService()
                    .resetPassword(getBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HttpResult result) {
                            // Reset only reports success and closes the screen, because its reply
                            // carries no account to store.
                            if (result.getCode() == 200) {
                                T.showSuccess(PhoneActivityV2.this, R.string.auth_login_reset_password_success);

                                finish();
                            } else {
                                T.showError(PhoneActivityV2.this, result.getMsg());
                            }
                        }
                    }));
        }
    }

    /**
     * Builds the body shared by register and reset: the phone, the prefix, the type, the code and
     * the MD5 of the password. The prefix is "+64" when NZ is checked and "+86" otherwise,
     * including when neither radio is checked.
     */
    private Map<String, String> getBody() {
        Map<String, String> body = new HashMap<>();
        body.put("phone", "" + mEditPhone.getText());
        body.put("telephoneCode", mRadioNZ.isChecked() ? "+64" : "+86");

        if (mVendor != null && TextUtils.isEmpty(mVendor.realmGet$phone())) {
            body.put("type", mVendor.type.name());
        }

        switch (mMode) {
            case Register:
                body.put("type", Constant.SMSType.T_REGISTER.name());
                break;
            case Bind:
                body.put("type", Constant.SMSType.T_BIND.name());
                break;
            case Reset:
                body.put("type", Constant.SMSType.T_CHANGE_PWD.name());
                break;
        }

        body.put("code", "" + mEditCode.getText());
        // The password is hashed before it is sent, even in a mode whose password row is hidden.
        body.put("password", StringUtils.toMD5("" + mEditPassword.getText()));

        return body;
    }


    /**
     * Requests an SMS code for the entered number. When the number is empty it only shows a hint,
     * and nothing is sent or cached.
     */
    private void sendCode() {
        if (TextUtils.isEmpty("" + mEditPhone.getText())) {
            T.showShort(this, R.string.auth_hint_phone);
        } else {
            // The SMS type follows the mode, using the same mapping as getBody.
            Constant.SMSType type = null;
            switch (mMode) {
                case Register:
                    type = Constant.SMSType.T_REGISTER;
                    break;
                case Bind:
                    type = Constant.SMSType.T_BIND;
                    break;
                case Reset:
                    type = Constant.SMSType.T_CHANGE_PWD;
                    break;
            }
            Map<String, String> body = new HashMap<>();
            body.put("phone", "" + mEditPhone.getText());
            body.put("telephoneCode", mRadioNZ.isChecked() ? "+64" : "+86");
            body.put("type", type.name());

            // The number is cached under its prefix before the request goes out, so it is kept
            // even if sending fails, and the radio listener reads it back.
            mCache.put(mRadioNZ.isChecked() ? "+64" : "+86", "" + mEditPhone.getText());

            addSubscribe(APIServiceV2.createAuthService()
                    .sendSMSCode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<AccountModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request calls abort on the timer, although start is reached
                            // only on a 200 reply below.
                            mTimerUtil.abort();
                        }

                        @Override
                        public void onNext(HttpResult<AccountModel> result) {
                            if (result.getCode() == 200) {
                                // A returned account with a non-empty password means a password is
                                // already set. In the dialog, Cancel hides the row and drops the
                                // password check, while OK shows the row and keeps the check.
                                if (result.getData() != null && !TextUtils.isEmpty(result.getData().realmGet$password())) {
                                    new CustomDialog.Builder(PhoneActivityV2.this)
                                            .setMessage(R.string.auth_password_setted_meesage)
                                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mLinearPassword.setVisibility(View.GONE);
                                                    needPassword = false;

                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mLinearPassword.setVisibility(View.VISIBLE);
                                                    needPassword = true;

                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                } else {
                                    // When the account has no password set, the row is shown and
                                    // the password is required.
                                    mLinearPassword.setVisibility(View.VISIBLE);
                                    needPassword = true;
                                }

                                T.showSuccess(PhoneActivityV2.this, R.string.auth_hint_sent);
                                // The countdown starts only after a successful send, whatever the
                                // user picks in the dialog.
                                mTimerUtil.start();
                            } else {
                                // On a non-200 code the password row is shown and required again,
                                // and the server's message is displayed.
                                mLinearPassword.setVisibility(View.VISIBLE);
                                needPassword = true;

                                T.showShort(PhoneActivityV2.this, result.getMsg());
                            }
                        }
                    }));
        }
    }

    /**
     * Travels in the intent as a Serializable extra, because every enum is Serializable, and init
     * reads it back.
     */
    enum Mode {
        Reset, Bind, Register
    }
}
