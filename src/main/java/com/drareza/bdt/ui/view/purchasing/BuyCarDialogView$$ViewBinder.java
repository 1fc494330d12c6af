/*
 * Wires the cart sheet's views into a BuyCarDialogView. bind looks up the check-all icon, the list
 * and the bottom bar in the inflated layout, stores them in the target's fields, and sends clicks
 * on the check-all icon and the empty button to the target's onClick. unbind clears those three
 * fields so the target stops holding the views.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarDialogView$$ViewBinder<T extends BuyCarDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method that need this view; it goes into the error
    // raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.shopping_car_check_all, "field 'mCheckAll' and method 'onClick'");
    target.mCheckAll = finder.castView(view, R.id.shopping_car_check_all, "field 'mCheckAll'");
    // The debouncing listener collapses rapid repeated taps into one call to the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    target.mBuyCarLayout = finder.castView(view, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    // The empty button is only needed for its click, so no field is assigned and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.buy_car_dialog_linear_empty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
