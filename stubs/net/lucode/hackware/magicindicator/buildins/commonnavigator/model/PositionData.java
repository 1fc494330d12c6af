/*
 * Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator): where a title
 * lies in the navigator, and where its text lies inside it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Holds a title's bounds and its text's bounds; MagicIndicator's PositionData also derives height,
 * vertical centre and content sizes, which are absent here.
 */
public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentTop, mContentRight, mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
