/*
 * Resizes an Activity's content view when the soft keyboard appears or disappears, and reports
 * each change to an optional listener. The constructor takes the first child of
 * android.R.id.content, so the content view must already be set, and hooks a global-layout
 * listener on it. On each layout pass it measures the window's visible frame; when that height
 * changes, a drop of more than a quarter of the root view height counts as the keyboard showing
 * and the child's height is set to the visible area, otherwise the height recorded at the first
 * layout is restored.
 */
package com.drareza.bdt.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.base.library.utils.StatusBarUtil;

/**
 * 解决android4.4以上版本,activity软件盘弹出时布局的上缩问题
 * android:windowSoftInputMode="adjustResize"
 * 在activity中的onCreate()中添加AndroidBug5497Workaround.assistActivity(this);方法
 */
public class AndroidBug5497Workaround {

    public interface KeyBoardListener{
        void onKeyboardChange(boolean isShow);
    }

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    private int statusBarHeight;
    private int navigationHeight;
    private View mChildOfContent;
    private int usableHeightPrevious;
    /**
     * Height of the content child at the first layout callback, restored when the keyboard counts
     * as hidden.
     */
    private int contentHeight;
    private boolean isfirst = true;
    private Activity activity;
    private FrameLayout.LayoutParams frameLayoutParams;
    private KeyBoardListener mKeyBoardListener;

    /**
     * Returns the helper so a caller can attach a KeyBoardListener; the layout listener is
     * registered in the constructor, so resizing works even if the result is dropped.
     */
    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        navigationHeight = StatusBarUtil.getNavigationHeight(activity);

        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first pass records contentHeight before any resizing, so it is the
                // keyboard-free height only if the keyboard is closed at that moment.
                if (isfirst) {
                    contentHeight = mChildOfContent.getHeight();
                    isfirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void setOnKeyBoardListener(KeyBoardListener mKeyBoardListener){
        this.mKeyBoardListener = mKeyBoardListener;
    }

    private void possiblyResizeChildOfContent() {

        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout always takes this branch; after
        // that only a change in visible height does, which also keeps the requestLayout below from
        // looping.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root height 1920 and visible height 1000 give a difference of 920, above
            // 480, so the keyboard counts as shown; a difference of 300 would count as hidden.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                if(null != mKeyBoardListener){
                    mKeyBoardListener.onKeyboardChange(true);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // usableHeightSansKeyboard - heightDifference equals usableHeightNow; on
                    // KitKat and later the status bar and navigation bar heights are added on top
                    // of it.
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight + navigationHeight;
                } else {
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                if(null != mKeyBoardListener){
                    mKeyBoardListener.onKeyboardChange(false);
                }
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame leaves out the area the keyboard covers, so this height shrinks when
        // the keyboard opens.
        return (r.bottom - r.top);
    }
}
