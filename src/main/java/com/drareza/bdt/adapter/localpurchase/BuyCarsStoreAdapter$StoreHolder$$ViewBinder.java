/*
 * Attaches the views of one store row to a BuyCarsStoreAdapter.StoreHolder. bind finds each
 * required id in the source, casts the view to the field's type, and routes container clicks
 * through a debouncing listener to the holder's onClick. unbind clears the six fields again.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarsStoreAdapter$StoreHolder$$ViewBinder<T extends BuyCarsStoreAdapter.StoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    // Quick repeated taps are collapsed, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_self_support, "field 'mTextSelfSupport'");
    target.mTextSelfSupport = finder.castView(view, R.id.text_self_support, "field 'mTextSelfSupport'");
    view = finder.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName'");
    target.mTextStoreName = finder.castView(view, R.id.text_store_name, "field 'mTextStoreName'");
    view = finder.findRequiredView(source, R.id.recycler_goods, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = finder.castView(view, R.id.recycler_goods, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.text_goods_count, "field 'mTextGoodsCount'");
    target.mTextGoodsCount = finder.castView(view, R.id.text_goods_count, "field 'mTextGoodsCount'");
    // The divider field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mViewDivider = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the row's views. Reading any of them afterwards yields null
    // until bind runs again.
    target.mLinearContainer = null;
    target.mTextSelfSupport = null;
    target.mTextStoreName = null;
    target.mRecyclerGoods = null;
    target.mTextGoodsCount = null;
    target.mViewDivider = null;
  }
}
