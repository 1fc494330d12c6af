/*
 * Shows the password login screen. Its layout is set, and then the placeholder status-bar and
 * navigation-bar views are sized for the window. start() opens it from another activity, and
 * getBarTitle gives the base activity the screen's title text.
 */
package com.drareza.bdt.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;

public class AccountLoginActivity extends BaseFragmentActivity {

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.edit_account_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_account_password)
    EditText mEditPassword;

    /**
     * Launches with an explicit intent that carries no extras and passes no options bundle.
     */
    public static void start(Activity activity){
        Intent intent=new Intent();
        intent.setClass(activity,AccountLoginActivity.class);
        ActivityCompat.startActivity(activity,intent,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        // init() must come after setContentView, because it sizes views that belong to the layout
        // just set.
        init();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.auth_login_password);
    }

    /**
     * initStatus prepares the window first, and then initBarHeight sizes the two placeholder
     * views. mStatusBar and mNavigationBar must already be bound here.
     */
    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
    }

}
