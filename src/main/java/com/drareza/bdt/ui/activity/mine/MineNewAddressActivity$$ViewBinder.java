/*
 * Connects MineNewAddressActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each layout id through the Finder on the given source, casts the view to
 * the field's type and stores it on the target. Ids tied to a method also get a debounced click
 * listener that forwards to target.onClick, where the activity branches on the view id. unbind
 * clears the same fields afterwards, so it belongs after bind, and it leaves the listeners
 * attached to their views.
 */
package com.drareza.bdt.ui.activity.mine;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

/**
 * T is bounded by the activity, so the binder can write its package-private fields and call
 * onClick directly; that access works only because both classes sit in the same package.
 */
public class MineNewAddressActivity$$ViewBinder<T extends MineNewAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail instead of leaving a null field. The quoted string names the field or method for
   * that failure message. The single view local is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.action_bar_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.newaddress_radiobtn_country_nz, "field 'mRadioBtnCountryNz'");
    target.mRadioBtnCountryNz = finder.castView(view, R.id.newaddress_radiobtn_country_nz, "field 'mRadioBtnCountryNz'");
    view = finder.findRequiredView(source, R.id.newaddress_radiobtn_country_zh, "field 'mRadioBtnCountryZh'");
    target.mRadioBtnCountryZh = finder.castView(view, R.id.newaddress_radiobtn_country_zh, "field 'mRadioBtnCountryZh'");
    view = finder.findRequiredView(source, R.id.newaddress_radiogroup_country, "field 'mRadioGroupCountry'");
    target.mRadioGroupCountry = finder.castView(view, R.id.newaddress_radiogroup_country, "field 'mRadioGroupCountry'");
    view = finder.findRequiredView(source, R.id.mine_linear_location, "field 'mLinearLocation'");
    target.mLinearLocation = finder.castView(view, R.id.mine_linear_location, "field 'mLinearLocation'");
    view = finder.findRequiredView(source, R.id.newaddress_textinput_name, "field 'mTextInputName'");
    target.mTextInputName = finder.castView(view, R.id.newaddress_textinput_name, "field 'mTextInputName'");
    view = finder.findRequiredView(source, R.id.newaddress_textinput_phone, "field 'mTextInputPhone'");
    target.mTextInputPhone = finder.castView(view, R.id.newaddress_textinput_phone, "field 'mTextInputPhone'");
    view = finder.findRequiredView(source, R.id.newaddress_linear_city, "field 'mLinearCity'");
    target.mLinearCity = finder.castView(view, R.id.newaddress_linear_city, "field 'mLinearCity'");
    // This id is both stored and made clickable, so the listener below is attached to the same
    // view that was just assigned to mTextLocation.
    view = finder.findRequiredView(source, R.id.text_address_location, "field 'mTextLocation' and method 'onClick'");
    target.mTextLocation = finder.castView(view, R.id.text_address_location, "field 'mTextLocation'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open the map picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newaddress_textinput_city, "field 'mTextInputCity'");
    target.mTextInputCity = finder.castView(view, R.id.newaddress_textinput_city, "field 'mTextInputCity'");
    view = finder.findRequiredView(source, R.id.newaddress_textinput_idcard, "field 'mTextInputIdCard'");
    target.mTextInputIdCard = finder.castView(view, R.id.newaddress_textinput_idcard, "field 'mTextInputIdCard'");
    // The listener is set on the TextInputLayout itself, not on the EditText inside it.
    view = finder.findRequiredView(source, R.id.newaddress_textinput_addressline, "field 'mTextInputAddressLine' and method 'onClick'");
    target.mTextInputAddressLine = finder.castView(view, R.id.newaddress_textinput_addressline, "field 'mTextInputAddressLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newaddress_switch_isdefault, "field 'mSwitchIsDefault'");
    target.mSwitchIsDefault = finder.castView(view, R.id.newaddress_switch_isdefault, "field 'mSwitchIsDefault'");
    view = finder.findRequiredView(source, R.id.newaddress_linear_idcard, "field 'mLinearIdcard'");
    target.mLinearIdcard = finder.castView(view, R.id.newaddress_linear_idcard, "field 'mLinearIdcard'");
    view = finder.findRequiredView(source, R.id.newaddress_text_namehint, "field 'mTextNameHint'");
    target.mTextNameHint = finder.castView(view, R.id.newaddress_text_namehint, "field 'mTextNameHint'");
    view = finder.findRequiredView(source, R.id.activity_mine_new_address, "field 'mActivityMineNewAddress'");
    target.mActivityMineNewAddress = finder.castView(view, R.id.activity_mine_new_address, "field 'mActivityMineNewAddress'");
    // The two unavailable overlays, and later the fake bars, are kept as plain View, so no cast is
    // needed.
    view = finder.findRequiredView(source, R.id.newaddress_view_unavailable_nz, "field 'mNewaddressViewUnavailableNz'");
    target.mNewaddressViewUnavailableNz = view;
    view = finder.findRequiredView(source, R.id.newaddress_view_unavailable_ch, "field 'mNewaddressViewUnavailableCh'");
    target.mNewaddressViewUnavailableCh = view;
    // The right action-bar text is the save or use button; onClick reaches validation and the
    // upload from here.
    view = finder.findRequiredView(source, R.id.action_bar_text_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = finder.castView(view, R.id.action_bar_text_right, "field 'mTextRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.editText, "field 'mEditText'");
    // The ID-card image opens the photo selector through onClick.
    view = finder.findRequiredView(source, R.id.newaddress_image_idcard_identity, "field 'mNewaddressImageIdcardIdentity' and method 'onClick'");
    target.mNewaddressImageIdcardIdentity = finder.castView(view, R.id.newaddress_image_idcard_identity, "field 'mNewaddressImageIdcardIdentity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fake status and navigation bars are sized by StatusBarUtil.initBarHeight right after
    // binding.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    // The last three ids get listeners only and no field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.action_bar_image_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_address_view_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_how_to_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the 23 fields set in bind, in the same order. The click listeners stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mRadioBtnCountryNz = null;
    target.mRadioBtnCountryZh = null;
    target.mRadioGroupCountry = null;
    target.mLinearLocation = null;
    target.mTextInputName = null;
    target.mTextInputPhone = null;
    target.mLinearCity = null;
    target.mTextLocation = null;
    target.mTextInputCity = null;
    target.mTextInputIdCard = null;
    target.mTextInputAddressLine = null;
    target.mSwitchIsDefault = null;
    target.mLinearIdcard = null;
    target.mTextNameHint = null;
    target.mActivityMineNewAddress = null;
    target.mNewaddressViewUnavailableNz = null;
    target.mNewaddressViewUnavailableCh = null;
    target.mTextRight = null;
    target.mEditText = null;
    target.mNewaddressImageIdcardIdentity = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
