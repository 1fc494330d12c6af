/*
 * Wires NewsDetailsActivity to its layout: bind looks up each view by id in source, stores the
 * progress bar, web view and the two bar placeholders in the activity's fields, and routes taps on
 * three action-bar buttons to the activity's single onClick method. unbind later clears those four
 * fields.
 */
package com.drareza.bdt.ui.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class NewsDetailsActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.news.NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field or method in that failure message.
        view = finder.findRequiredView(source, R.id.html_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.html_progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = finder.findRequiredView(source, R.id.action_bar_message_image_left, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once; the three buttons share one target
        // method, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_image_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_image_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views and
        // keep a reference to target.
        target.mProgressBar = null;
        target.mWebView = null;
        target.mStatusbar = null;
        target.mNavigationBar = null;
    }
}
