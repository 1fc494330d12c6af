/*
 * Wires the views of MineFragmentV2's layout into the fragment's fields and routes its clickable
 * views to the fragment's onClick. bind looks up each view by resource id through the finder,
 * casts it to the field's type and, for five ids, attaches a debouncing click listener that
 * forwards to target.onClick. unbind clears the ten view fields; the click listeners are left on
 * the views.
 */
package com.drareza.bdt.ui.fragment.purchasing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineFragmentV2$$ViewBinder<T extends MineFragmentV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView call is required, and the string
    // names the field or method that needs the view.
    View view;
    view = finder.findRequiredView(source, R.id.mine_home_image_head, "field 'mImageHead' and method 'onClick'");
    target.mImageHead = finder.castView(view, R.id.mine_home_image_head, "field 'mImageHead'");
    // The same forwarding listener pattern is repeated for the head image, nickname, order row,
    // address row and info row, so one onClick on the fragment handles all five by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_home_text_nick, "field 'mTextNick' and method 'onClick'");
    target.mTextNick = finder.castView(view, R.id.mine_home_text_nick, "field 'mTextNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_home_linear_order, "field 'mLinearOrder' and method 'onClick'");
    target.mLinearOrder = finder.castView(view, R.id.mine_home_linear_order, "field 'mLinearOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_home_linear_address, "field 'mLinearAddress' and method 'onClick'");
    target.mLinearAddress = finder.castView(view, R.id.mine_home_linear_address, "field 'mLinearAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_info, "field 'mTextViewInfo'");
    target.mTextViewInfo = finder.castView(view, R.id.text_info, "field 'mTextViewInfo'");
    view = finder.findRequiredView(source, R.id.mine_home_pull_zoom, "field 'mPullZoom'");
    target.mPullZoom = finder.castView(view, R.id.mine_home_pull_zoom, "field 'mPullZoom'");
    view = finder.findRequiredView(source, R.id.action_bar_text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.action_bar_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_linear_title, "field 'mLinearTitle'");
    target.mLinearTitle = finder.castView(view, R.id.action_bar_linear_title, "field 'mLinearTitle'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    // The status bar and divider fields are plain View, so they are assigned directly with no
    // cast.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.action_bar_view_divider, "field 'mDivider'");
    target.mDivider = view;
    // This view is bound for its click only and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.mine_linear_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageHead = null;
    target.mTextNick = null;
    target.mLinearOrder = null;
    target.mLinearAddress = null;
    target.mTextViewInfo = null;
    target.mPullZoom = null;
    target.mTextTitle = null;
    target.mLinearTitle = null;
    target.mStatusBar = null;
    target.mDivider = null;
  }
}
