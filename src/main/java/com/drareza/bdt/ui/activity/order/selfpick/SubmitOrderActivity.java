/*
 * Runs the checkout screen for a self-pick food order from one store. It reads the store from the
 * intent, takes that store's cart from TakeOutBuyCarManager, lists the unexpired items and turns
 * them into the dish entries of the request body mSubmitFoodModel. The user picks a pickup period,
 * a pay type, an optional remark (returned through the CCObservable "orderComment" channel) and an
 * optional discount code (returned through onActivityResult). Each choice updates the body or the
 * display, and setSubmitEnable decides whether the submit button is enabled. submitOrder posts the
 * body to the self-pick service, and on code 200 it hands the returned order to PayUtils and
 * branches by pay type into the WeChat, cash-on-delivery, DPS or Alipay flows.
 */
package com.drareza.bdt.ui.activity.order.selfpick;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.FoodSubmitOrderAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.commonV2.SubmitFoodModelV2;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.order.OrderCommentActivity;
import com.drareza.bdt.ui.activity.selfpick.DPSPayListActivity;
import com.drareza.bdt.ui.view.selfpick.DueTimeDialogView;
import com.drareza.bdt.ui.view.takeout.PayTypeDialogV2;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.TakeOutBuyCarManager;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Observes the "orderComment" channel so the remark editor can push its text back into this
 * screen.
 */
public class SubmitOrderActivity extends BaseFragmentActivity implements CCObserver {
    @Bind(R.id.text_store_name)
    TextView mTextStoreName;
    @Bind(R.id.text_store_address)
    TextView mTextAddress;
    @Bind(R.id.text_submit_payway)
    TextView mTextSubmitPayway;
    @Bind(R.id.text_merchant_name)
    TextView mTextMerchantName;
    @Bind(R.id.text_submit_orderComment)
    TextView mTextSubmitOrderComment;
    @Bind(R.id.linear_self_pick)
    LinearLayout mLinearSelfPick;
    @Bind(R.id.switch_pick_up)
    SwitchCompat mSwitchPick;
    @Bind(R.id.activity_submit_order)
    LinearLayout mActivitySubmitOrder;
    @Bind(R.id.submit_order_text_order_amount)
    TextView mTextOrderAmount;
    @Bind(R.id.submit_order_button_submit)
    Button mSubmitOrderButtonSubmit;
    @Bind(R.id.recycler_food_submit_order)
    RecyclerView mRecycler;
    @Bind(R.id.text_submit_selecttime)
    EditText mTextSubmitSelecttime;
    @Bind(R.id.linear_submit_order_dps)
    LinearLayout mLinearDPS;
    @Bind(R.id.check_submit_order_dps)
    CheckBox mCheckDPS;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.text_discount_code)
    TextView mTextDiscountCode;
    @Bind(R.id.linear_discount)
    LinearLayout mLinearDiscount;
    @Bind(R.id.text_discount)
    TextView mTextDiscount;
    @Bind(R.id.text_discount_amount)
    TextView mTextDiscountAmount;
    @Bind(R.id.linear_code_hint)
    LinearLayout mLinearCodeHint;
    @Bind(R.id.btn_discount_cancel)
    Button mBtnDiscountCancel;

    /**
     * Kept as a Context and cast back to Activity where the remark editor needs one.
     */
    private Context mContext = this;
    private PayTypeDialogV2 mPayTypeDialog;
    /**
     * Set only by the pay-type dialog callback; submitOrder and the payment branches read its key.
     */
    private DictModel mCurPayType;
    private CustomDialog mCustomDialog;
    private CustomDialog mDialog;
    private StoreModel mMerchant;
    private FoodSubmitOrderAdapter mFoodSubmitOrderAdapter;
    private BuyCarModel mModel;
    private SubmitFoodModelV2 mSubmitFoodModel;
    private DueTimeDialogView mDueTimeView;
    /**
     * Holds the category id of every item in the cart's full list, with duplicates collapsed by
     * the set.
     */
    private HashSet<String> mCategorys;
    /**
     * Order total after a discount code's rate is applied, computed in setDiscount.
     */
    private double mGoodsAmount;
    /**
     * Null when no code is chosen; a non-null value switches both setDiscount and submitOrder to
     * the code path.
     */
    DiscountCodeModel mDiscountCode;
    /**
     * The store's own discount for this cart, used whenever no code is chosen.
     */
    TakeOutBuyCarManager.DiscountInfoModel mDiscountInfo;
    /**
     * Request code matched in onActivityResult to recognise the discount-code picker's result.
     */
    private final int REQ_DISCOUNT_CODE = 49;


    /**
     * Passes the store under the key "model", which onCreate reads back with getParcelableExtra.
     */
    public static void  start(Activity activity, StoreModel merchant){
        Intent intent = new Intent();
        intent.putExtra("model", merchant);
        intent.setClass(activity, SubmitOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_pick_submit_order);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        ButterKnife.bind(SubmitOrderActivity.this);
        // initView dereferences the store right away, so the activity needs this extra to be
        // present.
        mMerchant = getIntent().getParcelableExtra("model");
        // Registration is paired with the unregister call in onDestroy, so update is only called
        // while the activity is alive.
        CCObservable.newInstance().registerObserver(this, "orderComment");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.submit_order_title);
    }

    private void initView() {
        // The dialog callback stores the chosen type and shows the DPS agreement row only for the
        // key "P_DPS". It then rechecks the submit button, because the pay-way text it just set is
        // one of the conditions.
        mPayTypeDialog = new PayTypeDialogV2(SubmitOrderActivity.this, mMerchant, type -> {
            mCurPayType = type;
            switch (type.realmGet$key()){
                case "P_DPS":
                    mLinearDPS.setVisibility(View.VISIBLE);
                    break;
                default:
                    mLinearDPS.setVisibility(View.GONE);
                    break;
            }
            mTextSubmitPayway.setText(type.realmGet$value());
            setSubmitEnable();
        });

        // Confirmation shown for the back arrow and the system back key; only the positive button
        // closes the screen.
        mCustomDialog = new CustomDialog.Builder(this).setMessage(getResources().getString(R.string.order_give_up)).setPositiveButton(getResources().getString(R.string.btn_yes_v2), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            finish();
        }).setNegativeButton(getResources().getString(R.string.btn_cancel), (dialogInterface, i) -> dialogInterface.dismiss()).create();

        // Ticking or unticking the DPS agreement can enable or disable submit, so every change
        // rechecks the button.
        mCheckDPS.setOnCheckedChangeListener((compoundButton, b) -> setSubmitEnable());
        // Fetched before setDiscount, whose no-code branch reads the threshold and the amounts
        // from it.
        mDiscountInfo = TakeOutBuyCarManager.getInstance().getDiscountInfo(mMerchant);
        setDiscount();

        mSubmitFoodModel = new SubmitFoodModelV2<>();
        mSubmitFoodModel.shopId = mMerchant.id;

        // When a period is picked, its label is shown after the "today" text, and its id, label
        // and start stamp go into the body. The button is then rechecked, because the time text is
        // one of its conditions.
        mDueTimeView = new DueTimeDialogView(this, period -> {
            mTextSubmitSelecttime.setTextColor(getResources().getColor(R.color.color_text_black));
            mTextSubmitSelecttime.setText(getResources().getString(R.string.index_logistics_send_express_duetime_today) + "  " + period.periodString);
            mSubmitFoodModel.periodId = period.id;
            mSubmitFoodModel. appointmentAt = period.periodString;
            mSubmitFoodModel.appointmentStamp = period.start;
            setSubmitEnable();
        }, mMerchant.id);

        // The cart is keyed by the store id as a string; initView uses it unchecked, so a cart
        // must exist for this store.
        mModel = TakeOutBuyCarManager.getInstance().get(mMerchant.id + "");
        mTextMerchantName.setText(mMerchant.name);
        mTextStoreName.setText(mMerchant.name);

        mFoodSubmitOrderAdapter = new FoodSubmitOrderAdapter(mContext, mModel.mUnExpiredList);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mFoodSubmitOrderAdapter);

        // setDiscount leaves the total untouched when the store discount type is NONE, so this
        // line provides the initial total in that case.
        mTextOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));

        mSubmitFoodModel.dishes = new ArrayList<>();
        // For an item with a SKU, the entry uses the cached SKU's id, version and count and the
        // type "DISH_SKU". Otherwise it uses the dish's own values and "NORMAL_DISH". For example,
        // a plain dish with id "12", ver 3 and count 2 becomes itemId "12", itemVer "3", count
        // "2", type "NORMAL_DISH", with the numbers turned into strings.
        for(FoodModel model : mModel.mUnExpiredList){
            Map<String, String> item = new HashMap<>();
            item.put("itemId", model.hasSku ? model.cachedSKU.id : model.id);
            item.put("name", model.name);
            item.put("itemVer", model.hasSku ? model.cachedSKU.ver + "" : model.ver + "");
            item.put("count", model.hasSku ? model.cachedSKU.count + "" : model.count + "");
            item.put("type", model.hasSku ? "DISH_SKU" : "NORMAL_DISH");
            mSubmitFoodModel.dishes.add(item);
        }

        // Built from the full list rather than mUnExpiredList, so expired items' categories are
        // included too.
        mCategorys = new HashSet<>();
        for(FoodModel foodModel : mModel.list){
            mCategorys.add(foodModel.categoryId);
        }

        mTextAddress.setText(mMerchant.address.realmGet$address());

        // turning self pick-up off switches to the takeout order page
        mSwitchPick.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!isChecked) {
                com.drareza.bdt.ui.activity.order.takeout.SubmitOrderActivity.startSubmitOrderActivity(SubmitOrderActivity.this, mMerchant);
                finish();
            }
        });

        // The switch row appears only for stores with takeout enabled, since turning it off leads
        // to the takeout order page.
        mLinearSelfPick.setVisibility(mMerchant.takeoutEnable() ?  View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.action_bar_image_left, R.id.linear_submit_payway, R.id.linear_submit_orderComment,
            R.id.linear_submit_order_dps_protocol, R.id.submit_order_button_submit, R.id.frame_submit_selecttime,
            R.id.linear_submit_discount_code, R.id.btn_discount_cancel, R.id.image_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancelling a code restores the hint and the default label, clears the code and
            // recomputes the amounts from the store discount.
            case R.id.btn_discount_cancel:
                mLinearCodeHint.setVisibility(View.VISIBLE);
                mBtnDiscountCancel.setVisibility(View.GONE);
                mTextDiscountCode.setText(R.string.take_out_discount_code);
                mDiscountCode = null;
                setDiscount();
                break;
            case R.id.linear_submit_discount_code:
                // The chosen code comes back in onActivityResult under REQ_DISCOUNT_CODE.
                DiscountCodeActivity.start(this, REQ_DISCOUNT_CODE, Constant.StoreType.ST_CATE, mMerchant.id);
                break;
            case R.id.frame_submit_selecttime:
                mDueTimeView.show();
                break;
            case R.id.submit_order_button_submit:
                submitOrder();
                break;
            case R.id.linear_submit_order_dps_protocol:
                HtmlActivity.startHtmlActivity(this, getResources().getString(R.string.submit_order_rules_of_dps),
                        BDTApplication.getInstance().getConfig().link.dpsProtocol);
                break;
            case R.id.linear_submit_orderComment:
                // With an empty remark the editor gets an empty string; otherwise it gets the
                // current text so the user can edit it.
                if (TextUtils.isEmpty(mTextSubmitOrderComment.getText().toString())) {
                    OrderCommentActivity.startOrderCommentActivity((Activity) mContext, "");
                } else {
                    OrderCommentActivity.startOrderCommentActivity((Activity) mContext, mTextSubmitOrderComment.getText().toString());
                }
                break;
            case R.id.action_bar_image_left:
                mCustomDialog.show();
                break;
            case R.id.image_phone:
                CommonMethods.callPhoneV2(SubmitOrderActivity.this, mMerchant.phone);
                break;
            case R.id.linear_submit_payway:
                mPayTypeDialog.show();
                break;
        }
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "orderComment":
                mTextSubmitOrderComment.setTextColor(getResources().getColor(R.color.color_text_black));
                mTextSubmitOrderComment.setText((String) objs[0]);
                mSubmitFoodModel.remarks = (String) objs[0];
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is taken only when it succeeded, belongs to the code picker and carries a
        // "code" extra; anything else keeps the current discount.
        if (resultCode == RESULT_OK && requestCode == REQ_DISCOUNT_CODE && data.getExtras().get("code") != null) {
            mDiscountCode = data.getParcelableExtra("code");
            setDiscount();
        }
    }

    /**
     * Completes the body with the pay type and the discount fields, then sends it. It reads
     * mCurPayType, which only the pay-type dialog callback sets.
     */
    public void submitOrder() {
        //支付方式
        mSubmitFoodModel.payType = mCurPayType.realmGet$key();

        // 优惠
        if (mDiscountCode != null) {
            mSubmitFoodModel.discount = mDiscountCode == null ? null : mDiscountCode;
            mSubmitFoodModel.shopDiscountId = null;
        } else {
            mSubmitFoodModel.shopDiscountId = TextUtils.isEmpty(mDiscountInfo.id) ? null : mDiscountInfo.id;
            mSubmitFoodModel.discount = null;
        }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the listener touches views and starts activities.
        addSubscribe(APIServiceV2.createSelfPickService().submit(mSubmitFoodModel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OrderModel>(new SubscriberOnNextListener<OrderModel>() {
                    @Override
                    public void onNext(HttpResult<OrderModel> result) {
                        // Code 200 goes on to payment, code 400 shows the server message in a
                        // dialog that must be acknowledged, and any other code shows it as a short
                        // toast.
                        if (result.getCode() == 200) {
                            OrderModel order = result.getData();
                            if (order != null) {
                                // The returned order gets the chosen pay type and the requested
                                // store id before PayUtils stores it, because the branches below
                                // read order.payType.
                                order.payType = mCurPayType;
                                order.store.id = mSubmitFoodModel.shopId;
                                PayUtils.getInstance(SubmitOrderActivity.this).setOrder(order);
                                // The key is compared with the enum names; a key matching none of
                                // the four stops after the order is stored in PayUtils.
                                if(order.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name())){
                                    getPayInfo(order);
                                }else if(order.payType.realmGet$key().equals(Constant.PayTypeV2.P_COD.name())){
                                    WXPayEntryActivity.startWXPayEntryActivity(SubmitOrderActivity.this, Constant.PayTypeV2.P_COD);
                                }else if(order.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name())){
                                    DPSPayListActivity.startDPSPayListActivity(SubmitOrderActivity.this, order);
                                }else if(order.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name())){
                                    getAlipayInfo(order);
                                }
                            }
                        }else if(result.getCode() == 400){
                            mDialog = new CustomDialog.Builder(SubmitOrderActivity.this).setMessage(result.getMsg()).setPositiveButton(R.string.btn_I_know, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

                            mDialog.show();
                        } else {
                            T.showShort(SubmitOrderActivity.this, result.getMsg());
                        }
                    }
                }, this, false)));
    }

    /**
     * Requests WeChat signing parameters for the order id. On code 200, the whole map is passed to
     * doWxPay; any other code shows the message and closes the screen.
     */
    public void getPayInfo(final OrderModel order){
        addSubscribe(APIServiceV2.createSelfPickService().paySign(Constant.PayTypeV2.P_WECHAT, order.id, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Map<String, String>>(new SubscriberOnNextListener<Map<String, String>>() {
                    @Override
                    public void onNext(HttpResult<Map<String, String>> result) {
                        if (result.getCode() == 200) {
                            PayUtils.getInstance(SubmitOrderActivity.this).doWxPay(result.getData());
                        }else{
                            T.showShort(SubmitOrderActivity.this, result.getMsg());
                            finish();
                        }
                    }
                }, mContext, false)));
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the back arrow instead of
        // closing at once.
        mCustomDialog.show();
    }

    /**
     * Uses a plain Subscriber, so no progress dialog appears; a failed request shows the network
     * error. The payment is started with order type TYPE_TAKE_OUT.
     */
    public void getAlipayInfo(final OrderModel order){
        addSubscribe(APIServiceV2.createSelfPickService().paySign(Constant.PayTypeV2.P_ALIPAY, order.id, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(SubmitOrderActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> result) {
                        if (result.getCode() == 200) {
                            // Only the "payInfo" entry of the response map is passed on to the
                            // Alipay call.
                            PayUtils.getInstance(SubmitOrderActivity.this).doAlipay(SubmitOrderActivity.this, result.getData().get("payInfo"), Constant.OrderType.TYPE_TAKE_OUT);
                        }else{
                            T.showError(mContext, result.getMsg());
                        }
                    }
                }));
    }

    /**
     * The button is enabled only when a time is shown, a pay way is shown and, for DPS, the
     * agreement is ticked. For example, with DPS and a time chosen but the box unticked, it stays
     * disabled; ticking the box enables it through the listener set in initView.
     */
    private void setSubmitEnable() {
        if (TextUtils.isEmpty(mTextSubmitSelecttime.getText())) {
            mSubmitOrderButtonSubmit.setEnabled(false);
        } else if (TextUtils.isEmpty(mTextSubmitPayway.getText())) {
            mSubmitOrderButtonSubmit.setEnabled(false);
        } else if (mCurPayType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name())
                && !mCheckDPS.isChecked()) {
            mSubmitOrderButtonSubmit.setEnabled(false);
        } else {
            mSubmitOrderButtonSubmit.setEnabled(true);
        }
    }

    /**
     * With a code, the total is the cart amount times the code's rate, and the discount line shows
     * the difference. For example, a cart of 100 at rate 0.8 gives a total of 80 and shows minus
     * 20, formatted by parsePriceChar. Without a code, the store discount type decides: NONE hides
     * the row, while OVER_REDUCE and OVER_DISCOUNT show their label with the amounts from
     * mDiscountInfo.
     */
    private void setDiscount() {
        if (mDiscountCode != null) {
            mTextDiscountCode.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            mLinearCodeHint.setVisibility(View.GONE);
            mBtnDiscountCancel.setVisibility(View.VISIBLE);
            mTextDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            double rate = mDiscountCode.getRate();
            mGoodsAmount = DoubleArith.mul(TakeOutBuyCarManager.getInstance().get(mMerchant.id).amount, rate);
            mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(DoubleArith.sub(TakeOutBuyCarManager.getInstance().get(mMerchant.id).amount, mGoodsAmount).doubleValue()));
            mTextOrderAmount.setText(CommonMethods.parsePriceChar(mGoodsAmount));
        }else {
            switch (mMerchant.getDiscountType()) {
                case NONE:
                    mLinearDiscount.setVisibility(View.GONE);
                    break;
                case OVER_REDUCE:
                    mLinearDiscount.setVisibility(View.VISIBLE);
                    // The over-reduce label is filled with the threshold and the reduction, taken
                    // in that order from mDiscountInfo.
                    mTextDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce, mDiscountInfo.baseLine, mDiscountInfo.baseReduce));
                    mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mTextOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
                case OVER_DISCOUNT:
                    mLinearDiscount.setVisibility(View.VISIBLE);
                    mTextDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mTextOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
            }
        }
    }
}
