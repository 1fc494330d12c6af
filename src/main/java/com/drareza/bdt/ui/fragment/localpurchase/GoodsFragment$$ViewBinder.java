/*
 * Finds GoodsFragment's category ExpandableListView and goods RecyclerView in the given source,
 * casts them and assigns its two fields; unbind sets both back to null. A missing id makes
 * findRequiredView fail at bind time.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.expand_category, "field 'mExpandCategory'");
        target.mExpandCategory = (ExpandableListView) finder.castView(view, R.id.expand_category, "field 'mExpandCategory'");
        view = (View) finder.findRequiredView(source, R.id.recycler_goods, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_goods, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mExpandCategory = null;
        target.mRecyclerView = null;
    }
}
