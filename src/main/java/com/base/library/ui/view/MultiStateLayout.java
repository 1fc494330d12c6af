/*
 * Wraps exactly one child view and switches between it and the loading, empty and error screens
 * inflated from the multi_state layout, plus an optional custom error layout. onFinishInflate
 * captures the child and finds the status frames. Each show method then calls hideAll, makes one
 * screen visible and records the choice in mStateStatus, so a repeated call for the current state
 * is skipped. Click handlers on the error and empty screens switch to loading before calling the
 * matching listener. That listener can come from a setter or from the hosting Context.
 */
package com.base.library.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.library.R;

/**
 * <h3>MultiStatusFrameLayout</h3>
 * <p> 多种状态的布局  multi state layout.
 *
 */

public class MultiStateLayout extends FrameLayout {

    private View mErrorView;

    /**
     * Thrown from onFinishInflate when the XML gives more than one child; content is always the
     * first child.
     */
    private final static String MSG_ONE_CHILD = "MultiStateLayout must have one child!";
    /**
     * Marks mErrorLayoutId as unset; showErrorV2 does nothing while it holds this value.
     */
    private static final int NULL_RESOURCE_ID = -1;

    FrameLayout mFrameLoading;    //加载布局  loading layout
    FrameLayout mFrameError;      //错误布局  error layout
    private final ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    FrameLayout mFrameEmpty;      // 空布局  empty layout
    FrameLayout mFrameStatus;     // 总布局  Total Layout
    /**
     * Starts as S_LOADING, so a first showLoading() is skipped. The loading screen seen at start
     * is whatever multi_state displays by default, with the content already hidden by initView.
     */
    private StateStatus mStateStatus = StateStatus.S_LOADING;    // 当前状态  current status
    private String mErrorText;  //displayText
    private String mLoadingText;
    private String mEmptyText;
    private int mErrorLayoutId = NULL_RESOURCE_ID;
    private Drawable mBackground;// 背景颜色  Background Color.


    private TextView mTextEmpty;
    private TextView mTextError;
    private TextView mTextLoading;

    /**
     * The single child from XML, read before multi_state is added so that index 0 is still the
     * caller's view.
     */
    private View content;

    private LayoutInflater mInflater;


    public void setOnErrorClickListener(onErrorClickListener mListener) {
        this.mErrorListener = mListener;
    }

    public void setOnErrorV2ClickListener(onErrorV2ClickListener mListener) {
        this.mErrorListenerV2 = mListener;
    }

    public void setOnEmptyClickListener(onEmptyClickListener mListener) {
        this.mEmptyListener = mListener;
    }

    private onErrorClickListener mErrorListener;
    private onErrorV2ClickListener mErrorListenerV2;
    private onEmptyClickListener mEmptyListener;


    public MultiStateLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the XML attributes and picks up listeners from the Context. The
     * other constructors leave the texts, background, error layout and listeners unset.
     */
    public MultiStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public MultiStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MultiStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Checked before multi_state is added, since that inflation adds a child of its own.
        if (getChildCount() > 1) {
            throw new IllegalStateException(MSG_ONE_CHILD);
        }

        // In the layout editor the status screens are not added and the child is left as drawn.
        if (!isInEditMode()) {
            content = getChildAt(0);
            mInflater = LayoutInflater.from(getContext());
            // With attachToRoot true, the status layout is added straight into this FrameLayout
            // after the content child, which is why findViewById on this view can find the frames.
            mInflater.inflate(R.layout.multi_state, this, true);
            mFrameStatus = (FrameLayout) findViewById(R.id.frame_status);
            mFrameEmpty = (FrameLayout) findViewById(R.id.frame_empty);
            mFrameError = (FrameLayout) findViewById(R.id.frame_error);
            mFrameLoading = (FrameLayout) findViewById(R.id.frame_loading);
            mTextEmpty = (TextView) findViewById(R.id.text_empty);
            mTextError = (TextView) findViewById(R.id.text_error);
            mTextLoading = (TextView) findViewById(R.id.text_loading);
            initView();
        }
    }


    /**
     * Runs before any setter can be called, so an Activity that implements a listener interface
     * becomes the default, and a later setter replaces it.
     */
    private void init() {
        if (getContext() instanceof onErrorClickListener) {
            mErrorListener = (onErrorClickListener) getContext();
        }

        if (getContext() instanceof onErrorV2ClickListener) {
            mErrorListenerV2 = (onErrorV2ClickListener) getContext();
        }

        if (getContext() instanceof onEmptyClickListener) {
            mEmptyListener = (onEmptyClickListener) getContext();
        }
    }

        private void initView() {
        if (!TextUtils.isEmpty(mEmptyText)) {
            mTextEmpty.setText(mEmptyText);
        }
        if (!TextUtils.isEmpty(mErrorText)) {
            mTextError.setText(mErrorText);
        }
        if (!TextUtils.isEmpty(mLoadingText)) {
            mTextLoading.setText(mLoadingText);
        }
        if (mBackground != null) {
            mFrameError.setBackgroundDrawable(mBackground);
            mFrameEmpty.setBackgroundDrawable(mBackground);
            mFrameLoading.setBackgroundDrawable(mBackground);
        }

        // Hidden at once because the starting state is S_LOADING.
        content.setVisibility(View.GONE);
        mFrameError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap leaves the error screen as it is. Loading is shown
                // before the callback, so a callback that at once calls showContent or showError
                // ends in that state rather than in loading.
                if (mErrorListener != null) {
                    showLoading();    // 点击重新执行时, 显示加载界面  click rerun,display loading.
                    mErrorListener.onErrorClick();
                }
            }
        });
        mFrameEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyListener != null) {
                    showLoading();    // 点击重新执行时, 显示加载界面  click rerun,display loading.
                    mEmptyListener.onEmptyClick();
                }
            }
        });
    }

    /**
     * getIndexCount walks only the attributes actually set in XML, so unset ones keep their field
     * defaults. For example, mErrorLayoutId stays -1 when errorLayout is absent.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiStateLayout);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.MultiStateLayout_errorText) {
                mErrorText = ta.getString(attr);
            } else if (attr == R.styleable.MultiStateLayout_loadingText) {
                mLoadingText = ta.getString(attr);
            } else if (attr == R.styleable.MultiStateLayout_emptyText) {
                mEmptyText = ta.getString(attr);
            } else if (attr == R.styleable.MultiStateLayout_statusBackground) {
                mBackground = ta.getDrawable(attr);
            } else if (attr == R.styleable.MultiStateLayout_errorLayout) {
                mErrorLayoutId = ta.getResourceId(R.styleable.MultiStateLayout_errorLayout, NULL_RESOURCE_ID);
            }
        }
        ta.recycle();
    }

    /**
     * 显示加载框  display loading
     */
    public void showLoading() {
        // Example: after showContent, this hides the content and turns on the status frame and the
        // loading frame; a second call while loading does nothing.
        if (mStateStatus != StateStatus.S_LOADING) {
            hideAll();
            mFrameStatus.setVisibility(View.VISIBLE);
            mFrameLoading.setVisibility(View.VISIBLE);
            mStateStatus = StateStatus.S_LOADING;
        }
    }

    /**
     * 显示内容  display content.
     */
    public void showContent() {
        if (mStateStatus != StateStatus.S_CONTENT) {
            hideAll();
            content.setVisibility(View.VISIBLE);
            // The status container itself is hidden here; the other show methods turn it back on.
            mFrameStatus.setVisibility(View.GONE);
            mStateStatus = StateStatus.S_CONTENT;
        }
    }


    /**
     * 显示错误  display error.
     */
    public void showError() {
        if (mStateStatus != StateStatus.S_ERROR) {
            hideAll();
            mFrameStatus.setVisibility(View.VISIBLE);
            mFrameError.setVisibility(View.VISIBLE);
            mStateStatus = StateStatus.S_ERROR;
        }
    }

    /**
     * The custom error layout is inflated on the first call only and kept in mErrorView; it must
     * contain a view with id error_retry. When no errorLayout attribute was given, the call
     * changes nothing and the state stays as it was.
     */
    public final void showErrorV2() {
        if (mStateStatus == StateStatus.S_ERROR_V2) {
            return;
        }

        if (mErrorView == null) {
            if (mErrorLayoutId != NULL_RESOURCE_ID) {
                mErrorView = mInflater.inflate(mErrorLayoutId, null);
                View retryView = mErrorView.findViewById(R.id.error_retry);
                retryView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the built-in error screen, a retry tap does not switch to loading
                        // first, so the callback must choose the next state.
                        if (mErrorListenerV2 != null) {
                            mErrorListenerV2.onErrorV2Click();
                        }
                    }
                });
                // Added last with full-size params, so it sits above the content and the status
                // frame in the FrameLayout's drawing order.
                addView(mErrorView, mLayoutParams);
                hideAll();
                mErrorView.setVisibility(View.VISIBLE);
                mStateStatus = StateStatus.S_ERROR_V2;
            }
        } else {
            hideAll();
            mErrorView.setVisibility(View.VISIBLE);
            mStateStatus = StateStatus.S_ERROR_V2;
        }
    }

    /**
     * 显示空数据  display Empty
     */
    public void showEmpty() {
        if (mStateStatus != StateStatus.S_EMPTY) {
            hideAll();
            mFrameStatus.setVisibility(View.VISIBLE);
            mFrameEmpty.setVisibility(View.VISIBLE);
            mStateStatus = StateStatus.S_EMPTY;
        }
    }

    /**
     * Only the error and empty frames are recolored; this view's own background and the loading
     * frame keep theirs. The frames exist only after onFinishInflate.
     */
    @Override
    public void setBackgroundColor(int color) {
        mFrameError.setBackgroundColor(color);
        mFrameEmpty.setBackgroundColor(color);
    }

    /**
     * 设置错误文本  set displayText.
     */
    public void setErrorText(String text) {
        // Null or empty text is ignored, so these setters cannot clear a label.
        if (!TextUtils.isEmpty(text)) {
            mTextError.setText(text);
        }
    }

    /**
     * 设置空文本  set Empty displayText.
     */
    public void setEmptyText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTextEmpty.setText(text);
        }
    }

    /**
     * 设置加载文本  set Loading displayText.
     */
    public void setLoadingText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTextLoading.setText(text);
        }
    }

    /**
     * 隐藏所有的布局  hide all layout.
     */
    private void hideAll() {
        // The status container is left as it is; each caller sets its visibility itself.
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        mFrameLoading.setVisibility(View.GONE);
        mFrameEmpty.setVisibility(View.GONE);
        mFrameError.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }


    /**
     * 状态 - 内容 - 正在加载 - 错误 - 空数据
     * status- Content - Loading - Error- Empty
     */
    public enum StateStatus {
        /**
         * S_ERROR_V2 is the custom error layout from the errorLayout attribute, tracked apart from
         * the built-in S_ERROR screen.
         */
        S_CONTENT, S_LOADING, S_ERROR, S_ERROR_V2, S_EMPTY
    }

    /**
     * These three interfaces can be implemented by the hosting Activity, which init then picks up,
     * or set through the matching setters.
     */
    public interface onErrorClickListener {
        void onErrorClick();
    }

    public interface onErrorV2ClickListener {
        void onErrorV2Click();
    }

    public interface onEmptyClickListener {
        void onEmptyClick();
    }

}
