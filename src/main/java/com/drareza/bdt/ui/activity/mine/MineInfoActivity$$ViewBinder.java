/*
 * Puts the profile screen's views into the activity's fields, routes clicks on four views to its
 * onClick(View), and clears those fields again in unbind. bind must run after the activity's
 * layout is set, because every lookup is required. findRequiredView fails with the quoted field or
 * method description when an id is missing, and castView fails the same way when the view is not
 * of the field's type.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineInfoActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.mine.MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_info_image_head, "field 'mImageHead'");
    target.mImageHead = finder.castView(view, R.id.mine_info_image_head, "field 'mImageHead'");
    view = finder.findRequiredView(source, R.id.mine_info_text_nick, "field 'mTextNick'");
    target.mTextNick = finder.castView(view, R.id.mine_info_text_nick, "field 'mTextNick'");
    view = finder.findRequiredView(source, R.id.mine_info_text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.mine_info_text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.mine_info_text_sex, "field 'mTextSex'");
    target.mTextSex = finder.castView(view, R.id.mine_info_text_sex, "field 'mTextSex'");
    view = finder.findRequiredView(source, R.id.mine_info_text_phone, "field 'mTextPhone'");
    target.mTextPhone = finder.castView(view, R.id.mine_info_text_phone, "field 'mTextPhone'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    // One listener serves the nickname, name and sex rows and the logout button, and the activity
    // tells them apart by view id. Because it debounces, a rapid repeat click is dropped instead
    // of running the handler twice.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = finder.findRequiredView(source, R.id.mine_info_linear_nick, "method 'onClick'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.mine_info_linear_name, "method 'onClick'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.mine_info_linear_sex, "method 'onClick'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.mine_info_button_logout, "method 'onClick'");
    view.setOnClickListener(click);
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mImageHead = null;
    target.mTextNick = null;
    target.mTextName = null;
    target.mTextSex = null;
    target.mTextPhone = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
