/*
 * A linear layout that wraps a data-bound discount title layout. init inflates that layout without
 * attaching it and adds its root as the only child. setStore gives the store to the binding and
 * shows the discount row unless the store's discount type is NONE.
 */
package com.drareza.bdt.ui.view.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutDiscountTitleViewBinding;
import com.drareza.bdt.model.purchasing.StoreModel;

public class DiscountTitleView extends LinearLayout {

    LayoutDiscountTitleViewBinding mBinding;

    public DiscountTitleView(Context context) {
        super(context);
        init();
    }

    public DiscountTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DiscountTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_discount_title_view, this, false);
        addView(mBinding.getRoot());
    }


    public void setStore(StoreModel store) {
        // Calling equals on NONE means a null discount type counts as "not NONE", so the row stays
        // visible. The store itself must be non-null.
        mBinding.linearDiscount.setVisibility(StoreModel.DiscountType.NONE.equals(store.getDiscountType()) ? GONE : VISIBLE);
        mBinding.setStore(store);
    }
}
