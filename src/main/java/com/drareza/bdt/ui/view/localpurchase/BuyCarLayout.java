/*
 * Shows a cart bar for one store: the item count, the discounted and original amounts, and a
 * submit control, or an empty-cart message instead. Every constructor inflates the layout, binds
 * the widgets, registers with the shared CCObservable for "localPurchaseBuyCarChanged" and draws
 * the current state. Each later change event, and each setStore call, redraws through bindView,
 * which reads counts and amounts for mStore from LocalPurchasingBuyCarManager. Clicks on the cart
 * icon or the price area go to an optional OnPriceAreaClickListener, and the submit text opens the
 * order submission screen. Owners should call destory when done, because the registration made in
 * init stays in place until then.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.order.localpurchasing.SubmitOrderActivity;

public class BuyCarLayout extends LinearLayout implements CCObserver {

    @Bind(R.id.car_image_buy_car)
    ImageView mImageCar;
    @Bind(R.id.car_text_count)
    TextView mTextCount;
    @Bind(R.id.car_text_empty)
    TextView mTextEmpty;
    @Bind(R.id.linear_price)
    LinearLayout mLinearPrice;
    @Bind(R.id.car_text_amount)
    TextView mTextAmount;
    @Bind(R.id.car_text_amount_discount)
    TextView mTextDiscount;
    @Bind(R.id.car_text_submit)
    TextView mTextSubmit;
    @Bind(R.id.layout_linear_container)
    LinearLayout mLinearContainer;
    @Bind(R.id.car_frame)
    FrameLayout mFrameLayout;

    private StoreModel mStore;
    //动画
    private ScaleAnimation mAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    private OnPriceAreaClickListener onPriceClickListener;

    /**
     * onClick casts this to Activity, so the layout must be created with an Activity context.
     */
    Context mContext;

public BuyCarLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
        }

/**
 * Only "localPurchaseBuyCarChanged" is handled: it pulses the cart frame and redraws from the
 * manager. Every other category is ignored.
 */
@Override
public void update(String category, Object... objs) {
        switch (category) {
        case "localPurchaseBuyCarChanged":

        mAnimation.setDuration(800);
        mFrameLayout.startAnimation(mAnimation);
        bindView();
        break;
        }
        }

/**
 * Removes this view from the shared observable that init registered it with.
 */
public void destory() {
        CCObservable.newInstance().unRegisterObserver(this);
        }

/**
 * The cart image and the price frame share one action, which does nothing while no price listener
 * is set.
 */
@OnClick({R.id.car_image_buy_car, R.id.frame_price, R.id.car_text_submit})
    void onClick(View view) {
        switch (view.getId()) {
        case R.id.car_image_buy_car:
        case R.id.frame_price:
        if (onPriceClickListener != null) {
        onPriceClickListener.onClick();
        }
        break;
        case R.id.car_text_submit:
        // 提交订单
        // 直接跳入提交页面
        if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
        SubmitOrderActivity.startSubmitOrderActivity((Activity) mContext, mStore);
        CCObservable.newInstance().notifyObserver("localOrderSubmitted");
        }
        break;
        }
        }

public interface OnPriceAreaClickListener {
    void onClick();
    }

public void setOnPriceClickListener(OnPriceAreaClickListener onClickListener) {
        this.onPriceClickListener = onClickListener;
        }

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public BuyCarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        init();
        }

public BuyCarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();

        }

public BuyCarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
        }

/**
 * Replaces the store and redraws at once. Passing null shows the empty-cart state.
 */
public void setStore(StoreModel store) {
        mStore = store;
        bindView();
        }

private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_buy_car_view, null);
        addView(view);
        // Binding must come before the strike-through and bindView below, because the widget
        // fields stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        CCObservable.newInstance().registerObserver(this, "localPurchaseBuyCarChanged");
        // The strike-through marks mTextAmount as the original, undiscounted price.
        mTextAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // When a constructor runs, mStore is still null, so this first draw always shows the
        // empty-cart state.
        bindView();
        }

/**
 * There are three outcomes. If mStore is null, or its id is non-empty while getBuyNumber is 0, the
 * empty-cart message shows. If the outer test passes but getStoreBuyNumber is 0 or less, the
 * choose-first message shows. Otherwise the count and prices show; for example, a store count of 3
 * displays "3".
 */
private void bindView() {
        // 购物车是否为空
        if (mStore != null && (TextUtils.isEmpty(mStore.id)
        || LocalPurchasingBuyCarManager.getInstance().getBuyNumber(mStore.id) > 0)) {

        // 店铺为空
        if (LocalPurchasingBuyCarManager.getInstance().getStoreBuyNumber(mStore.id) <= 0) {

        // 购买车样式取消高亮
        mImageCar.setEnabled(false);

        // 购物车
        mTextEmpty.setVisibility(View.VISIBLE);
        mTextEmpty.setText(R.string.purchasing_choose_first);

        // 价钱
        mLinearPrice.setVisibility(View.GONE);

        // 数量
        mTextCount.setVisibility(View.GONE);

        // 结算按钮
        mLinearContainer.setEnabled(false);
        // The container and the submit text are both disabled, so the whole checkout area looks
        // and acts inactive.
        mTextSubmit.setEnabled(false);
        } else {
        // 购买车样式高亮
        mImageCar.setEnabled(true);

        // 购物车
        mTextEmpty.setVisibility(View.GONE);

        // 数量
        mTextCount.setVisibility(View.VISIBLE);

        // 价钱
        mLinearPrice.setVisibility(View.VISIBLE);

        // 结算按钮
        mLinearContainer.setEnabled(true);
        mTextSubmit.setEnabled(true);

        // Concatenating with "" turns the int count into text, so setText takes it as a string and
        // not as a resource ID.
        mTextCount.setText(LocalPurchasingBuyCarManager.getInstance().getStoreBuyNumber(mStore.id) + "");
        // 显示折扣信息
        mTextDiscount.setText(LocalPurchasingBuyCarManager.getInstance().getDiscountInfo(mStore).getDiscountedAmountChar());
        // 未折扣的价钱
        mTextAmount.setText(LocalPurchasingBuyCarManager.getInstance().getStoreAmount(mStore.id));
        }
        } else {
        // 购买车样式取消高亮
        mImageCar.setEnabled(false);

        // 购物车
        mTextEmpty.setVisibility(View.VISIBLE);
        // This branch sets the same widgets as the choose-first branch, but with the empty-cart
        // message.
        mTextEmpty.setText(R.string.purchasing_empty_buy_car);

        // 价钱
        mLinearPrice.setVisibility(View.GONE);

        // 数量
        mTextCount.setVisibility(View.GONE);

        // 结算按钮
        mLinearContainer.setEnabled(false);
        mTextSubmit.setEnabled(false);
        }

        }
}
