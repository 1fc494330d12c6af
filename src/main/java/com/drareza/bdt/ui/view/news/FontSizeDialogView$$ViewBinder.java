/*
 * Copies six views from an inflated dialog layout into the package-visible fields of a
 * FontSizeDialogView, and clears them again. bind looks up each view by resource id and then casts
 * it to the field's type; unbind sets the same fields back to null.
 */
package com.drareza.bdt.ui.view.news;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class FontSizeDialogView$$ViewBinder<T extends FontSizeDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then checked with castView. A missing id or a
   * view of the wrong type stops binding with an error whose text names the field from the quoted
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_font_size_text_smallest, "field 'mTextSmallest'");
    target.mTextSmallest = (TextView) finder.castView(view, R.id.layout_font_size_text_smallest, "field 'mTextSmallest'");
    view = (View) finder.findRequiredView(source, R.id.layout_font_size_text_smaller, "field 'mTextSmaller'");
    target.mTextSmaller = (TextView) finder.castView(view, R.id.layout_font_size_text_smaller, "field 'mTextSmaller'");
    view = (View) finder.findRequiredView(source, R.id.layout_font_size_text_normal, "field 'mTextNormal'");
    target.mTextNormal = (TextView) finder.castView(view, R.id.layout_font_size_text_normal, "field 'mTextNormal'");
    view = (View) finder.findRequiredView(source, R.id.layout_font_size_text_larger, "field 'mTextLarger'");
    target.mTextLarger = (TextView) finder.castView(view, R.id.layout_font_size_text_larger, "field 'mTextLarger'");
    view = (View) finder.findRequiredView(source, R.id.layout_font_size_text_largest, "field 'mTextLargest'");
    target.mTextLargest = (TextView) finder.castView(view, R.id.layout_font_size_text_largest, "field 'mTextLargest'");
    view = (View) finder.findRequiredView(source, R.id.layout_font_size_seek, "field 'mSeekBar'");
    target.mSeekBar = (SeekBar) finder.castView(view, R.id.layout_font_size_seek, "field 'mSeekBar'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTextSmallest = null;
    target.mTextSmaller = null;
    target.mTextNormal = null;
    target.mTextLarger = null;
    target.mTextLargest = null;
    target.mSeekBar = null;
  }
}
