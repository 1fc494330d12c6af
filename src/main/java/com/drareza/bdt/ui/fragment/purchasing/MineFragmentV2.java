/*
 * Shows the signed-in user's profile header (nickname and avatar) and sends taps to login,
 * profile, order or address screens. onViewCreated sets up the status bar and asks the server for
 * fresh account data; onResume runs initView, which reads the cached account, fills the views
 * through bindView and installs a scroll listener. The listener fades in the title and switches
 * bar colours once the header is half scrolled away. A successful server reply replaces both the
 * cached account and mAccount, then calls bindView again, so both paths write the same views.
 */
package com.drareza.bdt.ui.fragment.purchasing;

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
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderListActivity;
import com.drareza.bdt.ui.activity.purchasing.AddressListActivity;
import com.drareza.bdt.ui.view.mine.PullZoomViewExt;
import com.drareza.bdt.utils.CommonMethods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragmentV2 extends BaseFragment {
    @Bind(R.id.action_bar_view_divider)
    View mDivider;
    @Bind(R.id.mine_home_image_head)
    SimpleDraweeView mImageHead;
    @Bind(R.id.mine_home_text_nick)
    TextView mTextNick;
    @Bind(R.id.mine_home_linear_order)
    LinearLayout mLinearOrder;
    @Bind(R.id.mine_home_linear_address)
    LinearLayout mLinearAddress;
    @Bind(R.id.text_info)
    TextView mTextViewInfo;
    @Bind(R.id.mine_home_pull_zoom)
    PullZoomViewExt mPullZoom;
    @Bind(R.id.action_bar_text_title)
    TextView mTextTitle;
    @Bind(R.id.action_bar_linear_title)
    FrameLayout mLinearTitle;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    /**
     * Header height in pixels (225 dp converted in initView); the scroll listener divides by it
     * and uses half of it as the switch point.
     */
    private int mHeaderHeight;
    private AccountModel mAccount;
    /**
     * Text set by bindView; the scroll listener copies it into the title once the header is half
     * hidden.
     */
    private String mNickName;

    private boolean mLightMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchasing_mine_v2;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status bar setup runs before the account request so the fake status bar view has its
        // height before content appears.
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getContext(), mStatusBar, null);
        getAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or the profile screen rebinds the account;
        // it also replaces the scroll listener each time.
        initView();
    }

    private void initView() {
        // bindView reads mAccount's fields on both branches, so the application must return a
        // non-null account even when nobody is logged in.
        mAccount = BDTApplication.getInstance().getAccount();
        bindView();

        mHeaderHeight = BGABannerUtil.dp2px(getActivity(), 225);
        mPullZoom.setOnScrollYListener(new PullZoomViewExt.OnScrollListener() {
            @Override
            public void onScroll(float scrollY) {
                // Title opacity follows scroll distance: with a 450 px header, scrollY 225 gives
                // alpha 0.5 and scrollY 450 gives 1.
                float alpha = scrollY / mHeaderHeight;
                mTextTitle.setAlpha(alpha);

                // Integer half of the header height; with 450 px the bar turns solid past 225 px
                // of scroll, otherwise it stays transparent.
                if (scrollY > mHeaderHeight / 2) {
                    mTextTitle.setText(mNickName);
                    mTextTitle.setEnabled(true);
                    mLinearTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    // From API 23 the status bar matches the white title bar. On API 19–22 it is
                    // white only when the Flyme or MIUI light-mode call returns true, otherwise
                    // gray_deep. Below 19 its colour is left unchanged.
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
                    // Collapsed state: the title is emptied and disabled, both bars are
                    // transparent where the API allows it, and the divider is removed from layout.
                    mTextTitle.setEnabled(false);
                    mTextTitle.setText("");
                    mLinearTitle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    if (Build.VERSION.SDK_INT >= 23) {
                        mStatusBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    } else if (Build.VERSION.SDK_INT >= 19) {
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
        // Logged-out users see the login prompt text in place of a nickname, and the info text is
        // hidden.
        if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
            mNickName = getResources().getString(R.string.mine_home_login);
            mTextViewInfo.setVisibility(View.GONE);
        } else {
            mNickName = mAccount.realmGet$nickname();
            mTextViewInfo.setVisibility(View.VISIBLE);
        }
        mTextNick.setText(mNickName);
        // The avatar field is tried first, then headImageUrl, and otherwise an empty URI clears
        // the image. Concatenating with "" turns each value into a string so isEmpty can test it.
        // Images are requested at size 128.
        if (mAccount.avatar != null && !TextUtils.isEmpty("" + mAccount.avatar)) {
            CommonMethods.loadImage(mImageHead, "" + mAccount.getAvatar(), 128);
        } else if (mAccount.realmGet$headImageUrl() != null && !TextUtils.isEmpty("" + mAccount.realmGet$headImageUrl())) {
            CommonMethods.loadImage(mImageHead, "" + mAccount.realmGet$headImageUrl(), 128);
        } else {
            mImageHead.setImageURI("");
        }
    }

    @OnClick({R.id.mine_linear_info, R.id.mine_home_text_nick, R.id.mine_home_image_head, R.id.mine_home_linear_order, R.id.mine_home_linear_address})
    public void onClick(View v) {
        // While logged out, every bound view opens login. Only logged-in taps reach the per-id
        // switch.
        if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
            LoginActivity.startLoginActivity(getActivity());
        } else {
            // Info row, nickname and head image all open the profile screen. The address list
            // opens with the SCAN start reason and an empty string argument.
            switch (v.getId()) {
                case R.id.mine_linear_info:
                case R.id.mine_home_text_nick:
                case R.id.mine_home_image_head:
                    MineInfoActivity.startMineInfoActivity(getActivity());
                    break;
                case R.id.mine_home_linear_order:
                    OrderListActivity.startOrderListActivity(getActivity());
                    break;
                case R.id.mine_home_linear_address:
                    AddressListActivity.startAddressListActivity(getActivity(), AddressListActivity.START_REASON.SCAN, "");
                    break;
            }
        }
    }


    private void getAccountInfo() {
        try {
            // The login check is tried again once if it throws IllegalStateException; a second
            // throw propagates out of this method.
            if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
                return;
            }
        } catch (IllegalStateException e) {
            if (!BDTApplication.getInstance().isLogin(getActivity(), false)) {
                return;
            }
        }
        // Fetches the user by the cached account's id on an io thread and delivers the result on
        // the main thread. The subscription is handed to addSubscribe.
        addSubscribe(APIServiceV2.createUserService().info(BDTApplication.getInstance().getAccount().realmGet$id()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<AccountModel>>() {
            @Override
            public void onCompleted() {

            }

            // Failures are ignored, so the cached account stays on screen.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpResult<AccountModel> v) {
                // Only code 200 replaces the account. It is stored in the application before
                // bindView so later resumes read the same data.
                if (v.getCode() == 200) {
                    mAccount = v.getData();
                    BDTApplication.getInstance().setAccount(mAccount);
                    bindView();
                }
            }
        }));
    }
}
