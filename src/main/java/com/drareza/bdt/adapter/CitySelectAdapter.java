/*
 * Builds one flat RecyclerView list out of grouped cities: position 0 is the current/located city
 * row, then each group adds a header row followed by one row per city. getItemCount,
 * getItemViewType and onBindViewHolder each walk areaGroupModels in the same order to map a
 * position to a row, so the three must stay in step. Picking a city stores it through
 * BDTApplication.setCity and finishes the Activity that the context is cast to.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.ui.view.T;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.AreaGroupModel;
import com.drareza.bdt.model.CityModel;

import java.util.List;

public class CitySelectAdapter extends RecyclerView.Adapter {
    /**
     * These three values are returned by getItemViewType and checked in onCreateViewHolder to
     * choose the layout and holder class.
     */
    private final int TYPE_CURRENT = 0;
    private final int TYPE_GROUP = 1;
    private final int TYPE_CITY = 2;
    private Context mContext;
    /**
     * This list may be null or empty; getItemCount then reports only the current-city row.
     */
    private final List<AreaGroupModel> areaGroupModels;

    public CitySelectAdapter(Context context, List<AreaGroupModel> areaGroupModels) {
        mContext = context;
        this.areaGroupModels = areaGroupModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if (viewType == TYPE_CURRENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_cityselect_current, parent, false);
            viewHolder = new CurrentViewHolder(view);
        } else if (viewType == TYPE_GROUP) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_cityselect_group, parent, false);
            viewHolder = new GroupViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_cityselect_city, parent, false);
            viewHolder = new CityViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int groupPositon) {
        // Position 0 is always the current-city row, matching getItemViewType.
        if (groupPositon == 0) {
            CurrentViewHolder currentViewHolder = (CurrentViewHolder) holder;
            initCurrentViewHolder(currentViewHolder);
        } else {
            // Walks the groups in the same order as getItemViewType. Two groups A (2 cities) and B
            // (1 city) give A header at 1, its cities at 2 and 3, B header at 4 and B's city at 5.
            // Each matched position casts the holder to the type that position maps to.
            int positon = 0;
            for (AreaGroupModel groupModel : areaGroupModels) {
                positon++;
                if (groupPositon == positon) {
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    groupViewHolder.itemNewsCityselectTextGroup.setText(groupModel.alifName);
                } else {
                    List<CityModel> datas = groupModel.cityModels;
                    for (final CityModel cityModel : datas) {
                        positon++;
                        if (groupPositon == positon) {
                            CityViewHolder cityViewHolder = (CityViewHolder) holder;
                            // A row hides its divider when the next row is not a city. Position 3
                            // is followed by header 4, so it is hidden; position 5 is last, so 6
                            // falls through to the default type 0, and it is hidden too.
                            if (getItemViewType(groupPositon + 1) != TYPE_CITY) {
                                cityViewHolder.itemNewsCityselectdivider.setVisibility(View.GONE);
                            } else {
                                cityViewHolder.itemNewsCityselectdivider.setVisibility(View.VISIBLE);
                            }
                            cityViewHolder.itemNewsCityselectTextCity.setText(cityModel.realmGet$englishName());
                            // cityModel is final, so each listener keeps the city of the row it
                            // was set on.
                            cityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BDTApplication.getInstance().setCity(cityModel);
                                    ((Activity) mContext).finish();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty group list still yields one row, so the current-city row always shows.
        if (areaGroupModels == null || areaGroupModels.size() == 0) return 1;
        int count = areaGroupModels.size();
        for (int i = 0; i < areaGroupModels.size(); i++) {
            count = count + areaGroupModels.get(i).cityModels.size();
        }
        // Counts one header per group, plus its cities, plus the current row: groups of 2 and 1
        // cities give 2 + 3 + 1 = 6.
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        // Position 0 is checked before the list is read, so a null list is never looped over for
        // the only row getItemCount allows then.
        if (position == count)
            return TYPE_CURRENT;
        for (AreaGroupModel groupModel : areaGroupModels) {
            count++;
            if (position == count) {
                return TYPE_GROUP;
            } else {
                List<CityModel> datas = groupModel.cityModels;
                for (CityModel cityModel : datas) {
                    count++;
                    if (position == count) {
                        return TYPE_CITY;
                    }
                }
            }
        }
        // Positions past the last city, such as the probe from the divider check, reach here and
        // get RecyclerView's default type 0.
        return super.getItemViewType(position);
    }

    /**
     * 初始化当前城市的holder
     *
     * @param currentViewHolder
     */
    private void initCurrentViewHolder(CurrentViewHolder currentViewHolder) {
        // With no chosen city, the selected-city text falls back to a string resource.
        if (BDTApplication.getInstance().getCity() != null) {
            // The row shows the selected city, and a click keeps it.
            final CityModel city = BDTApplication.getInstance().getCity();
            currentViewHolder.itemNewsCityselectTextSelected.setText(BDTApplication.getInstance().getCity().realmGet$englishName());
            currentViewHolder.itemNewsCityselectSelectLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中城市被点击事件
                    if (city != null) {
                        T.showError(mContext, "切换的城市为：" + city.realmGet$englishName() + "id:" + city.realmGet$id());
                        BDTApplication.getInstance().setCity(city);
                    }
                    ((Activity) mContext).finish();
                }
            });
        } else {
            currentViewHolder.itemNewsCityselectTextSelected.setText(R.string.index_no_select_city);
            currentViewHolder.itemNewsCityselectTextSelected.setOnClickListener(null);
        }

        if (BDTApplication.getInstance().getLocationCity() != null) {
            // isSupportCity maps the located city onto an entry of the configured city list, or
            // returns null when nothing matches.
            final CityModel model = isSupportCity();
            if (model != null) {
                currentViewHolder.itemNewsCityselectTextLocationed.setText(model.realmGet$englishName());
                currentViewHolder.itemNewsCityselectLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        T.showError(mContext, "切换的城市为：" + model.realmGet$englishName() + "id:" + model.realmGet$id());
                        //已定位的城市被点击事件
                        BDTApplication.getInstance().setCity(model);
                        ((Activity) mContext).finish();
                    }
                });
            } else {
                // An unmatched location shows the located city value followed by the not-supported
                // string, and the row is made non-clickable.
                currentViewHolder.itemNewsCityselectTextLocationed.setText(BDTApplication.getInstance().getLocationCity() + mContext.getString(R.string.index_no_support_city));
                currentViewHolder.itemNewsCityselectLinear.setClickable(false);

            }
        } else {
            // With no located city, only the text changes, and the layout's click state is left as
            // it was.
            currentViewHolder.itemNewsCityselectTextLocationed.setText(R.string.index_no_locate_city);
        }
    }


    /**
     * 判断是否在我们的支持列表里面
     */
    public CityModel isSupportCity() {
        // Returns the first configured city whose lowercase English name is contained in the
        // located city's lowercase English name; if none matches there, it checks the same way on
        // the Chinese names. A located name "Shenzhen City" matches a configured "shenzhen",
        // because "shenzhen city" contains "shenzhen".
        if (BDTApplication.getInstance().getConfig().cities != null) {
            for (CityModel cityModel : BDTApplication.getInstance().getConfig().cities) {
                //根据接口返回的城市英文名称，判断 cityModel的名称,是否在我们的列表中; 或者是根据中文名称判断
                if (BDTApplication.getInstance().getLocationCity().realmGet$englishName().toLowerCase().contains(cityModel.realmGet$englishName().toLowerCase())) {
                    //包含
                    T.showError(mContext,"匹配到的城市为：" + cityModel.realmGet$englishName() + "id:" + cityModel.realmGet$id());
                    return cityModel;
                } else if (BDTApplication.getInstance().getLocationCity().realmGet$chineseName().contains(cityModel.realmGet$chineseName())) {
                    //匹配到中文的一样的
                    T.showError(mContext,"匹配到的城市为：" + cityModel.realmGet$chineseName() + "id:" + cityModel.realmGet$id());
                    return cityModel;
                }
            }
        }else{//城市列表是null
            // A null configured list returns null at once, with its own T.showError message.
            T.showError(mContext,"未获取到城市列表");
            return null;
        }
        // Reached only when the list was present but no entry matched.
        T.showError(mContext,"未匹配到城市");
        return null;
    }

    /**
     * Holder for position 0; ButterKnife fills the four annotated fields from the row when it is
     * built.
     */
    public static class CurrentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_cityselect_text_selected)
        TextView itemNewsCityselectTextSelected;
        @Bind(R.id.item_news_cityselect_text_locationed)
        TextView itemNewsCityselectTextLocationed;
        @Bind(R.id.item_news_cityselect_linear)
        LinearLayout itemNewsCityselectLinear;
        @Bind(R.id.item_news_cityselect_select_linear)
        LinearLayout itemNewsCityselectSelectLinear;

        public CurrentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_cityselect_text_group)
        TextView itemNewsCityselectTextGroup;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_cityselect_text_city)
        TextView itemNewsCityselectTextCity;
        @Bind(R.id.item_news_cityselect_divider)
        View itemNewsCityselectdivider;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
