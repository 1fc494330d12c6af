/*
 * A cart bar that shows, for one store, an empty-cart note, a prompt to choose goods first, or the
 * item count and amount kept by PurchaseBuyCarManager. The constructors that take attributes
 * inflate the layout, bind the views and register for "purchaseBuyCarChanged", whose update
 * re-runs bindView; setStoreId re-runs it too. Clicks on the cart image or price frame go to the
 * host's OnPriceAreaClickListener, and submit opens the order screen for the store. destory
 * unregisters the view from the observable.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.ui.activity.order.purchasing.SubmitOrderActivity;

public class BuyCarLayout extends LinearLayout implements CCObserver {

    @Bind(R.id.car_frame)
    FrameLayout mFrameLayout;
    @Bind(R.id.car_image_buy_car)
    ImageView mImageCar;
    @Bind(R.id.car_text_count)
    TextView mTextCount;
    @Bind(R.id.car_text_empty)
    TextView mTextEmpty;
    @Bind(R.id.car_text_amount)
    TextView mTextAmount;
    @Bind(R.id.car_text_submit)
    TextView mTextSubmit;

    @Bind(R.id.layout_linear_container)
    LinearLayout mLinearContainer;

    @Bind(R.id.linear_price)
    LinearLayout mLinearPrice;

    /**
     * Also cast to Activity for the login check and the order screen, so the view must be created
     * with an Activity context.
     */
    Context mContext;

    /**
     * Null until setStoreId is called; bindView then skips its first check.
     */
    private String storeId;

    private OnPriceAreaClickListener onPriceClickListener;

    public BuyCarLayout(Context context) {
        super(context);
        mContext = context;
    }

    public BuyCarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BuyCarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BuyCarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
        bindView();
    }

    public void setOnPriceClickListener(OnPriceAreaClickListener onPriceClickListener) {
        this.onPriceClickListener = onPriceClickListener;
    }

    public interface OnPriceAreaClickListener {
        void onClick();
    }

    private void init() {
        // Inflating with a null parent drops the layout root's own layout_ params; addView then
        // gives it this LinearLayout's default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_buy_car_view, null);
        addView(view);
        // Binding has to come before bindView, which writes to the bound views.
        ButterKnife.bind(this, view);
        CCObservable.newInstance().registerObserver(
                this, "purchaseBuyCarChanged");
        bindView();
    }

    private void bindView() {
        // Three states, checked in order: with a store id and getBuyNumber at most 0 the
        // empty-cart text shows; otherwise, with getStoreBuyNumber at most 0, the choose-first
        // text shows; else count and amount show. E.g. id set, getBuyNumber 2 and
        // getStoreBuyNumber 0 give the choose-first state. Both note states also disable the
        // image, container and submit.
        if (!TextUtils.isEmpty(storeId) && PurchaseBuyCarManager.getInstance().getBuyNumber(storeId) <= 0) {
            mImageCar.setEnabled(false);
            mTextEmpty.setVisibility(VISIBLE);
            mTextEmpty.setText(R.string.purchasing_empty_buy_car);
            mLinearPrice.setVisibility(GONE);
            mTextCount.setVisibility(GONE);
            mLinearContainer.setEnabled(false);
            mTextSubmit.setEnabled(false);
        } else if(PurchaseBuyCarManager.getInstance().getStoreBuyNumber(storeId) <= 0) {
            mImageCar.setEnabled(false);
            mTextEmpty.setVisibility(VISIBLE);
            mTextEmpty.setText(R.string.purchasing_choose_first);
            mLinearPrice.setVisibility(GONE);
            mTextCount.setVisibility(GONE);
            mLinearContainer.setEnabled(false);
            mTextSubmit.setEnabled(false);
        } else {
            mImageCar.setEnabled(true);
            mTextEmpty.setVisibility(GONE);
            mTextCount.setVisibility(VISIBLE);
            mLinearPrice.setVisibility(VISIBLE);
            mLinearContainer.setEnabled(true);
            mTextSubmit.setEnabled(true);
            // Concatenating with "" hands the count to setText as text rather than as a number,
            // which setText(int) would read as a resource id.
            mTextCount.setText("" + PurchaseBuyCarManager.getInstance().getStoreBuyNumber(storeId));
            mTextAmount.setText(PurchaseBuyCarManager.getInstance().getStoreAmount(storeId));
        }
    }

    @OnClick({R.id.car_image_buy_car, R.id.car_text_submit, R.id.frame_price})
    void onClick(View view) {
        switch (view.getId()) {
            // No break: a click on the cart image falls through to the price-frame case and also
            // calls the listener, if one is set.
            case R.id.car_image_buy_car:

            case R.id.frame_price:
                if (null != onPriceClickListener) {
                    onPriceClickListener.onClick();
                }
                break;
            case R.id.car_text_submit:
                // The order screen opens and "purchasingOrderSubmitted" is sent only when isLogin
                // returns true for this Activity.
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    SubmitOrderActivity.startSubmitOrderActivity((Activity) mContext, storeId);
                    CCObservable.newInstance().notifyObserver("purchasingOrderSubmitted");
                }
                break;
            default:
                break;
        }
    }

    public void destory() {
        // After this, later "purchaseBuyCarChanged" events no longer reach update, so bindView
        // stops running.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public void update(String action, Object... args) {
        // Only "purchaseBuyCarChanged" is acted on; other actions and any args are ignored.
        switch (action) {
            case "purchaseBuyCarChanged":
                bindView();
                break;
            default:
                break;
        }
    }
}
