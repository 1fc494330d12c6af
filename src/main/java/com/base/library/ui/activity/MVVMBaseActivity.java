/*
 * Base activity for data-binding screens. setContentView inflates a shared multi-state wrapper and
 * the page's own binding, and nests the page root inside the wrapper's frame_content container. It
 * then installs the wrapper as window content and sizes the fake status and navigation bars.
 * Finally it runs setTitle against the page binding.
 */
package com.base.library.ui.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.R;
import com.base.library.databinding.MultiStateLayoutBinding;
import com.base.library.utils.StatusBarUtil;

/**
 * dataBinding
 */

public abstract class MVVMBaseActivity<SV extends ViewDataBinding> extends BaseFragmentActivity {

    protected SV bindingView;
    MultiStateLayoutBinding mBaseBinding;

    @Override
    public void setContentView(int layoutResID) {
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.multi_state_layout, null, false);

        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);


        // A root inflated with a null parent loses its layout params, so MATCH_PARENT is set to
        // make the page fill the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);

        FrameLayout mContainer = (FrameLayout) mBaseBinding.getRoot().findViewById(R.id.frame_content);

        mContainer.addView(bindingView.getRoot());


        // Content is set directly on the window, bypassing BaseFragmentActivity's setContentView
        // overloads, so ButterKnife.bind is not run for these screens.
        getWindow().setContentView(mBaseBinding.getRoot());

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBaseBinding.fakeStatusBar, mBaseBinding.fakeNavigationBar);
        // Must come after bindingView is assigned, because setTitle reads the title from its root.
        setTitle();

    }

    @Override
    protected void setTitle() {
        mTextTitle = (TextView) bindingView.getRoot().findViewById(R.id.action_bar_text_title);
        if (mTextTitle != null) mTextTitle.setText(getBarTitle());
        mImageTopLeft = (ImageView) findViewById(R.id.action_bar_image_left);
        if (mImageTopLeft != null) {
            mImageTopLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }


    }
}
