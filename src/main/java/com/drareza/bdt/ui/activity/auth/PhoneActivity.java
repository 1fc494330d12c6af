/*
 * Collects a phone number and calling code for the T_PHONE or T_WECHAT login type, then asks the
 * server to send an SMS code. Callers start it through startPhoneActivity, which puts the type and
 * account into the intent. initView reads them back and sets up the title, the radio group, a
 * settings dialog and the SMS permission request. A tap on the bind button runs validate and then
 * send, which picks the server call by type and, on a 200 reply, moves on to CodeActivity.
 * Permission results pass through onRequestPermissionsResult into the EasyPermissions callbacks,
 * which share the isHasPermissions flag with requestCodeSMSPermissions.
 */
package com.drareza.bdt.ui.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.EditWatcher;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.MIUIUtils;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneActivity extends BaseFragmentActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The type and model go into the intent under the keys "type" and "model", which initView
     * reads back, and the activity is started with no options bundle.
     */
    public static void startPhoneActivity(Activity activity, Constant.LoginType type, AccountModel model) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("model", model);
        intent.setClass(activity, PhoneActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Bind(R.id.phone_text_notice)
    TextView mTextNotice;

    @Bind(R.id.phone_radio_group)
    RadioGroup mRadioGroup;

    @Bind(R.id.phone_text_telephone_code)
    TextView mTextCode;

    @Bind(R.id.phone_edit_phone)
    EditText mEditPhone;

    @Bind(R.id.phone_button_bind)
    Button mBtnBind;

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * The order of these two entries is tied to the index chosen in the radio listener below.
     */
    private String[] mPhoneCode = new String[]{"+64", "+86"};
    private Constant.LoginType mType;
    private int mCheckedRadioId = -1;

    private Context mContext = this;
    private CustomDialog mCustomDialog;

    private final int REQUEST_CODE_SMS_PERMISSIONS = 2;
    private final String PACKAGE_URL_SCHEME = "package:";

    private AccountModel mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        initView();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void initView() {
        // With no extras at all the type falls back to T_PHONE, and the account is tagged with
        // that type before the title is chosen.
        mType = (getIntent().getExtras() == null ? Constant.LoginType.T_PHONE : (Constant.LoginType) getIntent().getExtras().get("type"));
        mAccount = (AccountModel) getIntent().getExtras().get("model");
        mAccount.vendorType = mType;
        // Only T_PHONE and T_WECHAT set the title and notice here; for any other type both keep
        // their layout state.
        switch (mType) {
            case T_PHONE:
                mTextTitle.setText(R.string.auth_title_phone_login);
                mTextNotice.setVisibility(View.GONE);
                break;
            case T_WECHAT:
                mTextTitle.setText(R.string.auth_title_bind);
                mTextNotice.setVisibility(View.VISIBLE);
                break;
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                SoftKeyBoardUtils.showSoftInput(mContext);
                mCheckedRadioId = checkedId;
                // China uses the second code, every other choice the first
                mTextCode.setText(mPhoneCode[checkedId == R.id.phone_radio_china ? 1 : 0]);
            }
        });

        // Records the nz button as the starting choice; only the field is set, and the radio group
        // itself is not checked here.
        mCheckedRadioId = R.id.phone_radio_nz;

        EditWatcher.regist(mBtnBind, mEditPhone);

        // Built once and reused: it is shown below on MIUI without SMS permissions and again from
        // onPermissionsGranted on MIUI. OK dismisses it before calling
        // MIUIUtils.getAppDetailSettingIntent, and Cancel only dismisses it.
        mCustomDialog = new CustomDialog.Builder(mContext)
                .setMessage(getString(R.string.auth_sms_code_permissions_setting))
                .setPositiveButton(mContext.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MIUIUtils.getAppDetailSettingIntent(mContext);
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel_v2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        String[] perms = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
        // On MIUI without both SMS permissions the dialog is shown instead of a runtime request;
        // in every other case requestCodeSMSPermissions handles the request.
        if (MIUIUtils.isMIUI() && !EasyPermissions.hasPermissions(this, perms)) {
            mCustomDialog.show();
        } else {
            requestCodeSMSPermissions();
        }
    }

    @OnClick({R.id.phone_button_bind})
    void onClick(View v) {
        // Only the bind button is routed here, and a blank number stops before any request is
        // sent.
        switch (v.getId()) {
            case R.id.phone_button_bind:
                if (validate()) {
                    send();
                }
                break;
        }
    }

    private boolean validate() {
        boolean result = true;
        // The text is read as a String and checked after trimming, so input made only of spaces
        // fails.
        String phone = mEditPhone.getText() + "";
        if (TextUtils.isEmpty(phone.trim())) {
            T.showShort(PhoneActivity.this, R.string.auth_phone_error);
            result = false;
        }
        return result;
    }

    private void send() {
        // The button stays disabled until the reply or error arrives; both onNext and onError turn
        // it back on.
        mBtnBind.setEnabled(false);

        Map<String, String> map = new HashMap<>();
        // The request carries the calling code shown in mTextCode and the number exactly as typed,
        // untrimmed.
        map.put("telephoneCode", mTextCode.getText() + "");
        map.put("phone", mEditPhone.getText() + "");

        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mBtnBind.setEnabled(true);
                T.showShort(PhoneActivity.this, R.string.net_error_notice);
            }

            @Override
            public void onNext(HttpResult httpResult) {
                mBtnBind.setEnabled(true);
                // Only code 200 stores the number and calling code on the account and opens
                // CodeActivity; the server's message is shown for every reply, whatever its code.
                if (httpResult.getCode() == 200) {
                    mAccount.realmSet$phone(mEditPhone.getText() + "");
                    mAccount.realmSet$telephoneCode(mTextCode.getText() + "");

                    CodeActivity.startCodeActivity(PhoneActivity.this, mAccount);
                }
                T.showSuccess(PhoneActivity.this, httpResult.getMsg());
            }
        };

        // The type tag is set again before the call is chosen: T_PHONE goes to sendCode and
        // T_WECHAT to bindCode, and both run on the io scheduler and deliver on the main thread.
        // For any other type no request is made.
        switch (mType) {
            case T_PHONE:
                mAccount.vendorType = Constant.LoginType.T_PHONE;
                addSubscribe(APIService.creteAuthService().sendCode(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
                break;
            case T_WECHAT:
                mAccount.vendorType = Constant.LoginType.T_WECHAT;
                addSubscribe(APIService.creteAuthService().bindCode(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
                break;
        }
    }

    /**
     * Set by the EasyPermissions callbacks and by requestCodeSMSPermissions; once it is true,
     * requestCodeSMSPermissions skips its check.
     */
    private boolean isHasPermissions;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        isHasPermissions = true;
        // After a grant on MIUI, the same dialog as in initView is shown again.
        if (MIUIUtils.isMIUI()) {
            mCustomDialog.show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        isHasPermissions = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied for this request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    private void requestCodeSMSPermissions() {
        String[] perms = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
        // A request is made only when the flag is false and the two permissions are not both held;
        // if they are already held, it just records true. Request code 2 and the rationale string
        // go to EasyPermissions with the request.
        if (!isHasPermissions) {
            if (!EasyPermissions.hasPermissions(this, perms)) {
                isHasPermissions = false;
                EasyPermissions.requestPermissions(this, getString(R.string.auth_sms_code_permissions), REQUEST_CODE_SMS_PERMISSIONS, perms);
            } else {
                isHasPermissions = true;
            }
        }
    }
}
