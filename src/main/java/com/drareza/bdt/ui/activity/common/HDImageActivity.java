/*
 * Full-screen, zoomable viewer over a list of image URI strings that opens at a chosen index.
 * startHDImageActivity passes the list and the index as intent extras. onCreate reads them back,
 * makes the bar placeholders transparent, fills a ViewPager through the inner adapter and keeps a
 * current/total counter in step with the selected page. Each page is a TouchImageView that closes
 * the screen when tapped.
 */
package com.drareza.bdt.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.TouchImageView;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.utils.CommonMethods;

import java.io.Serializable;
import java.util.List;

public class HDImageActivity extends BaseFragmentActivity {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.linear_indicator)
    LinearLayout mLinearIndicator;
    @Bind(R.id.hd_image_text_current)
    TextView mTextCurrent;
    @Bind(R.id.hd_image_text_total)
    TextView mTextTotal;

    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    private ViewPagerAdapter mAdapter;

    /**
     * list must be a Serializable List such as ArrayList, or the cast throws ClassCastException.
     * pos is the zero-based page to open first.
     */
    public static void startHDImageActivity(Activity activity, List<String> list, int pos) {
        Intent intent = new Intent();
        intent.setClass(activity, HDImageActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("list", (Serializable) list);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdimage);

        // A missing pos extra falls back to page 0.
        int cur = getIntent().getIntExtra("pos", 0);
        List<String> mList = (List<String>) getIntent().getExtras().getSerializable("list");

        setSwipeBackEnable(false);
        StatusBarUtil.initStatus2(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        mStatusBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mNavigationBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        mAdapter = new ViewPagerAdapter(mList);

        // The pager is given FrameLayout params that span the full screen width with wrapped
        // height and centre it.
        int width = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mViewPager.setLayoutParams(params);
        // The adapter is set before setCurrentItem, since ViewPager ignores page changes while it
        // has no adapter.
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(cur);

        // The counter is one-based: opening at pos 2 of 5 images displays 3 and 5. With one image
        // or none, the indicator row is hidden.
        if (mList.size() <= 1) mLinearIndicator.setVisibility(View.GONE);
        mTextCurrent.setText(cur + 1 + "");
        mTextTotal.setText(mList.size() + "");
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Only the current number changes; the total stays at the list size set in
                // onCreate.
                mTextCurrent.setText(pos + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * Builds one image view per page on demand. instantiateItem returns the page view itself as
     * the key object, which is why isViewFromObject compares by identity and destroyItem removes
     * that object directly from the container.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        private List<String> mList;

        public ViewPagerAdapter(List<String> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //设置大图
            TouchImageView image = new TouchImageView(HDImageActivity.this);
            // The default icon shows until setImageUri loads the parsed URI. A minimum zoom of 1
            // keeps the image from being zoomed out below its starting scale.
            image.setImageResource(R.drawable.icon_image_default);
            image.setMinZoom(1f);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The parsed URI is concatenated with an empty string, so setImageUri receives its
            // text form.
            image.setImageUri(CommonMethods.parseURI(mList.get(position)) + "", null);
            container.addView(image);
            return image;
        }
    }
}
