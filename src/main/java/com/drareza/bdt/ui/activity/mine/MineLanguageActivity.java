/*
 * Marks the current language with a check image. On a row click it stores and announces a new
 * language, but only if it differs from the current one, and then closes. The current language is
 * read from BaseApplication each time, so the screen keeps no state beyond its views.
 */
package com.drareza.bdt.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.BaseApplication;
import com.base.library.controller.observer.CCObservable;
import com.base.library.model.Constant;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;

/**
 * Language switch: Chinese or English. A new choice is saved under the base library's language
 * preference and announced as "language", on which MainActivity restarts the app in it.
 */
public class MineLanguageActivity extends BaseFragmentActivity {

    @Bind(R.id.mine_language_image_zh)
    ImageView mImageZh;
    @Bind(R.id.mine_language_image_en)
    ImageView mImageEn;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    public static void startMineLanguageActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MineLanguageActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_language);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        // Anything other than "zh", including no language at all, checks the English row.
        // INVISIBLE keeps the hidden mark's space, so the rows don't shift.
        boolean zh = "zh".equals(BaseApplication.getAppContext().getLanguage());
        mImageZh.setVisibility(zh ? View.VISIBLE : View.INVISIBLE);
        mImageEn.setVisibility(zh ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.mine_setting_language);
    }

    @OnClick({R.id.mine_language_linear_zh, R.id.mine_language_linear_en})
    void onClick(View view) {
        // Any click not on the Chinese row counts as English.
        String language = view.getId() == R.id.mine_language_linear_zh ? "zh" : "en";
        // Picking the language already in use skips both the save and the broadcast, so observers
        // are not set off for no change.
        if (!language.equals(BaseApplication.getAppContext().getLanguage())) {
            // The value is saved before notifying, so anything reacting to the broadcast already
            // reads the new value.
            SharePreferenceUtils.setPrefString(this, Constant.Share.Language, language);
            CCObservable.newInstance().notifyObserver(Constant.Observer.Language);
        }
        // The screen closes whether or not anything changed.
        finish();
    }
}
