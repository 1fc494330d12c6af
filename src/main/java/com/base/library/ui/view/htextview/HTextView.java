/*
 * Declares a TextView type that only passes each constructor through to AppCompatTextView, adding
 * no behaviour, so it can be named in layouts and code as its own class.
 */
package com.base.library.ui.view.htextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that text animations (IHText) draw on.
 */
public class HTextView extends AppCompatTextView {

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
