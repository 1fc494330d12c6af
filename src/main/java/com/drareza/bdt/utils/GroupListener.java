/*
 * Supplies a group name and @ColorInt text color per position.
 */
package com.drareza.bdt.utils;

import android.support.annotation.ColorInt;

public interface GroupListener {
    String getGroupName(int position);

    @ColorInt
    int getGroupTextColor(int position);
}
