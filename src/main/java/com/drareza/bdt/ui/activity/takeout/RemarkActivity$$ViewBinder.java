/*
 * Binds the views of a RemarkActivity to its fields and wires its finish button. bind looks up
 * each required view by id in the source and casts it to the field's type. It also hangs a
 * debounced click listener on the finish button that calls the activity's onClick, and unbind
 * clears the same fields. findRequiredView throws when an id is missing, so bind only succeeds
 * against a layout that holds all five ids.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_comment_content, "field 'mEditCommentContent'");
        target.mEditCommentContent = finder.castView(view, R.id.edit_comment_content, "field 'mEditCommentContent'");
        view = finder.findRequiredView(source, R.id.edit_comment_content_limit, "field 'mEditCommentContentLimit'");
        target.mEditCommentContentLimit = finder.castView(view, R.id.edit_comment_content_limit, "field 'mEditCommentContentLimit'");
        view = finder.findRequiredView(source, R.id.btn_finished, "field 'mBtnFinished' and method 'onClick'");
        target.mBtnFinished = finder.castView(view, R.id.btn_finished, "field 'mBtnFinished'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The status and navigation bar fields are plain View, so they are assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusbar'");
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's references to its views once they are no longer
        // bound.
        target.mEditCommentContent = null;
        target.mEditCommentContentLimit = null;
        target.mBtnFinished = null;
        target.mStatusbar = null;
        target.mNavigationBar = null;
    }
}
