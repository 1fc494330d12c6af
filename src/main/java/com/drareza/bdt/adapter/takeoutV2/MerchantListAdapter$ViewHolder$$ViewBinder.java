/*
 * Wires the views of one merchant list row into the holder's fields and clears them again. bind
 * looks up each required view by its id in the source and casts it to the field's type. It also
 * attaches a debounced click listener to the row container, which forwards the click to the
 * holder's onClick. unbind sets the seven view fields back to null and leaves the container's
 * listener as it is.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.goods.AutoLineView;

public class MerchantListAdapter$ViewHolder$$ViewBinder<T extends MerchantListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated row, and the quoted text
    // names the field in the error. castView then turns the view into the field's declared type,
    // so a layout whose view has a different class fails here too.
    view = finder.findRequiredView(source, R.id.item_simple_drawee_view, "field 'mItemSimpleDraweeView'");
    target.mItemSimpleDraweeView = finder.castView(view, R.id.item_simple_drawee_view, "field 'mItemSimpleDraweeView'");
    view = finder.findRequiredView(source, R.id.text_merchant_point, "field 'mTextMerchantPoint'");
    target.mTextMerchantPoint = finder.castView(view, R.id.text_merchant_point, "field 'mTextMerchantPoint'");
    view = finder.findRequiredView(source, R.id.text_merchant_name, "field 'mTextMerchantName'");
    target.mTextMerchantName = finder.castView(view, R.id.text_merchant_name, "field 'mTextMerchantName'");
    view = finder.findRequiredView(source, R.id.ratingbar_merchant_start, "field 'mRatingbarMerchantStart'");
    target.mRatingbarMerchantStart = finder.castView(view, R.id.ratingbar_merchant_start, "field 'mRatingbarMerchantStart'");
    view = finder.findRequiredView(source, R.id.text_merchant_sellcount, "field 'mTextMerchantSellcount'");
    target.mTextMerchantSellcount = finder.castView(view, R.id.text_merchant_sellcount, "field 'mTextMerchantSellcount'");
    view = finder.findRequiredView(source, R.id.text_merchant_notice, "field 'mTextMerchantNotice'");
    target.mTextMerchantNotice = finder.castView(view, R.id.text_merchant_notice, "field 'mTextMerchantNotice'");
    view = finder.findRequiredView(source, R.id.linear_auto_line, "field 'mAutoLine'");
    target.mAutoLine = finder.castView(view, R.id.linear_auto_line, "field 'mAutoLine'");
    // The container is looked up only to attach the listener and is not stored in a field. The
    // listener keeps its own reference to target.
    view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the bound view fields are cleared. mModel and the click listener on the container stay
    // as they were.
    target.mItemSimpleDraweeView = null;
    target.mTextMerchantPoint = null;
    target.mTextMerchantName = null;
    target.mRatingbarMerchantStart = null;
    target.mTextMerchantSellcount = null;
    target.mTextMerchantNotice = null;
    target.mAutoLine = null;
  }
}
