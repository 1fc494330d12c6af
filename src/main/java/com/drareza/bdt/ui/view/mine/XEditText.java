/*
 * Extends the edit text so that lifting a finger over its right or left compound drawable calls a
 * registered listener instead of normal touch handling. Only ACTION_UP is examined, and the right
 * drawable is checked before the left one.
 */
package com.drareza.bdt.ui.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XEditText extends AppCompatEditText {

    /**
     * These indices follow the order of getCompoundDrawables: left, top, right, bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;
    private DrawableLeftListener mLeftListener;
    private DrawableRightListener mRightListener;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mRightListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mRightListener != null) {
                    Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                    // Touch X and the hit area are both measured in this view's own coordinates.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                        mRightListener.onDrawableRightClick(this);
                        break;//防止右边的和左边的同时存在，点击事件冲突

                    }
                }
                if (mLeftListener != null) {
                    Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                    // A left tap is any x from 0 up to the drawable's width, for example x of 48
                    // or less for a 48 px drawable.
                    if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                        mLeftListener.onDrawableLeftClick(this);
                        break;//防止右边的和左边的同时存在，点击事件冲突
                    }
                }

            // If neither drawable was hit, ACTION_UP falls through here and the normal handling
            // runs.
            default:
                return super.onTouchEvent(event);
        }

        // After a drawable hit the event is consumed without calling super, so default behavior
        // such as cursor placement is skipped for that touch.
        return true;
    }


    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }
}
