/*
 * Base swipe-back activity that other screens extend. It registers with AppManager on create and
 * removes itself on destroy, locks portrait, and logs each lifecycle step. The setContentView
 * overloads optionally install a custom window title, then bind ButterKnife and wire the title
 * bar. It gathers Rx subscriptions and unsubscribes them on destroy, and reports page start and
 * end to StatService. The back key goes first to the top BaseFragment, then to the fragment back
 * stack. A touch outside a focused EditText hides the soft keyboard.
 */
package com.base.library.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.base.library.R;
import com.base.library.controller.AppManager;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.LocalManageUtil;
import com.base.library.utils.StatusBarUtil;

import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragmentActivity extends SwipeBackActivity {

    protected boolean hasMoreData = true;

    @Deprecated
    protected Subscription mSubscription;

    /**
     * Null until the first addSubscribe call creates it; every subscription added here is
     * cancelled together in onDestroy.
     */
    protected CompositeSubscription mCompositeSubscription;

    /**
     * The title views are filled by setTitle and stay null when the layout has no matching ids.
     */
    protected ImageView mImageTopLeft;
    ImageView mImageRight;
    protected TextView mTextTitle;
    /**
     * Created lazily from the application context on first keyboard-hiding use, then reused.
     */
    protected InputMethodManager imm;

    /**
     * Text that setTitle puts into the action_bar_text_title view.
     */
    public abstract String getBarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.setDebug(true);
        // Registering here pairs with finishActivity in onDestroy, so AppManager's list follows
        // the activity's life.
        AppManager.newInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        L.d(getClass(), "onCreate");
    }

    /**
     * A layoutTitle of -1 means no custom title. The window feature must be requested before
     * super.setContentView adds content. The title layout can only be applied after it.
     */
    public void setContentView(int layoutResID, int layoutTitle) {

        if (layoutTitle != -1) {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        super.setContentView(layoutResID);
        if (layoutTitle != -1) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutTitle);
        }

        // Binding happens after the content is set so the views exist; setTitle runs after
        // binding.
        ButterKnife.bind(this);
        setTitle();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setContentView(layoutResID, -1);
    }

    public void setContentView(View v, int layoutTitle) {

        if (layoutTitle != -1) {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        super.setContentView(v);
        if (layoutTitle != -1) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutTitle);
        }

        ButterKnife.bind(this);
        setTitle();
    }

    @Override
    public void setContentView(View v) {
        setContentView(v, -1);
    }

    /**
     * Unlike the other two overloads, this one binds but never calls setTitle, so the title views
     * are not looked up or wired.
     */
    public void setContentView(View v, ViewGroup.LayoutParams params, int layoutTitle) {

        if (layoutTitle != -1) {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        super.setContentView(v, params);
        if (layoutTitle != -1) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutTitle);
        }

        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        setContentView(v, params, -1);
    }

    /**
     * Each view is optional: a missing id is skipped. The left image finishes the activity when
     * tapped, acting as a back button.
     */
    protected void setTitle() {
        mTextTitle = (TextView) findViewById(R.id.action_bar_text_title);
        if (mTextTitle != null) mTextTitle.setText(getBarTitle());
        mImageTopLeft = (ImageView) findViewById(R.id.action_bar_image_left);
        if (mImageTopLeft != null) {
            mImageTopLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    protected void setTitleBackground(int color) {
        // Looks up the platform title container; does nothing when the window has no such view.
        LinearLayout titleRoot = (LinearLayout) findViewById(android.R.id.title);
        if (titleRoot != null) {
            titleRoot.setBackgroundColor(color);
        }
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);

    }

    /**
     * Hides the navigation bar in multi-window mode and restores it on return to full screen.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (isInMultiWindowMode) {
            StatusBarUtil.noNavigationBar();
        } else {
            StatusBarUtil.setNavigationBar(this);
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        L.d(getClass(), "onStart");

        // isInMultiWindowMode only exists from API 24 (N), so older devices skip the
        // navigation-bar adjustment here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                StatusBarUtil.noNavigationBar();
            } else {
                StatusBarUtil.setNavigationBar(this);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        L.d(getClass(), "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, both keyed by the full class name, so each visible
        // stretch counts as one page view.
        StatService.onPageStart(this, getClass().getName());

        L.d(getClass(), "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getClass().getName());

        L.d(getClass(), "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.d(getClass(), "onStop");
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cancelled before the activity leaves AppManager and unbinds its views,
        // so pending Rx callbacks can't reach released views.
        StatusBarUtil.unbindBar();
        if (mSubscription != null)
            mSubscription.unsubscribe();
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();

        AppManager.newInstance().finishActivity(this);
        ButterKnife.unbind(this);
        super.onDestroy();
        L.d(getClass(), "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The loop skips null entries, which can occur in the manager's fragment list.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }
                Log.e("setUserVisibleHint", fragment.getClass().getName() + fragment.getUserVisibleHint());

                // Only fragments whose user-visible hint is true get the result, so hidden tab
                // fragments never see it.
                if (fragment != null && fragment.getUserVisibleHint()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a BaseFragment takes part in key handling; other fragments are passed over.
        Fragment lastFragment = AppManager.newInstance().lastFragment(this);
        // The guard goes into the first branch for every back key, whatever the fragment returns.
        // For other keys it only does so when no BaseFragment takes the key.
        BaseFragment fragment = lastFragment instanceof BaseFragment ? (BaseFragment) lastFragment : null;

        // For a non-back key, the fragment's onKeyDown runs here once; if it returns true, the
        // else branch consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK || fragment == null || !fragment.onKeyDown(keyCode)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                T.hideToast();
                // For the back key, the fragment's onKeyDown is first called here. For example, if
                // the fragment returns false and the back stack holds 2 entries, one entry is
                // popped and the call returns true. With 0 entries the event reaches super, which
                // closes the activity.
                if (fragment != null && fragment.onKeyDown(keyCode)) {
                    return true;
                } else if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    getSupportFragmentManager().popBackStack();
                    Fragment fragmentTemp = AppManager.newInstance().lastFragment(this);
                    // Shows whatever AppManager now reports as the last fragment, so a fragment
                    // hidden beneath the popped one becomes visible again.
                    getSupportFragmentManager().beginTransaction().show(fragmentTemp).commit();

                    return true;
                }

            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                T.hideToast();
                // Sends the whole task to the background rather than finishing, so the activity
                // survives.
                moveTaskToBack(true);
                L.e("keycode_home");
                return true;
            }
        } else {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only reached when no view consumed the press; it hides the keyboard for whichever view
        // holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                if (imm == null)
                    imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child view sees the press. The event is always passed on to super, so
        // hiding the keyboard never swallows the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断点击位置是否在编辑框上，是则不隐藏键盘
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons treat a touch on the border as outside. Example: an EditText at
            // window position (10,100), 200 wide and 50 high, spans to (210,150). A touch at
            // (50,120) returns false and keeps the keyboard; a touch at (50,200) returns true and
            // hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view without a window token is skipped, since there is no window to hide the keyboard
        // from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    protected void hideKeyboard() {
        if (imm == null)
            imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, getCurrentFocus() returns null and the exception that follows is
        // caught and printed, so the call then does nothing.
        try {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // The base context is swapped for the one LocalManageUtil.setLocal returns before the
        // activity reads any resources.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));

    }

    /**
     * 获取类的简单名称
     */
    private String simplifyClassName(String name) {
        int tabIndex = name.indexOf("com.drareza.bdt.ui.");
        if (tabIndex != -1) {
            name = name.substring(tabIndex);
        } else {
            int utilsIndex = name.indexOf("com.drareza.bdt.");
            if (utilsIndex != -1) {
                name = name.substring(utilsIndex);
            }
        }
        return name;
    }

}
