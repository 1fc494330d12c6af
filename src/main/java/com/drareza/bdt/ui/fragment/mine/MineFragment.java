/*
 * Shows the user's profile header (nickname and avatar) inside a pull-zoom scroll view and routes
 * taps to the settings, ID-card, profile and address screens. When its view is created, it sets up
 * the status bar and fetches the account from the user service once. Every onResume rereads the
 * cached account from the application, rebinds it and reinstalls the scroll listener. That
 * listener fades in a title bar as the header scrolls away. mAccount and mNickName are shared by
 * these paths, and bindView is the one place that writes them into the views.
 */
package com.drareza.bdt.ui.fragment.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.model.HttpResult;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.mine.MineIDRecordActivity;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.activity.mine.MineListAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineSettingActivity;
import com.drareza.bdt.ui.view.mine.PullZoomViewExt;
import com.drareza.bdt.utils.CommonMethods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment {


    @Bind(R.id.mine_home_image_head)
    SimpleDraweeView mImageHead;
    @Bind(R.id.mine_home_text_nick)
    TextView mTextNick;
    @Bind(R.id.mine_home_linear_shipping_address)
    LinearLayout mLinearShippingAddress;
    @Bind(R.id.mine_home_pull_zoom)
    PullZoomViewExt mPullZoom;
    @Bind(R.id.action_bar_text_title)
    TextView mTextTitle;
    @Bind(R.id.action_bar_linear_title)
    FrameLayout mLinearTitle;
    @Bind(R.id.action_bar_view_divider)
    View mDivider;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    /**
     * Account shown on screen. It is read from the application on each resume and replaced when a
     * server reply arrives with code 200.
     */
    private AccountModel mAccount;
    private boolean mLightMode;
    /**
     * Header height in pixels, set in initView. It scales the title fade and sets the halfway
     * point where the bar turns opaque.
     */
    private int mHeaderHeight;
    /**
     * Shared by the nickname label and the scrolled title, so both show either the login prompt or
     * the account's nickname.
     */
    private String mNickName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mStatusBar is an ordinary view placed where the system status bar sits. The scroll
        // listener later recolors its background.
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getContext(), mStatusBar, null);
        // The network refresh runs once per view creation, while the cached-account bind in
        // initView repeats on every resume.
        getAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume shows changes made on the profile or settings screens,
        // including a login or logout, when the user returns here.
        initView();
    }

    private void initView() {
        mAccount = BDTApplication.getInstance().getAccount();
        bindView();
        // For example, 225 dp on a screen with density 2 gives 450 px.
        mHeaderHeight = BGABannerUtil.dp2px(getActivity(), 225);
        mPullZoom.setOnScrollYListener(new PullZoomViewExt.OnScrollListener() {
            @Override
            public void onScroll(float scrollY) {
                // With a 450 px header, scrollY 225 gives alpha 0.5 and scrollY 450 gives 1.0.
                float alpha = (scrollY / mHeaderHeight);
                mTextTitle.setAlpha(alpha);
                // mHeaderHeight / 2 is integer division, so 450 gives 225. At scrollY 225 exactly
                // the bar stays transparent, and it turns white only past that point.
                if (scrollY > mHeaderHeight / 2) {
                    mTextTitle.setText(mNickName);
                    mTextTitle.setEnabled(true);
                    mLinearTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    // White is used only when the status bar can be put into light mode: natively
                    // on API 23 and above, or on API 19 to 22 through either vendor call. Because
                    // of ||, the MIUI call runs only if the Flyme call returns false. Otherwise
                    // the bar turns gray_deep, and below API 19 its color is never changed.
                    if (Build.VERSION.SDK_INT >= 23) {
                        mStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                    } else if (Build.VERSION.SDK_INT >= 19) {
                        if (StatusBarUtil.FlymeSetStatusBarLightMode(getActivity().getWindow(), true) || StatusBarUtil.MIUISetStatusBarLightMode(getActivity().getWindow(), true)) {
                            mStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            mStatusBar.setBackgroundColor(getResources().getColor(R.color.gray_deep));
                        }
                    }
                    mDivider.setVisibility(View.VISIBLE);
                } else {
                    // Below halfway the title is emptied and disabled, and the bar goes
                    // transparent with no divider.
                    mTextTitle.setEnabled(false);
                    mTextTitle.setText("");
                    mLinearTitle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    if (Build.VERSION.SDK_INT >= 23) {
                        mStatusBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    } else if (Build.VERSION.SDK_INT >= 19) {
                        // Light mode is requested with true here as well, so the status bar's
                        // light setting does not change when scrolling back up.
                        if (StatusBarUtil.FlymeSetStatusBarLightMode(getActivity().getWindow(), true) || StatusBarUtil.MIUISetStatusBarLightMode(getActivity().getWindow(), true)) {
                            mStatusBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        } else {
                            mStatusBar.setBackgroundColor(getResources().getColor(R.color.gray_deep));
                        }
                    }
                    mDivider.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindView() {
        // When logged out, the nickname shows the login prompt, and tapping it opens LoginActivity
        // through onClick. mAccount is dereferenced without a null check below, so the application
        // must always return an account object.
        if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
            mNickName = getResources().getString(R.string.mine_home_login);
        } else {
            mNickName = mAccount.realmGet$nickname();
        }
        mTextNick.setText(mNickName);
        // avatar takes precedence over headImageUrl, and both load at size 128. The "" +
        // concatenation turns avatar into a string whatever its type. When neither is set, the
        // image is given an empty URI.
        if (mAccount.avatar != null && !TextUtils.isEmpty("" + mAccount.avatar))
            CommonMethods.loadImage(mImageHead, mAccount.getAvatar() + "", 128);
        else if (!TextUtils.isEmpty(mAccount.realmGet$headImageUrl())) {
            CommonMethods.loadImage(mImageHead, mAccount.realmGet$headImageUrl() + "", 128);
        } else {
            mImageHead.setImageURI("");
        }
    }

    /**
     * Settings (the row and the header icon) and ID-card entries open without login. Every other
     * id listed here first requires login.
     */
    @OnClick({R.id.mine_home_image_settings, R.id.mine_linear_info, R.id.mine_home_text_nick, R.id.mine_home_linear_shipping_address, R.id.mine_home_image_head, R.id.mine_home_linear_id_card, R.id.mine_home_linear_setting})
    public void onClick(View view) {
        // Settings and ID-card checks come before the login gate, so those ids open without an
        // account.
        if (view.getId() == R.id.mine_home_linear_setting || view.getId() == R.id.mine_home_image_settings) {
            MineSettingActivity.startMineSettingActivity(getActivity());
            return;
        }
        if (view.getId() == R.id.mine_home_linear_id_card) {
            MineIDRecordActivity.startMineIDRecordActivity(getActivity());
            return;
        }
        if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
            LoginActivity.startLoginActivity(getActivity());
            return;
        }
        // Only profile-related ids get here, and only when logged in. The head image, the nickname
        // and the info row all open the same profile screen.
        switch (view.getId()) {
            case R.id.mine_linear_info:
            case R.id.mine_home_image_head:
            case R.id.mine_home_text_nick:
                MineInfoActivity.startMineInfoActivity(getActivity());
                break;
            case R.id.mine_home_linear_shipping_address:
                MineListAddressActivity.startMineListAddressActivity(getActivity(), MineListAddressActivity.START_REASON.SCAN, true, true, "");
                break;
        }
    }

    private void getAccountInfo() {
        // If isLogin throws IllegalStateException, the same check is retried once. A second throw
        // propagates out of onViewCreated.
        try {
            if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
                return;
            }
        } catch (IllegalStateException e) {
            if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
                return;
            }
        }
        // The request is sent with the id of the application's cached account. It runs on the io
        // scheduler, and its result is delivered on the main thread so that bindView may touch
        // views. addSubscribe hands the subscription to BaseFragment.
        addSubscribe(APIServiceV2.createUserService().info(BDTApplication.getInstance().getAccount().realmGet$id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<AccountModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so the cached account stays on screen.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<AccountModel> accountModelHttpResult) {
                        // Only code 200 replaces the account. The new account is also stored in
                        // the application so that the next onResume binds the fresh data.
                        if (accountModelHttpResult.getCode() == 200) {
                            mAccount = accountModelHttpResult.getData();
                            BDTApplication.getInstance().setAccount(mAccount);
                            bindView();
                        }
                    }
                }));
    }

}
