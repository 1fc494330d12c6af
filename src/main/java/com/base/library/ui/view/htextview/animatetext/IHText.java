/*
 * Contract for a text animation bound to an HTextView: initialise with attributes, reset to text,
 * draw on a canvas, animate toward new text.
 */
package com.base.library.ui.view.htextview.animatetext;

import android.graphics.Canvas;
import android.util.AttributeSet;

import com.base.library.ui.view.htextview.HTextView;

public interface IHText {

    void init(final HTextView textView, AttributeSet attrs, int defStyle);

    void reset(CharSequence text);

    void onDraw(final Canvas canvas);

    void animateText(CharSequence text);

}
