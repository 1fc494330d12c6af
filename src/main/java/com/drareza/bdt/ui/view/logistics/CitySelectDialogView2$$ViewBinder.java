/*
 * Binds the city dialog's close image and recycler from a layout into its fields. Clicks on the
 * close image are debounced and passed to the dialog's onClick, and unbind clears both fields
 * again.
 */
package com.drareza.bdt.ui.view.logistics;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.mine.AutoPollRecyclerView;

public class CitySelectDialogView2$$ViewBinder<T extends CitySelectDialogView2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks up the view by ID and fails with the quoted description if the layout lacks it. The
    // same view then receives both the field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.image_cityselect_close, "field 'mImageCityselectClose' and method 'onClick'");
    target.mImageCityselectClose = finder.castView(view, R.id.image_cityselect_close, "field 'mImageCityselectClose'");
    // The debouncing listener drops rapid repeated taps, so onClick and its dismiss run once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
  }

  @Override public void unbind(T target) {
    target.mImageCityselectClose = null;
    target.mRecycler = null;
  }
}
