/*
 * Binds the category list, food list and state layout that FoodsFragment uses, and releases them
 * on unbind. Each id is looked up in the source view and cast to the matching field type.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class FoodsFragment$$ViewBinder<T extends FoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id raises an error naming the field, so these ids must stay in
        // fragment_fresh_foods.
        view = finder.findRequiredView(source, R.id.fresh_foods_recycler_category, "field 'mRecyclerCategory'");
        target.mRecyclerCategory = finder.castView(view, R.id.fresh_foods_recycler_category, "field 'mRecyclerCategory'");
        view = finder.findRequiredView(source, R.id.fresh_foods_recycler_foods, "field 'mRecyclerFoods'");
        target.mRecyclerFoods = finder.castView(view, R.id.fresh_foods_recycler_foods, "field 'mRecyclerFoods'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing references lets the destroyed view hierarchy be collected.
        target.mRecyclerCategory = null;
        target.mRecyclerFoods = null;
        target.mStateLayout = null;
    }
}
