/*
 * A pager tab title that, besides its parent's color transition, scales to 1.16 times its size
 * when selected and back to normal when deselected, over 500 ms and keeping the end state. The
 * pivot is the bottom edge, at the right corner for the first tab, the left corner for the last
 * tab and the center for the others. mIsBigger prevents replaying the same animation, and with
 * exactly one tab only the alpha changes.
 */
package com.drareza.bdt.ui.view.takeout;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * True from the moment a scale-up starts until a scale-down starts.
     */
    public boolean mIsBigger = false;  // 缩放状态
    /**
     * Only the three-argument constructor sets these; the one-argument constructor leaves both at
     * 0, so such a tab still scales (0 is not 1) and uses the first-tab pivot.
     */
    private int mPosition, mCount;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ScaleTransitionPagerTitleView(Context context, int position, int count) {
        super(context);
        this.mPosition = position;
        this.mCount = count;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Selected titles are fully opaque and deselected ones are drawn at 0.7 alpha, whatever
        // the tab count.
        setAlpha(1.0f);
        if (mCount != 1) {
            if (!mIsBigger) {
                ScaleAnimation animation;
                if (mPosition == 0) {
                    // Pivot values 1.0 and 1.0 relative to self put the fixed point at the
                    // bottom-right corner, so a first tab grows toward the left and upward.
                    animation = new ScaleAnimation(1.0f, 1.16f, 1.0f, 1.16f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                } else if (mPosition == mCount - 1) {
                    animation = new ScaleAnimation(1.0f, 1.16f, 1.0f, 1.16f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                } else {
                    animation = new ScaleAnimation(1.0f, 1.16f, 1.0f, 1.16f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
                }
                setAnimation(animation);
                animation.setDuration(500);
                // fillAfter keeps the enlarged look after the 500 ms end, since a view animation
                // does not change the view's real size.
                animation.setFillAfter(true);
                animation.start();
                startAnimation(animation);
                mIsBigger = true;
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setAlpha(0.7f);
        if (mCount != 1) {
            if (mIsBigger) {
                ScaleAnimation animation;
                if (mPosition == 0) {
                    // The scale-down uses the same pivot as the scale-up for this position, so the
                    // title shrinks back onto the same corner.
                    animation = new ScaleAnimation(1.16f, 1.0f, 1.16f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                } else if (mPosition == mCount - 1) {
                    animation = new ScaleAnimation(1.16f, 1.0f, 1.16f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                } else {
                    animation = new ScaleAnimation(1.16f, 1.0f, 1.16f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
                }
                setAnimation(animation);
                animation.setDuration(500);
                animation.setFillAfter(true);
                animation.start();
                startAnimation(animation);
                mIsBigger = false;
            }
        }
    }
}
