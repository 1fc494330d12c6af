/*
 * Default GroupListener: each position gets an empty name and black text.
 */
package com.drareza.bdt.utils;

import android.graphics.Color;

public class GroupListenerImp implements GroupListener {
    @Override
    public String getGroupName(int position) {
        return "";
    }

    @Override
    public int getGroupTextColor(int position) {
        return Color.BLACK;
    }

}
