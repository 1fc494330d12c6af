/*
 * A frame layout that shows a short introduction text as a tab strip of titles above a pager of
 * plain text pages. init reads the app config once. When the config is bilingual there are two
 * tabs and two pages, Chinese at 0 and English at 1; otherwise there is one tab and one page in
 * the app's current language. The indicator and the pager are bound together, so swiping moves the
 * tab underline and tapping a tab moves the pager. Callers supply both texts through setText,
 * which makes the adapter rebuild its pages.
 */
package com.drareza.bdt.ui.view.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.BaseApplication;
import com.base.library.ui.view.WrapContentHeightViewPager;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BilingualIntroduceView extends FrameLayout {
    @Bind(R.id.bilingual_introduce_layout_indicator)
    MagicIndicator mIndicator;
    @Bind(R.id.bilingual_introduce_layout_pager)
    WrapContentHeightViewPager mViewPager;
    private IntroduceAdapter mAdapter;
    /**
     * Field initializers run after the FrameLayout super constructor and before init, so
     * getResources already works here; both titles are resolved once per instance.
     */
    private final String TITLE_EN = getResources().getString(R.string.take_out_foods_details_en);
    private final String TITLE_CN = getResources().getString(R.string.take_out_foods_details_cn);
    private String mTextCN;
    private String mTextEN;
    private Context mContext;
    /**
     * Starts as true, but init overwrites it from the app config before any tab or page is built;
     * the page count, the titles and the text choice all follow it.
     */
    private boolean mIsBilingual = true;

    public BilingualIntroduceView(Context context) {
        super(context);
        init(context);
    }

    public BilingualIntroduceView(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BilingualIntroduceView(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BilingualIntroduceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mIsBilingual = BDTApplication.getInstance().getConfig().isBilingual;
        mContext = context;
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the only child of this frame.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bilingual_introduce_layout, this, false);
        addView(view);
        // The fields are found directly after inflation and must be set before the pager and
        // indicator are configured below.
        mIndicator = (MagicIndicator) findViewById(R.id.bilingual_introduce_layout_indicator);
        mViewPager = (WrapContentHeightViewPager) findViewById(R.id.bilingual_introduce_layout_pager);
        mViewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter = new IntroduceAdapter();
        mViewPager.setAdapter(mAdapter);
        final String[] titles;
        if (mIsBilingual) {
            titles = new String[]{TITLE_CN, TITLE_EN};
        } else {
            // In single-language mode the lone tab shows the Chinese title only when the language
            // equals the name of Constant.Language.zh; any other language gets the English title.
            titles = new String[]{BaseApplication.getAppContext().getLanguage().equals(Constant.Language.zh.name()) ? TITLE_CN : TITLE_EN};
        }
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode together with a weight of 1 for each title spreads the one or two titles
        // evenly across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_dim_gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_text_black));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_ucla_gold));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The gold underline is a fixed 40 dp wide and 2 dp high, whatever the title's
                // width.
                indicator.setLineWidth(BGABannerUtil.dp2px(mContext, 40));
                indicator.setLineHeight(BGABannerUtil.dp2px(mContext, 2));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);

        // Bound after setNavigator, so scrolling the pager drives the indicator that is already
        // attached.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // In bilingual mode a Chinese-language app opens on page 0 (Chinese) and any other
        // language opens on page 1 (English). With a single page nothing is set, because index 0
        // is already current.
        if (mIsBilingual) {
            if (BaseApplication.getAppContext().isZH()) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Both texts are stored and the adapter is notified. Because getItemPosition returns
     * POSITION_NONE, the pager destroys and re-creates its pages, so the new text shows up. A null
     * or empty text just leaves that page blank.
     */
    public void setText(String textCN, String textEN) {
        this.mTextCN = textCN;
        this.mTextEN = textEN;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one TextView per page on demand. The text is read from the outer fields when the page
     * is created, so a page reflects new text only after it is re-created.
     */
    private class IntroduceAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView textView = new TextView(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            // The minimum height depends only on the Chinese text, on every page. For example, 25
            // characters gives 50 dp, while 12 characters or a null text gives 30 dp.
            int length = TextUtils.isEmpty(mTextCN) ? 0 : mTextCN.length();
            int minHeight;
            if (length > 20) {//控制简单介绍TextView最小高度
                minHeight = BGABannerUtil.dp2px(mContext, 50);
            } else {
                minHeight = BGABannerUtil.dp2px(mContext, 30);
            }
            textView.setMinHeight(minHeight);
            textView.setTextColor(Color.parseColor("#6b6c71"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The top and bottom padding is 15 raw pixels, not dp.
            textView.setPadding(0, 15, 0, 15);

            // Only positions 0 and 1 reach here, since getCount returns at most 2.
            if (mIsBilingual) {
                switch (position) {
                    case 0:
                        textView.setText(mTextCN);
                        break;
                    case 1:
                        textView.setText(mTextEN);
                        break;
                }
                container.addView(textView);

            } else {
                // Only the exact codes "zh" and "en" set any text; any other language leaves the
                // single page empty.
                String language = BaseApplication.getAppContext().getLanguage();
                switch (language) {
                    case "zh":
                        textView.setText(mTextCN);
                        break;
                    case "en":
                        textView.setText(mTextEN);
                        break;
                }
                container.addView(textView);

            }
            return textView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces a full rebuild on each notifyDataSetChanged,
            // which is the path setText relies on.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // This must match the title count chosen in init; both are decided by mIsBilingual.
            return mIsBilingual ? 2 : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * startUpdate, finishUpdate and restoreState do nothing, and saveState returns null, so
         * the adapter keeps no state across a save and restore.
         */
        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
