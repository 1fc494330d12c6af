/*
 * Runs the order screen for one store. It reads the store and tab options from the launching
 * Intent and shows the store logo, blurred, as the background. It builds one fragment page for
 * each service the store enables, or only a reservation page in booking-only mode, and links a tab
 * indicator to the ViewPager. Each start overload puts a different extra, and init reads all of
 * them, so any extra that was not set keeps its default. The page opened first is found by
 * matching the requested tab's fragment class against the pages built.
 */
package com.drareza.bdt.ui.activity.order.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ActivitySubmitOrderV2Binding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.fragment.takeout.SubmitOrderFragment;
import com.drareza.bdt.ui.fragment.takeout.SubmitPickupFragment;
import com.drareza.bdt.ui.fragment.takeout.SubmitReservationsFragment;
import com.drareza.bdt.ui.fragment.takeout.SubmitTakeawayFragment;
import com.drareza.bdt.ui.view.common.SHJCommonNavigator;
import com.drareza.bdt.ui.view.takeout.ScaleTransitionPagerTitleView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;

/**
 * 下单
 */

public class SubmitOrderActivity extends BaseFragmentActivity {

    /**
     * Inflated in onCreate before init runs, because every step of init reads views from it.
     */
    ActivitySubmitOrderV2Binding mBinding;

    //外卖 默认
    Constant.OrderTypeV2 mDefOrderTab = Constant.OrderTypeV2.T_TAKEOUT;
    //只预约
    public boolean mBookingOnly = false;
    /**
     * Read from the "store" extra in init, passed to every page through a Bundle, and exposed by
     * getStoreModel.
     */
    private StoreModel mStoreModel;


    /**
     * Puts neither "defTab" nor "bookingOnly", so the screen opens on the takeout tab, if the
     * store has one, with all enabled services shown.
     */
    public static void start(Activity activity, StoreModel mStoreModel) {
        Intent intent = new Intent();
        intent.putExtra("store", mStoreModel);
        intent.setClass(activity, SubmitOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * If the store does not enable the requested service, no page matches it and the pager opens
     * on page 0.
     */
    public static void start(Activity activity, StoreModel mStoreModel, Constant.OrderTypeV2 defOrderTab) {
        Intent intent = new Intent();
        intent.putExtra("store", mStoreModel);
        intent.putExtra("defTab", defOrderTab);
        intent.setClass(activity, SubmitOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Passing true shows only the reservation page and skips the default-tab search, so any
     * default tab has no effect.
     */
    public static void start(Activity activity, StoreModel mStoreModel, boolean bookingOnly) {
        Intent intent = new Intent();
        intent.putExtra("store", mStoreModel);
        intent.putExtra("bookingOnly", bookingOnly);
        intent.setClass(activity, SubmitOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_submit_order_v2);
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the colour set
        // by StatusBarUtil.initStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Applies light status-bar mode through the MIUI and Flyme helpers.
        StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);

        // Every start overload puts "store", so getExtras() is not null here. The store must be
        // present, because its logo and flags are read below without a null check.
        mStoreModel = getIntent().getExtras().getParcelable("store");
        // A missing "defTab" key gives null, which leaves mDefOrderTab at T_TAKEOUT.
        Constant.OrderTypeV2 defTab = (Constant.OrderTypeV2) getIntent().getExtras().getSerializable("defTab");
        if (defTab != null) {
            mDefOrderTab = defTab;
        }
        mBookingOnly = getIntent().getExtras().getBoolean("bookingOnly", false);

        //设置背景

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(CommonMethods.parseURI(
                        mStoreModel.logo == null ? "" : mStoreModel.logo
                ))
                        .setPostprocessor(new BasePostprocessor() {
                            // The Fresco postprocessor changes the decoded bitmap in place before
                            // it is shown. A null logo was turned into an empty string before
                            // parsing.
                            @Override
                            public void process(Bitmap bitmap) {
                                CommonMethods.blur(bitmap);
                            }
                        })
                        .build()
                ).build();
        mBinding.imageBg.setController(controller);


        // One Bundle instance is given to every page. "bookingOnly" is added only in the else
        // branch, where the reservation page is the only page.
        Bundle bundle = new Bundle();
        bundle.putParcelable("store", mStoreModel);

        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // Pages are added in a fixed order: takeout, pickup, dish, booking. Titles and fragments
        // are added in step, so index i in both lists refers to the same page. A store that
        // enables nothing gives an empty pager.
        if (!mBookingOnly) {
            //外卖
            if (mStoreModel.takeoutEnable()) {
                titles.add(getResources().getString(R.string.takeaway_tab_1));
                SubmitTakeawayFragment fragment = new SubmitTakeawayFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            //自提
            if (mStoreModel.pickUpEnable()) {
                titles.add(getResources().getString(R.string.takeaway_tab_2));
                SubmitPickupFragment fragment = new SubmitPickupFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            //点菜
            if (mStoreModel.mealEnable()) {
                titles.add(getResources().getString(R.string.takeaway_tab_3));
                SubmitOrderFragment fragment = new SubmitOrderFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            //预约
            if (mStoreModel.bookingEnable()) {
                titles.add(getResources().getString(R.string.takeaway_tab_4));
                SubmitReservationsFragment fragment = new SubmitReservationsFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } else {
            //预约
            titles.add(getResources().getString(R.string.takeaway_tab_4));
            SubmitReservationsFragment fragment = new SubmitReservationsFragment();
            bundle.putBoolean("bookingOnly", mBookingOnly);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }


        // Setting the limit to the page count keeps every page alive while switching tabs. With
        // zero pages, ViewPager raises the limit to its minimum of 1.
        mBinding.pager.setOffscreenPageLimit(titles.size());
        mBinding.pager.setAdapter(new PagerAdapter(fragments, titles, getSupportFragmentManager()));

        SHJCommonNavigator commonNavigator = new SHJCommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view gets its index and the total tab count.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, index, titles.size());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(SubmitOrderActivity.this, 30));
                params.height = UIUtil.dip2px(SubmitOrderActivity.this, 30);
                params.gravity = Gravity.BOTTOM;


                // The first tab gets a 10dp left margin. Its right margin set here is then
                // overwritten by the if/else below. With one tab, index 0 is also the last, so it
                // ends with 10dp on both sides. With three tabs the right margins are 15, 15 and
                // 10dp.
                if (index == 0) {
                    params.rightMargin = UIUtil.dip2px(SubmitOrderActivity.this, 15);
                    params.leftMargin = UIUtil.dip2px(SubmitOrderActivity.this, 10);

                }
                if (index == titles.size() - 1) {
                    params.rightMargin = UIUtil.dip2px(SubmitOrderActivity.this, 10);
                } else {
                    params.rightMargin = UIUtil.dip2px(SubmitOrderActivity.this, 15);
                }
                simplePagerTitleView.setLayoutParams(params);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_dim_gray));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.primary_color));
                simplePagerTitleView.setBackgroundResource(R.drawable.submit_order_type_tab);
                // Tapping a title moves the pager, and ViewPagerHelper then moves the indicator to
                // follow.
                simplePagerTitleView.setOnClickListener(view -> mBinding.pager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The WrapPagerIndicator is drawn around the selected title.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets the same weight, so in adjust mode all tabs share the width
                // equally.
                return 0.7f;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);

        // Maps the requested tab to its fragment class, then finds that class in the pages built.
        // Each class appears at most once, so at most one index matches. For example, a store with
        // takeout and dish plus T_DISH gives the pages [Takeaway, Order] and pos 1. If no page
        // matches, pos stays 0.
        int pos = 0;
        Class clazz = null;
        if (!mBookingOnly) {
            switch (mDefOrderTab) {
                case T_PICKUP:
                    clazz = SubmitPickupFragment.class;
                    break;
                case T_DISH:
                    clazz = SubmitOrderFragment.class;
                    break;
                case T_BOOKING:
                    clazz = SubmitReservationsFragment.class;
                    break;
                case T_TAKEOUT:
                    clazz = SubmitTakeawayFragment.class;
            }

            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getClass().equals(clazz)) {
                    pos = i;
                }
            }
        }
        // Binding comes before setCurrentItem so the indicator hears the jump to pos.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.pager);
        mBinding.pager.setCurrentItem(pos);
        mBinding.setClick(mOnClickListener);

    }

    /**
     * Only the left action-bar image is handled, and it closes the screen.
     */
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.image_action_bar_left://返回
                finish();
                break;
        }
    };

    public StoreModel getStoreModel() {
        return mStoreModel;
    }


    /**
     * Serves the fragment instances built in init. FragmentPagerAdapter calls getItem only when
     * the FragmentManager has no fragment stored for that position.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments;
        private List<String> mTitles;

        public PagerAdapter(List<Fragment> mFragments, List<String> titles, FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            this.mFragments = mFragments;
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Titles and fragments were filled in step, so this index is valid whenever getItem's
            // index is.
            return mTitles.get(i);
        }
    }
}
