/*
 * Home screen that hosts three tab fragments in one container and switches between them from the
 * bottom menu. init() builds the fragments and the tab views in the same order, so one int
 * addresses fragments, mTabs and currentTabIndex alike. Only the home fragment is attached at
 * start; each of the others is added on its first visit. From onCreate until onDestroy the
 * activity observes app-wide events: it restarts itself on a language event and resets the home
 * slot on a city change. It also refreshes the signed-in account once at start.
 */
package com.drareza.bdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.ui.activity.order.OrderFragment;
import com.drareza.bdt.ui.fragment.mine.MineFragment;
import com.drareza.bdt.ui.fragment.news.IndexFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import skin.support.SkinCompatManager;

public class MainActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * CLEAR_TOP finishes any activities stacked above an existing MainActivity in the task.
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, MainActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    protected static final String TAG = "MainActivity";
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * Indexed like mTabs: 0 home, 1 order, 2 mine; slot 0 is reassigned when the city changes.
     */
    private BaseFragment[] fragments;

    private MineFragment mMineFragment;
    private BaseFragment mIndexFragment;
    private OrderFragment mOrderFragment;

    private View[] mTabs;
    /**
     * Tab chosen by the latest click; after each click it equals currentTabIndex, so an unknown
     * view id leaves the selection unchanged.
     */
    private int index;
    private int currentTabIndex = 0;
    /**
     * Uptime stamps of recent home-tab taps; between clicks it holds at most one.
     */
    private List<Long> times;
    protected long clickTime = 0L;
    @Bind(R.id.main_bottom_menu) LinearLayout mLinearMenu;

    /**
     * Does not call super, so neither view nor fragment state goes into the bundle; a recreated
     * activity builds fresh fragments in init() instead of restoring old ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, null, mNavigationBar);


        // update() acts only on language and cityChanged; unReadMsg events fall through to its
        // default case.
        CCObservable.newInstance().registerObserver(this, "unReadMsg", "language", "cityChanged");
        SkinCompatManager.getInstance().setSkinStatusBarColorEnable(false);
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    private void init() {
        times = new ArrayList<>();
        mIndexFragment = new IndexFragment();
        SkinCompatManager.getInstance().restoreDefaultTheme();
        mOrderFragment = new OrderFragment();
        mMineFragment = new MineFragment();
        // The order must match mTabs below and the ids in onTabClicked.
        fragments = new BaseFragment[]{mIndexFragment, mOrderFragment, mMineFragment};
        // Only the home fragment is attached now; onTabClicked adds the others the first time they
        // are shown.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mIndexFragment).show(mIndexFragment).commit();
        setSwipeBackEnable(false);

        mTabs = new LinearLayout[3];
        mTabs[0] = findViewById(R.id.main_linear_index);
        mTabs[1] = findViewById(R.id.main_linear_msg);
        mTabs[2] = findViewById(R.id.main_linear_mine);
        mTabs[currentTabIndex].setSelected(true);

        getAccountInfo();
    }

    public void onTabClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.main_linear_index:
                index = 0;
                // a second tap within 500 ms scrolls the index page to the top and refreshes it
                times.add(SystemClock.uptimeMillis());
                // Example: taps at 1000 and 1300 ms differ by 300 < 500, so the list empties and
                // the page refreshes. Taps at 1000 and 1700 drop the older stamp and keep 1700 to
                // pair with the next tap. A tap that switches here from another tab also counts as
                // a first tap.
                if (times.size() == 2) {
                    if (times.get(times.size() - 1) - times.get(0) < 500 && mIndexFragment instanceof IndexFragment) {
                        times.clear();
                        ((IndexFragment) mIndexFragment).topAndRefresh();
                    } else {
                        times.remove(0);
                    }
                }

                break;
            case R.id.main_linear_msg:
                index = 1;
                break;
            case R.id.main_linear_mine:
                index = 2;
                break;
        }


        // Hiding and showing, instead of replacing, keeps each tab's fragment alive; the isAdded
        // check avoids adding a fragment twice.
        if (currentTabIndex != index) {
            FragmentTransaction trx = this.getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) trx.add(R.id.fragment_container, fragments[index]);
            trx.show(fragments[index]).commit();
        }
        // This also runs when the tab is unchanged; clearing and then setting the same view leaves
        // it selected.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so back never closes the
        // home screen.
        moveTaskToBack(true);
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            // Finishes every tracked activity and this one, then starts a fresh MainActivity, so
            // every screen is rebuilt.
            case "language":
                AppManager.newInstance().finishAllActivity();
                finish();
                Intent intent = new Intent(this, MainActivity.class);
                //清空当前任务栈并重新加载一个新的任务栈
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case "cityChanged":
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Posters of cityChanged must pass at least one argument, because objs[0] is read
                // with no length check; a non-CityModel first argument makes this case do nothing.
                if (objs[0] instanceof CityModel) {
                    CityModel model = (CityModel) objs[0];
                    ft.remove(mIndexFragment);
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    // an IndexFragment reloads itself for the new city (it observes "cityChanged" too);
                    // only another kind of Home is replaced by one
                    if (!(mIndexFragment instanceof IndexFragment)) {
                        mIndexFragment = new IndexFragment();
                        ft.add(R.id.fragment_container, mIndexFragment).show(mIndexFragment).commit();
                    }
                    toggleMenu(true);
                    // Keeps slot 0 pointing at the current home fragment so later tab switches
                    // hide and show the right one.
                    fragments[0] = mIndexFragment;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts to the UI thread, so callers on any thread may show or hide the bottom menu.
     */
    public void toggleMenu(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLinearMenu.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void getAccountInfo() {
        // Runs only for a signed-in user; the request runs on an IO thread and its result arrives
        // on the main thread.
        if (BDTApplication.getInstance().isLogin(this, false)) {
            addSubscribe(APIServiceV2.createUserService().info(BDTApplication.getInstance().getAccount().realmGet$id())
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
                            // Only a 200 code replaces the stored account; other codes, errors and
                            // completion leave it as it was.
                            if (result.getCode() == 200) {
                                BDTApplication.getInstance().setAccount(result.getData());
                            }
                        }
                    }));
        }
    }
}
