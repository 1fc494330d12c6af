/*
 * ButterKnife binder that fills the notice dialog's name and content fields from the inflated view
 * and routes debounced clicks on the close icon to the target's onClick. unbind clears only the
 * two fields.
 */
package com.drareza.bdt.ui.view.takeout;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MerchantNoticeDialog$$ViewBinder<T extends com.drareza.bdt.ui.view.takeout.MerchantNoticeDialog> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_notice_text_merchant, "field 'mTextMerchant'");
    target.mTextMerchant = finder.castView(view, R.id.layout_notice_text_merchant, "field 'mTextMerchant'");
    view = finder.findRequiredView(source, R.id.layout_notice_text_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.layout_notice_text_content, "field 'mTextContent'");
    // The close icon is bound only for its click, so it has no field.
    view = finder.findRequiredView(source, R.id.layout_notice_image_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTextMerchant = null;
    target.mTextContent = null;
  }
}
