/*
 * Shows the account held by the application object and sends each edit as a single-field update.
 * The value goes into the account only after the server answers 200. Nickname and name come back
 * through onActivityResult under their request codes, and sex comes from the wheel dialog's
 * confirm button. All of them end in update, which stores the account and redraws through
 * bindView. mAccount is the shared state: bindView reloads it and update changes it. Logout clears
 * the stored account and finishes with RESULT_OK.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.model.HttpResult;
import com.base.library.model.SexModel;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.ui.view.wheelview.SexWheelDialog;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.CommonMethods;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in account's profile: nickname and name are edited one at a time in
 * MineInfoEditActivity, sex on the base library's wheel; each change goes to UserService.update
 * and then into the stored account. Log out ends the session.
 */
public class MineInfoActivity extends BaseFragmentActivity {
    /**
     * Request codes for the edit screen; onActivityResult maps them back to the server field names
     * "nickname" and "name".
     */
    private static final int REQ_NICKNAME = 1;
    private static final int REQ_NAME = 2;

    @Bind(R.id.mine_info_image_head)
    SimpleDraweeView mImageHead;
    @Bind(R.id.mine_info_text_nick)
    TextView mTextNick;
    @Bind(R.id.mine_info_text_name)
    TextView mTextName;
    @Bind(R.id.mine_info_text_sex)
    TextView mTextSex;
    @Bind(R.id.mine_info_text_phone)
    TextView mTextPhone;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * bindView reloads this from BDTApplication each time, so after a successful update it is the
     * instance just handed to setAccount.
     */
    private AccountModel mAccount;

    public static void startMineInfoActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MineInfoActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        StatusBarUtil.initStatus(getWindow());
        // Runs after setContentView because it reads the bound fake bar views.
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        bindView();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.mine_info_title);
    }

    private void bindView() {
        mAccount = BDTApplication.getInstance().getAccount();
        CommonMethods.loadImage(mImageHead, mAccount.getAvatar(), 128);
        mTextNick.setText(mAccount.realmGet$nickname());
        mTextName.setText(mAccount.realmGet$name());
        // A null sex shows blank, and any value other than FEMALE shows the male label.
        mTextSex.setText(mAccount.sex == null ? "" : getString(mAccount.sex == Constant.Sex.FEMALE ? R.string.mine_info_female : R.string.mine_info_male));
        // An empty phone shows blank. Otherwise a present dial code and a space go in front, e.g.
        // code "64" and phone "2100" give "64 2100".
        mTextPhone.setText(TextUtils.isEmpty(mAccount.realmGet$phone()) ? "" :
                (mAccount.realmGet$telephoneCode() == null ? "" : mAccount.realmGet$telephoneCode() + " ") + mAccount.realmGet$phone());
    }

    @OnClick({R.id.mine_info_linear_nick, R.id.mine_info_linear_name, R.id.mine_info_linear_sex, R.id.mine_info_button_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_info_linear_nick:
                MineInfoEditActivity.startMineInfoEditActivity(this, getString(R.string.mine_info_nickname), REQ_NICKNAME, mAccount.realmGet$nickname());
                break;
            case R.id.mine_info_linear_name:
                MineInfoEditActivity.startMineInfoEditActivity(this, getString(R.string.mine_info_name), REQ_NAME, mAccount.realmGet$name());
                break;
            case R.id.mine_info_linear_sex:
                // the wheel's codes: 1 male, 2 female
                SexModel current = new SexModel();
                // An account with no sex yet starts the wheel on male (1).
                current.sexCode = mAccount.sex == Constant.Sex.FEMALE ? 2 : 1;
                final SexWheelDialog dialog = new SexWheelDialog(this, current);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The chosen code is mapped back to the enum and sent by its name; any
                        // code other than 1 counts as female.
                        update("sex", (dialog.getCurrentTableCode().sexCode == 1 ? Constant.Sex.MALE : Constant.Sex.FEMALE).name());
                    }
                });
                dialog.show();
                break;
            case R.id.mine_info_button_logout:
                logout();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or one with no data changes nothing; the edited text arrives in the
        // "content" extra.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQ_NICKNAME) {
            update("nickname", data.getStringExtra("content"));
        } else if (requestCode == REQ_NAME) {
            update("name", data.getStringExtra("content"));
        }
    }

    /**
     * Sends one changed field; on 200 the stored account takes the new value too.
     */
    private void update(final String field, final String value) {
        // The body carries the account id plus exactly one field, so one request never changes
        // more than one value.
        Map<String, Object> body = new HashMap<>();
        body.put("id", mAccount.realmGet$id());
        body.put(field, value);
        addSubscribe(APIServiceV2.createUserService().update(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(HttpResult<Object> result) {
                        // Local state follows only a 200 reply; any other code shows the server
                        // message and leaves the screen as it was.
                        if (result.getCode() == 200) {
                            switch (field) {
                                case "nickname":
                                    mAccount.realmSet$nickname(value);
                                    break;
                                case "name":
                                    mAccount.realmSet$name(value);
                                    break;
                                // Only "sex" reaches this branch, and its value is an enum name,
                                // so valueOf turns it back into Constant.Sex.
                                default:
                                    mAccount.sex = Constant.Sex.valueOf(value);
                                    break;
                            }
                            // The changed account is stored first; bindView then rereads it from
                            // the application, so the screen shows exactly what was stored.
                            BDTApplication.getInstance().setAccount(mAccount);
                            bindView();
                            T.showSuccess(MineInfoActivity.this, R.string.mine_info_saved);
                        } else {
                            T.showShort(MineInfoActivity.this, result.getMsg());
                        }
                    }
                }, this)));
    }

    /**
     * Tells the server, then forgets the account on this device whatever the answer.
     */
    private void logout() {
        // onCompleted stays empty because onNext and onError each end the session already.
        addSubscribe(APIServiceV2.createUserService().logout(mAccount.realmGet$id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoggedOut();
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        onLoggedOut();
                    }
                }));
    }

    /**
     * Clearing the stored account before finishing means the next getAccount call sees no session.
     * RESULT_OK tells a caller waiting on a result that logout happened.
     */
    private void onLoggedOut() {
        BDTApplication.getInstance().setAccount(null);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
