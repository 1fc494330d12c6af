/*
 * Binds the due-time dialog's views by id. The date list, time list and hint text are each looked
 * up, cast to their declared type and stored on the target. The close icon gets a debouncing click
 * listener that forwards to target.onClick. unbind clears only the three stored fields, so the
 * listener stays on the close view.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class DueTimeDialogView$$ViewBinder<T extends DueTimeDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_date, "field 'mRecyclerDate'");
    target.mRecyclerDate = (RecyclerView) finder.castView(view, R.id.recycler_date, "field 'mRecyclerDate'");
    view = finder.findRequiredView(source, R.id.recycler_time, "field 'mRecyclerTime'");
    target.mRecyclerTime = (RecyclerView) finder.castView(view, R.id.recycler_time, "field 'mRecyclerTime'");
    view = finder.findRequiredView(source, R.id.text_block_hint, "field 'mTextHint'");
    target.mTextHint = (TextView) finder.castView(view, R.id.text_block_hint, "field 'mTextHint'");
    // The close view is not stored; it is looked up only to attach the listener, and a missing id
    // still makes bind fail.
    view = finder.findRequiredView(source, R.id.image_duetime_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerDate = null;
    target.mRecyclerTime = null;
    target.mTextHint = null;
  }
}
