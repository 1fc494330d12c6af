/*
 * Subclass of the base library's AutoLineView that adds no behaviour of its own; it passes the
 * code and layout-inflation constructors straight through so layouts can use it under this
 * package.
 */
package com.drareza.bdt.ui.view.goods;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SKU option flow layout of the goods dialog: the base library's wrapping AutoLineView.
 */
public class AutoLineView extends com.base.library.ui.view.AutoLineView {

    public AutoLineView(Context context) {
        super(context);
    }

    public AutoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
