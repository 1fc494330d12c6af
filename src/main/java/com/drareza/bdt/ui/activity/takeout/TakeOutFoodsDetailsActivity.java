/*
 * Shows one take-out dish's detail page for a merchant and keeps the bottom cart bar in step with
 * the shared cart held by TakeOutBuyCarManager. start packs the dish, merchant and order type into
 * an intent. onCreate binds views, registers for "takeOutBuyCarChanged" and calls init, which
 * reads those extras, sets up the fading title bar and both dialogs, then calls bindView and
 * updateBuyCar. bindView fills the banner, name, price, closed state and share data, and
 * updateBuyCar draws the cart bar. Later cart changes arrive in update, and taps on bound views go
 * through OnClick to the share, SKU or cart dialogs or to order submission.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.activity.order.v2.SubmitOrderActivity;
import com.drareza.bdt.ui.view.common.BilingualIntroduceView;
import com.drareza.bdt.ui.view.common.FoodNameLayout;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;
import com.drareza.bdt.ui.view.takeout.BuyCarDialog;
import com.drareza.bdt.ui.view.takeout.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.ArrayList;

public class TakeOutFoodsDetailsActivity extends BaseFragmentActivity implements CCObserver {
    /**
     * The activity itself is used as its Context; the banner click casts it back to Activity.
     */
    private Context mContext = this;

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.take_out_foods_details_text_title)
    TextView mTextTitle;//顶部标题
    @Bind(R.id.take_out_foods_details_view_divider)
    View mViewDivider;//顶部标题的分割线
    @Bind(R.id.take_out_foods_details_scroll)
    ObserveScrollView mScrollView;//下面的滑动布局
    @Bind(R.id.take_out_foods_details_text_name)
    FoodNameLayout mTextName;//菜名
    @Bind(R.id.take_out_foods_details_text_price)
    TextView mTextPrice;//菜品价格
    @Bind(R.id.take_out_foods_details_button_add)
    Button mBtnAdd;//添加的按钮
    @Bind(R.id.take_out_foods_details_text_desc)
    BilingualIntroduceView mTextDescription;//下面的详细介绍

    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.food_details_banner)
    BGABanner mBanner;
    @Bind(R.id.food_details_text_indicator)
    TextView mTextIndicator;

    @Bind(R.id.take_out_foods_details_linear_buy_car)
    LinearLayout mLinearBuyCar;
    @Bind(R.id.take_out_foods_details_image_buy_car)
    ImageView mImageBuyCar;
    @Bind(R.id.take_out_foods_details_text_count) //购物车中商品总数
    TextView mTextCount;
    @Bind(R.id.text_start_price) //起送价格
    TextView mTextStartPrice;
    @Bind(R.id.take_out_foods_details_text_submit) //购物车提交订单
    TextView mTextSubmit;
    @Bind(R.id.text_amount_discounted) //打折之后的钱数
    TextView mTextAmountDiscounted;
    @Bind(R.id.text_amount) //原价
    TextView mTextAmount;

    @Bind(R.id.take_out_foods_details_text_off)//商家打烊
    TextView mTextOff;
    //顶部导航栏
    @Bind(R.id.fragment_title)
    FrameLayout mFragmentTitle;

    @Bind(R.id.linear_price)
    LinearLayout mLinearPrice;//显示切换购物车数量的布局

    /**
     * Filled from the intent extras in init. mMerchant.id keys every cart lookup on this page.
     */
    private FoodModel mModel;
    private StoreModel mMerchant;
    /**
     * This may be null. OnClick falls back to T_TAKEOUT when submitting, and the share link uses
     * "takeaway" for anything other than T_PICKUP.
     */
    Constant.OrderTypeV2 mOrderType;
    /**
     * 购物车model
     */
    BuyCarModel mBuyCar;
    private ShareDialogView mShareDialog;//分享的dialog
    private BuyCarDialog mBuyCarDialog;//购物车的dialog
    private SKUDialogView mSKUDialog;//添加商品的dialog

    /**
     * Created once. The null check in bindView keeps the adapter and the page listener from being
     * set again.
     */
    private BGABanner.Adapter mAdapter;

    /**
     * The keys "model", "merchant" and "orderType" must match the ones init reads back.
     */
    public static void start(Activity activity, StoreModel merchant, FoodModel foodModel, Constant.OrderTypeV2 orderType) {
        Intent intent = new Intent();
        intent.putExtra("model", foodModel);
        intent.putExtra("merchant", merchant);
        intent.putExtra("orderType", orderType);
        intent.setClass(activity, TakeOutFoodsDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takout_foods_details);
        // Has to follow setContentView because views are looked up in the inflated layout. It also
        // has to precede init, which uses those fields.
        ButterKnife.bind(this);
        //观察者注册
        CCObservable.newInstance().registerObserver(this, "takeOutBuyCarChanged");
        init();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBuyCarDialog.destory();
        // Pairs with the registration in onCreate so the observable stops calling update on this
        // finished activity.
        CCObservable.newInstance().unRegisterObserver(this, "takeOutBuyCarChanged");
    }
    private void init() {
        // Reads back the three extras written by start.
        mModel = (FoodModel) getIntent().getExtras().get("model");
        mMerchant = (StoreModel) getIntent().getExtras().get("merchant");
        mOrderType = (Constant.OrderTypeV2) getIntent().getExtras().get("orderType");
        mTextName.setBottomTextSize(13);
        mTextName.setTopTextSize(19);
        mTextName.setTextLayoutGravity(Gravity.CENTER);
        mTextName.setTextSingleLine(false);
        mBtnAdd.setVisibility(View.VISIBLE);
        mLinearBuyCar.setVisibility(View.VISIBLE);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        // The title bar background starts fully transparent. mutate keeps the alpha change from
        // reaching other users of the same drawable.
        mFragmentTitle.getBackground().mutate().setAlpha(0);
        mScrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {

                // Alpha is the scroll offset divided by 200dp in pixels. At density 2 that is
                // 400px, so t=100 gives 0.25 and a background alpha of 63. Past 400px the view
                // alpha exceeds 1 while the background is clamped to 255.
                float alpha = (float) t / BGABannerUtil.dp2px(TakeOutFoodsDetailsActivity.this, 200);
                mStatusBar.setAlpha(alpha);
                mTextTitle.setAlpha(alpha);
                mViewDivider.setAlpha(alpha);
                mStatusBar.setAlpha(alpha);
                mFragmentTitle.getBackground().mutate().setAlpha(alpha * 255 <= 255 ? (int) (alpha * 255) : 255);

            }
        });

        // Both dialogs are built after the extras are read because they take mMerchant, and the
        // cart dialog also takes mOrderType.
        mBuyCarDialog = new BuyCarDialog(this, mMerchant, mOrderType);
        mSKUDialog = new SKUDialogView(mContext, mMerchant);

        // Strikes through the undiscounted cart amount. setFlags replaces the paint's existing
        // flags with this single flag.
        mTextAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Order matters: bindView reads mMerchant and mModel, and updateBuyCar needs mBuyCarDialog
        // from just above.
        bindView();
        updateBuyCar();
    }

    private void bindView() {
        if (mModel != null) {
            int clientWidth = getResources().getDisplayMetrics().widthPixels;
            // The start-delivery price is shown only when it is positive.
            if (mMerchant.startDeliveryPrice > 0) {
                mTextStartPrice.setVisibility(View.VISIBLE);
                mTextStartPrice.setText(getResources().getString(R.string.takeaway_start_price, mMerchant.startDeliveryPrice + ""));
            } else {
                mTextStartPrice.setVisibility(View.GONE);
            }
            // The banner is square, with its height equal to the screen width in pixels.
            int height = clientWidth;
            // With no image list, a one-item list is built from getImage, so the banner and the HD
            // viewer always get a list.
            if (mModel.images == null) {
                mModel.images = new ArrayList<>();
                mModel.images.add(mModel.getImage());
            }
            if (mModel.images.size() <= 1) {
                mBanner.setAutoPlayAble(false);
            }
            // An interval of Integer.MAX_VALUE milliseconds means even multi-image banners do not
            // advance on their own in practice.
            mBanner.setAutoPlayInterval(Integer.MAX_VALUE);
            mBanner.setData(R.layout.item_simple_draweeview, mModel.images, null);
            mBanner.setLayoutParams(new FrameLayout.LayoutParams(clientWidth, height));
            // Tapping a page opens the full image list in HDImageActivity, starting at the tapped
            // position.
            mBanner.setDelegate(((banner, itemView, model, position) -> {
                HDImageActivity.startHDImageActivity((Activity) mContext, mModel.images, position);
            }));
            if (mAdapter == null) {
                // Sizes each page's image view to the same square and loads the page's entry as a
                // string, passing 512 to loadImage.
                mAdapter = (banner, itemView, model, position) -> {
                    itemView.findViewById(R.id.item_simple_drawee_view).setLayoutParams(new LinearLayout.LayoutParams(clientWidth, height));
                    CommonMethods.loadImage((SimpleDraweeView) itemView.findViewById(R.id.item_simple_drawee_view), "" + model, 512);
                };
                mBanner.setAdapter(mAdapter);

                mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The indicator is updated while scrolling from the current item, so the
                        // third of five pages shows "3/5".
                        mTextIndicator.setText((mBanner.getCurrentItem() + 1) + "/" + mBanner.getItemCount());
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
            // A single image needs no page counter.
            if (mModel.images.size() <= 1) {
                mTextIndicator.setVisibility(View.GONE);
            } else {
                mTextIndicator.setVisibility(View.VISIBLE);
            }
        }

        mTextName.setFoodName(mModel.name, mModel.nameEng);

        mTextPrice.setText(mModel.getPriceForNZChar());
        mTextDescription.setText(mModel.description,mModel.descriptionEng);

        // For a closed merchant, the add button is disabled, relabelled, and the closed notice is
        // shown.
        if (!mMerchant.isOnline) { //店铺如果关门了,添加商品的按钮不可用
            mBtnAdd.setEnabled(false);
            mBtnAdd.setText(R.string.fresh_merchant_off);
            mTextOff.setVisibility(View.VISIBLE);
        } else {
            mTextOff.setVisibility(View.GONE);
        }

        /*
         * 价格显示,有原价时原价加删除线
         */
        if (mModel.initPrice <= 0) {
            // With no original price, the label holds only the current price, replacing the plain
            // text set above.
            SpannableString sp = new SpannableString(mModel.getPriceForNZChar());
            mTextPrice.setText(sp);
        } else {
            // The current price is followed by a tab and the original price. The three spans cover
            // the tab and the original price, for example indexes 6 to 13 when each price is 6
            // characters long.
            String result = mModel.getPriceForNZChar() + "\t" + mModel.getInitPriceChar();
            SpannableString sp = new SpannableString(result);
            sp.setSpan(new StrikethroughSpan(), mModel.getPriceForNZChar().length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(12, true), mModel.getPriceForNZChar().length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#6b6c71")), mModel.getPriceForNZChar().length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextPrice.setText(sp);
        }

        /*
         * 购物车数量显示的逻辑处理
         */
        int count = TakeOutBuyCarManager.getInstance().getMerchantBuyNumber(mMerchant.id);
        // The badge caps at "99+": a count of 150 shows "99+" and a count of 7 shows "7". The
        // price row is hidden when the cart is empty.
        if (count > 0) {
            mTextCount.setText(count > 99 ? 99 + "+" : "" + count);
            mTextCount.setVisibility(View.VISIBLE);
            mLinearPrice.setVisibility(View.VISIBLE);
        } else {
            mTextCount.setVisibility(View.GONE);
            mLinearPrice.setVisibility(View.GONE);
        }

        // The share dialog is rebuilt on every bindView call.
        mShareDialog = new ShareDialogView(this);
        ShareModel shareModel = new ShareModel();
        // The current city's English name decides which set of title, content and link the share
        // uses.
        boolean isAuckland=BDTApplication.getInstance().getCity().realmGet$englishName().contains("Auckland");
        shareModel.title = isAuckland?getResources().getString(R.string.store_details_share_ezmeal_title,
                mModel.name):
                getResources().getString(R.string.take_out_foods_share_title, mModel.name, mModel.getPriceForNZChar());
        // The original price is appended to the title in both branches whenever one exists.
        if (mModel.initPrice > 0) {
            shareModel.title += getResources().getString(R.string.take_out_foods_share_original, mModel.getInitPriceChar());
        }
        shareModel.content = isAuckland? getResources().getString(R.string.store_details_share_ezmeal_content):
        getResources().getString(R.string.take_out_foods_share_content,
                mMerchant.name);
        // One branch builds a fixed shop link with the merchant id. The other formats a string
        // resource with the merchant id, the food id, and "pickup" only for T_PICKUP, otherwise
        // "takeaway", including when the type is null.
        shareModel.linkUrl = isAuckland?"https://m.shop-portal.example/shop/"+mMerchant.id:
        getResources().getString(R.string.take_out_foods_details_share, mMerchant.id, mModel.id, Constant.OrderTypeV2.T_PICKUP.equals(mOrderType)?
                "pickup" : "takeaway");
        // The thumbnail comes from the dish's main image, not from the banner list.
        shareModel.thumbnail = CommonMethods.parseURI(mModel.getImage()).toString();
        mShareDialog.setShareModel(shareModel);
    }

    @OnClick({R.id.take_out_foods_details_action_share,
            R.id.take_out_foods_details_button_add,
            R.id.take_out_foods_details_button_share,
            R.id.take_out_foods_details_frame_count,
            R.id.take_out_foods_details_text_submit,
            R.id.linear_price, R.id.linear_empty})
    void OnClick(final View v) {
        // Both share ids open the same dialog, and the count frame, price row and empty view all
        // open the cart dialog.
        switch (v.getId()) {
            case R.id.take_out_foods_details_action_share:
            case R.id.take_out_foods_details_button_share: //分享按钮
                mShareDialog.show();
                break;
            case R.id.take_out_foods_details_button_add: //添加商品按钮
                mSKUDialog.show(mModel);
                break;
            case R.id.take_out_foods_details_frame_count:
            case R.id.linear_price:
            case R.id.linear_empty: //点击购物车的按钮进行购物车的显示
                mBuyCarDialog.show();
                break;
            case R.id.take_out_foods_details_text_submit: //购物车提交订单的按钮
                if (BDTApplication.getInstance().isLogin(this)) {
                    // The order opens only when isLogin returns true, with a null order type sent
                    // as T_TAKEOUT.
                    SubmitOrderActivity.start(this, mMerchant, mOrderType == null ? Constant.OrderTypeV2.T_TAKEOUT : mOrderType);
                }
                break;
        }
    }

    @Override
    public void update(String category, Object... objs) {
        // Only the cart-change category is handled; any other category does nothing.
        switch (category) {
            case "takeOutBuyCarChanged":  //主要是购物车逻辑变化等引起的 购物车dialog再次刷新
                // The dialog and badge are refreshed here, and then updateBuyCar runs last. Its
                // text for mTextCount is therefore what stays on screen while the cart has items.
                mBuyCarDialog.update(TakeOutBuyCarManager.getInstance().get(mMerchant.id));
                int count = TakeOutBuyCarManager.getInstance().getMerchantBuyNumber(mMerchant.id);
                if (count > 0) {
                    mTextCount.setText(count > 99 ? 99 + "+" : "" + count);
                    mTextCount.setVisibility(View.VISIBLE);
                    mLinearPrice.setVisibility(View.VISIBLE);
                } else {
                    mTextCount.setVisibility(View.GONE);
                    mLinearPrice.setVisibility(View.GONE);
                }
                updateBuyCar();
                break;
        }
    }

    /**
     * 底部购物车显示刷新 主要是购物车内数量的变化
     */
    private void updateBuyCar() {
        // The entry may be null. A null cart and a cart with zero items both take the else branch.
        mBuyCar = TakeOutBuyCarManager.getInstance().get(mMerchant.id);
        mBuyCarDialog.update(mBuyCar);
        if (mBuyCar != null && mBuyCar.number > 0) {
            mTextCount.setText(mBuyCar.number + "");
            mImageBuyCar.setEnabled(true);
            mTextSubmit.setEnabled(true);
            mTextCount.setVisibility(View.VISIBLE);
            mTextAmount.setVisibility(View.VISIBLE);
            // Shows the cart total before discount, which is struck through since init.
            mTextAmount.setText(mBuyCar.getAmountChar());
            mTextAmountDiscounted.setVisibility(View.VISIBLE);
            // The discounted total is computed by the manager from this merchant's discount info.
            mTextAmountDiscounted.setText(TakeOutBuyCarManager.getInstance().getDiscountInfo(mMerchant).getDiscountedAmountChar());
        } else {
            // With nothing in the cart, the cart image and submit are disabled and the count and
            // both amounts are hidden.
            mImageBuyCar.setEnabled(false);
            mTextSubmit.setEnabled(false);
            mTextCount.setVisibility(View.GONE);
            mTextAmount.setVisibility(View.GONE);
            mTextAmountDiscounted.setVisibility(View.GONE);
        }
    }
}
