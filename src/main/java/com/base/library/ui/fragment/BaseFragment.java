/*
 * Base fragment for screens laid out from getLayoutId(). onCreateView inflates the view, then
 * onViewCreated binds the ButterKnife fields and setTitle fills the optional title bar. showBack
 * may be called before or after that, since both paths end in applyBack. Subscriptions added
 * through addSubscribe live until onDestroy, so they outlast the view teardown in onDestroyView.
 */
package com.base.library.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.R;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment: inflates getLayoutId(), binds the ButterKnife fields, fills the title bar
 * (action_bar_text_title with getBarTitle(), action_bar_image_left as a back button when
 * showBack(true)) and unsubscribes what addSubscribe collected when it is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, and null until the fragment is first attached.
     */
    protected Context mContext;

    protected boolean hasMoreData = true;

    protected CompositeSubscription mCompositeSubscription;

    protected TextView mTextTitle;
    protected ImageView mImageTopLeft;

    private boolean mShowBack;

    public abstract int getLayoutId();

    public abstract String getBarTitle();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before setTitle, so an override of setTitle can already use the bound fields.
        ButterKnife.bind(this, view);
        setTitle(view);
    }

    protected void setTitle(View view) {
        mTextTitle = (TextView) view.findViewById(R.id.action_bar_text_title);
        // Both title-bar views are optional; a layout without them is left unchanged.
        if (mTextTitle != null) mTextTitle.setText(getBarTitle());
        mImageTopLeft = (ImageView) view.findViewById(R.id.action_bar_image_left);
        applyBack();
    }

    /**
     * Shows the title bar's left image as a back button that finishes the host activity.
     */
    public void showBack(boolean show) {
        mShowBack = show;
        // Before the view exists mImageTopLeft is null and only the flag is kept; setTitle applies
        // it later.
        applyBack();
    }

    private void applyBack() {
        if (mImageTopLeft == null) {
            return;
        }
        mImageTopLeft.setVisibility(mShowBack ? View.VISIBLE : View.GONE);
        // Hiding also clears the listener, so a hidden image holds no click handler.
        mImageTopLeft.setOnClickListener(mShowBack ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) getActivity().finish();
            }
        } : null);
    }

    /**
     * Everything added here is unsubscribed together in onDestroy.
     */
    protected void addSubscribe(Subscription subscription) {
        // Created on first use; once onDestroy has unsubscribed it, any subscription added
        // afterwards is unsubscribed at once.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Key events the host activity passes on; true when the fragment consumed the key.
     */
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields bound in onViewCreated, because the view they point into
        // is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
