/*
 * Confirms and submits a takeout order for the store passed in the intent. It combines that
 * store's cart, a delivery address from the user's list, a time slot, a pay type and a discount,
 * asks the server for freight, then submits the order and hands off to the matching payment step.
 * mSubmitFoodModel is the request body that each step writes into and submitOrder sends. The
 * address, time slot and discount change handlers all call getRoute, which recomputes freight and
 * the total. setSubmitEnable runs after each change and decides whether the submit button is
 * usable. Address and comment changes made on other screens come back through the observer update
 * method.
 */
package com.drareza.bdt.ui.activity.order.takeout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.drareza.bdt.model.Period;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.RoutePlanModelV2;
import com.drareza.bdt.model.commonV2.SubmitFoodModelV2;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.common.v2.DPSPayListActivity;
import com.drareza.bdt.ui.activity.mine.MineListAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineNewAddressActivity;
import com.drareza.bdt.ui.activity.order.OrderCommentActivity;
import com.drareza.bdt.ui.view.takeout.DueTimeDialogView;
import com.drareza.bdt.ui.view.takeout.PayTypeDialogV2;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.TakeOutBuyCarManager;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交外卖订单
 */
public class SubmitOrderActivity extends BaseFragmentActivity implements CCObserver {
    /**
     * 收货人姓名和电话
     */
    @Bind(R.id.submit_order_text_user)
    TextView mTextUser;
    /**
     * 状态栏占位
     */
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    /**
     * 底部navigationbar占位
     */
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    /**
     * 送货地址
     */
    @Bind(R.id.submit_order_text_address)
    TextView mTextAddress;
    /**
     * 支付方式
     */
    @Bind(R.id.text_submit_payway)
    TextView mTextSubmitPayway;
    /**
     * 店铺名称
     */
    @Bind(R.id.text_merchant_name)
    TextView mTextMerchantName;
    /**
     * 订单备注
     */
    @Bind(R.id.text_submit_orderComment)
    TextView mTextSubmitOrderComment;
    /**
     * 到店自取区域
     */
    @Bind(R.id.linear_self_pick)
    LinearLayout mLinearSelfPick;
    /**
     * 到店自取开关
     */
    @Bind(R.id.switch_pick_up)
    SwitchCompat mSwitchPick;
    /**
     * activity根布局
     */
    @Bind(R.id.activity_submit_order)
    LinearLayout mActivitySubmitOrder;

    /**
     * Starts as the cart total and is replaced in getRoute by the discounted goods amount plus
     * freight.
     */
    @Bind(R.id.submit_order_text_order_amount)
    TextView mTextOrderAmount;

    /**
     * 提交订单按钮
     */
    @Bind(R.id.submit_order_button_submit)
    Button mSubmitOrderButtonSubmit;

    /**
     * Lists the cart's unexpired items through FoodSubmitOrderAdapter.
     */
    @Bind(R.id.recycler_food_submit_order)
    RecyclerView mRecycler;

    /**
     * setSubmitEnable treats empty text here as "no time chosen". fillAddress clears it whenever
     * the address changes.
     */
    @Bind(R.id.text_submit_selecttime)
    EditText mTextSubmitSelecttime;


    //运费相关
    @Bind(R.id.text_submit_shipping_rates)
    TextView mTextSubmitShippingRates;
    /**
     * Shows the freight before discount. getRoute draws it with strike-through.
     */
    @Bind(R.id.text_submit_shipping_rates_should)
    TextView mTextShippingShould;
    @Bind(R.id.submit_order_linear_freight)
    LinearLayout mLinearFreight;
    @Bind(R.id.submit_order_linear_freight_should)
    LinearLayout mLinearShouldFreight;
    /**
     * Holds the formatted freight discount and is shown only when that discount is above zero.
     */
    @Bind(R.id.text_submit_shipping_discount)
    TextView mTextFreightDiscount;
    @Bind(R.id.linear_shipping_rate_discount)
    LinearLayout mLinearRateDiscount;


    //DPS相关
    @Bind(R.id.linear_submit_order_dps)
    LinearLayout mLinearDPS;
    /**
     * Must be checked before submit is enabled when the pay type key is P_DPS.
     */
    @Bind(R.id.check_submit_order_dps)
    CheckBox mCheckDPS;


    private FoodSubmitOrderAdapter mFoodSubmitOrderAdapter;
    private Context mContext = this;
    /**
     * The cart for this store, read from TakeOutBuyCarManager with the store id as a string key.
     */
    private BuyCarModel mModel;
    /**
     * The store read from the intent under "model". initView and most later steps dereference it.
     */
    private StoreModel mMerchant;

    /**
     * The user's addresses. When it is empty, tapping the address row opens the new-address screen
     * instead of the list.
     */
    private List<AddressModelV2> mList;
    /**
     * The chosen address. Null means none, which blocks freight calculation and keeps submit
     * disabled.
     */
    private AddressModelV2 mAddress;

    /**
     * Set only by the pay type dialog callback. setSubmitEnable and submitOrder read its key.
     */
    private DictModel mCurPayType;
    private PayTypeDialogV2 mPayTypeDialog;

    /**
     * mCustomDialog asks whether to give up the order. mDialog shows a 400 response message from
     * submit.
     */
    private CustomDialog mCustomDialog, mDialog;

    /**
     * The extra key "model" must match the one onCreate reads with getParcelableExtra.
     */
    public static void startSubmitOrderActivity(Activity activity, StoreModel merchant) {
        Intent intent = new Intent();
        intent.putExtra("model", merchant);
        intent.setClass(activity, SubmitOrderActivity.class);

        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The time slot picker. fillAddress reloads its data for each new address.
     */
    private DueTimeDialogView mDueTimeView;


    /**
     * setContentView has to come before ButterKnife.bind. mMerchant has to be read before
     * initView, which uses it almost everywhere. The three observer categories registered here are
     * the ones update handles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout_submit_order);
        StatusBarUtil.initStatus(getWindow());
        ButterKnife.bind(this);
        // The two fake bar views are filled in by ButterKnife.bind just above.
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);

        mMerchant = getIntent().getParcelableExtra("model");
        CCObservable.newInstance().registerObserver(this, "orderComment", "addressAdd", "addressDelete");

        initView();
    }

    /**
     * Unregistering stops update callbacks after the screen is gone. mRoutePlan is held directly
     * rather than passed to addSubscribe, so a pending freight request is cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
        if (mRoutePlan != null) {
            mRoutePlan.unsubscribe();
        }
    }

    @Override
    public String getBarTitle() {
        return this.getResources().getString(R.string.submit_order_title);
    }

    /**
     * Order matters here. mFreight, the pay dialog and mDiscountInfo are set up before
     * setDiscount. That call's getRoute finds mAddress still null and sends nothing. The address
     * response is delivered later on the main thread, after mSubmitFoodModel and mDueTimeView
     * below exist, and fillAddress needs both.
     */
    private void initView() {
        //运费初始化
        mFreight = new RoutePlanModelV2();
        // Stores the chosen type, shows the DPS agreement row only for key "P_DPS", shows the
        // type's label, then rechecks submit.
        mPayTypeDialog = new PayTypeDialogV2(this, mMerchant, type -> {
            this.mCurPayType = type;
            switch (type.realmGet$key()) {
                case "P_DPS":
                    mLinearDPS.setVisibility(View.VISIBLE);
                    break;
                default:
                    mLinearDPS.setVisibility(View.GONE);
            }
            mTextSubmitPayway.setText(type.realmGet$value());
            setSubmitEnable();
        });
        // The store's own discount on this cart. It is used whenever no discount code is applied.
        mDiscountInfo = TakeOutBuyCarManager.getInstance().getDiscountInfo(mMerchant);
        setDiscount();

        // The give-up dialog used by both the back arrow and the system back key. Yes closes the
        // screen, cancel only dismisses.
        mCustomDialog = new CustomDialog.Builder(this)
                .setMessage(getResources().getString(R.string.order_give_up))
                .setPositiveButton(getResources().getString(R.string.btn_yes_v2),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            this.finish();
                        })
                .setNegativeButton(getResources().getString(R.string.btn_cancel),
                        (dialogInterface, i) -> dialogInterface.dismiss()).create();
        mCheckDPS.setOnCheckedChangeListener((compoundButton, b) -> setSubmitEnable());
        // The cast requires the calculating image to hold an AnimationDrawable. getRoute starts it
        // and the freight callbacks stop it.
        mAnimCalculating = (AnimationDrawable) mImageCalculating.getDrawable();
        getAddress();
        if (mSubmitFoodModel == null) {
            mSubmitFoodModel = new SubmitFoodModelV2<>();
        }
        mSubmitFoodModel.shopId = mMerchant.id;
        //时间
        mDueTimeView = new DueTimeDialogView(this, (date, period) -> {
            if (date == null || period == null) {
                mTextSubmitSelecttime.setText("");
            } else {
                mTextSubmitSelecttime.setTextColor(getResources().getColor(R.color.color_text_black));
                mTextSubmitSelecttime.setText(date.time + "  " + period.periodString);
                mSubmitFoodModel.periodId = period.id;
                mSubmitFoodModel.appointmentAt = period.periodString;
                mSubmitFoodModel.appointmentStamp = period.start;
                getRoute();
                setSubmitEnable();
            }
        }, mAddress, mMerchant.id);
        mModel = TakeOutBuyCarManager.getInstance().get("" + mMerchant.id);
        mTextMerchantName.setText(mMerchant.name);
        mList = new ArrayList<>();
        mFoodSubmitOrderAdapter = new FoodSubmitOrderAdapter(mContext, mModel.mUnExpiredList);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mFoodSubmitOrderAdapter);

        mTextOrderAmount.setText(mModel.getTotalAmountChar(0));
        mSubmitFoodModel.dishes = new ArrayList<>();

        // Turns each unexpired cart item into one dish entry. An item with a SKU sends its cached
        // SKU's id, version and count with type DISH_SKU. Otherwise it sends the dish's own values
        // with NORMAL_DISH. For example, hasSku true with a cachedSKU count of 2 gives count "2"
        // and type "DISH_SKU".
        for (FoodModel foodModel : mModel.mUnExpiredList) {
            Map<String, String> map = new HashMap<>();
            map.put("itemId", foodModel.hasSku ? foodModel.cachedSKU.id : foodModel.id);
            map.put("name", foodModel.name);
            map.put("itemVer", foodModel.hasSku ? foodModel.cachedSKU.ver + "" : foodModel.ver + "");
            map.put("count", foodModel.hasSku ? foodModel.cachedSKU.count + "" : foodModel.count + "");
            map.put("type", foodModel.hasSku ? "DISH_SKU" : "NORMAL_DISH");
            mSubmitFoodModel.dishes.add(map);
        }


        mCategorys = new HashSet<>();
        for (FoodModel model : mModel.mUnExpiredList) {
            mCategorys.add(model.categoryId);
        }

        // Turning the switch on opens the self-pick submit screen, which has the same class name
        // in another package, for this store and closes this one.
        mSwitchPick.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                com.drareza.bdt.ui.activity.order.selfpick.SubmitOrderActivity.start(this, mMerchant);
                this.finish();
            }
        });
        // The self-pick row appears only when the store allows pickup.
        mLinearSelfPick.setVisibility(mMerchant.pickUpEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        // Loads the user's saved addresses. Results arrive on the main thread, and a failed
        // request changes nothing on screen.
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        //读取收货地址列表
        addSubscribe(APIServiceV2.createUserService()
                .addressList(userId)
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
                    public void onNext(HttpResult<List<AddressModelV2>> t) {
                        // A response whose code is not 200 is ignored.
                        if (t.getCode() == 200) {
                            if (mList != null) {
                                mList.addAll(t.getData());
                            }
                            // Shares the address count with the address list screen through its
                            // static field.
                            MineListAddressActivity.addressLength = mList.size();
                            // Picks the first address whose country is NZ and that has both lat
                            // and lng. For example, with [non-NZ, NZ without lat, NZ with
                            // coordinates], the third one is chosen. If none match, mAddress keeps
                            // its value, and fillAddress shows the add-address hint when that
                            // value is null.
                            for (AddressModelV2 model : mList) {
                                if (!Constant.Country.NZ.equals(model.country)) {
                                    //跳过非新西兰地址
                                    continue;
                                }
                                if (model.realmGet$lat() == null || model.realmGet$lng() == null) {
                                    continue;
                                }
                                mAddress = model;
                                break;
                            }
                            fillAddress();
                        }
                    }
                }));
    }

    /**
     * 填写地址
     */
    private void fillAddress() {
        // Copies the address id and version into the request and reloads time slots for it. It
        // clears any chosen time, because slots depend on the address. The getRoute call then
        // cancels any freight request in flight and returns early, because periodId was just set
        // to null.
        if (mAddress != null) {
            mTextAddress.setVisibility(View.VISIBLE);
            mTextUser.setText(mAddress.realmGet$name() + " " + mAddress.realmGet$phone());
            mTextUser.setTextColor(getResources().getColor(R.color.color_text_black));
            // An empty location adds nothing before the separating space, so only a space and the
            // address line are shown.
            mTextAddress.setText((TextUtils.isEmpty(mAddress.realmGet$location()) ? "" : mAddress.realmGet$location()) + " " + mAddress.realmGet$addressLine());
            mTextUser.setTextSize(16);
            mSubmitFoodModel.addressId = mAddress.getId();
            mSubmitFoodModel.addressVer = mAddress.realmGet$ver() + "";
            mDueTimeView.getData(mAddress, mMerchant.id, false);
            mTextSubmitSelecttime.setText(null);
            mSubmitFoodModel.periodId = null;
            mSubmitFoodModel.appointmentAt = null;
            mSubmitFoodModel.appointmentStamp = null;
            getRoute();
        } else {
            mTextUser.setText(R.string.submit_order_hint_add_address);
            mAddress = null;
            mTextUser.setTextSize(14);
            mTextUser.setTextColor(getResources().getColor(R.color.color_light_gray));
            mTextAddress.setVisibility(View.GONE);
            mTextSubmitShippingRates.setText(R.string.order_submit_freight_need_address);
            mTextSubmitShippingRates.setTextColor(getResources().getColor(R.color.color_light_gray));
        }
        // Runs in both branches, so a missing address always disables submit.
        setSubmitEnable();
    }

    /**
     * Address selection uses the ordinal of START_REASON.SELECT as its request code. Result extras
     * without "Address" leave mAddress null, which brings back the hint. A discount result is
     * applied only when it carries "code", and setDiscount then refreshes amounts and freight.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == MineListAddressActivity.START_REASON.SELECT.ordinal()) {
                mAddress = data.getExtras() == null ? null : (AddressModelV2) data.getExtras().get("Address");
                fillAddress();
            }
            if (requestCode == REQ_DISCOUNT_CODE) {
                if ((data.getExtras()).get("code") != null) {
                    mDiscountCode = data.getParcelableExtra("code");
                    setDiscount();
                }
            }
        }
    }

    @OnClick({R.id.action_bar_image_left, R.id.linear_submit_payway, R.id.linear_submit_orderComment,
            R.id.linear_submit_order_dps_protocol, R.id.submit_order_button_submit,
            R.id.submit_order_linear_address, R.id.frame_submit_selecttime,
            R.id.linear_submit_discount_code, R.id.btn_discount_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_submit_payway:
                mPayTypeDialog.show();
                break;
            case R.id.linear_submit_orderComment:
                // Passes the current comment so the comment screen can start from it. The edited
                // text comes back through update with "orderComment".
                if (TextUtils.isEmpty(mTextSubmitOrderComment.getText().toString())) {
                    OrderCommentActivity.startOrderCommentActivity((Activity) this.mContext, "");
                } else {
                    OrderCommentActivity.startOrderCommentActivity((Activity) this.mContext, mTextSubmitOrderComment.getText().toString());
                }
                break;
            case R.id.linear_submit_order_dps_protocol:
                HtmlActivity.startHtmlActivity(this, this.getResources().getString(R.string.submit_order_rules_of_dps), BDTApplication.getInstance().getConfig().link.dpsProtocol);
                break;
            case R.id.submit_order_button_submit:
                //提交订单
                submitOrder();
                break;
            case R.id.submit_order_linear_address:
                //收货地址
                if (mList.size() <= 0) {
                    AddressModelV2 model = new AddressModelV2();
                    model.realmSet$isDefault(true);
                    MineNewAddressActivity.startMineNewAddressActivity(this, Constant.OrderType.TYPE_TAKE_OUT, model, MineListAddressActivity.START_REASON.SELECT);
                } else {
                    MineListAddressActivity.startMineListAddressActivity(this,
                            MineListAddressActivity.START_REASON.SELECT,
                            mAddress == null ? "" : mAddress.getId(),
                            Constant.OrderType.TYPE_TAKE_OUT);
                }
                break;
            case R.id.frame_submit_selecttime:
                // Time slots depend on the address, so the picker opens only after one is chosen.
                if (mAddress == null) {
                    T.showError(this, R.string.order_submit_freight_need_address);
                } else {
                    mDueTimeView.show(mAddress, mMerchant.id);
                }
                break;
            case R.id.action_bar_image_left:
                mCustomDialog.show();
                break;
            case R.id.linear_submit_discount_code:
                DiscountCodeActivity.start(this, REQ_DISCOUNT_CODE, Constant.StoreType.ST_CATE, mMerchant.id);
                break;
            // Restores the code hint and label, drops the code, and lets setDiscount fall back to
            // the store discount and refresh freight.
            case R.id.btn_discount_cancel:
                mLinearCodeHint.setVisibility(View.VISIBLE);
                mBtnDiscountCancel.setVisibility(View.GONE);
                mTextDiscountCode.setText(R.string.take_out_discount_code);
                mDiscountCode = null;
                setDiscount();
                break;
            default:
                break;
        }
    }

    /**
     * value[0] must be an AddressModelV2 for the address categories and a String for
     * "orderComment". Adding an address appends it to mList and refills with the current mAddress.
     * It does not switch to the new address.
     */
    @Override
    public void update(String category, Object... value) {
        switch (category) {
            case "addressAdd":
                AddressModelV2 addressModel = (AddressModelV2) value[0];
                mList.add(addressModel);
                fillAddress();
                break;
            case "addressDelete":
                deleteAddress((AddressModelV2) value[0]);
                fillAddress();
                break;
            case "orderComment":
                mTextSubmitOrderComment.setTextColor(getResources().getColor(R.color.color_text_black));
                mTextSubmitOrderComment.setText((String) value[0]);
                // The comment goes into the request body as well as onto the screen.
                mSubmitFoodModel.remarks = (String) value[0];
                break;
        }
    }


    /**
     * Clears the selection if it is the deleted address, matched by id. It then removes the first
     * list entry with that id and refills the address views.
     */
    private void deleteAddress(AddressModelV2 model) {
        if (mAddress != null && mAddress.getId().equals(model.getId())) {
            mAddress = null;
        }
        AddressModelV2 deleteModel = null;
        for (AddressModelV2 address : mList) {
            if (address.getId().equals(model.getId())) {
                deleteModel = address;
                break;
            }
        }
        if (deleteModel != null) {
            mList.remove(deleteModel);
            fillAddress();
        }
    }

    /**
     * The request body sent by submitOrder. initView, fillAddress, the time callback and update
     * each fill parts of it.
     */
    private SubmitFoodModelV2 mSubmitFoodModel;

    /**
     * 提交订单
     */
    public void submitOrder() {
        mSubmitFoodModel.payType = mCurPayType.realmGet$key();
        if (mDiscountCode != null) {
            mSubmitFoodModel.discount = mDiscountCode;
            mSubmitFoodModel.shopDiscountId = null;
        } else {
            // An empty store discount id is sent as null.
            mSubmitFoodModel.shopDiscountId = TextUtils.isEmpty(mDiscountInfo.id) ? null : mDiscountInfo.id;
            mSubmitFoodModel.discount = null;
        }
        Subscription takeoutSubscribe = APIServiceV2.createTakeOutServiceV2().submit(mSubmitFoodModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<OrderModel>() {

                    @Override
                    public void onNext(HttpResult<OrderModel> t) {
                        // On success, the chosen pay type and the request's store id are put on
                        // the returned order, which is registered with PayUtils. The pay type key
                        // then picks the next step: a WeChat signature, the cash-on-delivery
                        // result screen, the DPS list or an Alipay signature. Any other key stops
                        // after registration.
                        if (t.getCode() == 200) {
                            OrderModel orderModel = t.getData();
                            if (orderModel != null) {
                                orderModel.payType = mCurPayType;
                                orderModel.store.id = mSubmitFoodModel.shopId;
                                PayUtils.getInstance(SubmitOrderActivity.this).setOrder(orderModel);
                                if (orderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name())) {
                                    getPayInfo(orderModel);
                                } else if (orderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_COD.name())) {
                                    WXPayEntryActivity.startWXPayEntryActivity(SubmitOrderActivity.this, Constant.PayTypeV2.P_COD);
                                } else if (orderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name())) {
                                    DPSPayListActivity.startDPSPayListActivity(SubmitOrderActivity.this, orderModel);
                                } else if (orderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name())) {
                                    getAlipayInfo(orderModel);
                                }
                            }
                        } else if (t.getCode() == 400) {
                            mDialog = new CustomDialog.Builder(SubmitOrderActivity.this)
                                    .setMessage(t.getMsg())
                                    .setPositiveButton(R.string.btn_I_know,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create();
                            mDialog.show();
                        } else {
                            T.showShort(SubmitOrderActivity.this, t.getMsg());
                        }
                    }
                }, this, false));


        addSubscribe(takeoutSubscribe);
    }

    /**
     * 获取微信支付签名
     */
    public void getPayInfo(OrderModel orderModel) {

        addSubscribe(
                APIServiceV2.createTakeOutServiceV2().paySign(Constant.PayTypeV2.P_WECHAT, orderModel.id, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Map<String, String>>() {
                            @Override
                            public void onNext(HttpResult<Map<String, String>> t) {
                                if (t.getCode() == 200) {
                                    PayUtils.getInstance(SubmitOrderActivity.this).doWxPay(t.getData());
                                } else {
                                    T.showShort(SubmitOrderActivity.this, t.getMsg());
                                    SubmitOrderActivity.this.finish();
                                }
                            }
                        }, mContext, false)));
    }


    /**
     * Back does not leave directly; it asks for confirmation through the give-up dialog.
     */
    @Override
    public void onBackPressed() {
        mCustomDialog.show();
    }

    /**
     * Request code for the discount code screen, matched in onActivityResult.
     */
    private final int REQ_DISCOUNT_CODE = 49;
    /**
     * When set, it takes priority over the store discount in setDiscount, getRoute and
     * submitOrder.
     */
    private DiscountCodeModel mDiscountCode;
    /**
     * Supplies the discounted and discount amounts, the threshold values for the reduce label, and
     * the store discount id.
     */
    TakeOutBuyCarManager.DiscountInfoModel mDiscountInfo;

    @Bind(R.id.text_discount)
    TextView mTextDiscount;
    @Bind(R.id.linear_discount)
    LinearLayout mLinearDiscount;
    @Bind(R.id.text_discount_code)
    TextView mTextDiscountCode;
    @Bind(R.id.text_discount_amount)
    TextView mTextDiscountAmount;
    @Bind(R.id.linear_code_hint)
    LinearLayout mLinearCodeHint;
    @Bind(R.id.btn_discount_cancel)
    Button mBtnDiscountCancel;
    private HashSet<String> mCategorys;


    /**
     * The latest freight request. It is cancelled before each new one, so only the newest response
     * updates the screen.
     */
    private Subscription mRoutePlan;

    /**
     * 运费信息
     */
    private RoutePlanModelV2 mFreight;

    /**
     * 优惠后的商品金额
     **/
    private double mGoodsAmount;


    /**
     * 获取运费
     */
    private void getRoute() {
        if (mRoutePlan != null) {
            mRoutePlan.unsubscribe();
        }

        if (mAddress == null || TextUtils.isEmpty("" + mAddress.realmGet$lat())) {
            //存在地址为空的情况
        } else {
            if (mSubmitFoodModel.periodId == null) {
                return;
            }
            mLinearNotice.setVisibility(View.GONE);
            mLinearCaluating.setVisibility(View.VISIBLE);
            mAnimCalculating.start();
            mSubmitOrderButtonSubmit.setEnabled(false);
            // The period is sent as an object that carries only its id.
            Period period = new Period();
            period.id = mSubmitFoodModel.periodId;
            Map<String, Object> map = new HashMap<>();
            // Without a store address, an error is shown and no request is sent.
            if (mMerchant.address == null) {
                T.showError(this, R.string.net_error_notice);
            } else {
                map.put("origiLng", mMerchant.address.realmGet$lng());
                map.put("origiLat", mMerchant.address.realmGet$lat());
                map.put("destinationLng", mAddress.realmGet$lng());
                map.put("destinationLat", mAddress.realmGet$lat());
                map.put("period", period);
                map.put("goodsAmount", mGoodsAmount + "");
                Log.e("goodsAmount", CommonMethods.parsePrice(mGoodsAmount));
                map.put("type", Constant.OrderType.TYPE_TAKE_OUT.name());
                // A failed request reaches onError, which stops the animation and shows the error.
                mRoutePlan = APIServiceV2.createTakeOutServiceV2().freight(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HttpResult<RoutePlanModelV2>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mLinearCaluating.setVisibility(View.GONE);
                                mAnimCalculating.stop();
                                mTextSubmitShippingRates.setTextColor(getResources().getColor(R.color.primary_color));
                                mTextSubmitShippingRates.setText(R.string.order_submit_freight_calculating_error);
                                T.showError(SubmitOrderActivity.this, R.string.net_error_notice);
                                setSubmitEnable();
                            }

                            @Override
                            public void onNext(HttpResult<RoutePlanModelV2> result) {
                                // The total is the goods after discount plus the freight the user
                                // actually pays. With a code: cart amount 50 × rate 0.9 + freight
                                // 5 = 50. Without a code: discountedAmount 45 + freight 5 = 50.
                                if (result.getCode() == 200) {
                                    mFreight = result.getData();
                                    double totalPrice;
                                    if (mDiscountCode != null) {
                                        totalPrice = TakeOutBuyCarManager.getInstance().get(mMerchant.id).amount * mDiscountCode.getRate() + mFreight.realPayFreight();
                                    } else {
                                        totalPrice = mDiscountInfo.discountedAmount + mFreight.realPayFreight();
                                    }
                                    // The real freight is shown with a "$" prefix as returned,
                                    // without price formatting.
                                    mTextSubmitShippingRates.setText("$" + mFreight.realPayFreight());
                                    mTextOrderAmount.setText(CommonMethods.parsePriceChar(totalPrice));
                                    mLinearCaluating.setVisibility(View.GONE);
                                    mLinearFreight.setVisibility(View.VISIBLE);
                                    mAnimCalculating.stop();
                                    mTextSubmitShippingRates.setTextColor(getResources().getColor(R.color.color_text_black));
                                    mTextShippingShould.setText("$" + mFreight.shouldPayFreight());
                                    if (mFreight.getDiscountFreight() <= 0) {
                                        mLinearRateDiscount.setVisibility(View.GONE);
                                    } else {
                                        mLinearRateDiscount.setVisibility(View.VISIBLE);
                                        mTextFreightDiscount.setText(CommonMethods.parsePriceChar(mFreight.getDiscountFreight()));
                                    }
                                    // The freight before discount is struck through, and its row
                                    // is hidden when that value is empty.
                                    mTextShippingShould.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    if (TextUtils.isEmpty(mFreight.shouldPayFreight())) {
                                        mLinearShouldFreight.setVisibility(View.GONE);
                                    } else {
                                        mLinearShouldFreight.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mTextSubmitShippingRates.setTextColor(getResources().getColor(R.color.primary_color));
                                    mTextSubmitShippingRates.setText(R.string.order_submit_freight_calculating_error);
                                    mTextShippingShould.setTextColor(getResources().getColor(R.color.primary_color));
                                    mTextShippingShould.setText(R.string.order_submit_freight_calculating_error);
                                }
                                // Runs after either branch and re-enables submit, which was
                                // disabled when the request started, if all conditions hold.
                                setSubmitEnable();
                            }
                        });
            }

        }
    }

    /**
     * 获取支付宝支付信息
     */
    public void getAlipayInfo(OrderModel orderModel) {

        addSubscribe(
                APIServiceV2.createTakeOutServiceV2().paySign(Constant.PayTypeV2.P_ALIPAY, orderModel.id, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                T.showError(SubmitOrderActivity.this, R.string.net_error_notice);
                            }

                            @Override
                            public void onNext(HttpResult<Map<String, String>> t) {
                                if (t.getCode() == 200) {
                                    PayUtils.getInstance(SubmitOrderActivity.this).doAlipay(
                                            SubmitOrderActivity.this, t.getData().get("payInfo"), Constant.OrderType.TYPE_TAKE_OUT);
                                } else {
                                    T.showError(mContext, t.getMsg());
                                }
                            }
                        }));
    }

    /**
     * 正在计算运费的动画
     */
    AnimationDrawable mAnimCalculating;
    /**
     * 正在计算运费
     */
    @Bind(R.id.submit_order_linear_calculating)
    LinearLayout mLinearCaluating;
    /**
     * 正在计算运费的视图
     */
    @Bind(R.id.submit_order_image_calculating)
    ImageView mImageCalculating;

    /**
     * Computes mGoodsAmount and the discount row. With a code, goods = cart amount × rate, and the
     * reduction shown is amount − goods; for example, amount 40 and rate 0.8 give 32 and a shown
     * "-8". Without a code, the store discount type decides: NONE hides the row and keeps the full
     * amount, and both threshold types take their amounts from mDiscountInfo. The getRoute call at
     * the end makes freight use the new goods amount.
     */
    private void setDiscount() {
        if (mDiscountCode != null) {
            //使用优惠码
            mTextDiscountCode.setText(getResources().getString(R.string.take_out_discount_code_rate,
                    mDiscountCode.getRateText()));
            mLinearCodeHint.setVisibility(View.GONE);
            mBtnDiscountCancel.setVisibility(View.VISIBLE);
            mTextDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate,
                    mDiscountCode.getRateText()));
            double rate = mDiscountCode.getRate();
            mGoodsAmount = DoubleArith.mul(TakeOutBuyCarManager.getInstance().get(mMerchant.id).amount, rate);
            mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(DoubleArith.sub(TakeOutBuyCarManager.getInstance().get(mMerchant.id).amount, mGoodsAmount)));
        } else {
            //未使用优惠码
            switch (mMerchant.getDiscountType()) {
                case NONE:
                    mLinearDiscount.setVisibility(View.GONE);
                    mGoodsAmount = TakeOutBuyCarManager.getInstance().get(mMerchant.id).amount;
                    break;
                case OVER_DISCOUNT:
                    mLinearDiscount.setVisibility(View.VISIBLE);
                    mTextDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    break;
                case OVER_REDUCE:
                    mLinearDiscount.setVisibility(View.VISIBLE);
                    // The reduce label is filled with the discount's baseLine and baseReduce
                    // values.
                    mTextDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce, mDiscountInfo.baseLine, mDiscountInfo.baseReduce));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    break;
            }
        }
        getRoute();

    }


    /**
     * 提示视图，计算运费时隐藏
     */
    @Bind(R.id.submit_order_linear_notice)
    LinearLayout mLinearNotice;

    /**
     * 根据地址、时间、支付方式和DPS协议设置提交按钮是否可用
     */
    private void setSubmitEnable() {
        if (mAddress == null) {
            mSubmitOrderButtonSubmit.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(mTextSubmitSelecttime.getText())) {
                mSubmitOrderButtonSubmit.setEnabled(false);
            } else {
                if (TextUtils.isEmpty(mTextSubmitPayway.getText())) {

                    mSubmitOrderButtonSubmit.setEnabled(false);
                } else {
                    if (mCurPayType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name()) && !mCheckDPS.isChecked()) {
                        mSubmitOrderButtonSubmit.setEnabled(false);
                    } else {
                        mSubmitOrderButtonSubmit.setEnabled(true);
                    }
                }
            }
        }
    }
}
