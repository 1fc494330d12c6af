/*
 * Binds MineInfoEditActivity's edit box and its fake status and navigation bar views from the
 * layout through ButterKnife, and routes the save button's clicks to target.onClick; unbind()
 * clears the three stored references.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineInfoEditActivity$$ViewBinder<T extends MineInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the edit box field's declared type.
    view = finder.findRequiredView(source, R.id.mine_info_edit_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.mine_info_edit_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    // The save button isn't stored on the activity; it only receives the debounced listener.
    view = finder.findRequiredView(source, R.id.mine_info_edit_button_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEditContent = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
