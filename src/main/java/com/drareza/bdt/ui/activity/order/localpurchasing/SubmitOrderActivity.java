/*
 * Lets the user review and submit an order for one store's local-purchase cart: it reads the store
 * from the launching intent, takes an unmanaged copy of that store's cart, and shows the items,
 * fees, discount and totals. Three requests fill in the rest: saved addresses, allowed pay types,
 * and, once a delivery period is chosen, the delivery fee. Each success ends in setSubmitEnable,
 * which unlocks the submit button only when address, time, pay types and fee are all present.
 * Totals are redrawn by setDiscount and by the fee callback, from shared fields: the discount
 * code, the store discount info and the cart's deliveryFee. submitOrder builds the order body from
 * that state and routes to cash handling or to the online pay screen.
 */
package com.drareza.bdt.ui.activity.order.localpurchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.localpurchase.SubmitGoodsViewBinder;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityLocalSubmitOrderBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;
import com.drareza.bdt.model.commonV2.SubmitOrderModelV2;
import com.drareza.bdt.model.localpurchase.BusinessHours;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.localpurchase.OrderModel;
import com.drareza.bdt.model.localpurchase.Period;
import com.drareza.bdt.model.purchasing.DeliveryFeeNzCnModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.localpurchase.PayActivity;
import com.drareza.bdt.ui.activity.localpurchase.ProductListActivity;
import com.drareza.bdt.ui.activity.purchasing.SelectAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineListAddressActivity;
import com.drareza.bdt.ui.activity.order.OrderCommentActivity;
import com.drareza.bdt.ui.view.localpurchase.DueTimeDialogView;
import com.drareza.bdt.ui.view.localpurchase.PayTypeDialog;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.ListUtilsHook;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * Pay types returned by the server for this store. It stays null until that request succeeds,
     * and setSubmitEnable keeps submit disabled while it is null or empty.
     */
    private List<PayTypeModelV2> mData;
    @Override
    public String getBarTitle() {
        return getString(R.string.submit_order_title);
    }

    private Context mContext = this;

    /**
     * Store passed in by startSubmitOrderActivity under the "store" extra. Its id keys the cart,
     * and its mallShopType picks the discount-code store type and the submit endpoint.
     */
    private StoreModel mStore;

    /**
     * Copy of the cart's SKUs used for the preview grid; only its first three entries are handed
     * to the adapter.
     */
    private List<SKUModel> mList;

    private MultiTypeAdapter mAdapter;
    private SubmitGoodsViewBinder mSubmitBinder;

    /**
     * Name of the chosen pay type. It is null until the dialog picks one, or until getPayType
     * finds a single offline type, in which case it is P_CASH.
     */
    private String mPayType;
    /**
     * Delivery period picked in the due-time dialog. Its id is sent to the fee request and as
     * deliverId, and its label and start become the appointment. getLocalDeliveryFeeNzCn and
     * submitOrder read it without a null check, so the dialog must have set it first.
     */
    private Period mPeroid;
    private BusinessHours mHour;
    private String mRemark;
    /**
     * Becomes true once getPayType sees an offline pay type among several returned types.
     */
    private boolean isSupportCod;
    /**
     * Delivery-rate explanation dialog. It is rebuilt after each fee response so its message
     * carries the latest base fee and free-delivery amount.
     */
    private CustomDialog mCustomDialog;
    /**
     * Saved local addresses from the server. When an address is deleted elsewhere, update replaces
     * this with a filtered list.
     */
    private List<AddressModelV2> mAddressModelV2List;
    /**
     * Store cart from LocalPurchasingBuyCarManager.getUnManagedBuyCarModel. The fee response
     * overwrites its baseFee, freeAmount and deliveryFee, and every total on screen is computed
     * from them.
     */
    private LocalBuyCarItemModel mUnManagedBuyCarModel;
    private PayTypeDialog mPayTypeDialog;
    private DueTimeDialogView mDueTimeDialog;
    private ActivityLocalSubmitOrderBinding mSubmitOrderBinding;
    private AddressModelV2 mAddress;
    /**
     * Discount code returned by DiscountCodeActivity. While set, it replaces the store discount in
     * both the displayed totals and the submitted order.
     */
    private DiscountCodeModel mDiscountCode;
    /**
     * Request code for DiscountCodeActivity, matched in onActivityResult.
     */
    private final int REQ_DISCOUNT_CODE=0x31;
    /**
     * Store discount info from the cart manager. Its discountAmount and discountedAmount are shown
     * when no code is applied, and its id is sent as shopDiscountId.
     */
    LocalPurchasingBuyCarManager.DiscountInfoModel mDiscountInfo;
    /**
     * Last delivery-fee response. Submit stays disabled until this is non-null, that is, until a
     * period has been chosen and its fee fetched.
     */
    private DeliveryFeeNzCnModel mDeliveryFeeNzCnModel;

    /**
     * Starts this screen with the store as a Parcelable extra under "store", the key initView
     * reads back.
     */
    public static void startSubmitOrderActivity(Activity activity, StoreModel store) {
        Intent intent = new Intent();
        intent.putExtra("store", store);
        intent.setClass(activity, SubmitOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubmitOrderBinding = DataBindingUtil.setContentView(this, R.layout.activity_local_submit_order);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(mContext,mSubmitOrderBinding.fakeStatusBar,mSubmitOrderBinding.fakeNavigationBar);
        // Subscribes to remark edits and address deletions; these arrive in update, and onDestroy
        // removes the subscription.
        CCObservable.newInstance().registerObserver(this, "orderComment", "addressDelete");
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    private void initView() {

        // All state is built from the launching intent. A missing "store" extra leaves mStore
        // null, and the cart lookup below dereferences it.
        mStore = getIntent().getParcelableExtra("store");
        mDiscountInfo=LocalPurchasingBuyCarManager.getInstance().getDiscountInfo(mStore);
        mUnManagedBuyCarModel = LocalPurchasingBuyCarManager.getInstance().getUnManagedBuyCarModel(mStore.id);
        mSubmitOrderBinding.setBuyCarItemModel(mUnManagedBuyCarModel);

        mList = new ArrayList<>();
        mAddressModelV2List = new ArrayList<>();
        // The SKUs are copied so the adapter can be given a sublist without touching the cart's
        // own list.
        mList.addAll(mUnManagedBuyCarModel.realmGet$skus());
        // A single item shows its spec, and through the span lookup below it fills the whole grid
        // row.
        if (mList.size()==1){
            mList.get(0).isShowSpec=true;
        }
        // At most three items are previewed. For example, five SKUs give the adapter subList(0,
        // 3), a view backed by mList; the full list opens from the item summary views in onClick.
        mAdapter = new MultiTypeAdapter(mList.size() > 3 ? mList.subList(0, 3) : mList);

        mSubmitBinder = new SubmitGoodsViewBinder(mContext);
        mAdapter.register(SKUModel.class, mSubmitBinder);

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);

        // With three columns, one item gets span 3 and fills the row; with two or more items, each
        // takes span 1, so up to three sit side by side. The count is read from the cart, not from
        // mList.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mUnManagedBuyCarModel.realmGet$skus().size() == 1 ? 3 : 1;
            }
        };
        manager.setSpanSizeLookup(spanSizeLookup);

        mSubmitOrderBinding.recycler.setLayoutManager(manager);
        mSubmitOrderBinding.recycler.setAdapter(mAdapter);
        // The initial fee and total use whatever deliveryFee the cart already holds; both are
        // redrawn after the fee request succeeds.
        mSubmitOrderBinding.textSubmitShippingRates.setText(CommonMethods.decimalFormat(mUnManagedBuyCarModel.deliveryFee));
        mSubmitOrderBinding.textSubmitTotal.setText(mUnManagedBuyCarModel.getAmountWithDeliveryFee(mUnManagedBuyCarModel.deliveryFee));

        // The message is format_fee filled with the cart's base fee and free amount as they stand
        // before any fee request.
        mCustomDialog = new CustomDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.delivery_rate))
                .setMessage(String.format(mContext.getString(R.string.format_fee),
                        CommonMethods.decimalFormat(mUnManagedBuyCarModel.baseFee),
                        CommonMethods.decimalFormat(mUnManagedBuyCarModel.freeAmount)))
                .setMsgGravity(Gravity.LEFT)
                .setPositiveButton(R.string.btn_okv2, (dialog, i) -> {
                    dialog.dismiss();
                })
                .create();

        // The callback stores the chosen type name. Only P_CASH is labelled cash on delivery; any
        // other name is shown as online payment.
        mPayTypeDialog = new PayTypeDialog(mContext, payType -> {
            mPayType = payType;
            if (payType.equals(Constant.PayTypeV2.P_CASH.name())) {
                mSubmitOrderBinding.textSubmitPayway.setText(R.string.payment_cod);
            } else {
                mSubmitOrderBinding.textSubmitPayway.setText(R.string.payment_online);
            }
        });

        // A pick counts only when both hours and period are non-null. Submit is disabled at once
        // because the fee for the new period is not yet known; the fee callback re-enables it
        // through setSubmitEnable on success.
        mDueTimeDialog = new DueTimeDialogView(this, mStore.id, (hours, period) -> {
            if (hours != null && period != null) {
                mHour = hours;
                mPeroid = period;
                mSubmitOrderBinding.textSubmitSelecttime.setText(hours.week + "\t" + period.periodString);
                mSubmitOrderBinding.textSubmitSelecttime.setTextColor(getResources().getColor(R.color.color_text_black));
                mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
                getLocalDeliveryFeeNzCn();
            }
        },mStore.mallShopType);

        // Draws the discount and totals, then starts the address and pay type requests.
        // mDiscountCode is still null here, so the store discount branch runs.
        setDiscount();
        getAddress();
        getPayType();

    }

    /**
     * Redraws the discount rows and totals. With a code, v is the cart's amountOrginal: the
     * discount shown is v − v × rate and the total is rate × v plus fee. For example, v = 100,
     * rate = 0.8 and fee = 5 show −20 and 85, and per-item discounts in the grid are turned off.
     * Without a code, the store's discount type decides what is shown.
     */
    private void setDiscount(){
        if (mDiscountCode!=null){
            double v =  LocalPurchasingBuyCarManager.getInstance().getUnManagedBuyCarModel(mStore.id).realmGet$amountOrginal();
            mSubmitOrderBinding.textDiscountCode.setText(getResources().getString(R.string.take_out_discount_code_rate,mDiscountCode.getRateText()));
            mSubmitOrderBinding.linearCodeHint.setVisibility(View.GONE);
            mSubmitOrderBinding.btnDiscountCancel.setVisibility(View.VISIBLE);
            mSubmitOrderBinding.textDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate,mDiscountCode.getRateText()));
            double rate = mDiscountCode.getRate();
            mSubmitOrderBinding.textDiscountAmount.setText("-"+CommonMethods.parsePriceChar(
                    DoubleArith.sub(Double.valueOf(v),DoubleArith.mul(Double.valueOf(v),Double.valueOf(rate))).doubleValue()
            ));
            mSubmitOrderBinding.submitOrderTextOrderAmount.setText(CommonMethods.parsePriceChar(rate*v+
                    mUnManagedBuyCarModel.deliveryFee));
            mSubmitOrderBinding.submitOrderTextFoodsAmount.setText(CommonMethods.parsePriceChar(v));
            mSubmitOrderBinding.textSubmitTotal.setText(CommonMethods.parsePriceChar(rate*v+
                    mUnManagedBuyCarModel.deliveryFee));
            mSubmitBinder.enableDiscount(false);
        }else {
            mSubmitBinder.enableDiscount(true);
            // NONE hides the discount rows and totals the cart amount with fee. OVER_DISCOUNT and
            // OVER_REDUCE show the same amounts, discountAmount and discountedAmount plus fee;
            // they differ only in the label, which for OVER_REDUCE carries baseLine and
            // baseReduce.
            switch (mStore.getDiscountType()) {
                case NONE:
                    mSubmitOrderBinding.linearDiscountContainer.setVisibility(View.GONE);
                    mSubmitOrderBinding.submitOrderTextOrderAmount.setText(mUnManagedBuyCarModel.getAmountWithDeliveryFee(mUnManagedBuyCarModel.deliveryFee));
                    mSubmitOrderBinding.textSubmitTotal.setText(mUnManagedBuyCarModel.getAmountWithDeliveryFee(mUnManagedBuyCarModel.deliveryFee));
                    break;
                case OVER_DISCOUNT:
                    mSubmitOrderBinding.linearDiscountContainer.setVisibility(View.VISIBLE);
                    mSubmitOrderBinding.textDiscount.setText(this.getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mSubmitOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mSubmitOrderBinding.submitOrderTextOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                            + mUnManagedBuyCarModel.deliveryFee));
                    mSubmitOrderBinding.submitOrderTextFoodsAmount.setText(CommonMethods.parsePriceChar(LocalPurchasingBuyCarManager.getInstance().
                            getUnManagedBuyCarModel(mStore.id).realmGet$amount()));
                    mSubmitOrderBinding.textSubmitTotal.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                            + mUnManagedBuyCarModel.deliveryFee));
                    break;
                case OVER_REDUCE:
                    mSubmitOrderBinding.linearDiscountContainer.setVisibility(View.VISIBLE);
                    mSubmitOrderBinding.textDiscount.setText(this.getResources().
                            getString(R.string.take_out_submit_order_dicount_reduce, mDiscountInfo.baseLine, mDiscountInfo.baseReduce));
                    mSubmitOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mSubmitOrderBinding.submitOrderTextOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                            + mUnManagedBuyCarModel.deliveryFee));
                    mSubmitOrderBinding.submitOrderTextFoodsAmount.setText(CommonMethods.parsePriceChar(LocalPurchasingBuyCarManager.getInstance().
                            getUnManagedBuyCarModel(mStore.id).realmGet$amount()));
                    mSubmitOrderBinding.textSubmitTotal.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                            + mUnManagedBuyCarModel.deliveryFee));
                    break;
            }
        }
    }

    /*获取地址*/
    private void getAddress() {
        // Loads the user's local addresses and selects the first one if none is selected yet.
        String userId= BDTApplication.getInstance().getAccount().realmGet$id();
        addSubscribe(APIServiceV2.createPurchasingService()
                .addressList(userId, Constant.AddressType.A_LOCAL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<AddressModelV2>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<AddressModelV2>> result) {
                        // Only code 200 is handled. Other codes, and errors (onError is empty),
                        // leave the address area as it is.
                        if (result.getCode() == 200) {
                            mAddressModelV2List.addAll(result.getData());
                            // An address already chosen through onActivityResult is not replaced
                            // by the first list entry.
                            if (mAddressModelV2List.size() != 0 && mAddress == null) {
                                mAddress = mAddressModelV2List.get(0);
                                mSubmitOrderBinding.submitOrderTextUser.setText(mAddress.realmGet$name() + " " + mAddress.realmGet$phone());
                                mSubmitOrderBinding.submitOrderTextAddress.setText(mAddress.realmGet$location() + " " + mAddress.realmGet$addressLine());
                                mSubmitOrderBinding.submitOrderTextAddress.setVisibility(View.VISIBLE);
                                mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(true);
                            }
                            // Re-evaluates the button right after the enable above, so submit ends
                            // enabled only if time, pay types and fee are also present. It also
                            // hands the address to the due-time dialog.
                            setSubmitEnable();
                        }
                    }
                })
        );
    }
    /*获取运费*/
    private void getLocalDeliveryFeeNzCn(){
        // The body keys are "id" (the period id) and "goodsAmount" (the cart amount). mPeroid must
        // already be set, as the due-time callback does before calling here.
        Map<String,Object> map = new HashMap<>();
        map.put("id",mPeroid.id);
        map.put("goodsAmount",mUnManagedBuyCarModel.realmGet$amount());
        addSubscribe(APIServiceV2.createPurchasingService().
                localDeliveryFeeNzCn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<DeliveryFeeNzCnModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<DeliveryFeeNzCnModel> deliveryFeeNzCnModelHttpResult) {
                        if (deliveryFeeNzCnModelHttpResult.getCode()==200){
                            mDeliveryFeeNzCnModel=deliveryFeeNzCnModelHttpResult.getData();
                            // Writes the fee result into the shared cart model, so later totals,
                            // the fee text and the rebuilt dialog all use realPayFreight as
                            // deliveryFee.
                            mUnManagedBuyCarModel.baseFee=mDeliveryFeeNzCnModel.baseFee;
                            mUnManagedBuyCarModel.freeAmount=mDeliveryFeeNzCnModel.freeAmount;
                            mUnManagedBuyCarModel.deliveryFee=mDeliveryFeeNzCnModel.realPayFreight;
                            mCustomDialog = new CustomDialog.Builder(mContext)
                                    .setTitle(mContext.getString(R.string.delivery_rate))
                                    .setMessage(String.format(mContext.getString(R.string.format_fee),
                                            CommonMethods.decimalFormat(mUnManagedBuyCarModel.baseFee),
                                            CommonMethods.decimalFormat(mUnManagedBuyCarModel.freeAmount)))
                                    .setMsgGravity(Gravity.LEFT)
                                    .setPositiveButton(R.string.btn_okv2, (dialog, i) -> {
                                        dialog.dismiss();
                                    })
                                    .create();
                            // With a code, the total is the original goods amount times the code
                            // rate plus the new fee, as in setDiscount; the store discount branch
                            // uses the precomputed discounted amount.
                            float goodsAmount = (float) mUnManagedBuyCarModel.realmGet$amountOrginal();
                            if (mDiscountCode!=null){
                                mSubmitOrderBinding.submitOrderTextOrderAmount.setText(CommonMethods.parsePriceChar(goodsAmount*mDiscountCode.getRate()+
                                        mUnManagedBuyCarModel.deliveryFee));
                                mSubmitOrderBinding.textSubmitTotal.setText(CommonMethods.parsePriceChar(goodsAmount*mDiscountCode.getRate()+
                                        mUnManagedBuyCarModel.deliveryFee));
                            }else if (mDiscountInfo!=null){
                                switch (mStore.getDiscountType()) {
                                    case NONE:
                                        mSubmitOrderBinding.submitOrderTextOrderAmount.setText(mUnManagedBuyCarModel.getAmountWithDeliveryFee(mUnManagedBuyCarModel.deliveryFee));
                                        mSubmitOrderBinding.textSubmitTotal.setText(mUnManagedBuyCarModel.getAmountWithDeliveryFee(mUnManagedBuyCarModel.deliveryFee));
                                        break;
                                    case OVER_DISCOUNT:
                                        mSubmitOrderBinding.submitOrderTextOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                                                + mUnManagedBuyCarModel.deliveryFee));
                                        mSubmitOrderBinding.textSubmitTotal.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                                                + mUnManagedBuyCarModel.deliveryFee));
                                        break;
                                    case OVER_REDUCE:
                                        mSubmitOrderBinding.submitOrderTextOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                                                + mUnManagedBuyCarModel.deliveryFee));
                                        mSubmitOrderBinding.textSubmitTotal.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount
                                                + mUnManagedBuyCarModel.deliveryFee));
                                        break;
                                }
                            }
                            mSubmitOrderBinding.textSubmitShippingRates.setText(CommonMethods.decimalFormat(mUnManagedBuyCarModel.deliveryFee));
                            // Now that mDeliveryFeeNzCnModel is set, submit turns on if an
                            // address, a time and pay types are also present.
                            setSubmitEnable();
                        }
                    }
                })
        );
    }

    /**
     * 获取支付方式
     */
    private void getPayType() {
        // Requests pay types for this store in the nzLocal sale channel. The body carries a
        // one-element shop id list and the channel id.
        HashMap<String, Object> body = new HashMap<>();
        List<String> shops = new ArrayList<>();
        shops.add(mStore.id);
        body.put("shopIds", shops);
        body.put("mallSaleChannelId", BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id);
        addSubscribe(APIServiceV2.createPurchasingService().payTypes(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<PayTypeModelV2>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(SubmitOrderActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<List<PayTypeModelV2>> result) {
                        if (result.getCode() == 200) {
                            mData = result.getData();
                            // With several types, the chooser stays usable only if one of them is
                            // offline; the label defaults to online and mPayType stays null. With
                            // exactly one type, its kind is shown, P_CASH is preselected when it
                            // is offline, and the chooser is disabled. With none, the chooser is
                            // disabled and setSubmitEnable keeps submit off.
                            if (mData != null && mData.size() != 0) {
                                if (mData.size() != 1) {
                                    for (PayTypeModelV2 payTypeModelV2 : mData) {
                                        if (!payTypeModelV2.online) {
                                            isSupportCod = true;
                                        }
                                    }
                                    if (!isSupportCod) {
                                        mSubmitOrderBinding.linearSubmitPayway.setEnabled(false);
                                        mSubmitOrderBinding.paytypeIndicator.setVisibility(View.INVISIBLE);
                                    }
                                    mSubmitOrderBinding.textSubmitPayway.setText(R.string.payment_online);
                                } else {
                                    if (!mData.get(0).online) {
                                        mSubmitOrderBinding.textSubmitPayway.setText(R.string.payment_cod);
                                        mPayType = Constant.PayTypeV2.P_CASH.name();
                                    } else {
                                        mSubmitOrderBinding.textSubmitPayway.setText(R.string.payment_online);
                                    }
                                    mSubmitOrderBinding.linearSubmitPayway.setEnabled(false);
                                }
                            } else {
                                mSubmitOrderBinding.linearSubmitPayway.setEnabled(false);
                            }
                            setSubmitEnable();
                        }
                    }
                }));
    }


    /*判断地址是否存在*/
    private boolean isExistAddress() {
        // Returns true only when an address is selected and its id is still in
        // mAddressModelV2List.
        if (mAddress == null) {
            return false;
        }
        List<AddressModelV2> list = ListUtils.filter(mAddressModelV2List, new ListUtilsHook<AddressModelV2>() {
            @Override
            public boolean filter(AddressModelV2 addressModelV2) {
                return addressModelV2.realmGet$id().equals(mAddress.realmGet$id());
            }
        });
        return list.size() == 0 ? false : true;
    }

    /*设置提交按钮是否可点击*/
    private void setSubmitEnable() {
        // Submit is enabled only when all of these hold, checked in order: address text shown, a
        // time shown, pay types loaded and non-empty, and a fee response received. The checks read
        // the visible texts, so clearing the time text is enough to block submit.
        if (TextUtils.isEmpty(mSubmitOrderBinding.submitOrderTextAddress.getText())) {
            mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
        } else {
            // Whenever an address is shown, the due-time dialog is given the current address,
            // before the time check runs.
            mDueTimeDialog.setAddress(mAddress);
            if (TextUtils.isEmpty(mSubmitOrderBinding.textSubmitSelecttime.getText())) {
                mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
            } else {
                if (mData == null) {
                    mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
                } else {
                    if (mData.size() == 0) {
                        mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
                    }else {
                        if (mDeliveryFeeNzCnModel==null){
                            mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
                        }else {
                            mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(true);
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelling either screen changes nothing here.
        if (resultCode == RESULT_OK) {
            /*地址选择回调*/
            if (requestCode == MineListAddressActivity.START_REASON.SELECT.ordinal()) {
                // A result with no extras keeps the current address and changes nothing on screen.
                AddressModelV2 address = data.getExtras() == null ? null : (AddressModelV2) (data.getExtras().get("Address"));
                // A new address clears the chosen time text, which keeps submit disabled until a
                // time is picked again. The fee from the earlier period stays stored.
                if (address != null) {
                    mAddress = address;
                    mSubmitOrderBinding.submitOrderTextUser.setText(mAddress.realmGet$name() + " " + mAddress.realmGet$phone());
                    mSubmitOrderBinding.submitOrderTextAddress.setText(mAddress.realmGet$location() + " " + mAddress.realmGet$addressLine());
                    mSubmitOrderBinding.submitOrderTextAddress.setVisibility(View.VISIBLE);
                    mSubmitOrderBinding.textSubmitSelecttime.setText("");
                    setSubmitEnable();
                }
            }

           // A returned code replaces any earlier one, and setDiscount redraws the totals with it.
           if (requestCode==REQ_DISCOUNT_CODE){
               if (data.getExtras().get("code") != null) {
                   mDiscountCode = data.getParcelableExtra("code");
                   setDiscount();
               }
           }
        }
    }

    /**
     * Dispatches clicks by view id; ids that are not listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            /*选择支付方式*/
            case R.id.linear_submit_payway:
                // Opens the pay type dialog with the current selection, which may be null.
                mPayTypeDialog.show(mPayType);
                break;
            /*添加备注*/
            case R.id.text_submit_orderComment:
                // The current remark text is passed in. Only update's "orderComment" case sets
                // mRemark and this text.
                OrderCommentActivity
                        .startOrderCommentActivity(((Activity) mContext),
                                mSubmitOrderBinding.textSubmitOrderComment.getText().toString()
                        );
                break;
            /*提交订单*/
            case R.id.submit_order_button_submit:
                // runOnUiThread runs the Runnable at once when called on the main thread, where
                // click handlers run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitOrder();
                    }
                });
                break;
            /*选择地址*/
            case R.id.submit_order_linear_address:
                // With no address selected, the picker opens with the detail entrance; otherwise
                // it opens with the list entrance.
                if (mAddress == null) {
                    SelectAddressActivity.startSelectAddressActivity(this, Constant.F7Entrance.LOCAL_ADDRESS_DETAIL);
                } else {
                    SelectAddressActivity.startSelectAddressActivity(this, Constant.F7Entrance.LOCAL_ADDRESS_LIST);
                }
                break;
            /*提货时间*/
            case R.id.frame_submit_selecttime:
                mDueTimeDialog.show();
                break;
            case R.id.text_more:
            case R.id.goods_number:
            // The three item-summary views open the full product list. The last argument tells it
            // whether a discount code is applied.
            case R.id.img_indecator:
                /*商品列表页面*/
                ProductListActivity.startProductListActivity((Activity) mContext,
                        Constant.F7Entrance.LOCAL_GOODS_LIST, mUnManagedBuyCarModel, mDiscountCode==null?false:true);
                break;
            case R.id.linear_submit_discount_code:
                // Fast-lunch stores look up codes as ST_FASTLUNCH, and every other store type as
                // ST_LOCAL. The result comes back with REQ_DISCOUNT_CODE.
                if (mStore.mallShopType.equals(Constant.MallShopType.TYPE_FASTLUNCH)){
                    DiscountCodeActivity.start(this,REQ_DISCOUNT_CODE, Constant.StoreType.ST_FASTLUNCH,mStore.id);
                }else {
                    DiscountCodeActivity.start(this,REQ_DISCOUNT_CODE, Constant.StoreType.ST_LOCAL,mStore.id);
                }

                break;
            case R.id.btn_discount_cancel:
                // Resets the code display and clears the code before calling setDiscount, so the
                // store discount branch redraws the totals and per-item discounts turn back on.
                mSubmitOrderBinding.linearCodeHint.setVisibility(View.VISIBLE);
                mSubmitOrderBinding.btnDiscountCancel.setVisibility(View.GONE);
                mSubmitOrderBinding.textDiscountCode.setText(R.string.take_out_discount_code);
                mDiscountCode=null;
                setDiscount();
                break;
            case R.id.fee_question:
                // Shows the most recently built rate dialog, which reflects the last fee response
                // if there was one.
                mCustomDialog.show();
                break;
        }
    }

    /**
     * Builds the order from screen state; it runs from the submit button, whose enable rules
     * require an address and a chosen time. A code is sent as discount; otherwise the store
     * discount id is sent, or null when that id is empty.
     */
    private void submitOrder() {
        SubmitOrderModelV2 submitOrderModelV2=new SubmitOrderModelV2();
        if (mDiscountCode!=null){
            submitOrderModelV2.discount=mDiscountCode!=null?mDiscountCode:null;
        }else {
            submitOrderModelV2.shopDiscountId=(!TextUtils.isEmpty(mDiscountInfo.id)?mDiscountInfo.id:null);
        }
        submitOrderModelV2.addressId=mAddress.realmGet$id();
        submitOrderModelV2.addressVer=mAddress.realmGet$ver();
        submitOrderModelV2.shopId=mUnManagedBuyCarModel.realmGet$shopId();
        submitOrderModelV2.skus=new RealmList<SKUModel>();

        // The appointment label, the start stamp and the delivery id all come from the selected
        // period.
        submitOrderModelV2.appointmentAt=mPeroid.periodString;
        submitOrderModelV2.appointmentStamp=mPeroid.start;
        submitOrderModelV2.deliverId=mPeroid.id;

        // Each SKU is copied with only its id, count and ver. The count is a string parsed to
        // long, so a non-numeric count throws NumberFormatException.
        for (SKUModel sku:mUnManagedBuyCarModel.realmGet$skus()){
            SKUModel skuModel=new SKUModel();
            skuModel.realmSet$id(sku.getId());
            skuModel.realmSet$count(Long.parseLong(sku.getCount()));
            skuModel.realmSet$ver(sku.getVer());
            submitOrderModelV2.skus.add(skuModel);
        }

        if (!TextUtils.isEmpty(mPayType)){
            submitOrderModelV2.payType=Constant.PayTypeV2.P_CASH.name();
        }


        submitOrderModelV2.type=Constant.PurchasingOrderType.T_ADD;
        if (!TextUtils.isEmpty(mRemark)){
            submitOrderModelV2.remark=mRemark;
        }

        // On code 200, the store's checked cart items are cleared and the screen finishes. A
        // returned order goes to cash handling when payType is P_CASH; otherwise it goes to
        // PayActivity with the period's label and start copied onto it. Any other code shows the
        // server message and keeps the screen open.
        Subscriber subscriber=new ProgressSubscriber(new SubscriberOnNextListener<OrderModel>() {


            @Override
            public void onNext(HttpResult<OrderModel> result) {
                if (result.getCode() == 200) {
                    T.showShort(mContext, getString(R.string.order_submitted));
                    LocalPurchasingBuyCarManager.getInstance().clearChecked(mStore.id);

                    if (result.getData() != null) {
                        if (Constant.PayTypeV2.P_CASH.name().equals(submitOrderModelV2.payType)) {
                            PayUtils.getInstance(SubmitOrderActivity.this).setOrder(result.getData());
                            WXPayEntryActivity.startWXPayEntryActivity(SubmitOrderActivity.this, Constant.PayTypeV2.P_CASH);
                        } else {
                            OrderModel data = result.getData();
                            data.appointmentAt=mPeroid.periodString;
                            data.appointmentStamp=mPeroid.start;
                            PayActivity.startPayActivity(((Activity) mContext), data);
                        }
                    }
                    finish();
                } else {
                    T.showShort(mContext, result.getMsg());
                }
            }
        }, mContext, false);

        L.e("mStore.mallShopType",mStore.mallShopType.toString());
        // Fast-lunch stores use fastLunchSubmitOrder and every other type uses localSubmitOrder;
        // both take the same body and subscriber.
        if (mStore.mallShopType.equals(Constant.MallShopType.TYPE_FASTLUNCH)){
            APIServiceV2.createPurchasingService()
                    .fastLunchSubmitOrder(submitOrderModelV2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else {
            APIServiceV2.createPurchasingService()
                    .localSubmitOrder(submitOrderModelV2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "orderComment":
                mRemark = (String) objs[0];
                mSubmitOrderBinding.textSubmitOrderComment.setText(mRemark);
                break;
            case "addressDelete":
                String addressId = (String) objs[0];
                // Drops the deleted id. If the selected address is no longer in the list, the
                // address display is cleared and submit is disabled.
                mAddressModelV2List = ListUtils.filter(mAddressModelV2List, new ListUtilsHook<AddressModelV2>() {
                    @Override
                    public boolean filter(AddressModelV2 addressModelV2) {
                        return !addressModelV2.realmGet$id().equals(addressId);
                    }
                });
                if (!isExistAddress()) {
                    mAddress = null;
                    mSubmitOrderBinding.submitOrderTextUser.setText("");
                    mSubmitOrderBinding.submitOrderTextAddress.setText("");
                    mSubmitOrderBinding.submitOrderTextAddress.setVisibility(View.GONE);
                    mSubmitOrderBinding.submitOrderButtonSubmit.setEnabled(false);
                }
                break;
        }
    }
}
