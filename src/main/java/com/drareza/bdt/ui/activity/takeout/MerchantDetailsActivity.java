/*
 * Shows one takeout store: a collapsing header with a blurred logo backdrop, the name, rating,
 * notice, discount and service tags, then a three-page pager (foods, comments, store info) and a
 * bottom cart bar. The store arrives as the "model" extra and is drawn at once by bindView. It is
 * then replaced by the server's fresh copy in getMerchantDetails and drawn again. Cart figures
 * come from TakeOutBuyCarManager, keyed by store id, and are refreshed whenever a
 * "takeOutBuyCarChanged" event reaches update, which happens between the registration in onCreate
 * and the unregistration in onDestroy. App bar scrolling drives the toolbar's opacity, the title
 * and icon colours, and the status bar colour.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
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
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.order.v2.SubmitOrderActivity;
import com.drareza.bdt.ui.fragment.takeout.CommentFragment;
import com.drareza.bdt.ui.fragment.takeout.FoodsFragment;
import com.drareza.bdt.ui.fragment.takeout.StoreInfoFragment;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.takeout.BuyCarDialog;
import com.drareza.bdt.ui.view.takeout.DiscountView;
import com.drareza.bdt.ui.view.takeout.StoreDetailsInfoLayout;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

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

public class MerchantDetailsActivity extends BaseFragmentActivity implements CCObserver {


    @Bind(R.id.merchant_details_action_bar_title)
    TextView mActionTitle;

    @Bind(R.id.merchant_details_app_bar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.text_store_name)
    TextView mTextStoreName;
    @Bind(R.id.ratingbar_merchant_start)
    AppCompatRatingBar mRatingBar;
    @Bind(R.id.text_sale_count)
    TextView mTextMonthSale;
    @Bind(R.id.linear_support)
    LinearLayout mLinearSupport;
    @Bind(R.id.linear_notice)
    LinearLayout mLinearNotice;
    @Bind(R.id.linear_sale_count)
    LinearLayout mLinearSaleCount;
    @Bind(R.id.text_notice)
    TextView mTextNotice;
    @Bind(R.id.linear_discount)
    LinearLayout mLinearDiscount;
    @Bind(R.id.text_type)
    TextView mTextType;
    @Bind(R.id.text_discount)
    TextView mTextDiscount;
    @Bind(R.id.text_discount_count)
    TextView mTextDiscountCount;
    @Bind(R.id.linear_price)
    LinearLayout mLinearPrice;
    @Bind(R.id.text_start_price)
    TextView mTextStartPrice;
    @Bind(R.id.image_more_top)
    ImageView mImageMoreTop;
    @Bind(R.id.image_more_bottom)
    ImageView mImageMoreBottom;
    @Bind(R.id.action_bar_image_right)
    ImageView mActionRight;
    @Bind(R.id.merchant_details_image_icon)
    SimpleDraweeView mImageIcon;
    @Bind(R.id.more_info)
    StoreDetailsInfoLayout mMoreInfo;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.merchant_details_image_bg)
    SimpleDraweeView mImageHeaderBg;
    @Bind(R.id.action_bar_image_left1)
    ImageView mImageBack;
    @Bind(R.id.merchant_details_tab_layout)
    MagicIndicator mPagerStrip;
    @Bind(R.id.merchant_details_view_pager)
    ViewPager mViewPager;
    @Bind(R.id.merchant_linear_container)
    LinearLayout mLinearContainer;


    @Bind(R.id.merchant_details_image_buy_car)
    ImageView mImageBuyCar;
    @Bind(R.id.merchant_details_text_number)
    TextView mTextNumber;
    @Bind(R.id.merchant_details_text_amount)
    TextView mTextAmount;
    /**
     * Shows the cart total after store discounts. It sits beside mTextAmount, which is struck
     * through and holds the undiscounted total. The binder refers to this field by this exact
     * name.
     */
    @Bind(R.id.merchant_details_text_amount_discounted)
    TextView TextAmountDiscounted;
    @Bind(R.id.merchant_details_text_empty)
    TextView mTextEmpty;
    @Bind(R.id.merchant_details_text_order)
    TextView mTextOrder;
    @Bind(R.id.merchant_details_text_submit)
    TextView mTextSubmit;
    @Bind(R.id.merchant_details_text_off)
    TextView mTextOff;


    @Bind(R.id.frame_merchant_detail)
    FrameLayout mFrameMerchantDetail;

    @Bind(R.id.discount_view)
    DiscountView mDiscountView;
    @Bind(R.id.text_closed)
    TextView mTextClosed;
    @Bind(R.id.merchant_details_frame_buy_car)
    FrameLayout mFrameBuyCar;
    @Bind(R.id.merchant_details_linear_buy_car)
    LinearLayout mLinearBuyCar;


    /**
     * Store being shown. It starts as the intent copy and becomes whatever clone returns after the
     * detail request. It is also what the cart dialog and the info fragment are handed.
     */
    private StoreModel mModel;

    /**
     * Order type read from the intent. It is passed to the cart dialog, and the submit button
     * hands it to SubmitOrderActivity.
     */
    private Constant.OrderTypeV2 mOrderType;

    private BuyCarDialog mBuyCarDialog;

    /**
     * Latest cart snapshot for this store. It is null when the manager holds nothing for the store
     * id.
     */
    private BuyCarModel mBuyCar;

    private ShareDialogView mShareDialog;

    /**
     * Optional food from the intent, forwarded to FoodsFragment through its arguments. It is null
     * when the caller passed none.
     */
    private FoodModel mFoodModel;

    private FoodsFragment mFoodsFragment;
    /**
     * When true, init opens the cart dialog as soon as the screen is built.
     */
    private boolean mShowbuyCar;
    /**
     * Kept so that getMerchantDetails can put the refreshed store into the same arguments bundle
     * that init created.
     */
    private StoreInfoFragment mInfoFragment;

    /**
     * Empty because the visible title lives in mActionTitle. The offset listener shows that title
     * only once the header is more than half collapsed.
     */
    @Override
    public String getBarTitle() {
        return "";
    }


    /**
     * init does not read the orderId extra. Only onNewIntent uses it, when an existing instance
     * receives this intent.
     */
    public static void start(Activity activity, StoreModel model, Constant.OrderTypeV2 type, String orderId) {
        Intent intent = new Intent();
        intent.setClass(activity, MerchantDetailsActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("orderType", type);
        intent.putExtra("orderId", orderId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Opens the screen with just the store and the order type. The foods page is shown first and
     * the cart dialog stays closed.
     */
    public static void startMerchantDetailsActivity(Activity mActivity, StoreModel model, Constant.OrderTypeV2 mOrderType) {
        Intent intent = new Intent();
        intent.setClass(mActivity, MerchantDetailsActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("orderType", mOrderType);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    /**
     * Also passes a food, which FoodsFragment receives as its "foodModel" argument.
     */
    public static void startMerchantDetailsActivity(Activity mActivity, StoreModel model, Constant.OrderTypeV2 mOrderType, FoodModel foodModel) {
        Intent intent = new Intent();
        intent.setClass(mActivity, MerchantDetailsActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("orderType", mOrderType);
        intent.putExtra("foodModel", foodModel);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    /**
     * Also passes the showbuyCar flag, so the cart dialog opens right after init.
     */
    public static void startMerchantDetailsActivity(Activity mActivity, StoreModel model, Constant.OrderTypeV2 mOrderType, boolean showbuyCar) {
        Intent intent = new Intent();
        intent.setClass(mActivity, MerchantDetailsActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("orderType", mOrderType);
        intent.putExtra("showbuyCar", showbuyCar);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    /**
     * Order matters here. The content view comes first. On API 21 and later the status bar is made
     * transparent, and content is allowed under it so the header image fills the top. The two
     * vendor light-mode calls follow, and the cart observer is registered before init builds the
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_details);
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.initStatus(getWindow());
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mFrameMerchantDetail.setFitsSystemWindows(false);
        StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        CCObservable.newInstance().registerObserver(this, "takeOutBuyCarChanged");
        init();
    }

    /**
     * When orderId is non-empty, opens the order details screen for the extra's order type,
     * building that type's order model from the id. Each of the four types has its own screen and
     * model class. The local mOrderType shadows the field, so the field keeps the value read in
     * init. An empty or missing orderId does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String orderId = intent.getExtras().getString("orderId");
        Constant.OrderTypeV2 mOrderType = (Constant.OrderTypeV2) intent.getExtras().getSerializable("orderType");
        if (!TextUtils.isEmpty(orderId)) {
            switch (mOrderType) {
                case T_TAKEOUT:
                    com.drareza.bdt.ui.activity.order.takeout.OrderDetailsActivity.startOrderDetailsActivity(MerchantDetailsActivity.this, new com.drareza.bdt.model.delicacyV2.OrderModel(orderId));
                    break;
                case T_BOOKING:
                    com.drareza.bdt.ui.activity.order.reservations.OrderDetailsActivity.start(MerchantDetailsActivity.this, new com.drareza.bdt.model.reservations.OrderModel(orderId));
                    break;
                case T_PICKUP:
                    com.drareza.bdt.ui.activity.order.selfpick.OrderDetailsActivity.start(MerchantDetailsActivity.this, new com.drareza.bdt.model.selfpick.OrderModel(orderId));
                    break;
                case T_DISH:
                    com.drareza.bdt.ui.activity.order.orders.OrderDetailsActivity.start(MerchantDetailsActivity.this, new com.drareza.bdt.model.orders.OrderModel(orderId));
                    break;
            }
        }
    }

    /**
     * Reads the extras, builds the pager, its tab strip, the cart dialog and the two listeners,
     * then fills the views and the cart bar and starts the detail request. Page indexes are fixed
     * by the order in which fragments are added: 0 foods, 1 comments, 2 store info. The titles
     * array, getPageTitle and onPageSelected all assume this order.
     */
    private void init() {
        mModel = getIntent().getExtras().getParcelable("model");
        // The booking button shows only when the store reports booking as enabled.
        // getMerchantDetails recomputes this from the refreshed store.
        mTextOrder.setVisibility(mModel.bookingEnable() ? View.VISIBLE : View.GONE);
        mOrderType = (Constant.OrderTypeV2) getIntent().getExtras().getSerializable("orderType");
        mFoodModel = getIntent().getParcelableExtra("foodModel");

        List<Fragment> fragments = new ArrayList<>();

        mShowbuyCar = getIntent().getBooleanExtra("showbuyCar", false);

        mFoodsFragment = new FoodsFragment();
        // FoodsFragment gets the food (possibly null) and StoreInfoFragment gets the store, each
        // through its own arguments bundle. CommentFragment gets no arguments.
        Bundle foodBundle = new Bundle();
        foodBundle.putParcelable("foodModel", mFoodModel);
        mFoodsFragment.setArguments(foodBundle);
        fragments.add(mFoodsFragment);
        fragments.add(new CommentFragment());
        Bundle bundle = new Bundle();
        bundle.putParcelable("store", mModel);
        mInfoFragment = new StoreInfoFragment();
        mInfoFragment.setArguments(bundle);
        fragments.add(mInfoFragment);

        mViewPager.setAdapter(new MerchantViewPagerAdapter(fragments, getSupportFragmentManager()));

        // Titles must stay in the same order as the fragments, so that tab i selects page i.
        final String[] titles = new String[]{getResources().getString(R.string.fresh_merchant_foods), getResources().getString(R.string.fresh_merchant_comment), getResources().getString(R.string.fresh_merchant_info)};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);//title居中不用滑动
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights combined with adjust mode make the three titles share the strip's
                // width evenly.
                return 1.0f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_dim_gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.primary_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. index is final, so each listener keeps
                        // its own tab position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the given 40dp width instead of matching the
                // title's width, with a 2dp height.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.primary_color));
                return indicator;
            }
        });

        mPagerStrip.setNavigator(commonNavigator);
        // Feeds the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow swipes.
        ViewPagerHelper.bind(mPagerStrip, mViewPager);

        // Must exist before updateBuyCar runs at the end of init, because that call passes the
        // cart to this dialog.
        mBuyCarDialog = new BuyCarDialog(this, mModel, mOrderType);
        if (mShowbuyCar) {
            mBuyCarDialog.show();
        }
        // Called only when the state changes. Expanded and in-between share one look: hidden
        // title, white icons, transparent status bar, and false passed to the vendor light-mode
        // calls. Collapsed gives a black title, dark icons, a white status bar, and true passed to
        // those calls.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mActionTitle.setVisibility(View.GONE);
                    mImageBack.setImageResource(R.drawable.icon_action_back_white);
                    mActionRight.setImageResource(R.drawable.icon_store_share_white);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }

                    // The colour is set again only when the vendor call returns true. Where it
                    // returns false, only the API 23+ setting above applies.
                    if (StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), false)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), false)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                    }
                } else if (state == State.COLLAPSED) {
                    mActionTitle.setVisibility(View.VISIBLE);
                    mActionTitle.setTextColor(getResources().getColor(R.color.color_text_black));
                    mImageBack.setImageResource(R.drawable.icon_action_back);
                    mActionRight.setImageResource(R.drawable.icon_store_share_black);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        getWindow().setStatusBarColor(Color.WHITE);
                    }

                    if (StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.WHITE);
                        }
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.WHITE);
                        }
                    }
                } else {
                    mActionTitle.setVisibility(View.GONE);
                    mImageBack.setImageResource(R.drawable.icon_action_back_white);
                    mActionRight.setImageResource(R.drawable.icon_store_share_white);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    if (StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), false)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                    }
                    if (StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), false)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mLinearBuyCar.setVisibility(View.VISIBLE);
                        if (mModel.isOnline) {
                            mTextOff.setVisibility(View.GONE);
                        } else {
                            mTextOff.setVisibility(View.VISIBLE);
                        }
                        // Page 0 keeps 50dp of bottom padding so its content is not covered by the
                        // cart bar, and shows the offline notice only when the store is not
                        // online. Pages 1 and 2 set the padding to 0 and hide both the bar and the
                        // notice.
                        mLinearContainer.setPadding(0, 0, 0, BGABannerUtil.dp2px(MerchantDetailsActivity.this, 50));
                        break;
                    case 1:
                    case 2:
                        mLinearContainer.setPadding(0, 0, 0, BGABannerUtil.dp2px(MerchantDetailsActivity.this, 0));
                        mTextOff.setVisibility(View.GONE);
                        mLinearBuyCar.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mShareDialog = new ShareDialogView(this);
        // mTextAmount shows the full price beside the discounted one, so it is struck through.
        mTextAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Draws from the intent copy first, so the screen is filled before the network reply
        // arrives. getMerchantDetails then redraws through bindView.
        bindView();
        updateBuyCar();
        getMerchantDetails();
    }

    /**
     * Fills the header from mModel and does nothing when it is null. It can run again after the
     * detail reply because visibilities are set in both branches and bindSupport clears its tags
     * first.
     */
    private void bindView() {
        if (mModel != null) {
            mMoreInfo.setStore(mModel);
            mDiscountView.setStore(mModel);
            mActionTitle.setText(mModel.name);
            mTextStoreName.setText(mModel.name);
            mRatingBar.setRating(mModel.getStar());

            // The minimum order price shows only when it is above 0. For example, 15 is formatted
            // into the string as "15", while 0 hides the view.
            if (mModel.startDeliveryPrice > 0) {
                mTextStartPrice.setVisibility(View.VISIBLE);
                mTextStartPrice.setText(getResources().getString(R.string.takeaway_start_price, mModel.startDeliveryPrice + ""));
            } else {
                mTextStartPrice.setVisibility(View.GONE);
            }

            mTextClosed.setSelected(true);
            mTextClosed.setVisibility(mModel.isRest ? View.VISIBLE : View.GONE);

            // The per-capita row shows only when the app language equals the zh constant's name.
            mLinearSaleCount.setVisibility(Constant.Language.zh.toString().equals(BDTApplication.getInstance().getLanguage()) ? View.VISIBLE : View.GONE);
            mTextMonthSale.setText(getString(R.string.take_out_per_capita, mModel.perCapita));


            mLinearNotice.setVisibility(TextUtils.isEmpty(mModel.notice) ? View.GONE : View.VISIBLE);
            mTextNotice.setText(mModel.notice);

            // The discount row is hidden when the store's discount type is NONE.
            mLinearDiscount.setVisibility(StoreModel.DiscountType.NONE.equals(mModel.getDiscountType()) ? View.GONE : View.VISIBLE);

            // Chooses which of two arrow images shows. With no notice but some discount, the
            // bottom arrow shows; in every other case the top one does. For example, an empty
            // notice with OVER_REDUCE gives the bottom arrow, and any non-empty notice gives the
            // top.
            if (TextUtils.isEmpty(mModel.notice) && !StoreModel.DiscountType.NONE.equals(mModel.getDiscountType())) {
                mImageMoreTop.setVisibility(View.GONE);
                mImageMoreBottom.setVisibility(View.VISIBLE);
            } else {
                mImageMoreTop.setVisibility(View.VISIBLE);
                mImageMoreBottom.setVisibility(View.GONE);
            }

            // Only the first tier of the first shop discount is spelled out, and the count string
            // gets the number of tiers. For example, three reduce tiers show tier one's over and
            // reduce amounts plus a count of 3. Types without a case leave the earlier text in
            // place. Both cases read index 0 of their lists.
            switch (mModel.getDiscountType()) {
                case OVER_DISCOUNT:
                    OverToDiscountModel model = mModel.shopDiscounts.get(0).overToDiscounts.get(0);
                    mTextType.setText(R.string.take_out_shop_discount_rate);
                    // A zero spend threshold uses the string without a minimum, filled only with
                    // the rate text.
                    if (model.overMoney.doubleValue() == 0) {
                        mTextDiscount.setText(getResources().getString(R.string.take_out_store_dicount_rate_no_gate, model.getDiscountRateText()));
                    } else {
                        mTextDiscount.setText(getResources().getString(R.string.take_out_store_dicount_rate, model.overMoney, model.getDiscountRateText()));
                    }
                    mTextDiscountCount.setText(getResources().getString(R.string.take_out_store_discount_count, mModel.shopDiscounts.get(0).overToDiscounts.size()));
                    break;
                case OVER_REDUCE:
                    OverToReduceModel reduceModel = mModel.shopDiscounts.get(0).overToReduces.get(0);
                    mTextType.setText(R.string.take_out_shop_discount_reduce);
                    mTextDiscount.setText(getResources().getString(R.string.take_out_store_dicount_amount, reduceModel.overMoney, reduceModel.reduceMoney));
                    mTextDiscountCount.setText(getResources().getString(R.string.take_out_store_discount_count, mModel.shopDiscounts.get(0).overToReduces.size()));
                    break;
            }

            bindSupport();
            // The header background loads the logo and blurs the decoded bitmap in place through
            // the postprocessor. A null logo is passed to parseURI as an empty string.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(CommonMethods.parseURI(mModel.logo == null ? "" : mModel.logo))
                            .setPostprocessor(new BasePostprocessor() {
                                @Override
                                public void process(Bitmap bitmap) {
                                    CommonMethods.blur(bitmap);
                                }
                            })
                            .build())
                    .build();
            mImageHeaderBg.setController(controller);

            // The icon loads the same logo without blur, passing 128 as loadImage's size argument.
            CommonMethods.loadImage(mImageIcon, mModel.logo == null ? "" : mModel.logo, 128);
            // The offline notice follows isOnline. onPageSelected also hides it on pages 1 and 2.
            if (!mModel.isOnline) {
                mTextOff.setVisibility(View.VISIBLE);
            } else {
                mTextOff.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the service tags. It removes the old ones first, so a second bindView does not
     * duplicate them. It then adds one white, 11sp, single-line text per entry, with a background
     * chosen by key. Keys other than the four listed get no background but still show their text.
     * A null or empty list leaves the row empty.
     */
    private void bindSupport() {
        mLinearSupport.removeAllViews();
        if (mModel.support != null && mModel.support.size() > 0) {
            for (int i = 0; i < mModel.support.size(); i++) {
                DictModel dictModel = mModel.support.get(i);
                TextView mTextSupport = new TextView(this);
                mTextSupport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                mTextSupport.setTextColor(Color.WHITE);
                mTextSupport.setPadding(BGABannerUtil.dp2px(this, 2), 0, BGABannerUtil.dp2px(this, 2), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = BGABannerUtil.dp2px(this, 3);
                params.topMargin = BGABannerUtil.dp2px(this, 2);
                mTextSupport.setLayoutParams(params);
                mTextSupport.setSingleLine(true);
                switch (dictModel.realmGet$key()) {
                    case "takeOut":
                        mTextSupport.setBackgroundResource(R.drawable.bg_takeaway_out);
                        break;
                    case "booking":
                        mTextSupport.setBackgroundResource(R.drawable.bg_takeaway_booking);
                        break;
                    case "meal":
                        mTextSupport.setBackgroundResource(R.drawable.bg_takeaway_meal);
                        break;
                    case "pickup":
                        mTextSupport.setBackgroundResource(R.drawable.bg_takeaway_pick);
                        break;
                }
                mTextSupport.setText(dictModel.realmGet$value());
                mLinearSupport.addView(mTextSupport);
            }
        }
    }


    /**
     * Destroys the cart dialog and unregisters the observer, so cart events stop reaching this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBuyCarDialog.destory();
        CCObservable.newInstance().unRegisterObserver(this);
    }


    /**
     * Single handler for every bound click; the view binder wires these ids to it.
     */
    @OnClick({R.id.action_bar_image_left1, R.id.merchant_details_text_amount,
            R.id.merchant_details_text_submit, R.id.linear_more_info, R.id.merchant_details_text_order,
            R.id.merchant_details_frame_buy_car, R.id.action_bar_image_right})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.action_bar_image_left1:
                finish();
                break;
            case R.id.linear_more_info:
                mMoreInfo.show();
                break;
            // The cart icon area and the price text both open the cart dialog.
            case R.id.merchant_details_frame_buy_car:
            case R.id.merchant_details_text_amount:
                mBuyCarDialog.show();
                break;
            // Submit is enabled only while the cart has items (see updateBuyCar). It passes the
            // order type to the next screen.
            case R.id.merchant_details_text_submit:
                // Ordering and booking both need a logged-in user.
                if (BDTApplication.getInstance().isLogin(this))
                    SubmitOrderActivity.start(MerchantDetailsActivity.this, mModel, mOrderType);
                break;
            // The booking button starts SubmitOrderActivity with true instead of the order type,
            // also only after the login check passes.
            case R.id.merchant_details_text_order:
                if (BDTApplication.getInstance().isLogin(this))
                    SubmitOrderActivity.start(MerchantDetailsActivity.this, mModel, true);
                break;
            case R.id.action_bar_image_right:
                // Builds the share content from the store. When the current city's English name
                // contains "Auckland", the title, text and link come from the first set; otherwise
                // they come from the other set. Both links end with the store id, and the
                // thumbnail is the logo's URI.
                ShareModel mTakeawayShareModel = new ShareModel();
                boolean isAuckland;
                isAuckland = BDTApplication.getInstance().getCity().realmGet$englishName().contains("Auckland");
                mTakeawayShareModel.title = isAuckland ? getResources().getString(R.string.store_details_share_ezmeal_title, mModel.name) : String.format(getResources().getString(R.string.store_details_share_title), mModel.name);
                mTakeawayShareModel.content = isAuckland ? getResources().getString(R.string.store_details_share_ezmeal_content) : String.format(getResources().getString(R.string.store_details_share_content));
                mTakeawayShareModel.linkUrl = isAuckland ? "https://m.meal-share.example/shop/" + mModel.id : "https://m.store-share.example/pages/store/store_detail_for_share.html?shopId=" + mModel.id;
                mTakeawayShareModel.thumbnail = CommonMethods.parseURI(mModel.logo).toString();
                mShareDialog.setShareModel(mTakeawayShareModel);
                mShareDialog.show();
                break;
        }
    }

    /**
     * Reads the stored cart for this store and passes it to the dialog. With items, for example
     * number 3, the badge shows "3", the cart and submit are enabled, and both totals appear. With
     * a null cart or number 0, those controls are disabled and the badge and price row are hidden,
     * while the totals text keeps its last value.
     */
    private void updateBuyCar() {
        mBuyCar = TakeOutBuyCarManager.getInstance().get(mModel.id);
        mBuyCarDialog.update(mBuyCar);
        if (mBuyCar != null && mBuyCar.number > 0) {
            mTextNumber.setText(mBuyCar.number + "");
            mImageBuyCar.setEnabled(true);
            mFrameBuyCar.setEnabled(true);
            mTextSubmit.setEnabled(true);
            mTextNumber.setVisibility(View.VISIBLE);
            mLinearPrice.setVisibility(View.VISIBLE);
            mTextAmount.setText(mBuyCar.getAmountChar());
            TextAmountDiscounted.setText(TakeOutBuyCarManager.getInstance().getDiscountInfo(mModel).getDiscountedAmountChar());
        } else {
            mImageBuyCar.setEnabled(false);
            mFrameBuyCar.setEnabled(false);
            mTextSubmit.setEnabled(false);
            mTextNumber.setVisibility(View.GONE);
            mLinearPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the store, reading it from the intent if it is not set yet. Each call sets isOnline
     * to true on the held store. Later bindView calls and page 0 selection read that flag when
     * deciding whether to show mTextOff.
     */
    public StoreModel getMerchant() {
        if (mModel == null) {
            mModel = getIntent().getExtras().getParcelable("model");
        }
        mModel.isOnline = true;
        return mModel;
    }

    public Constant.OrderTypeV2 getOrderType() {
        return mOrderType;
    }


    /**
     * Only "takeOutBuyCarChanged" refreshes the cart bar; other categories are ignored.
     */
    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "takeOutBuyCarChanged":
                updateBuyCar();
                break;
        }
    }

    /**
     * Requests the store details on the IO scheduler and handles the reply on the main thread.
     * Only a 200 code is used: the reply is merged through clone, handed to the cart dialog and
     * the info fragment, and the booking button and header are redrawn. Errors and other codes
     * leave the intent copy on screen.
     */
    public void getMerchantDetails() {

        addSubscribe(APIServiceV2.createTakeOutServiceV2().storeDetails(mModel.id)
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
                        if (result.getCode() == 200) {
                            mModel = mModel.clone(result.getData());
                            mBuyCarDialog.setStore(mModel);
                            Bundle bundle = mInfoFragment.getArguments();
                            bundle.putParcelable("store", mModel);
                            // setArguments throws once the fragment's state is saved (the app sent to
                            // the background before this reply), so the bundle set in init is
                            // updated in place instead.
                            mTextOrder.setVisibility(mModel.bookingEnable() ? View.VISIBLE : View.GONE);
                            // Redraws the header views from the merged store.
                            bindView();
                        }
                    }
                }));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * IDLE covers any offset between fully expanded and fully collapsed.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Turns raw offsets into the three states and calls onStateChanged only when the state
     * changes. Because it starts at IDLE, the first 0 offset reports EXPANDED. The offset is 0
     * when fully expanded and reaches minus the total scroll range when fully collapsed.
     */
    public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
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
            // Runs on every offset after the state check, so these settings are what stay on
            // screen. Past half the range, the title shows in black with dark icons. For example,
            // with a range of 400, an offset of -250 gives 0.625 (dark), while -150 gives 0.375
            // (white icons, hidden title).
            if (Math.abs((float) i / (float) appBarLayout.getTotalScrollRange()) > 0.5) {
                mActionTitle.setTextColor(getResources().getColor(R.color.color_text_black));
                mActionTitle.setVisibility(View.VISIBLE);
                mActionRight.setImageResource(R.drawable.icon_store_share_black);
                mImageBack.setImageResource(R.drawable.icon_action_back);
            } else {
                mActionTitle.setTextColor(getResources().getColor(R.color.white));
                mActionTitle.setVisibility(View.GONE);
                mActionRight.setImageResource(R.drawable.icon_store_share_white);
                mImageBack.setImageResource(R.drawable.icon_action_back_white);
            }
            // The toolbar fades from transparent white to opaque white as the header scrolls; an
            // offset of -200 out of 400 gives alpha 127. With a scroll range of 0 and offset 0,
            // the ratio is NaN. That casts to alpha 0 and fails the 0.5 test, so the toolbar stays
            // transparent with white icons.
            mToolBar.setBackgroundColor(Color.argb((int) Math.abs((float) i / (float) appBarLayout.getTotalScrollRange() * 255), 255, 255, 255));
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }


    /**
     * Serves the fixed fragment list built in init. Positions outside 0 to 2 get an empty title.
     */
    public class MerchantViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments;

        public MerchantViewPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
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

        @Override
        public CharSequence getPageTitle(int position) {
            String tag = "";
            switch (position) {
                case 0:
                    tag = getResources().getString(R.string.fresh_merchant_foods);
                    break;
                case 1:
                    tag = getResources().getString(R.string.fresh_merchant_comment);
                    break;
                case 2:
                    tag = getResources().getString(R.string.fresh_merchant_info);
                    break;
            }
            return tag;
        }
    }

}
