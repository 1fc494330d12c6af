/*
 * Builds the order-confirmation screen for one store's take-out cart and submits it. init reads
 * the store from the fragment arguments, then takes that store's cart and shop discount from the
 * shared TakeOutBuyCarManager singleton and lists the unexpired items. setDiscount recomputes the
 * shown totals whenever a discount code is picked or cancelled, and a code always replaces the
 * shop's own discount. The remark and the discount code come back through onActivityResult from
 * the activities this screen starts. Submitting turns the cart into dish maps on
 * SubmitOrdersModel, posts it off the main thread, and on success opens payment, clears the cart
 * and finishes the host activity.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.EditWatcher;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.FoodSubmitOrderAdapter;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.FragmentSubmitOrdersOrderBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.delicacyV2.SubmitOrdersModel;
import com.drareza.bdt.model.orders.OrderModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.order.orders.PayActivity;
import com.drareza.bdt.ui.activity.takeout.RemarkActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.DoubleArith;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitOrderFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSubmitOrdersOrderBinding mOrdersOrderBinding;
    private BuyCarModel mModel;
    private StoreModel mStoreModel;
    private SubmitOrdersModel mSubmitOrdersModel;
    private FoodSubmitOrderAdapter mFoodSubmitOrderAdapter;
    /**
     * Shop-level discount, computed once in init from the cart at that moment; the OVER_DISCOUNT
     * and OVER_REDUCE branches of setDiscount read its amounts.
     */
    TakeOutBuyCarManager.DiscountInfoModel mDiscountInfo;
    private CustomDialog mDialog;
    /**
     * Payable goods amount, written by setDiscount in the code branch and in the two shop-discount
     * branches.
     */
    private double mGoodsAmount;
    private DiscountCodeModel mDiscountCode;
    /**
     * Request codes passed to the started activities; onActivityResult tells their results apart
     * by these values.
     */
    private final int REQ_DISCOUNT_CODE = 49;
    private final int REQ_REMAKR = 50;


    @Override
    public int getLayoutId() {
        // The layout is inflated through data binding in onCreateView, so this value is not used
        // to build the view here.
        return 0;
    }

    @Override
    public String getBarTitle() {
        return null;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mOrdersOrderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_submit_orders_order, container, false);
        return mOrdersOrderBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init writes into the bound views, so it must run after onCreateView has created the
        // binding.
        init();
    }

    private void init() {
        // The arguments must hold a "store" parcelable; without it the next lines fail on a null
        // store.
        mStoreModel = getArguments().getParcelable("store");
        mDiscountInfo = TakeOutBuyCarManager.getInstance().getDiscountInfo(mStoreModel);
        EditWatcher.regist(mOrdersOrderBinding.buttonSubmit, mOrdersOrderBinding.textTableNum);
        mModel = TakeOutBuyCarManager.getInstance().get("" + mStoreModel.id);
        mOrdersOrderBinding.textStoreName.setText(mStoreModel.name);
        // Only the unexpired items are listed, and submitOrder sends this same list.
        mFoodSubmitOrderAdapter = new FoodSubmitOrderAdapter<>(getContext(), mModel.mUnExpiredList);
        mOrdersOrderBinding.recyclerFoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrdersOrderBinding.recyclerFoods.setAdapter(mFoodSubmitOrderAdapter);
        mSubmitOrdersModel = new SubmitOrdersModel();
        mOrdersOrderBinding.setSubmit(mSubmitOrdersModel);
        mOrdersOrderBinding.setClick(this);
        // mStoreModel and mDiscountInfo are set above, and setDiscount needs both.
        setDiscount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK is assumed to come with extras; the code is applied only when a "code"
            // extra is present.
            if (requestCode == REQ_DISCOUNT_CODE && data.getExtras().get("code") != null) {
                mDiscountCode = data.getParcelableExtra("code");
                setDiscount();
            }
            if (requestCode == REQ_REMAKR) {
                mOrdersOrderBinding.textComment.setText(data.getExtras().getString("remark"));
                // The remark is kept in the model as well as on screen, because submitOrder sends
                // only the model.
                mSubmitOrdersModel.remark = data.getExtras().getString("remark");
            }
        }
    }

    /**
     * Picks one pricing path: a chosen discount code wins, or else the store's discount type
     * decides. With a code the cart amount is multiplied by its rate. For example, amount 100 and
     * rate 0.8 give mGoodsAmount 80 and a shown discount of -20.
     */
    private void setDiscount() {
        if (mDiscountCode != null) {
            mOrdersOrderBinding.textDiscountCode.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            mOrdersOrderBinding.linearCodeHint.setVisibility(View.GONE);
            mOrdersOrderBinding.btnDiscountCancel.setVisibility(View.VISIBLE);
            mOrdersOrderBinding.textDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate, mDiscountCode.getRateText()));
            double rate = mDiscountCode.getRate();
            mGoodsAmount = DoubleArith.mul(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount, rate);
            mOrdersOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(DoubleArith.sub(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount, mGoodsAmount).doubleValue()));
            mOrdersOrderBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mGoodsAmount));
        } else {
            // Without a code, NONE hides the discount row and shows the raw cart amount. The other
            // two types show the amounts already computed in mDiscountInfo.
            switch (mStoreModel.getDiscountType()) {
                case NONE:
                    mOrdersOrderBinding.linearDiscount.setVisibility(View.GONE);
                    mOrdersOrderBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(TakeOutBuyCarManager.getInstance().get(mStoreModel.id).amount));
                    break;
                case OVER_DISCOUNT:
                    mOrdersOrderBinding.linearDiscount.setVisibility(View.VISIBLE);
                    mOrdersOrderBinding.textDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mOrdersOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mOrdersOrderBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
                case OVER_REDUCE:
                    mOrdersOrderBinding.linearDiscount.setVisibility(View.VISIBLE);
                    // The label is filled with the discount's baseLine and baseReduce values.
                    mOrdersOrderBinding.textDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce, mDiscountInfo.baseLine, mDiscountInfo.baseReduce));
                    mGoodsAmount = mDiscountInfo.discountedAmount;
                    mOrdersOrderBinding.textDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mDiscountInfo.discountAmount));
                    mOrdersOrderBinding.textOrderAmount.setText(CommonMethods.parsePriceChar(mDiscountInfo.discountedAmount));
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancelling restores the code placeholder, then recomputes with the shop discount,
            // since mDiscountCode is now null.
            case R.id.btn_discount_cancel:
                mOrdersOrderBinding.linearCodeHint.setVisibility(View.VISIBLE);
                mOrdersOrderBinding.btnDiscountCancel.setVisibility(View.GONE);
                mOrdersOrderBinding.textDiscountCode.setText(R.string.take_out_discount_code);
                mDiscountCode = null;
                setDiscount();
                break;
            case R.id.button_submit:
                submitOrder();
                break;
            // peopleNum is held as a string and parsed on each tap. For example, "2" becomes "1",
            // and "1" stays as it is.
            case R.id.people_num_image_minus:
                // At least one person.
                if (Integer.parseInt(mSubmitOrdersModel.peopleNum) > 1)
                    mSubmitOrdersModel.setPeopleNum("" + (Integer.parseInt(mSubmitOrdersModel.peopleNum) - 1));
                break;
            case R.id.people_num_image_add:
                int cur = Integer.parseInt(mSubmitOrdersModel.peopleNum);
                // Capped by the store's peopleNum. With a cap of 4, "4" stays at 4.
                if (cur + 1 <= mStoreModel.peopleNum)
                    mSubmitOrdersModel.setPeopleNum("" + (cur + 1));
                break;
            case R.id.linear_discount_code:
                DiscountCodeActivity.start(getActivity(), REQ_DISCOUNT_CODE, Constant.StoreType.ST_EATIN, mStoreModel.id);
                break;
            case R.id.linear_comment:
                // The current remark is passed so the remark screen can start from it, and the ""
                // + turns the CharSequence into a String.
                RemarkActivity.start(getActivity(), ""+mOrdersOrderBinding.textComment.getText(),REQ_REMAKR);
                break;
        }
    }

    private void submitOrder() {
        // The code and the shop discount never go together in a request; the one not in use is
        // sent as null, and an empty shop discount id counts as none.
        if (mDiscountCode != null) {
            mSubmitOrdersModel.discount = mDiscountCode;
            mSubmitOrdersModel.shopDiscountId = null;
        } else {
            mSubmitOrdersModel.shopDiscountId = TextUtils.isEmpty(mDiscountInfo.id) ? null : mDiscountInfo.id;
            mSubmitOrdersModel.discount = null;
        }
        // rebuild the dish list so a repeated submit does not duplicate items
        mSubmitOrdersModel.dishes.clear();
        for (FoodModel model : mModel.mUnExpiredList) {
            Map<String, String> item = new HashMap<>();
            // SKU items send the cached SKU's id, version and count; plain dishes send their own.
            item.put("itemId", model.hasSku ? model.cachedSKU.id : model.id);
            item.put("name", model.name);
            item.put("itemVer", model.hasSku ? ("" + model.cachedSKU.ver) : (model.ver + ""));
            item.put("count", model.hasSku ? (model.cachedSKU.count + "") : (model.count + ""));
            item.put("type", model.hasSku ? "DISH_SKU" : "NORMAL_DISH");
            mSubmitOrdersModel.dishes.add(item);
        }
        mSubmitOrdersModel.shopId = mStoreModel.id;
        // The request runs on the IO scheduler, and its result comes back on the main thread, so
        // the callback can touch the UI and the activity.
        addSubscribe(APIServiceV2.createOrdersService().submit(mSubmitOrdersModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OrderModel>(t -> {
                    // On 200 the payment screen opens first, then this shop's cart is cleared and
                    // this activity finishes.
                    if (t.getCode() == 200) {
                        OrderModel order = t.getData();
                        PayActivity.startPayActivity(getActivity(), order, true);
                        TakeOutBuyCarManager.getInstance().clear(mSubmitOrdersModel.shopId);
                        getActivity().finish();
                    } else if (t.getCode() == 400) {
                        // On 400 the server message is shown in a dialog the user must dismiss;
                        // any other code shows it briefly.
                        mDialog = new CustomDialog.Builder(getActivity())
                                .setMessage(t.getMsg())
                                .setPositiveButton(R.string.btn_I_know, (dialog, which) -> dialog.dismiss())
                                .create();
                        mDialog.show();
                    } else {
                        T.showShort(getActivity(), t.getMsg());
                    }
                }, getActivity(), false)));
    }

}
