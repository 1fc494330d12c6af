/*
 * Shows a city list with sticky letter headers and an alphabet side bar, and closes when the back
 * image is tapped. onCreate sets the layout, sizes the fake status and navigation bars, then calls
 * initView. initView puts the current city and the located city first, then appends the config's
 * cities sorted by English name, each given an uppercase initial. The header decoration and the
 * side bar both read these initials. Picking a side bar letter scrolls to the first row that has
 * that initial.
 */
package com.drareza.bdt.ui.activity.news;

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
import com.drareza.bdt.adapter.CitySelectViewBinder;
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
    private Context mContext = this;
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

    private MultiTypeAdapter mAdapter;
    /**
     * The one list that the adapter, the header decoration and getFirstCharIndex all read, so a
     * change made here reaches all three.
     */
    private List<CityModel> mList;
    private LinearLayoutManager mLayoutManager;

    public static void startCitySelectActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CitySelectActivity.class);
        // Started for a result with request code 1.
        ActivityCompat.startActivityForResult(activity, intent, 1, null);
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
        mList = new ArrayList<>();
        // Rows 0 and 1 are always the application's current city and located city, ahead of every
        // sorted city.
        mList.add(BDTApplication.getInstance().getCity());
        mList.add(BDTApplication.getInstance().getLocationCity());
        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListenerImp() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        return mList.size() > position ? mList.get(position).realmGet$initial() : null;
                    }
                    @Override
                    public int getGroupTextColor(int position) {
                        return mContext.getResources().getColor(R.color.color_deep_gray);
                    }
                })
                    .setGroupBackground(getResources().getColor(R.color.color_common_bg))
                    //设置背景颜色
                    .setGroupHeight(BGABannerUtil.dp2px(mContext, 35))
                    .setGroupTextSize(BGABannerUtil.sp2px(mContext, 13))
                    .setTextLeftMargin(BGABannerUtil.dp2px(mContext, 15))
                    .build();
        mRecycler.addItemDecoration(decoration);

        // The adapter wraps mList itself rather than a copy of it, so rows added later show after
        // notifyDataSetChanged.
        mAdapter = new MultiTypeAdapter(mList);
        mAdapter.register(CityModel.class, new CitySelectViewBinder(mContext));
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);

        // Without a config or its city list, only the two leading rows appear and the side bar
        // gets no letters.
        if (BDTApplication.getInstance().getConfig() != null && BDTApplication.getInstance().getConfig().cities != null) {
            List<CityModel> globalCities = BDTApplication.getInstance().getConfig().cities;
            // Sorts the config's own list in place, so the shared config keeps this order
            // afterwards.
            Collections.sort(globalCities, new CitySelectCompare());
            for (CityModel globalCity : globalCities) {
                // The initial is the first character of the English name, upper-cased; for example
                // "wellington" gives "W".
                globalCity.realmSet$initial(String.valueOf(globalCity.realmGet$englishName().charAt(0)).toUpperCase());
            }
            mList.addAll(globalCities);
            //添加不重复SideBar
            TreeSet<String> cityGroup = new TreeSet<>();
            for (CityModel cityModel : globalCities) {
                cityGroup.add(cityModel.realmGet$initial());
            }
            indexItems.addAll(cityGroup);
            mWaveSideBar.setIndexItems(indexItems.toArray(new String[indexItems.size()]));
            mWaveSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
                @Override
                public void onSelectIndexItem(String index) {
                    // Offset 0 puts the matching row at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(getFirstCharIndex(index), 0);
                }
            });
            // Needed because the rows were added after setAdapter.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first row whose initial equals the index, which can be one of the two leading
     * city rows if their initial matches (the located city has none); falls back to 0 when nothing
     * matches.
     */
    public int getFirstCharIndex(String index) {
        for (int i = 0; i < mList.size(); i++) {
            if (index.equals(mList.get(i).realmGet$initial())) {
                return i;
            }
        }
        return 0;
    }
     /**
      * Orders cities by String.compareTo on their English names, so the order follows character
      * codes and is case-sensitive.
      */
     class CitySelectCompare implements Comparator{
        @Override
        public int compare(Object o1, Object o2) {
            if(!(o1 instanceof CityModel) && !(o2 instanceof CityModel)){
                throw new RuntimeException("no CityModel");
            }
            CityModel s1 = (CityModel)o1;
            CityModel s2 = (CityModel)o2;
            return s1.realmGet$englishName().compareTo(s2.realmGet$englishName());
        }
    }
}
