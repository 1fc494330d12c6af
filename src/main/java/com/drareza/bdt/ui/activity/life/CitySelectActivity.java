/*
 * Shows a list of cities grouped under the upper-cased first letter of each English name, with
 * sticky group headers and a side letter bar that jumps to a group. start puts a request code in
 * the launch intent. onCreate sets the layout, sizes the fake status and navigation bars, then
 * calls initView. initView adds two leading entries from the application, then the configured
 * cities sorted by English name. The one list mList backs the adapter, the header group names and
 * getFirstCharIndex, so rows, headers and jumps all use the same positions.
 */
package com.drareza.bdt.ui.activity.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.life.CitySelectViewBinder;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.ui.view.common.WaveSideBar;
import com.drareza.bdt.utils.GroupListenerImp;
import com.drareza.bdt.utils.StickyDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import me.drakeet.multitype.MultiTypeAdapter;

public class CitySelectActivity extends BaseFragmentActivity {
    @Bind(R.id.action_bar_image_left)
    ImageView mImageLeft;
    @Bind(R.id.action_bar_text_title)
    TextView mTextTitle;
    @Bind(R.id.cityselect_Recycler)
    RecyclerView mRecycler;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.side_bar)
    WaveSideBar mWaveSideBar;
    /**
     * Read from the "reqCode" extra, -1 when absent, and handed to every row binder.
     */
    private int mReqCode;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rows 0 and 1 are the application's current and located city; sorted configured cities follow
     * from row 2.
     */
    private List<CityModel> mList;
    private MultiTypeAdapter mAdapter;
    private Context mContext = this;


    /**
     * The type travels as the "reqCode" extra; the screen is started with a plain startActivity,
     * not for a result, and with no options bundle.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, CitySelectActivity.class);
        intent.putExtra("reqCode", type);
        ActivityCompat.startActivity(context, intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);
        initView();
    }


    @Override
    public String getBarTitle() {
        return getString(R.string.city_title_select);
    }

    @OnClick(R.id.action_bar_image_left)
    public void onClick() {
        finish();
    }

    private void initView() {

        List<String> indexItems = new ArrayList<>();
        // A missing key gives -1; the intent itself must carry an extras bundle.
        mReqCode = getIntent().getExtras().getInt("reqCode", -1);
        mList = new ArrayList<>();
        // These two leading rows are not sorted, and their initial is whatever the application
        // objects already hold.
        mList.add(BDTApplication.getInstance().getCity());
        mList.add(BDTApplication.getInstance().getLocationCity());
        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListenerImp() {
                    @Override
                    public String getGroupName(int position) {
                        // Positions past the list end get a null group name.
                        return mList.size() > position ? mList.get(position).realmGet$initial() : null;
                    }

                    @Override
                    public int getGroupTextColor(int position) {
                        return mContext.getResources().getColor(R.color.color_deep_gray);
                    }

                })
                //group背景色
                .setGroupBackground(getResources().getColor(R.color.color_common_bg))
                .setGroupHeight(BGABannerUtil.dp2px(mContext, 35))
                //组名字体大小
                .setGroupTextSize(BGABannerUtil.sp2px(mContext, 13))
                //组名文字左边距
                .setTextLeftMargin(BGABannerUtil.dp2px(mContext, 15))
                .build();
        mRecycler.addItemDecoration(decoration);
        // The adapter wraps mList itself, so the cities added later appear once
        // notifyDataSetChanged runs.
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(CityModel.class, new CitySelectViewBinder(mContext, mReqCode));
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        // Without config or cities, only the two leading rows show, and the side bar gets no
        // letters and no listener.
        if (BDTApplication.getInstance().getConfig() == null || BDTApplication.getInstance().getConfig().cities == null) {
            return;
        }
        java.util.List<CityModel> list = BDTApplication.getInstance().getConfig().cities;
        // Collections.sort reorders the config's own list in place, not a copy.
        Collections.sort(list, new CitySelectCompare());
        for (CityModel model : list) {
            // For example, "beijing" gets initial "B". Each englishName must be non-empty, or
            // charAt(0) throws.
            model.realmSet$initial(String.valueOf(model.realmGet$englishName().charAt(0)).toUpperCase());
        }
        mList.addAll(list);
        // The TreeSet drops duplicates and keeps letters in order: initials S, B, B, C give index
        // items B, C, S. Only the sorted cities feed it, not the two leading rows.
        TreeSet<String> group = new TreeSet<>();
        for (CityModel model : list) {
            group.add(model.realmGet$initial());
        }
        indexItems.addAll(group);
        mWaveSideBar.setIndexItems(indexItems.toArray(new String[indexItems.size()]));
        //添加右侧sidebar字母导航监听
        mWaveSideBar.setOnSelectIndexItemListener((String index) ->
                mLayoutManager.scrollToPositionWithOffset(getFirstCharIndex(index), 0));
        // Needed because the adapter was attached before the cities were added.
        mAdapter.notifyDataSetChanged();

    }

    class CitySelectCompare implements Comparator {

        @Override
        public int compare(Object arg0, Object arg1) {
            if (!(arg0 instanceof CityModel) && !(arg1 instanceof CityModel)) {
                throw new RuntimeException("no CityModel");
            }
            CityModel s0 = (CityModel) arg0;
            CityModel s1 = (CityModel) arg1;
            // String.compareTo orders by character code, so it is case-sensitive: "Zurich" sorts
            // before "amsterdam".
            return s0.realmGet$englishName().compareTo(s1.realmGet$englishName());
        }

    }

    /**
     * Returns the first row whose initial equals the letter, or 0 when none matches. It scans from
     * row 0, so a leading row whose initial matches is found before the sorted cities; a row
     * without an initial never matches.
     */
    public int getFirstCharIndex(String first) {
        int result = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (first.equals(mList.get(i).realmGet$initial())) {
                result = i;
                break;
            }
        }
        return result;

    }

}
