/*
 * Subclasses MagicIndicator's CommonNavigator without overriding anything, so it behaves exactly
 * like its parent.
 */
package com.drareza.bdt.ui.view.common;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The app's tab navigator for the submit-order pages; it works as MagicIndicator's CommonNavigator.
 */
public class SHJCommonNavigator extends CommonNavigator {

    public SHJCommonNavigator(Context context) {
        super(context);
    }
}
