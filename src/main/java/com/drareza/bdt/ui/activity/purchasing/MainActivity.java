/*
 * Hosts the purchasing screen, where a bottom menu of four tabs switches among four fragments in
 * one container. init runs from onCreate after the layout is set; it creates all four fragments
 * but adds only the first, and the others are added the first time their tab is clicked.
 * onTabClick maps the clicked view id to an index into the parallel fragments and mTabs arrays. It
 * hides the current fragment rather than removing it, then moves the selected state between tabs.
 * Fragments can show or hide the bottom menu through toggleMenu from any thread.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.fragment.purchasing.BuyCarFragment;
import com.drareza.bdt.ui.fragment.purchasing.FavoritesFragment;
import com.drareza.bdt.ui.fragment.purchasing.MineFragmentV2;
import com.drareza.bdt.ui.fragment.purchasing.StoreListFragment;

public class MainActivity extends BaseFragmentActivity {

    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.main_bottom_menu)
    LinearLayout mLinearMenu;

    private StoreListFragment mStoreListFragment;
    private FavoritesFragment mFavoritesFragment;
    private BuyCarFragment mBuyCarFragment;
    private MineFragmentV2 mMineFragment;
    // tab数量
    private Fragment[] fragments;
    private View[] mTabs;
    /**
     * This is a field, so a click whose id matches no case keeps the previous value.
     */
    private int index;
    // 当前fragment的index
    private int currentTabIndex = 0;

    /**
     * 启动本页的Intent
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);

        ActivityCompat.startActivity(activity, intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchasing_main);
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }


    /**
     * 数据初始化
     */
    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, null, mNavigationBar);
        mStoreListFragment = new StoreListFragment();
        mFavoritesFragment = new FavoritesFragment();
        mFavoritesFragment.showBack(true);
        mBuyCarFragment = new BuyCarFragment();
        mMineFragment=new MineFragmentV2();
        // This order must match mTabs below, since fragments[i] belongs to mTabs[i].
        fragments = new Fragment[]{mStoreListFragment, mFavoritesFragment, mBuyCarFragment, mMineFragment};
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mStoreListFragment).show(mStoreListFragment).commit();
        //mTabs 数量4
        mTabs = new LinearLayout[4];
        mTabs[0] = findViewById(R.id.tab_linear_index);
        mTabs[1] = findViewById(R.id.tab_linear_favourites);
        mTabs[2] = findViewById(R.id.tab_linear_buy_car);
        mTabs[3] = findViewById(R.id.tab_linear_mine);
        // currentTabIndex starts at 0, so the first tab is highlighted to match the fragment added
        // above.
        mTabs[currentTabIndex].setSelected(true);
    }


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
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Hidden fragments stay added, so this add runs only on a tab's first visit. For
            // example, clicking favourites first adds fragments[1], and later clicks only show it.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // This runs even when the same tab is clicked again, which leaves that tab selected.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    //在fragment 中控制底部栏
    public void toggleMenu(final boolean show) {
        // Posting to the UI thread lets fragments call this from background work, because the
        // visibility change has to happen on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLinearMenu.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
