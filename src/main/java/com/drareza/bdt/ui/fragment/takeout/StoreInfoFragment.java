/*
 * Shows a store's details, business hours and discount rules, built from a StoreModel passed in
 * the arguments under "store". onCreate reads the model. onCreateView inflates a data-binding
 * layout, binds the store and click listener, and then adds rows for hours and discount tiers by
 * inflating small item layouts. The click listener opens navigation to the store's coordinates or
 * dials its phone number.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.ui.fragment.BaseFragment;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.FragmentStoreInfoBinding;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.delicacyV2.BusinessHours;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.utils.CommonMethods;

/**
 * 商家详细信息
 */
public class StoreInfoFragment extends BaseFragment {


    private FragmentStoreInfoBinding mBinding;
    /**
     * Read in onCreate, which runs before onCreateView, so init always sees it.
     */
    private StoreModel mStore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through DataBindingUtil with attachToRoot false; the fragment container
        // attaches the returned root.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_info, container, false);
        init();
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying a "store" parcelable; null arguments would throw here.
        mStore = getArguments().getParcelable("store");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_info;
    }

    @Nullable
    @Override
    public String getBarTitle() {
        return null;
    }


    private void init() {
        mBinding.setStore(mStore);
        mBinding.setClick(mOnClickListener);
        addBusinessHours();
        addDiscount();

    }

    /**
     * Adds one row per entry, formatted as week, a full-width colon and tab, then begin and end
     * time. For example, "Mon", "09:00" and "21:00" give "Mon：\t09:00-21:00". A null or empty list
     * adds no rows.
     */
    private void addBusinessHours() {
        if (mStore.businessHours != null && mStore.businessHours.size() > 0) {
            for (BusinessHours hours : mStore.businessHours) {
                View view = View.inflate(getActivity(), R.layout.item_store_business, null);
                TextView textView = (TextView) view.findViewById(R.id.text_time);
                textView.setText(
                        (hours.week + "：\t" + hours.beginTime + "-" + hours.endTime));
                textView.setTextColor(getResources().getColor(R.color.color_text_black));
                mBinding.linearBusinessHours.addView(view);
            }
        }
    }

    private void addDiscount() {
        // Clearing first keeps rows from piling up if the discount section is built more than
        // once.
        mBinding.linearDiscountContainer.removeAllViews();
        // A store with no discount hides the whole container; any other type falls through to the
        // switch.
        if (StoreModel.DiscountType.NONE.equals(mStore.getDiscountType()))
            mBinding.linearDiscountContainer.setVisibility(StoreModel.DiscountType.NONE.equals(mStore.getDiscountType()) ? View.GONE : View.VISIBLE);
        else
            switch (mStore.getDiscountType()) {
                case NONE:
                    mBinding.linearDiscount.setVisibility(View.GONE);
                    break;
                case OVER_DISCOUNT:
                    // Only the first shopDiscounts entry is read. Each threshold-to-rate tier
                    // becomes one row.
                    for (OverToDiscountModel otd : mStore.shopDiscounts.get(0).overToDiscounts) {
                        // Passing the container as parent with attachToRoot false gives the row
                        // the container's layout params; the row is added explicitly below.
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_discount, mBinding.linearDiscountContainer, false);
                        ((TextView) linearLayout.findViewById(R.id.text_type)).setText(R.string.take_out_shop_discount_rate);
                        TextView discount = (TextView) linearLayout.findViewById(R.id.text_discount);
                        // A zero threshold uses the string without a minimum amount, showing only
                        // the rate. Any other amount is formatted together with the rate.
                        if (otd.overMoney.doubleValue() == 0.0)
                            discount.setText(
                                    getResources().getString(R.string.take_out_store_dicount_rate_no_gate, otd.getDiscountRateText())
                            );
                        else
                            discount.setText(
                                    getResources().getString(R.string.take_out_store_dicount_rate, otd.overMoney, otd.getDiscountRateText())
                            );
                        mBinding.linearDiscountContainer.addView(linearLayout);
                    }
                    break;
                case OVER_REDUCE:
                    // Each spend-threshold tier of the first shopDiscounts entry becomes a row
                    // showing the threshold and the amount taken off.
                    for (OverToReduceModel otr : mStore.shopDiscounts.get(0).overToReduces) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_discount, mBinding.linearDiscountContainer, false);
                        ((TextView) linearLayout.findViewById(R.id.text_type)).setText(R.string.take_out_shop_discount_reduce);
                        TextView discount = (TextView) linearLayout.findViewById(R.id.text_discount);
                        discount.setText(
                                getResources().getString(R.string.take_out_store_dicount_amount, otr.overMoney, otr.reduceMoney)
                        );
                        mBinding.linearDiscountContainer.addView(linearLayout);
                    }
                    break;
            }

    }


    /**
     * Shared by the bound layout through setClick and dispatched on the clicked view's id. The
     * locate row passes the address's latitude and longitude to the navigation helper, and the
     * phone row passes the store's phone to the call helper. Other ids do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_locate:
                    CommonMethods.navigationGoogleMap(getActivity(), mStore.address.realmGet$lat(), mStore.address.realmGet$lng());
                    break;
                case R.id.linear_phone:

                    CommonMethods.callPhoneV2(getActivity(), mStore.phone);

                    break;
            }
        }
    };
}
