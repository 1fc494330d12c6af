/*
 * Connects an OrderTraceDialog to the views of its inflated layout. bind looks up each required
 * view by id, casts it into the matching field, and attaches click listeners to the close image
 * and the phone row that both forward to target.onClick. unbind clears the three view fields, but
 * the click listeners stay on their views.
 */
package com.drareza.bdt.ui.view.takeout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class OrderTraceDialog$$ViewBinder<T extends com.drareza.bdt.ui.view.takeout.OrderTraceDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Every lookup is required, so a layout without one of these ids makes bind fail, and the
		// quoted description names the field or method that was being bound.
		view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.take_out_trace_text_goer_name, "field 'mTextGoerName'");
		target.mTextGoerName = finder.castView(view, R.id.take_out_trace_text_goer_name, "field 'mTextGoerName'");
		view = finder.findRequiredView(source, R.id.take_out_trace_linear_goer, "field 'mLinearGoer'");
		target.mLinearGoer = finder.castView(view, R.id.take_out_trace_linear_goer, "field 'mLinearGoer'");
		view = finder.findRequiredView(source, R.id.take_out_trace_image_close, "method 'onClick'");
		// The debouncing listener suppresses rapid repeat clicks, and both listeners call the same
		// onClick, which tells them apart by view id.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.take_out_trace_linear_phone, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
	}

	@Override
	public void unbind(T target) {
		// Only the view fields are released here; the recycler's adapter and the listeners set in
		// bind are not detached.
		target.mRecyclerView = null;
		target.mTextGoerName = null;
		target.mLinearGoer = null;
	}
}
