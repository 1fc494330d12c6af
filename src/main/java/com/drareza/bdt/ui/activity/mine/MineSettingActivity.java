/*
 * Settings screen showing the external cache size and current language, with rows that open the
 * language and about-us screens or clear cached data. initView measures the size once; cleanCache
 * shows a blocking progress dialog, clears image, cart, message and JSON caches, then after a
 * delay resets the label. The label text "0 M" doubles as the marker that nothing is left to
 * clear.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.BaseApplication;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.JSONCacher;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SystemMsgManager;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

public class MineSettingActivity extends BaseFragmentActivity {
    @Bind(R.id.mine_setting_text_cache)
    TextView mTextCache;
    @Bind(R.id.mine_setting_text_language)
    TextView mTextLanguage;

    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * Byte count measured in initView; cleanCache resets it to 0.
     */
    private long cacheSize;
    /**
     * Runs the delayed completion of cleanCache on the main thread; onDestroy removes its pending
     * callbacks.
     */
    private final Handler mHandler = new Handler();
    /**
     * Refers to the showing cleaning dialog so onDestroy can dismiss it.
     */
    private ProgressDialog mCleanDialog;

    public static void startMineSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MineSettingActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.mine_setting_title);
    }

    @Override
    protected void onDestroy() {
        // Dropping pending callbacks first keeps the delayed runnable from touching views and the
        // dialog after destruction; dismissing a still-showing dialog avoids leaking its window.
        mHandler.removeCallbacksAndMessages(null);
        if (mCleanDialog != null && mCleanDialog.isShowing()) {
            mCleanDialog.dismiss();
        }
        mCleanDialog = null;
        super.onDestroy();
    }

    private void initView() {
        //缓存
        try {
            cacheSize = CommonMethods.getFolderSize(BDTApplication.getInstance().getExternalCacheDir());
            // An empty folder is shown as the literal "0 M" rather than the formatted size,
            // because onClick compares against that exact text.
            if (cacheSize == 0) {
                mTextCache.setText("0 M");
            } else {
                mTextCache.setText(CommonMethods.getFormatSize(cacheSize));
            }
        } catch (Exception ex) {
            // If measuring fails, the cache label keeps its layout text and the error is only
            // printed.
            ex.printStackTrace();
        }
        //多语言
        String language = BaseApplication.getAppContext().getLanguage();
        // Only "zh" and "en" set a label; any other code leaves the text as laid out.
        switch (language) {
            case "zh":
                mTextLanguage.setText(getString(R.string.mine_setting_language_zh));
                break;
            case "en":
                mTextLanguage.setText(getString(R.string.mine_setting_language_en));
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.mine_setting_language,
            R.id.mine_setting_linear_aboutus,
            R.id.mine_setting_linear_cache,
    })
    void onClick(View view) {
        switch (view.getId()) {
            //多语言
            case R.id.mine_setting_language:
                MineLanguageActivity.startMineLanguageActivity(this);
                break;
            //清理缓存
            case R.id.mine_setting_linear_cache:
                // Clearing is skipped when the label reads exactly "0 M", which both the
                // empty-folder case and a finished cleanup produce.
                if (!mTextCache.getText().toString().equals("0 M")) {
                    cleanCache();
                }
                break;
            //关于我们
            case R.id.mine_setting_linear_aboutus:
                AboutUsActivity.startAboutUsActivity(this);
                break;
            default:
                break;
        }

    }

    //清理缓存
    private void cleanCache() {
        // The dialog cannot be cancelled by back or outside taps, so it stays until the delayed
        // runnable dismisses it.
        final ProgressDialog mDialog = new ProgressDialog(this);
        mDialog.setMessage(getResources().getString(R.string.mine_setting_cleaning_cache));
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mCleanDialog = mDialog;
        //缓存大小
        cacheSize = 0;
        //删除本地缓存
        Fresco.getImagePipeline().clearDiskCaches();
        //删除购物车数据
        PurchaseBuyCarManager.getInstance().clear();
        //删除本地购物车数据
        LocalPurchasingBuyCarManager.getInstance().clear();
        //删除外卖购物车数据
        TakeOutBuyCarManager.getInstance().clear();
        SystemMsgManager.getInstance().clear();

        new JSONCacher<>().clear();

        // The 2000 ms delay is a fixed wait and is not tied to the end of the clear calls above.
        // If the activity is destroyed first, the pending callback is removed in onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting "0 M" makes later cache-row taps do nothing until the screen is
                // recreated.
                mTextCache.setText("0 M");
                mDialog.dismiss();
                T.showSuccess(MineSettingActivity.this, R.string.mine_setting_cleaned_cache);
            }
        }, 2000);
    }
}
