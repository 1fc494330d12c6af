/*
 * Stand-in for MagicIndicator's WrapPagerIndicator (net.lucode.hackware.magicindicator): a rounded
 * block behind the selected title's text that slides with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Draws a rounded block around the selected title's text that slides with the pager. Its colour,
 * paddings and radius are fixed here, whereas MagicIndicator's WrapPagerIndicator has setters for
 * them.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final int mVerticalPadding;
    private final int mHorizontalPadding;
    private final int mFillColor = 0x22000000;
    private List<PositionData> mPositions;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public WrapPagerIndicator(Context context) {
        super(context);
        mVerticalPadding = UIUtil.dip2px(context, 6);
        mHorizontalPadding = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mFillColor);
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) return;
        PositionData current = mPositions.get(Math.min(position, mPositions.size() - 1));
        PositionData next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        float l = current.mContentLeft + (next.mContentLeft - current.mContentLeft) * positionOffset;
        float r = current.mContentRight + (next.mContentRight - current.mContentRight) * positionOffset;
        float t = current.mContentTop + (next.mContentTop - current.mContentTop) * positionOffset;
        float b = current.mContentBottom + (next.mContentBottom - current.mContentBottom) * positionOffset;
        mRect.set(l - mHorizontalPadding, t - mVerticalPadding, r + mHorizontalPadding, b + mVerticalPadding);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }
}
