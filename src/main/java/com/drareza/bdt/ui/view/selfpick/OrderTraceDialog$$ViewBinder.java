/*
 * Attaches an OrderTraceDialog to its inflated layout. The trace list, the goer name text and the
 * goer row are stored in the dialog's fields. The close icon and the phone row both forward clicks
 * to the dialog's onClick. The dialog's constructor binds before it sets up mRecyclerView, so
 * every id listed here must exist in that layout.
 */
package com.drareza.bdt.ui.view.selfpick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class OrderTraceDialog$$ViewBinder<T extends OrderTraceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.take_out_trace_text_goer_name, "field 'mTextGoerName'");
    target.mTextGoerName = finder.castView(view, R.id.take_out_trace_text_goer_name, "field 'mTextGoerName'");
    view = finder.findRequiredView(source, R.id.take_out_trace_linear_goer, "field 'mLinearGoer'");
    target.mLinearGoer = finder.castView(view, R.id.take_out_trace_linear_goer, "field 'mLinearGoer'");
    view = finder.findRequiredView(source, R.id.take_out_trace_image_close, "method 'onClick'");
    // Rapid repeat taps are dropped, so one tap on the phone row opens the call prompt only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_out_trace_linear_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTextGoerName = null;
    target.mLinearGoer = null;
  }
}
