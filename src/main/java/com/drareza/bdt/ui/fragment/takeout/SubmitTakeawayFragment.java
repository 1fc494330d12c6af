/*
 * Runs the checkout screen for a takeaway order from one store, which is read from the fragment
 * arguments. The order body, mSubmitFoodModel, is built from the store's cart in
 * TakeOutBuyCarManager, and the user's addresses are loaded from the server. The user then picks a
 * delivery address, a delivery period, a discount code and a remark. A change to the address,
 * period or discount runs getRoute, which asks the server for freight using mGoodsAmount and
 * redraws the totals. setSubmitEnable decides whether the order can be sent, and submitOrder posts
 * it and opens payment on success. While the view exists, the fragment also listens on
 * CCObservable for address add and delete events.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.rx.SubscriberOnNextListener;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.FoodSubmitOrderAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.FragmentSubmitTakeawayOrderBinding;
import com.drareza.bdt.model.Constant;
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
import com.drareza.bdt.ui.activity.mine.MineListAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineNewAddressActivity;
import com.drareza.bdt.ui.activity.order.takeout.PayActivity;
import com.drareza.bdt.ui.activity.takeout.RemarkActivity;
import com.drareza.bdt.ui.view.takeout.DueTimeDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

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
 * Implements CCObserver so that address add and delete events raised on other screens reach
 * update. The observer is registered in onViewCreated and unregistered in onDestroyView.
 */
public class SubmitTakeawayFragment extends BaseFragment implements CCObserver {
    FragmentSubmitTakeawayOrderBinding mBinding;
    /**
     * Request codes for the DiscountCodeActivity and RemarkActivity results. Address selection
     * uses the ordinal of START_REASON.SELECT instead, and onActivityResult tests each code in a
     * separate if, so these values must differ from that ordinal.
     */
    private final int REQ_DISCOUNT_CODE = 49;
    private final int REQ_REMARK = 50;
    private FoodSubmitOrderAdapter mFoodSubmitOrderAdapter;
    /**
     * Addresses known to this screen, filled by getAddress and kept in step by the add and delete
     * events. Its size decides whether tapping the address row opens the new-address screen or the
     * address list.
     */
    private List<AddressModelV2> mList;
    /**
     * The pending freight request. getRoute unsubscribes it before starting another, so an older
     * reply cannot overwrite newer totals; onDestroyView cancels it as well.
     */
    private Subscription mRoutePlan;
    /**
     * The selected delivery address; null means none is chosen, which keeps submit disabled and
     * blocks time selection and freight.
     */
    private AddressModelV2 mAddress;
    /**
     * The last freight reply. It starts as an empty model in init and is replaced by each
     * successful reply.
     */
    private RoutePlanModelV2 mFreight;
    private StoreModel mStoreModel;
    /**
     * Request body for submitOrder. Its shop, dishes, address, period, discount and remark fields
     * are each set by a different method below.
     */
    private SubmitFoodModelV2 mSubmitFoodModel;
    private BuyCarModel mModel;
    private HashSet<String> mCategorys;
    private DueTimeDialogView mDueTimeView;
    private CustomDialog mDialog;
    private DiscountCodeModel mDiscountCode;
    AnimationDrawable mAnimCalculating;

    //    使用商家的折扣
    TakeOutBuyCarManager.DiscountInfoModel mDiscountInfo;

    //    优惠后的商品金额，用于计算运费和起送价
    private double mGoodsAmount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_submit_takeaway_order, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The store must arrive as the "store" parcelable argument, because init and every later
        // method read mStoreModel.
        mStoreModel = getArguments().getParcelable("store");
        CCObservable.newInstance().registerObserver(this, "addressAdd", "addressDelete");
        // Every click in the layout goes through the single onClickListener below, which
        // dispatches on the view id.
        mBinding.setClick(onClickListener);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submit_takeaway_order;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    private void init() {
        // The layout's image must hold an AnimationDrawable for this cast to work; getRoute starts
        // it and the freight callbacks stop it.
        mAnimCalculating = (AnimationDrawable) mBinding.imageCalculating.getDrawable();
        mFreight = new RoutePlanModelV2();
        // The merchant discount for the current cart is read once here. setDiscount and the
        // freight handler use its discountedAmount whenever no code is applied.
        mDiscountInfo = TakeOutBuyCarManager.getInstance().getDiscountInfo(mStoreModel);
        // setDiscount runs before mSubmitFoodModel exists. Its getRoute call does nothing yet,
        // because mAddress is still null and the null check short-circuits before periodId is
        // read.
        setDiscount();
        mBinding.checkDps.setOnCheckedChangeListener((compoundButton, b) -> setSubmitEnable());
        // getAddress is asynchronous and its reply is delivered on the main thread after init
        // returns. By then mList, mSubmitFoodModel and mDueTimeView, which fillAddress uses, have
        // been built.
        getAddress();
        if (mSubmitFoodModel == null)
            mSubmitFoodModel = new SubmitFoodModelV2();
        mSubmitFoodModel.shopId = mStoreModel.id;
        // Time picker callback. A date and period fill the time text and the order's period
        // fields, then freight is recomputed because the freight request carries the period. A
        // null date or period only clears the shown time. mAddress is still null when the dialog
        // is built; fillAddress later hands it the real address through getData.
        mDueTimeView = new DueTimeDialogView(getActivity(), (date, period) -> {
            if (date != null && period != null) {
                mBinding.textSelectTime.setTextColor(getResources().getColor(R.color.color_text_black));
                mBinding.textSelectTime.setText(date.time + "  " + period.periodString);
                mSubmitFoodModel.periodId = period.id;
                mSubmitFoodModel.appointmentAt = period.periodString;
                mSubmitFoodModel.appointmentStamp = period.start;
                getRoute();
                setSubmitEnable();
            } else {
                mBinding.textSelectTime.setText("");
            }
        }, mAddress, mStoreModel.id);
        // The cart for this store. Only the items in its mUnExpiredList are listed and sent.
        mModel = TakeOutBuyCarManager.getInstance().get("" + mStoreModel.id);
        mBinding.textMerchantName.setText(mStoreModel.name);
        mList = new ArrayList<>();
        mFoodSubmitOrderAdapter = new FoodSubmitOrderAdapter(getActivity(), mModel.mUnExpiredList);
        mBinding.recyclerFoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerFoods.setAdapter(mFoodSubmitOrderAdapter);
        // This first total is replaced by the freight handler once a freight reply arrives.
        mBinding.textOrderAmount.setText(mModel.getTotalAmountChar(0));

        // Each cart item becomes one map. An item with a SKU sends its cached SKU's id, version
        // and count with type DISH_SKU; otherwise the item's own id, version and count go with
        // NORMAL_DISH. The name always comes from the item. For example, an item with hasSku and a
        // cached SKU count of 2 sends count "2".
        mSubmitFoodModel.dishes = new ArrayList<>();
        for (FoodModel model : mModel.mUnExpiredList) {
            Map<String, String> item = new HashMap<>();
            item.put("itemId", model.hasSku ? model.cachedSKU.id : model.id);
            item.put("name", model.name);
            item.put("itemVer", model.hasSku ? "" + model.cachedSKU.ver : "" + model.ver);
            item.put("count", model.hasSku ? "" + model.cachedSKU.count : "" + model.count);
            item.put("type", model.hasSku ? "DISH_SKU" : "NORMAL_DISH");
            mSubmitFoodModel.dishes.add(item);
        }

        // Distinct category ids of the listed items; because this is a set, repeated categories
        // collapse into one entry.
        mCategorys = new HashSet<>();
        for (FoodModel foodModel : mModel.mUnExpiredList) {
            mCategorys.add(foodModel.categoryId);
        }
    }

    /**
     * Both events carry the address as args[0]. An added address is appended but does not become
     * the selection. fillAddress then redraws the current one, which also resets the period and
     * reruns getRoute.
     */
    @Override
    public void update(String eventName, Object... args) {
        switch (eventName) {
            case "addressAdd":
                mList.add((AddressModelV2) args[0]);
                fillAddress();
                break;
            case "addressDelete":
                deleteAddress((AddressModelV2) args[0]);
                fillAddress();
                break;
        }
    }

    private void getAddress() {
        // Loads the addresses of the logged-in account. onError does nothing, so a failed call
        // leaves mList as it was and mAddress null.
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        addSubscribe(APIServiceV2.createUserService().addressList(userId)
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
                        // On code 200 the reply is appended to mList and the list size is
                        // published to MineListAddressActivity.addressLength. The first address
                        // whose country is NZ and that has both a lat and a lng becomes the
                        // selection. If none qualifies, mAddress keeps its previous value.
                        if (result.getCode() == 200) {
                            if (null != mList)
                                mList.addAll(result.getData());
                            MineListAddressActivity.addressLength = mList.size();
                            for (AddressModelV2 addressModelV2 : mList) {
                                if (Constant.Country.NZ.equals(addressModelV2.country)
                                        && addressModelV2.realmGet$lat() != null
                                        && addressModelV2.realmGet$lng() != null) {
                                    mAddress = addressModelV2;
                                    break;
                                }
                            }
                            fillAddress();
                        }
                    }
                }));
    }

    /**
     * Redraws the address row from mAddress and copies the address id and version into the order.
     * A new address invalidates any chosen period, so the picker reloads periods for it and the
     * period fields are cleared. Since periodId is then null, getRoute only cancels a pending
     * freight call, and freight waits until a new time is chosen. With no address, the row shows
     * the add-address hint and the freight text asks for an address.
     */
    private void fillAddress() {
        if (null != mAddress) {
            mBinding.textAddress.setVisibility(View.VISIBLE);
            mBinding.textUser.setText(mAddress.realmGet$name() + " " + mAddress.realmGet$phone());
            mBinding.textUser.setTextColor(getResources().getColor(R.color.color_text_black));
            // An empty location prints as blank, so the line reads as a space followed by the
            // address line.
            mBinding.textAddress.setText((TextUtils.isEmpty(mAddress.realmGet$location()) ? "" : mAddress.realmGet$location()) + " " + mAddress.realmGet$addressLine());
            mBinding.textUser.setTextSize(16);
            mSubmitFoodModel.addressId = mAddress.getId();
            mSubmitFoodModel.addressVer = mAddress.realmGet$ver() + "";

            mDueTimeView.getData(mAddress, mStoreModel.id, false);
            // Clearing the time text makes setSubmitEnable, at the end of this method, disable
            // submit until a new period is picked.
            mBinding.textSelectTime.setText(null);
            mSubmitFoodModel.periodId = null;
            mSubmitFoodModel.appointmentAt = null;
            mSubmitFoodModel.appointmentStamp = null;
            getRoute();
        } else {
            mBinding.textUser.setText(R.string.submit_order_hint_add_address);
            mAddress = null;
            mBinding.textUser.setTextSize(14);
            mBinding.textUser.setTextColor(getResources().getColor(R.color.color_light_gray));
            mBinding.textAddress.setVisibility(View.GONE);
            mBinding.textShippingRates.setText(R.string.order_submit_freight_need_address);
            mBinding.textShippingRates.setTextColor(getResources().getColor(R.color.color_light_gray));
        }
        setSubmitEnable();
    }

    /**
     * Finds the entry by id, so a different instance with the same id still matches. If the
     * removed entry is the selection, the selection is cleared. An id that is not in the list
     * changes nothing.
     */
    private void deleteAddress(AddressModelV2 address) {
        AddressModelV2 delete = null;
        for (AddressModelV2 model : mList) {
            if (model.getId().equals(address.getId())) {
                delete = model;
                break;
            }
        }
        if (delete != null) {
            mList.remove(delete);
            if (null != mAddress && delete.getId().equals(mAddress.getId())) {
                mAddress = null;
            }
            fillAddress();
        }

    }

    /**
     * Sets mGoodsAmount, the goods total after discount, and fills the discount row. A discount
     * code overrides the merchant discount: goods equal the cart amount times the rate, so an
     * amount of 40 at rate 0.9 gives 36 and shows -4. Without a code, each of the three handled
     * discount types uses mDiscountInfo.discountedAmount and only changes what the row shows.
     * getRoute then sends the new amount for freight.
     */
    private void setDiscount() {
        if (mDiscountCode != null) {
            mBinding.textDiscountCode.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            mBinding.linearCodeHint.setVisibility(View.GONE);
            mBinding.btnDiscountCancel.setVisibility(View.VISIBLE);

            mBinding.textDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            double rate = mDiscountCode.getRate();
            mGoodsAmount = DoubleArith.mul(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount, rate);
            mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar((DoubleArith.sub(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount, mGoodsAmount))));
        } else {
            switch (mStoreModel.getDiscountType()) {
                case NONE:
                    mBinding.linearDiscount.setVisibility(View.GONE);
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    break;
                case OVER_DISCOUNT:
                    mBinding.linearDiscount.setVisibility(View.VISIBLE);
                    mBinding.textDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));

                    break;
                case OVER_REDUCE:
                    mBinding.linearDiscount.setVisibility(View.VISIBLE);
                    mBinding.textDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce, mDiscountInfo.baseLine, mDiscountInfo.baseReduce));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));

                    break;
            }
        }
        getRoute();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_address://选择地址
                    // With no saved addresses the user goes straight to creating one, preset as
                    // the default. Otherwise the address list opens with the id of the current
                    // selection, or an empty id when nothing is selected.
                    if (mList.size() <= 0) {
                        AddressModelV2 addressModel = new AddressModelV2();
                        addressModel.realmSet$isDefault(true);
                        MineNewAddressActivity.startMineNewAddressActivity(SubmitTakeawayFragment.this.getActivity(), Constant.OrderType.TYPE_TAKE_OUT, addressModel, MineListAddressActivity.START_REASON.SELECT);
                    } else {
                        MineListAddressActivity.startMineListAddressActivity(getActivity(), MineListAddressActivity.START_REASON.SELECT, SubmitTakeawayFragment.this.mAddress == null ? "" : SubmitTakeawayFragment.this.mAddress.getId(), Constant.OrderType.TYPE_TAKE_OUT);
                    }

                    break;
                case R.id.frame_select_time:
                    // Delivery periods depend on the address, so the picker is refused until an
                    // address is chosen.
                    if (null == mAddress) {
                        T.showError(getActivity(), R.string.order_submit_freight_need_address);
                        return;
                    }
                    mDueTimeView.show(mAddress, mStoreModel.id);
                    break;
                case R.id.linear_discount_code:
                    // The chosen code comes back through onActivityResult under REQ_DISCOUNT_CODE.
                    DiscountCodeActivity.start(getActivity(), REQ_DISCOUNT_CODE, Constant.StoreType.ST_TAKEOUT, mStoreModel.id);
                    break;
                case R.id.button_submit:
                    submitOrder();
                    break;
                // Removing the code restores the hint, and setDiscount falls back to the merchant
                // discount and recomputes freight.
                case R.id.btn_discount_cancel:
                    mBinding.linearCodeHint.setVisibility(View.VISIBLE);
                    mBinding.btnDiscountCancel.setVisibility(View.GONE);
                    mBinding.textDiscountCode.setText(R.string.take_out_discount_code);
                    mDiscountCode = null;
                    setDiscount();
                    break;
                case R.id.linear_dps_protocol:
                    HtmlActivity.startHtmlActivity(getActivity(), getResources().getString(R.string.submit_order_rules_of_dps), BDTApplication.getInstance().getConfig().link.dpsProtocol);
                    break;
                case R.id.linear_submit_order_comment:
                    // Passes the current remark text so the remark screen can edit it; the result
                    // comes back under REQ_REMARK.
                    RemarkActivity.start(SubmitTakeawayFragment.this.getActivity(), mBinding.textSubmitOrderComment.getText() + "", REQ_REMARK);
                    break;
            }
        }
    };


    /**
     * At most one discount is sent: a code clears shopDiscountId, and otherwise the merchant
     * discount id is sent, or null when it is empty. On code 200 the store's cart is cleared,
     * payment opens with the returned order, and the host activity finishes. Code 400 shows the
     * server message in a dialog the user must dismiss; any other code shows it as a short toast.
     */
    public void submitOrder() {
        if (mDiscountCode != null) {
            mSubmitFoodModel.discount = mDiscountCode;
            mSubmitFoodModel.shopDiscountId = null;
        } else {
            mSubmitFoodModel.shopDiscountId = TextUtils.isEmpty(mDiscountInfo.id) ? null : mDiscountInfo.id;
            mSubmitFoodModel.discount = null;
        }
        addSubscribe(APIServiceV2.createTakeOutServiceV2().submit(mSubmitFoodModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 200) {
                            // The listener is not typed, so the reply data is cast to OrderModel.
                            OrderModel orderModel = (OrderModel) result.getData();
                            TakeOutBuyCarManager.getInstance().clear(SubmitTakeawayFragment.this.mSubmitFoodModel.shopId);
                            PayActivity.startPayActivity(getActivity(), orderModel, true);
                            getActivity().finish();
                        } else if (result.getCode() == 400) {
                            mDialog = new CustomDialog.Builder(getActivity())
                                    .setMessage(result.getMsg())
                                    .setPositiveButton(R.string.btn_I_know, (dialog, which) -> dialog.dismiss())
                                    .create();
                            mDialog.show();
                        } else {
                            T.showShort(getActivity(), result.getMsg());
                        }
                    }
                }, getActivity(), false)));
    }

    /**
     * Freight is requested only when there is an address and a chosen period; otherwise this just
     * cancels the pending request. The body carries the store and destination coordinates, the
     * period id wrapped in a Period, the discounted goods amount and the order type name.
     */
    private void getRoute() {
        if (null != mRoutePlan) {
            mRoutePlan.unsubscribe();
        }
        if (null != mAddress && !TextUtils.isEmpty("" + mAddress.realmGet$lat()) && mSubmitFoodModel.periodId != null) {
            mBinding.linearNotice.setVisibility(View.GONE);
            mBinding.linearCalculating.setVisibility(View.VISIBLE);
            mAnimCalculating.start();
            // Submit stays disabled while freight is being calculated; setSubmitEnable in onNext
            // or onError turns it back on once a reply or the failure arrives.
            mBinding.buttonSubmit.setEnabled(false);
            Period period = new Period();
            period.id = mSubmitFoodModel.periodId;
            Map<String, Object> body = new HashMap<>();
            // Without a store address no request is sent, and a network error message is shown.
            if (null == mStoreModel.address) {
                T.showError(getActivity(), R.string.net_error_notice);
                return;
            }
            body.put("origiLng", mStoreModel.address.realmGet$lng());
            body.put("origiLat", mStoreModel.address.realmGet$lat());
            body.put("destinationLng", mAddress.realmGet$lng());
            body.put("destinationLat", mAddress.realmGet$lat());
            body.put("period", period);
            // The amount is sent as the text of the double, so 36 is sent as "36.0".
            body.put("goodsAmount", mGoodsAmount + "");
            Log.e("goodsAmount", CommonMethods.parsePrice(mGoodsAmount));
            body.put("type", Constant.OrderType.TYPE_TAKE_OUT.name());
            // A failed freight call is tried three times more; then onError stops the spinner and
            // shows the error, as on the first checkout screen.
            mRoutePlan = APIServiceV2.createTakeOutServiceV2().freight(body)
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<RoutePlanModelV2>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mBinding.linearCalculating.setVisibility(View.GONE);
                            mAnimCalculating.stop();
                            mBinding.textShippingRates.setTextColor(getResources().getColor(R.color.primary_color));
                            mBinding.textShippingRates.setText(R.string.order_submit_freight_calculating_error);
                            T.showError(getActivity(), R.string.net_error_notice);
                            setSubmitEnable();
                        }

                        @Override
                        public void onNext(HttpResult<RoutePlanModelV2> result) {
                            // On code 200 the total is the goods amount after discount plus
                            // realPayFreight. With a code that is the cart amount times the rate,
                            // so 40 × 0.9 + 5 gives 41; otherwise it is discountedAmount plus
                            // freight. A non-200 reply puts the error text in both freight fields.
                            if (result.getCode() == 200) {
                                SubmitTakeawayFragment.this.mFreight = result.getData();
                                double amount;
                                if (SubmitTakeawayFragment.this.mDiscountCode != null) {
                                    amount = TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount * mDiscountCode.getRate() + SubmitTakeawayFragment.this.mFreight.realPayFreight();
                                } else {
                                    amount = mDiscountInfo.discountedAmount + SubmitTakeawayFragment.this.mFreight.realPayFreight();
                                }
                                SubmitTakeawayFragment.this.mBinding.textShippingRates.setText("$" + SubmitTakeawayFragment.this.mFreight.realPayFreight());
                                SubmitTakeawayFragment.this.mBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(amount));
                                SubmitTakeawayFragment.this.mBinding.linearCalculating.setVisibility(View.GONE);
                                SubmitTakeawayFragment.this.mBinding.linearFreight.setVisibility(View.VISIBLE);
                                mAnimCalculating.stop();
                                SubmitTakeawayFragment.this.mBinding.textShippingRates.setTextColor(getResources().getColor(R.color.color_text_black));
                                SubmitTakeawayFragment.this.mBinding.textShippingRatesShould.setText("$" + SubmitTakeawayFragment.this.mFreight.shouldPayFreight());

                                // The freight discount row appears only when getDiscountFreight is
                                // positive.
                                if (SubmitTakeawayFragment.this.mFreight.getDiscountFreight() <= 0) {
                                    SubmitTakeawayFragment.this.mBinding.linearRateDiscount.setVisibility(View.GONE);
                                } else {
                                    SubmitTakeawayFragment.this.mBinding.linearRateDiscount.setVisibility(View.VISIBLE);
                                    SubmitTakeawayFragment.this.mBinding.textShippingDiscount.setText(CommonMethods.parsePriceChar(SubmitTakeawayFragment.this.mFreight.getDiscountFreight()));
                                }

                                // The fee before discount is struck through so it reads as the old
                                // price next to the fee actually paid; its row is hidden when that
                                // text is empty.
                                SubmitTakeawayFragment.this.mBinding.textShippingRatesShould.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                if (TextUtils.isEmpty(SubmitTakeawayFragment.this.mFreight.shouldPayFreight()))
                                    SubmitTakeawayFragment.this.mBinding.linearFreightShould.setVisibility(View.GONE);
                                else
                                    SubmitTakeawayFragment.this.mBinding.linearFreightShould.setVisibility(View.VISIBLE);
                            } else {
                                SubmitTakeawayFragment.this.mBinding.textShippingRates.setTextColor(getResources().getColor(R.color.primary_color));
                                SubmitTakeawayFragment.this.mBinding.textShippingRates.setText(R.string.order_submit_freight_calculating_error);
                                SubmitTakeawayFragment.this.mBinding.textShippingRatesShould.setTextColor(getResources().getColor(R.color.primary_color));
                                SubmitTakeawayFragment.this.mBinding.textShippingRatesShould.setText(R.string.order_submit_freight_calculating_error);
                            }
                            // Runs after every reply so the button again reflects the address, the
                            // chosen time and the minimum order, after getRoute disabled it.
                            setSubmitEnable();
                        }
                    });
        }
    }


    /**
     * Only RESULT_OK is handled, and the request code picks the branch. An address result without
     * extras clears the selection. Discount and remark results need a non-null extra: a new code
     * reruns setDiscount and freight, and a remark goes into the text field and the order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MineListAddressActivity.START_REASON.SELECT.ordinal()) {
                mAddress = data.getExtras() == null ? null : (AddressModelV2) data.getExtras().get("Address");
                fillAddress();
            }
            if (requestCode == REQ_DISCOUNT_CODE && data.getExtras().get("code") != null) {
                mDiscountCode = data.getParcelableExtra("code");
                setDiscount();
            }
            if (requestCode == REQ_REMARK && data.getExtras().get("remark") != null) {
                mBinding.textSubmitOrderComment.setText(data.getExtras().getString("remark"));
                // The remark is read back from the text field so that the order sends exactly what
                // is shown.
                mSubmitFoodModel.remarks = mBinding.textSubmitOrderComment.getText() + "";
            }
        }
    }

    /**
     * Checks, in order, that an address exists, that a time text is shown, and that the minimum
     * order is met. For example, a startDeliveryPrice of 20 with mGoodsAmount 18 disables the
     * button and sets its label to the minimum-price text. A startDeliveryPrice of 0 skips the
     * minimum check.
     */
    private void setSubmitEnable() {
        if (null == mAddress) {
            mBinding.buttonSubmit.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(mBinding.textSelectTime.getText())) {
            mBinding.buttonSubmit.setEnabled(false);
            return;
        }
        if (mStoreModel.startDeliveryPrice > 0 && mGoodsAmount < mStoreModel.startDeliveryPrice) {
            mBinding.buttonSubmit.setText(getResources().getString(R.string.takeaway_start_price_no_quato, mStoreModel.startDeliveryPrice + ""));
            mBinding.buttonSubmit.setEnabled(false);
            return;
        }
        mBinding.buttonSubmit.setEnabled(true);
    }

    /**
     * Unregisters the observer so address events no longer reach this fragment, and cancels a
     * pending freight call so its callbacks do not update views after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CCObservable.newInstance().unRegisterObserver(this);
        if (null != mRoutePlan) {
            mRoutePlan.unsubscribe();
        }
    }
}
