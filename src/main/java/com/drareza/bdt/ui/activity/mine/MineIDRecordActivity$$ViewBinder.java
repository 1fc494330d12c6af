/*
 * Connects the ID-record screen's layout views to the fields and click handler of
 * MineIDRecordActivity through ButterKnife. bind() looks up each view by id in the given source,
 * casts it to the field's type and stores it on the target. The four image views and the action
 * text all forward their clicks to the single target.onClick, which tells them apart by view id.
 * unbind() clears the stored references afterwards.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineIDRecordActivity$$ViewBinder<T extends MineIDRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method description when the id is absent
    // from the layout, so every id used here must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.id_record_image_front, "field 'mImageFront' and method 'onClick'");
    target.mImageFront = finder.castView(view, R.id.id_record_image_front, "field 'mImageFront'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on a photo slot reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_record_image_del_front, "field 'mImageDelFront' and method 'onClick'");
    target.mImageDelFront = finder.castView(view, R.id.id_record_image_del_front, "field 'mImageDelFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_record_image_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.id_record_image_back, "field 'mImageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_record_image_del_back, "field 'mImageDelBack' and method 'onClick'");
    target.mImageDelBack = finder.castView(view, R.id.id_record_image_del_back, "field 'mImageDelBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_record_input_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.id_record_input_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.id_record_input_number, "field 'mEditNumber'");
    target.mEditNumber = finder.castView(view, R.id.id_record_input_number, "field 'mEditNumber'");
    view = finder.findRequiredView(source, R.id.id_record_input_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.id_record_input_phone, "field 'mEditPhone'");
    // The fake bars are held as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    // The submit action only gets a listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.id_record_text_action_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageFront = null;
    target.mImageDelFront = null;
    target.mImageBack = null;
    target.mImageDelBack = null;
    target.mEditName = null;
    target.mEditNumber = null;
    target.mEditPhone = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
