/*
 * Connects the login screen's layout to its LoginActivity. bind() looks up every view by id,
 * stores the two text inputs and the two bar spacer views in the activity's fields, and sends
 * clicks from six views to the single onClick method. unbind() clears the stored fields again.
 */
package com.drareza.bdt.ui.activity.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class LoginActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.auth.LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so binding stops with an error naming the quoted field
     * or method if any of these ids is missing from the inflated layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view variable is reused for each lookup, so each assignment has to happen
        // before the next findRequiredView call.
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
        target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
        view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
        target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = finder.findRequiredView(source, R.id.login_image_close, "method 'onClick'");
        // All six listeners forward to the same target.onClick, which tells the views apart by
        // their id. DebouncingOnClickListener wraps each one so that quick repeated taps are
        // filtered before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_linear_wechat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_linear_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_text_reset, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_text_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.auth_btn_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the four fields are cleared here; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.mEditPhone = null;
        target.mEditPassword = null;
        target.mStatusbar = null;
        target.mNavigationBar = null;
    }
}
