/*
 * Binds the rows of a city-picking list inside an Activity, which the click handler casts
 * `mContext` to. Row 0 is drawn in the primary colour. Row 1 shows the device's located city, and
 * it stays clickable only when `isSupportCity()` matches that city to a configured one. Binding
 * row 1 stores the match in `mSupportCity`, and a later click on that row reads it. A click with
 * request code 1 caches the chosen city, posts a `LifeRentCityEvent` and finishes the Activity;
 * any other code only finishes it.
 */
package com.drareza.bdt.adapter.life;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.utils.JSONCacher;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemCityselectCityBinding;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.event.life.LifeRentCityEvent;

import de.greenrobot.event.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class CitySelectViewBinder extends ItemViewBinder<CityModel, BaseViewHolder<ItemCityselectCityBinding>> {

    /**
     * 当前定位城市 是否是支持的城市
     */
    private CityModel mSupportCity;

    /**
     * -1表示无跳转操作
     */
    private int mReqCode = -1;

    private final Context mContext;

    /**
     * @param context context
     * @param reqCode req
     */
    public CitySelectViewBinder(Context context, int reqCode) {
        mContext = context;
        mReqCode = reqCode;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemCityselectCityBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_cityselect_city, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemCityselectCityBinding> holder, @NonNull CityModel item) {
        // The handler is attached before the position checks because row 1 may replace it with
        // null below. The row then has no click handler when the located city is missing or
        // unsupported.
        holder.getBinding().setClick((v -> {
            switch (mReqCode) {
                case 1:
                    // the located city row stands for the configured city it matched
                    CityModel city = holder.getAdapterPosition() == 1 && mSupportCity != null ? mSupportCity : item;
                    // The selection is cached under the `T_RENT` name as its key, and then
                    // broadcast through `EventBus`. Both happen before the Activity is finished
                    // after the switch.
                    JSONCacher<CityModel> cityCacher = new JSONCacher<CityModel>();
                    cityCacher.cache(city, Constant.PostType.T_RENT.name());
                    EventBus.getDefault().post(new LifeRentCityEvent(city));
                    break;
                default:
                    break;
            }

            ((Activity) mContext).finish();

        }));

        // The colour is set on every bind, not just for row 0, so a recycled holder does not keep
        // the highlight from an earlier position.
        if (holder.getAdapterPosition() == 0) {
            holder.getBinding().itemNewsCityselectTextCity.setTextColor(mContext.getResources().getColor(R.color.primary_color));
        } else {
            holder.getBinding().itemNewsCityselectTextCity.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));

        }

        if (holder.getAdapterPosition() == 1) {
            // An empty English name for the located city means no location is known. The row then
            // shows the "no located city" text and cannot be clicked.
            if (!TextUtils.isEmpty(BDTApplication.getInstance().getLocationCity().realmGet$englishName())) {
                mSupportCity = isSupportCity();
                if (mSupportCity != null) {
                    holder.getBinding().itemNewsCityselectTextCity.setText(item.realmGet$englishName());
                } else {
                    // The located city is shown with the "not supported" suffix and its click is
                    // removed, so the user cannot pick a city outside the configured list.
                    holder.getBinding().itemNewsCityselectTextCity.setText(item.realmGet$englishName() + mContext.getString(R.string.index_no_support_city));
                    holder.getBinding().setClick(null);
                }
            } else {
                holder.getBinding().itemNewsCityselectTextCity.setText(R.string.index_no_locate_city);
                holder.getBinding().setClick(null);
            }
        } else {
            holder.getBinding().itemNewsCityselectTextCity.setText(item.realmGet$englishName());
        }
        holder.getBinding().executePendingBindings();
    }

    /**
     * @return city
     */
    public CityModel isSupportCity() {
        // Returns the first configured city whose name appears inside the located city's name, or
        // null when there is no list or no match. The located country code must be NZ's or CN's.
        // The Chinese name is matched by containment and the English name by case-insensitive
        // containment. For example, a located name "Auckland City" matches a configured
        // "auckland", because "auckland city" contains it.
        if (BDTApplication.getInstance().getConfig().cities != null) {
            for (CityModel city : BDTApplication.getInstance().getConfig().cities) {
                if ((Constant.CountryType.NZ.CountryCode.equals(BDTApplication.getInstance().getLocationCity().realmGet$countryCode())
                        || Constant.CountryType.CN.CountryCode.equals(BDTApplication.getInstance().getLocationCity().realmGet$countryCode()))
                        && (BDTApplication.getInstance().getLocationCity().realmGet$chineseName().contains(city.realmGet$chineseName())
                        || BDTApplication.getInstance().getLocationCity().realmGet$englishName().toLowerCase().contains(city.realmGet$englishName().toLowerCase()))) {
                    return city;
                }
            }
            return null;
        }
        return null;
    }
}
