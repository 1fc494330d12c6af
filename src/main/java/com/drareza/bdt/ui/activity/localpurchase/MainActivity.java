/*
 * Hosts the local-purchase screens as four fragments that share one container, switched by a
 * bottom tab bar. init reads the service type from the launch intent, shows the bottom menu only
 * for S_MARKET and stores the type's name in shared preferences. It then adds the store list
 * (shown) and mine (hidden) fragments. onTabClick hides the current fragment, adds the chosen one
 * on first use and shows it. It keeps fragments, mTabs and currentTabIndex in step by position. On
 * the mine tab, a back press goes to that fragment first.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.SharePreferenceUtils;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.fragment.localpurchase.BuyCarFragment;
import com.drareza.bdt.ui.fragment.localpurchase.FavoritesFragment;
import com.drareza.bdt.ui.fragment.localpurchase.MineFragment;
import com.drareza.bdt.ui.fragment.localpurchase.StoreListFragment;

public class MainActivity extends BaseFragmentActivity {

    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    private Context mContext = this;
    /**
     * Order is tab order: 0 store list, 1 favourites, 2 cart, 3 mine, matching mTabs and the ids
     * in onTabClick.
     */
    private Fragment[] fragments;
    @Bind(R.id.main_bottom_menu)
    LinearLayout mLinearMenu;

    private StoreListFragment mStoreListFragment;
    private FavoritesFragment mFavoritesFragment;
    private BuyCarFragment mBuyCarFragment;
    private MineFragment mMineFragment;
    private View[] mTabs;
    private int index;
    /**
     * Starts at 0 because init shows the store list first.
     */
    private int currentTabIndex = 0;
    private Constant.ServiceType mServiceType;

    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * init depends on this "serviceType" extra, because it calls name() on the value it reads
     * back.
     */
    public static void start(Activity mActivity, Constant.ServiceType s_market) {
        Intent intent = new Intent();
        intent.putExtra("serviceType", s_market);
        intent.setClass(mActivity, MainActivity.class);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_purchasing_main);
        setSwipeBackEnable(true);
        init();
    }

    private void init() {
        //透明状态栏
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, null, mNavigationBar);

        mServiceType = (Constant.ServiceType) getIntent().getExtras().get("serviceType");

        if (mServiceType == Constant.ServiceType.S_MARKET) {
            mLinearMenu.setVisibility(View.VISIBLE);
        } else {
            mLinearMenu.setVisibility(View.GONE);
        }

        // Stores the enum name, for example S_MARKET, under the same key the intent extra uses.
        SharePreferenceUtils.setPrefString(mContext, "serviceType", mServiceType.name());

        mStoreListFragment = new StoreListFragment();
        mFavoritesFragment = new FavoritesFragment();
        mFavoritesFragment.showBack(true);
        mBuyCarFragment = new BuyCarFragment();
        mMineFragment = new MineFragment();
        fragments = new Fragment[]{mStoreListFragment, mFavoritesFragment, mBuyCarFragment, mMineFragment};
        // Only the store list and mine are added here. Favourites and cart are added by onTabClick
        // the first time they are chosen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mMineFragment)
                .add(R.id.fragment_container, mStoreListFragment)
                .show(mStoreListFragment)
                .hide(mMineFragment)
                .commit();

        // The runtime array type is LinearLayout[], so each view found below must be a
        // LinearLayout; storing any other View throws ArrayStoreException.
        mTabs = new LinearLayout[4];
        mTabs[0] = (findViewById(R.id.tab_linear_index));
        mTabs[1] = (findViewById(R.id.tab_linear_favourites));
        mTabs[2] = (findViewById(R.id.tab_linear_buy_car));
        mTabs[3] = (findViewById(R.id.tab_linear_mine));

        // Marks tab 0 as selected to match the store list shown above.
        mTabs[currentTabIndex].setSelected(true);
    }

    /**
     * An id not listed leaves index at its last value, so the click behaves like a tap on the tab
     * chosen before. Example: on tab 0, tapping favourites sets index 1; fragment 0 is hidden,
     * favourites is added because it was never added, and then shown.
     */
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tab_linear_index:
                index = 0;
                break;
            case R.id.tab_linear_favourites:
                index = 1;
                break;
            case R.id.tab_linear_buy_car:
                index = 2;
                break;
            case R.id.tab_linear_mine:
                index = 3;
                break;
        }
        // Tapping the tab that is already current skips the transaction, though the selection
        // states below are still set again.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Checking isAdded keeps a fragment from being added twice; the fragment manager
            // rejects a second add of the same instance.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    /**
     * Posting to the UI thread lets callers on any thread change the menu's visibility.
     */
    public void toggleMenu(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLinearMenu.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        //如果退出的是mine页面,优先当前页面处理是否返回
        if (currentTabIndex == 3) {
            // A false return means the mine fragment did not handle the press, so the activity's
            // default back handling runs.
            if (!mMineFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
