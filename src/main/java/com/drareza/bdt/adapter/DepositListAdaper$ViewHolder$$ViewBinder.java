/*
 * Wires each view of one deposit-list row into the matching field of DepositListAdaper.ViewHolder
 * by looking it up by resource id in the row, and clears those fields on unbind. bind must run
 * before the holder's fields are read, and unbind leaves them all null.
 */
package com.drareza.bdt.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class DepositListAdaper$ViewHolder$$ViewBinder<T extends DepositListAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout lacking any of the seven ids fails here
   * with an error naming the field from the description string, rather than leaving that field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    // The divider is kept as a plain View, so it needs no castView type check.
    target.mViewDivider = (View) view;
    view = finder.findRequiredView(source, R.id.text_deposit_status, "field 'mTextDepositStatus'");
    target.mTextDepositStatus = finder.castView(view, R.id.text_deposit_status, "field 'mTextDepositStatus'");
    view = finder.findRequiredView(source, R.id.text_deposit_name_phone, "field 'mTextDepositNamePhone'");
    target.mTextDepositNamePhone = finder.castView(view, R.id.text_deposit_name_phone, "field 'mTextDepositNamePhone'");
    view = finder.findRequiredView(source, R.id.text_deposit_itemtype, "field 'mTextDepositItemtype'");
    target.mTextDepositItemtype = finder.castView(view, R.id.text_deposit_itemtype, "field 'mTextDepositItemtype'");
    view = finder.findRequiredView(source, R.id.text_deposit_duetime, "field 'mTextDepositDuetime'");
    target.mTextDepositDuetime = finder.castView(view, R.id.text_deposit_duetime, "field 'mTextDepositDuetime'");
    view = finder.findRequiredView(source, R.id.btn_deposit_cancel, "field 'mBtnDepositCancel'");
    target.mBtnDepositCancel = finder.castView(view, R.id.btn_deposit_cancel, "field 'mBtnDepositCancel'");
    view = finder.findRequiredView(source, R.id.linear_deposit_duetime, "field 'mDepositLinearDuetime'");
    target.mDepositLinearDuetime = finder.castView(view, R.id.linear_deposit_duetime, "field 'mDepositLinearDuetime'");
  }

  /**
   * Drops every view reference set in bind, so the holder no longer holds on to the row's views.
   */
  @Override public void unbind(T target) {
    target.mViewDivider = null;
    target.mTextDepositStatus = null;
    target.mTextDepositNamePhone = null;
    target.mTextDepositItemtype = null;
    target.mTextDepositDuetime = null;
    target.mBtnDepositCancel = null;
    target.mDepositLinearDuetime = null;
  }
}
