/*
 * Binds the country dialog's close image and recycler by ID into its fields and nulls both on
 * unbind. Unlike the city binder, it attaches no click listener, so the close image receives no
 * click handler from this binder.
 */
package com.drareza.bdt.ui.view.logistics;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.mine.AutoPollRecyclerView;

public class CountrySelectDialogView2$$ViewBinder<T extends CountrySelectDialogView2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_countryselect_close, "field 'mImageCountryselectClose'");
    target.mImageCountryselectClose = finder.castView(view, R.id.image_countryselect_close, "field 'mImageCountryselectClose'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
  }

  @Override public void unbind(T target) {
    target.mImageCountryselectClose = null;
    target.mRecycler = null;
  }
}
