/*
 * Connects a BuyCarDialogView to its inflated layout. bind looks up three required views by id,
 * casts them into the target's fields, and sends clicks on the check-all icon and on the
 * empty-cart area to the target's single onClick. unbind nulls those three fields again.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarDialogView$$ViewBinder<T extends BuyCarDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_car_check_all, "field 'mCheckAll' and method 'onClick'");
    target.mCheckAll = finder.castView(view, R.id.shopping_car_check_all, "field 'mCheckAll'");
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    target.mBuyCarLayout = finder.castView(view, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    // The empty-cart area is looked up only to attach its click handler; it has no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.buy_car_dialog_linear_empty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCheckAll = null;
    target.mRecyclerView = null;
    target.mBuyCarLayout = null;
  }
}
