/*
 * Connects the system message row holder to its layout. bind finds and casts the title, content
 * and time views into the holder's fields and attaches a debounced listener to the container that
 * calls onClick. unbind clears the three text fields.
 */
package com.drareza.bdt.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class SystemMsgAdapter$SystemHolder$$ViewBinder<T extends SystemMsgAdapter.SystemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_system_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_system_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_system_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.text_system_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.text_system_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.text_system_time, "field 'mTextTime'");
    // The container is looked up only to attach its listener and is stored in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mTextContent = null;
    target.mTextTime = null;
  }
}
