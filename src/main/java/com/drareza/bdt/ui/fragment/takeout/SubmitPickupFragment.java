/*
 * Builds and submits a self-pickup order for one store. The store arrives as the "store" fragment
 * argument, and the matching cart comes from the TakeOutBuyCarManager singleton. init fills
 * mSubmitFoodModel with the shop id and the cart's unexpired dishes. The pickup-period callback,
 * onActivityResult (remark and discount code) and submitOrder (discount fields) then add to that
 * same object. submitOrder posts it to the self-pick service. On success it clears the cart, opens
 * PayActivity and finishes the host activity. init needs mStoreModel, so it runs only after the
 * arguments are read in onViewCreated.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.drareza.bdt.databinding.FragmentSubmitPickupOrderBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.Period;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.commonV2.SubmitFoodModelV2;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.order.selfpick.PayActivity;
import com.drareza.bdt.ui.activity.takeout.RemarkActivity;
import com.drareza.bdt.ui.view.selfpick.DueTimeDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitPickupFragment extends BaseFragment {

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submit_pickup_order;
    }


    /**
     * Generated binding for the pickup-order layout, inflated in onCreateView and used by every
     * view update here.
     */
    FragmentSubmitPickupOrderBinding mBinding;

    private StoreModel mStoreModel;
    private BuyCarModel mModel;

    private CustomDialog mDialog;

    private DueTimeDialogView mDueTimeView;

    /**
     * Request body for the submit call, built in init and then changed by the period callback,
     * onActivityResult and submitOrder before it is sent.
     */
    private SubmitFoodModelV2 mSubmitFoodModel;

    private FoodSubmitOrderAdapter mFoodSubmitOrderAdapter;

    /**
     * Category ids of all cart items in mModel.list, not just the unexpired ones; the set drops
     * duplicates.
     */
    private HashSet<String> mCategorys;
    /**
     * Store discount computed for the cart; setDiscount reads it when no discount code is chosen,
     * and submitOrder sends its id.
     */
    TakeOutBuyCarManager.DiscountInfoModel mDiscountInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_submit_pickup_order, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the caller put a StoreModel under "store"; every step of init dereferences it.
        mStoreModel = getArguments().getParcelable("store");
        init();
    }

    private void init() {
        // Confirmation dialog: the positive button dismisses it and finishes the host activity,
        // and the negative button only dismisses it.
        mCustomDialog = new CustomDialog.Builder(getActivity()).setMessage(getResources()
                .getString(R.string.order_give_up))
                .setPositiveButton(getResources().getString(R.string.btn_yes_v2), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    getActivity().finish();
                })
                .setNegativeButton(getResources().getString(R.string.btn_cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .create();

        // Toggling the checkbox re-runs the enable check, which looks only at the pickup-time
        // label.
        mBinding.checkDps.setOnCheckedChangeListener((compoundButton, b) -> setSubmitEnable());

        // Must be assigned before setDiscount, whose OVER_DISCOUNT and OVER_REDUCE branches read
        // its amounts.
        mDiscountInfo = TakeOutBuyCarManager.getInstance().getDiscountInfo(mStoreModel);
        setDiscount();

        mSubmitFoodModel = new SubmitFoodModelV2<>();
        mSubmitFoodModel.shopId = mStoreModel.id;

        // Runs once a period is picked. It shows the period in the time label, stores its id, text
        // and start stamp in the request, and then re-enables submit now that the label has text.
        mDueTimeView = new DueTimeDialogView(getActivity(), (Period period) -> {
            mBinding.textSelectTime.setTextColor(getResources().getColor(R.color.color_text_black));
            mBinding.textSelectTime.setText(getResources().getString(R.string.index_logistics_send_express_duetime_today) + "  " + period.periodString);
            mSubmitFoodModel.periodId = period.id;
            mSubmitFoodModel.appointmentAt = period.periodString;
            mSubmitFoodModel.appointmentStamp = period.start;
            setSubmitEnable();
        },mStoreModel.id);


        // The cart is looked up by the store id converted to a String.
        mModel = TakeOutBuyCarManager.getInstance().get("" + mStoreModel.id);
        mBinding.textMerchantName.setText(mStoreModel.name);
        mBinding.textStoreName.setText(mStoreModel.name);

        //显示的是未息菜品列表
        mFoodSubmitOrderAdapter = new FoodSubmitOrderAdapter(mContext, mModel.mUnExpiredList);
        mBinding.recyclerFoods.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerFoods.setAdapter(mFoodSubmitOrderAdapter);

        mBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));

        mSubmitFoodModel.dishes = new ArrayList<>();
        //构建提交的菜品列表
        for (FoodModel model : mModel.mUnExpiredList) {
            Map<String, String> item = new HashMap<>();
            item.put("itemId", model.hasSku ? model.cachedSKU.id : model.id);
            item.put("name", model.name);
            item.put("itemVer", model.hasSku ? model.cachedSKU.ver + "" : model.ver + "");
            item.put("count", model.hasSku ? model.cachedSKU.count + "" : model.count + "");
            item.put("type", model.hasSku ? "DISH_SKU" : "NORMAL_DISH");

            mSubmitFoodModel.dishes.add(item);
        }

        mCategorys = new HashSet<>();

        for (FoodModel foodModel : mModel.list) {
            mCategorys.add(foodModel.categoryId);
        }

        mBinding.textStoreAddress.setText(mStoreModel.address.realmGet$address());
        mBinding.setClick(mOnclickListener);
    }


    private View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Each case routes a click from the layout, wired through mBinding.setClick at the
                // end of init.
                case R.id.frame_select_time://选择自提时间
                    mDueTimeView.show();
                    break;
                case R.id.linear_submit_comment://进入留言界面
                    // Passes the current remark text so the remark screen can show it; the reply
                    // arrives in onActivityResult under REQ_REMARK.
                    RemarkActivity.start(getActivity(), mBinding.textSubmitComment.getText() + "", REQ_REMARK);
                    break;
                case R.id.button_submit://提交订单
                    submitOrder();
                    break;
                case R.id.image_phone://门店电话
                    CommonMethods.callPhoneV2(getActivity(), mStoreModel.phone);
                    break;
                case R.id.linear_discount_code:
                    DiscountCodeActivity.start(getActivity(), REQ_DISCOUNT_CODE, Constant.StoreType.ST_PICKUP, mStoreModel.id);
                    break;
                case R.id.linear_dps_protocol:
                    HtmlActivity.startHtmlActivity(getActivity(), getResources().getString(R.string.submit_order_rules_of_dps),
                            BDTApplication.getInstance().getConfig().link.dpsProtocol);
                    break;
                // Puts back the code hint and label, drops the chosen code, then recomputes prices
                // so the store's own discount applies again.
                case R.id.btn_discount_cancel:
                    mBinding.linearCodeHint.setVisibility(View.VISIBLE);
                    mBinding.btnDiscountCancel.setVisibility(View.GONE);
                    mBinding.textDiscountCode.setText(R.string.take_out_discount_code);
                    mDiscountCode = null;
                    setDiscount();
                    break;
            }
        }
    };

    /**
     * Submit is enabled only when the pickup-time label is non-empty, which in this code happens
     * only after a period is chosen.
     */
    private void setSubmitEnable() {
        if (TextUtils.isEmpty(mBinding.textSelectTime.getText())) {
            mBinding.buttonSubmit.setEnabled(false);
        } else {
            mBinding.buttonSubmit.setEnabled(true);
        }
    }

    private CustomDialog mCustomDialog;

    /**
     * Distinct request codes let onActivityResult tell the discount-code reply from the remark
     * reply.
     */
    private final int REQ_DISCOUNT_CODE = 0X31;
    private final int REQ_REMARK = 0X32;

    /**
     * Cart total after applying a discount code; only the discount-code branch of setDiscount sets
     * it.
     */
    private double mGoodsAmount;

    DiscountCodeModel mDiscountCode;

    /**
     * Refreshes the discount row and order total. A chosen discount code takes priority over the
     * store discount type.
     */
    private void setDiscount() {
        if (mDiscountCode != null) {
            mBinding.textDiscountCode.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            mBinding.linearCodeHint.setVisibility(View.GONE);
            mBinding.btnDiscountCancel.setVisibility(View.VISIBLE);

            mBinding.textDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            // Example: cart amount 50 and rate 0.8 give mGoodsAmount 40, a discount line of -10
            // and an order total of 40. DoubleArith does the multiply and subtract.
            double rate = mDiscountCode.getRate();
            mGoodsAmount = DoubleArith.mul(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount, rate);
            mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(DoubleArith.sub(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount, mGoodsAmount).doubleValue()));
            mBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mGoodsAmount));
        } else {
            // With no code, the display follows the store's discount type. NONE hides the row and
            // shows the raw cart amount. The other two types show the precomputed discountAmount
            // and discountedAmount from mDiscountInfo.
            switch (mStoreModel.getDiscountType()) {
                case NONE:
                    mBinding.linearDiscount.setVisibility(View.GONE);
                    mBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount));
                    break;
                case OVER_DISCOUNT://满折
                    mBinding.linearDiscount.setVisibility(View.VISIBLE);
                    mBinding.textDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
                case OVER_REDUCE://满减
                    mBinding.linearDiscount.setVisibility(View.VISIBLE);
                    mBinding.textDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce, mDiscountInfo.baseLine, mDiscountInfo.baseReduce));
                    mBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK replies are handled. For those, data and its extras are assumed non-null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_DISCOUNT_CODE:
                    // A reply without a "code" extra leaves the current discount state unchanged.
                    if (data.getExtras().get("code") != null) {
                        mDiscountCode = data.getParcelableExtra("code");
                        setDiscount();
                    }
                    break;
                case REQ_REMARK://返回的留言信息
                    // The remark goes both into the label and straight into the request body, so
                    // submitOrder needs no extra step to pick it up.
                    mBinding.textSubmitComment.setText(data.getExtras().getString("remark"));

                    //直接到submit
                    mSubmitFoodModel.remarks = data.getExtras().getString("remark");
                    break;
            }
        }
    }

    /**
     * 提交当前自取订单的信息
     */
    public void submitOrder() {
        // A discount code and the store discount are mutually exclusive in the request. The code
        // wins and clears shopDiscountId; otherwise the code field is cleared and an empty store
        // discount id is sent as null.
        if (mDiscountCode != null) {
            mSubmitFoodModel.discount = mDiscountCode == null ? null : (mDiscountCode);
            mSubmitFoodModel.shopDiscountId = null;
        } else {
            mSubmitFoodModel.shopDiscountId = TextUtils.isEmpty(mDiscountInfo.id) ? null : mDiscountInfo.id;
            mSubmitFoodModel.discount = null;
        }
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription goes through addSubscribe, and ProgressSubscriber wraps the listener.
        addSubscribe(APIServiceV2.createSelfPickService().submit(mSubmitFoodModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<OrderModel>() {
                    @Override
                    public void onNext(HttpResult<OrderModel> t) {
                        // Outcomes by response code: 200 goes to payment, 400 shows the server
                        // message in a dialog, and any other code shows it as a short toast.
                        if (t.getCode() == 200) {

                            //跳转到支付界面
                            final OrderModel orderModel = t.getData();
                            // A 200 reply with null data does nothing, leaving the cart and screen
                            // as they were.
                            if (orderModel != null) {
                                // Writes the submitted shop id into the returned order's store
                                // before it is handed to PayActivity.
                                orderModel.store.id = mSubmitFoodModel.shopId;
                                // The cart is cleared only after a successful submit with data,
                                // before the payment screen opens and this activity finishes.
                                TakeOutBuyCarManager.getInstance().clear(mSubmitFoodModel.shopId);
                                PayActivity.startPayActivity(getActivity(), orderModel, true);
                                getActivity().finish();
                            }

                        }else if(t.getCode()==400){
                            mDialog=new CustomDialog.Builder(getActivity())
                                    .setMessage(t.getMsg())
                                    .setPositiveButton(R.string.btn_I_know, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            mDialog.show();


                        } else {
                            T.showShort(getActivity(), t.getMsg());
                        }
                    }
                }, getActivity(), false)));
    }

}
