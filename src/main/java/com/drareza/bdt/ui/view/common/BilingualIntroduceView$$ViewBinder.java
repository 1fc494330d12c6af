/*
 * Binds the two child views of the bilingual introduction view. bind finds each required view by
 * id in the source, casts it to the field's type and stores it on the target. unbind clears both
 * fields so the target stops holding them.
 */
package com.drareza.bdt.ui.view.common;

import android.view.View;

import butterknife.ButterKnife;

import com.base.library.ui.view.WrapContentHeightViewPager;
import com.drareza.bdt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BilingualIntroduceView$$ViewBinder<T extends BilingualIntroduceView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is passed along so that a failed lookup or cast can name the field
        // it was meant for.
        view = finder.findRequiredView(source, R.id.bilingual_introduce_layout_indicator, "field 'mIndicator'");
        target.mIndicator = finder.<MagicIndicator>castView(view, R.id.bilingual_introduce_layout_indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.bilingual_introduce_layout_pager, "field 'mViewPager'");
        target.mViewPager = finder.<WrapContentHeightViewPager>castView(view, R.id.bilingual_introduce_layout_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
