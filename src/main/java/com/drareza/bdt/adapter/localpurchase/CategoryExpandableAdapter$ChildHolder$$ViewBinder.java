/*
 * Connects a CategoryExpandableAdapter.ChildHolder to its inflated child row. bind looks up the
 * container, indicator and name views by resource id, stores them in the holder's fields and sends
 * container taps to the holder's onClick. unbind clears the same three fields.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class CategoryExpandableAdapter$ChildHolder$$ViewBinder<T extends CategoryExpandableAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onClick does not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_child_indicator, "field 'mIndicator'");
    // mIndicator is declared as a plain View, so the found view is assigned without castView.
    target.mIndicator = view;
    view = finder.findRequiredView(source, R.id.item_child_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.item_child_name, "field 'mTextName'");
  }

  @Override
  public void unbind(T target) {
    target.mLinearContainer = null;
    target.mIndicator = null;
    target.mTextName = null;
  }
}
