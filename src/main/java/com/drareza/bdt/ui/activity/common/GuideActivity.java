/*
 * Shows a one-page guide banner with an enter button that leads to MainActivity. onCreate sets the
 * layout and sizes the fake status and navigation bar views when an immersive light status bar can
 * be used. initView then configures the banner and the button. Tapping the button opens
 * MainActivity and closes this screen.
 */
package com.drareza.bdt.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;

public class GuideActivity extends BaseFragmentActivity {

    @Bind(R.id.guide_banner)
    BGABanner mBanner;
    @Bind(R.id.guide_button_into)
    Button mBtnEnter;

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    /**
     * Starts the guide with a plain explicit intent that carries no extras and no transition
     * options.
     */
    public static void startGuideActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GuideActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // 设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true)
                || StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
            // Reached on API 23 or newer, or when the Flyme call or, failing that, the MIUI
            // light-mode call reports success. Because || short-circuits, neither vendor call is
            // made on API 23 and above, and the MIUI call is skipped once Flyme succeeds.
            StatusBarUtil.initStatus(getWindow());
            StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        }

        initView();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void initView() {
        setSwipeBackEnable(false);

        // The button is made visible up front, because the banner is given a single image and
        // there is no later page to reveal it on.
        mBtnEnter.setVisibility(View.VISIBLE);
        mBanner.setData(new int[]{R.drawable.guide_bg_01});
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the enter button only when the selected position equals the banner's item
                // count, and hides it for every other page.
                if (position == mBanner.getItemCount()) {
                    mBtnEnter.setVisibility(View.VISIBLE);
                } else {
                    mBtnEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.guide_button_into)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_button_into:
                MainActivity.startMainActivity(this);
                // finish removes the guide from the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
                break;
        }
    }
}
