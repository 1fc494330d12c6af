/*
 * Shows one local-purchase store: a collapsing header with logo, blurred background, discount and
 * notice rows, a cart bar, and a two-page pager of goods and comments. onCreate reads the
 * StoreModel and optional goods from the intent, binds whatever header data it already holds,
 * builds the pager, dialogs and listeners, then requests full details. A code-200 reply replaces
 * mStore and pushes it into the header, goods fragment, info layout, discount view and info
 * dialog. mStore is the shared state nearly every handler reads, and it must be non-null before
 * init runs. The app bar offset listener switches the title, icons, toolbar alpha and status bar
 * between a white-on-image look and a dark-on-white look.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.fragment.localpurchase.CommentFragment;
import com.drareza.bdt.ui.fragment.localpurchase.DiscountView;
import com.drareza.bdt.ui.fragment.localpurchase.GoodsFragment;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.localpurchase.BuyCarDialogView;
import com.drareza.bdt.ui.view.localpurchase.BuyCarLayout;
import com.drareza.bdt.ui.view.localpurchase.StoreDetailsInfoLayout;
import com.drareza.bdt.ui.view.localpurchase.StoreInfoDialog;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreActivity extends BaseFragmentActivity {


    /**
     * Fields up to mLinearDiscount are filled by the binder once the layout is set and cleared on
     * unbind. They stay package-private so the binder can assign them.
     */
    @Bind(R.id.action_bar_image_info)
    ImageView mImageInfo;
    @Bind(R.id.action_bar_image_left1)
    ImageView mImageBack;
    @Bind(R.id.image_background)
    SimpleDraweeView mImageBg;
    @Bind(R.id.merchant_details_action_bar_title)
    TextView mActionTitle;
    @Bind(R.id.merchant_details_app_bar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.action_bar_image_right)
    ImageView mActionRight;

    @Bind(R.id.action_bar_image_right_v2)
    ImageView mActionRightV2;

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.image_icon)
    SimpleDraweeView mImageIcon;
    @Bind(R.id.text_self_support)
    TextView mTextSupport;
    @Bind(R.id.text_store_name)
    TextView mTextStoreName;
    @Bind(R.id.text_store_notice)
    TextView mTextStoreNotice;
    @Bind(R.id.frame_merchant_detail)
    FrameLayout mFrameMerchantDetail;
    @Bind(R.id.buy_car_layout)
    BuyCarLayout mBuyCarLayout;
    @Bind(R.id.merchant_details_text_off)
    TextView mTextOff;
    @Bind(R.id.text_discount)
    TextView mTextDiscountTitle;
    @Bind(R.id.text_type)
    TextView mTextType;
    @Bind(R.id.text_discount_count)
    TextView mTextDiscountCount;


    @Bind(R.id.text_freight_free)
    TextView mTextFreight;
    @Bind(R.id.linear_notice)
    LinearLayout mLinearNotice;
    @Bind(R.id.image_more_bottom)
    ImageView mImageMoreBottom;
    @Bind(R.id.image_more_top)
    ImageView mImageMoreTop;
    @Bind(R.id.text_star)
    TextView mTextStar;


    @Bind(R.id.tab_indicator)
    MagicIndicator mPagerStrip;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.linear_container)
    LinearLayout mLinearContainer;
    @Bind(R.id.linear_buy_car)
    LinearLayout mLinearBuyCar;
    @Bind(R.id.discount_view)
    DiscountView mDiscountView;
    @Bind(R.id.more_info_layout)
    StoreDetailsInfoLayout mMoreInfoLayout;
    @Bind(R.id.linear_discount)
    LinearLayout mLinearDiscount;

    /**
     * Kept so a later details reply can push the refreshed store into the goods page; the comment
     * page gets no such update.
     */
    private GoodsFragment mGoodsFragment;


    /**
     * Built once in init and reused; each share click gives it a freshly built ShareModel before
     * showing it.
     */
    ShareDialogView mShareDialog;

    /**
     * Built in onCreate from the intent store and refreshed through setStore after a successful
     * details reply.
     */
    private StoreInfoDialog mStoreInfoDialog;
    /**
     * Starts as the intent's store and is replaced wholesale by a code-200 details reply.
     * Components that get no setStore call afterwards, such as mBuyCarDialog, keep the store they
     * were built with.
     */
    private StoreModel mStore;
    /**
     * Non-null only when the goods-taking start overload was used; init then passes it to both
     * fragments under "goods".
     */
    private GoodsModel mLocateGoods;
    /**
     * When true, init opens the cart dialog right after creating it.
     */
    private boolean showBuyCar = false;

    /**
     * Passes the full store object. No showBuyCar extra is set, so onCreate reads the default
     * false and the cart dialog stays closed.
     */
    public static void start(Activity activity, StoreModel store) {
        Intent intent = new Intent();
        intent.putExtra("store", store);
        intent.setClass(activity, StoreActivity.class);
        android.support.v4.app.ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same as the overload above, but lets the caller open the cart dialog on arrival.
     */
    public static void start(Activity activity, StoreModel store, boolean showBuyCar) {
        Intent intent = new Intent();
        intent.putExtra("store", store);
        intent.putExtra("showBuyCar", showBuyCar);
        intent.setClass(activity, StoreActivity.class);
        android.support.v4.app.ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Sends trimmed copies only: the store keeps id, logo, name, brief, isSelf and city, and the
     * goods keeps id, localType and name. All other fields keep what a new model starts with until
     * getStoreDetails replaces mStore.
     */
    public static void start(Activity activity, StoreModel store, GoodsModel goods) {
        Intent intent = new Intent();
        StoreModel store_ = new StoreModel();
        store_.id = store.id;
        store_.logo = store.logo;
        store_.name = store.name;
        store_.brief = store.brief;
        store_.isSelf = store.isSelf;
        store_.city = store.city;
        GoodsModel goods_ = new GoodsModel();
        goods_.id = goods.id;
        goods_.localType = goods.localType;
        goods_.name = goods.name;
        intent.putExtra("store", store_);
        intent.putExtra("goods", goods_);
        // showBuyCar is forced false, so a request to locate goods never opens the cart dialog.
        intent.putExtra("showBuyCar", false);
        intent.setClass(activity, StoreActivity.class);
        android.support.v4.app.ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Order matters. The layout must be set before any bound field is touched. mStore must be read
     * before the info dialog, bindStoreInfo and init use it. The request goes last so its callback
     * finds the pager, fragments and dialogs already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_local_purchasing_store_details);
        // The window's status bar is made transparent only on Lollipop and later, where
        // setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.initStatus(getWindow());
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Turning off fitsSystemWindows keeps the frame from being padded for the status bar, so
        // the header can draw beneath it.
        mFrameMerchantDetail.setFitsSystemWindows(false);
        StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        // getExtras() is dereferenced directly, so the activity must be started with extras, as
        // every start overload does.
        mStore = (StoreModel) getIntent().getExtras().get("store");
        showBuyCar = getIntent().getBooleanExtra("showBuyCar", false);
        mLocateGoods = (GoodsModel) getIntent().getExtras().get("goods");
        mStoreInfoDialog = new StoreInfoDialog(this, mStore);
        bindStoreInfo();
        init();
        getStoreDetails();
    }

    /**
     * The cart dialog and cart layout are released with their destory methods. The dialog is
     * checked for null because it is assigned only inside init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBuyCarDialog != null) {
            mBuyCarDialog.destory();
        }
        if (mBuyCarLayout != null) {
            mBuyCarLayout.destory();
        }
    }

    /**
     * Fills the header from mStore. It runs from onCreate with the intent store and again after
     * each successful reply, so each branch sets visibility both ways rather than assuming a fresh
     * view.
     */
    private void bindStoreInfo() {
        // A store without a name is treated as not loaded yet, and the header is left as laid out.
        if (mStore == null || TextUtils.isEmpty(mStore.name)) {
            return;
        }
        mTextDiscountTitle.setText(mStore.getDiscountTitle());
        // Only OVER_DISCOUNT and OVER_REDUCE rewrite the type, title and count; any other type
        // keeps the title from getDiscountTitle. Both branches read index 0 of shopDiscounts and
        // of the tier list, so a store reporting either type needs at least one discount with at
        // least one tier.
        switch (mStore.getDiscountType()) {
            case OVER_DISCOUNT:
                OverToDiscountModel discount = mStore.shopDiscounts.get(0).overToDiscounts.get(0);
                mTextType.setText(R.string.take_out_shop_discount_rate);
                // A zero threshold picks the rate-only string. For example, overMoney 0 shows just
                // the rate text, while overMoney 100 fills both the amount and the rate.
                if (discount.overMoney.doubleValue() == 0) {
                    mTextDiscountTitle.setText(getResources().getString(R.string.take_out_store_dicount_rate_no_gate,
                            discount.getDiscountRateText()));
                } else {
                    mTextDiscountTitle.setText(getResources().getString(R.string.take_out_store_dicount_rate, discount.overMoney, discount.getDiscountRateText()));
                }

                // The count is the number of tiers in the first shop discount, so three tiers give
                // 3.
                mTextDiscountCount.setText(getResources().getString(R.string.take_out_store_discount_count, mStore.shopDiscounts.get(0).overToDiscounts.size()));
                break;
            case OVER_REDUCE:
                OverToReduceModel reduce = mStore.shopDiscounts.get(0).overToReduces.get(0);
                mTextType.setText(R.string.take_out_shop_discount_reduce);
                mTextDiscountTitle.setText(getResources().getString(R.string.take_out_store_dicount_amount, reduce.overMoney, reduce.reduceMoney));
                mTextDiscountCount.setText(getResources().getString(R.string.take_out_store_discount_count, mStore.shopDiscounts.get(0).overToReduces.size()));
                break;
        }
        mTextFreight.setText(getResources().getString(R.string.purchasing_freight_free_amount,
                mStore.getLocalFreeAmount()));
        mBuyCarLayout.setStore(mStore);
        mTextStoreName.setText(mStore.name);
        mTextSupport.setVisibility(mStore.isSelf ? View.VISIBLE : View.GONE);
        mTextStoreNotice.setText(mStore.notice);
        // The star score gets a Chinese suffix only when the app language equals the name of
        // Constant.Language.zh; otherwise the bare score is shown.
        mTextStar.setText(mStore.getStar() + (BDTApplication.getInstance().getLanguage().equals(Constant.Language.zh.name()) ? "分" : ""));

        // No discount and an empty notice hide both rows. No discount with a notice shows only the
        // notice row. Any discount type shows only the discount row.
        if (StoreModel.DiscountType.NONE.equals(mStore.getDiscountType())) {
            if (TextUtils.isEmpty(mStore.notice)) {
                mLinearDiscount.setVisibility(View.GONE);
                mLinearNotice.setVisibility(View.GONE);
            } else {
                mLinearDiscount.setVisibility(View.GONE);
                mLinearNotice.setVisibility(View.VISIBLE);
            }
        } else {
            mLinearDiscount.setVisibility(View.VISIBLE);
            mLinearNotice.setVisibility(View.GONE);
        }


        CommonMethods.loadProgressive(mImageIcon, mStore.logo);
        // Blurred copy of the logo as the header background
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(CommonMethods.parseURI(mStore.logo == null ? "" : mStore.logo))
                        .setPostprocessor(new BasePostprocessor() {
                            @Override
                            public void process(Bitmap bitmap) {
                                // The postprocessor blurs the decoded bitmap in place before
                                // Fresco displays it, so mImageBg shows a blurred copy while
                                // mImageIcon shows the sharp logo.
                                CommonMethods.blur(bitmap);
                            }
                        }).build())
                .build();
        mImageBg.setController(controller);


        // A null status, or any value other than TYPE_OPEN, counts as closed and shows the off
        // label.
        if (mStore.status == null || mStore.status != Constant.StoreStatus.TYPE_OPEN) {
            mTextOff.setVisibility(View.VISIBLE);
        } else {
            mTextOff.setVisibility(View.GONE);
        }

        // The customer-service icon appears only when the list holds at least one entry; a null
        // list hides it just like an empty one.
        if (mStore.customerServiceList == null || mStore.customerServiceList.size() == 0) {
            mActionRightV2.setVisibility(View.GONE);
        } else {
            mActionRightV2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns null; the visible title is set on mActionTitle by the app bar offset listener
     * instead.
     */
    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * Builds everything that needs the store but not the details reply: cart layout, pager and
     * tabs, app bar and page listeners, and the cart and share dialogs. It reads mStore.logo
     * immediately, so mStore must not be null here.
     */
    private void init() {
        CommonMethods.loadImage(mImageIcon, mStore.logo == null ? "" : mStore.logo, 128);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, null);
        mBuyCarLayout.setStore(mStore);
        List<Fragment> fragments = new ArrayList<>();

        mGoodsFragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        // Both fragments receive the same Bundle instance, so they get identical store and
        // optional goods arguments.
        bundle.putParcelable("store", mStore);
        if (mLocateGoods != null) {
            bundle.putParcelable("goods", mLocateGoods);
        }
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        mGoodsFragment.setArguments(bundle);
        fragments.add(mGoodsFragment);
        fragments.add(commentFragment);

        // The list order, goods then comments, defines pager positions 0 and 1. onPageSelected and
        // the tab titles rely on that order.
        mViewPager.setAdapter(new PagerAdapter(fragments, getSupportFragmentManager()));
        final String[] titles = {getResources().getString(R.string.fresh_merchant_foods), getResources().getString(R.string.fresh_merchant_comment)};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode with a title weight of 1 each splits the strip evenly, so two tabs each take
        // half the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_dim_gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_text_black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap moves the pager; ViewPagerHelper.bind below carries pager
                        // scrolls back to the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 40dp width set next, not at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.primary_color));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        mPagerStrip.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mPagerStrip, mViewPager);

        // EXPANDED and IDLE get white icons and a transparent status bar; COLLAPSED gets black
        // icons and a white status bar. On API 21 and 22, which skip the API 23 branch, the colour
        // is set only when one of the two StatusBarUtil light-mode helpers returns true.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mActionTitle.setTextColor(getResources().getColor(R.color.white));
                    mImageBack.setImageResource(R.drawable.icon_action_back_white);
                    mActionRight.setImageResource(R.drawable.icon_store_share_white);
                    mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service);
                    mImageInfo.setImageResource(R.drawable.icon_local_info);
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (StatusBarUtil.MIUISetStatusBarLightMode(StoreActivity.this.getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= 21)
                            StoreActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(StoreActivity.this.getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= 21)
                            StoreActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                } else if (state == State.COLLAPSED) {
                    mActionTitle.setTextColor(getResources().getColor(R.color.color_text_black));
                    mImageBack.setImageResource(R.drawable.icon_action_back);
                    mActionRight.setImageResource(R.drawable.icon_store_share_black);
                    mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service_black);
                    mImageInfo.setImageResource(R.drawable.icon_local_info_black);
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().setStatusBarColor(Color.WHITE);
                    }
                    if (StatusBarUtil.MIUISetStatusBarLightMode(StoreActivity.this.getWindow(), true)) {
                        if (Build.VERSION.SDK_INT >= 21)
                            StoreActivity.this.getWindow().setStatusBarColor(Color.WHITE);
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(StoreActivity.this.getWindow(), true)) {
                        if (Build.VERSION.SDK_INT >= 21)
                            StoreActivity.this.getWindow().setStatusBarColor(Color.WHITE);
                    }
                } else {
                    mActionTitle.setTextColor(getResources().getColor(R.color.white));
                    mImageBack.setImageResource(R.drawable.icon_action_back_white);
                    mActionRight.setImageResource(R.drawable.icon_store_share_white);
                    mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service);
                    mImageInfo.setImageResource(R.drawable.icon_local_info);
                    if (Build.VERSION.SDK_INT >= 23) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (StatusBarUtil.MIUISetStatusBarLightMode(StoreActivity.this.getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= 21)
                            StoreActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(StoreActivity.this.getWindow(), false)) {
                        if (Build.VERSION.SDK_INT >= 21)
                            StoreActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                }
            }

        });


        // Position 0, goods, shows the cart bar and reserves 50dp of bottom padding for it. Other
        // positions hide the cart bar and the off label and remove the padding.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mLinearBuyCar.setVisibility(View.VISIBLE);
                        // Same rule as bindStoreInfo: a null status counts as closed and shows
                        // the off label.
                        if (mStore.status == Constant.StoreStatus.TYPE_OPEN) {
                            mTextOff.setVisibility(View.GONE);
                        } else {
                            mTextOff.setVisibility(View.VISIBLE);
                        }
                        mLinearContainer.setPadding(0, 0, 0, BGABannerUtil.dp2px(StoreActivity.this, 50));
                        break;
                    case 1:
                    case 2:
                        mLinearContainer.setPadding(0, 0, 0, BGABannerUtil.dp2px(StoreActivity.this, 0));
                        mTextOff.setVisibility(View.GONE);
                        mLinearBuyCar.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Created before the optional show below, so showBuyCar can open it at once; the price
        // click on the cart layout opens the same instance.
        mBuyCarDialog = new BuyCarDialogView(this, mStore);
        mBuyCarLayout.setOnPriceClickListener(
                () -> mBuyCarDialog.show()
        );
        if (showBuyCar) {
            mBuyCarDialog.show();
        }

        mShareDialog = new ShareDialogView(this);

    }


    /**
     * Assigned in init and released in onDestroy; it keeps the store that was current when init
     * ran.
     */
    private BuyCarDialogView mBuyCarDialog;


    /**
     * One handler for all seven ids wired by the binder, chosen by view id.
     */
    @OnClick({R.id.action_bar_image_right, R.id.action_bar_image_left1, R.id.action_bar_image_info, R.id.action_bar_image_right_v2, R.id.linear_discount, R.id.linear_notice, R.id.goods_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_image_right:
                ShareModel shareModel = new ShareModel();
                // The share link carries the store id, language, the local sale channel id from
                // the app config, the current city id and the platform name as query parameters.
                shareModel.linkUrl = "https://m.shop.example/pages/market/market_store.html?shopId=" + mStore.id +
                        "&lang=" + CommonMethods.getLanguage()+"&mallSaleChannel="+BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id+
                "&areaId="+BDTApplication.getInstance().getCity().realmGet$id()+"&platform="+Constant.Platform.ANDROID.name();
                shareModel.title = mStore.name;
                shareModel.thumbnail = mStore.logo;
                // With language en_US, a fixed literal replaces the store name in the share text;
                // otherwise the store name is used.
                shareModel.content = getResources().getString(R.string.share_local_store_category_content, CommonMethods.getLanguage().equals(Constant.Language.en_US.name()) ? "Tong" : mStore.name);
                mShareDialog.setShareModel(shareModel);
                mShareDialog.show();

                break;
            case R.id.linear_discount:
            // The discount row and the notice row open the same more-info layout.
            case R.id.linear_notice:
                mMoreInfoLayout.show();
                break;
            case R.id.action_bar_image_left1:
                finish();
                break;
            case R.id.action_bar_image_info:
                mStoreInfoDialog.show();
                break;
            case R.id.action_bar_image_right_v2:
                // Nothing happens here when isLogin returns false.
                if (BDTApplication.getInstance().isLogin(this)) {
                    // When the user's chat id equals the store's customer-service id, a toast is
                    // shown instead of opening a conversation with themselves.
                    if (BDTApplication.getInstance().getAccount().getLeanCloudId().equals(mStore.getCustomerServiceId())) {
                        T.showShort(this, R.string.study_can_not_chat_self);
                        return;
                    }
                    LCIMConversationUtils.startConversation(this, BDTApplication.getInstance().getAccount().getLeanCloudId(), mStore.getCustomerServiceId());
                }
                break;
            case R.id.goods_search:
                // Opens in-store search with the current mStore, which is the reply store once
                // details have loaded.
                SearchInStoreV2Activity.startSearchInStoreActivity(this,mStore);
                break;
        }
    }

    /**
     * IDLE covers every offset strictly between fully expanded and fully collapsed.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Turns raw offsets into state changes. onStateChanged fires only when the state differs from
     * the last one, and the tracking starts at IDLE, so a first offset of 0 reports EXPANDED while
     * later zero offsets stay silent. It is an inner class so it can reach the activity's views
     * and mStore.
     */
    public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Offset 0 means fully expanded; an absolute offset at or beyond getTotalScrollRange
            // means fully collapsed.
            if (verticalOffset == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
            // This runs after onStateChanged on every offset change, so its title, title colour
            // and icons win over the state's. For example, range 400 and offset -250 give a ratio
            // of 0.625: black icons, the store name as title, and a toolbar alpha of 159.
            if (Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()) > 0.5) {
                mActionTitle.setText(mStore.name);
                mActionTitle.setTextColor(getResources().getColor(R.color.color_text_black));
                mActionRight.setImageResource(R.drawable.icon_store_share_black);
                mImageBack.setImageResource(R.drawable.icon_action_back);
                mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service_black);
                mImageInfo.setImageResource(R.drawable.icon_local_info_black);
            } else {
                mActionTitle.setText("");
                mActionTitle.setTextColor(getResources().getColor(R.color.white));
                mActionRight.setImageResource(R.drawable.icon_store_share_white);
                mImageBack.setImageResource(R.drawable.icon_action_back_white);
                mActionRightV2.setImageResource(R.drawable.icon_local_purchase_service);
                mImageInfo.setImageResource(R.drawable.icon_local_info);
            }

            // Toolbar fades to opaque white as the app bar collapses
            mToolBar.setBackgroundColor(Color.argb((int) Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange() * 255), 255, 255, 255));
        }


        /**
         * Called at most once per state transition, before onOffsetChanged applies the half-range
         * title and icons.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * Serves a fixed fragment list; list order decides page positions.
     */
    public class PagerAdapter extends FragmentPagerAdapter {


        private final List<Fragment> mFragments;

        public PagerAdapter(List<Fragment> fragments, FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Titles come from fixed positions, not from the fragments. Positions 0 to 2 map to
         * strings and any other position returns an empty title. The tab strip uses its own titles
         * array instead.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = getResources().getString(R.string.fresh_merchant_foods);
                    break;
                case 1:
                    title = getResources().getString(R.string.fresh_merchant_comment);
                    break;
                case 2:
                    title = getResources().getString(R.string.fresh_merchant_info);
                    break;
            }
            return title;
        }
    }

    /**
     * Fetches full details on the io scheduler, handles them on the main thread, and passes the
     * subscription to addSubscribe. A null mStore sends an empty id.
     */
    private void getStoreDetails() {
        addSubscribe(APIServiceV2.createPurchasingService()
                .shopDetails(mStore == null ? "" : mStore.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<StoreModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<StoreModel> result) {
                        // Only code 200 applies the reply: mStore is replaced, the header is
                        // rebound and the store is pushed to each component with a setStore.
                        // Errors, completion and every other code, 204 included, change nothing.
                        if (result.getCode() == 200) {
                            mStore = result.getData();
                            // The reply store is marked online before any component receives it.
                            mStore.isOnline = true;
                            bindStoreInfo();
                            mGoodsFragment.setStore(mStore);
                            mMoreInfoLayout.setStore(mStore);
                            mDiscountView.setStore(mStore);
                            mStoreInfoDialog.setStore(mStore);
                        } else if (result.getCode() == 204) {

                        }
                    }
                }));
    }
}
