/*
 * Binds the header row that shows the current city through data binding. Its switch text opens
 * `CitySelectActivity` with request code 1, and `CitySelectViewBinder` treats that code as
 * choosing the rent city. `mContext` must be an Activity, because it is cast to one when the
 * activity is started.
 */
package com.drareza.bdt.adapter.life;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemLifeCityBinding;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.ui.activity.life.CitySelectActivity;

import me.drakeet.multitype.ItemViewBinder;

public class LifeCityBinder extends ItemViewBinder<CityModel, BaseViewHolder<ItemLifeCityBinding>> {

    Context mContext;

    public LifeCityBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemLifeCityBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemLifeCityBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_life_city, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifeCityBinding> holder, @NonNull CityModel item) {
        holder.getBinding().setCity(item);
        // The listener is attached only to `text_switch`, so its id switch has a single case. The
        // listener is replaced on every bind.
        holder.getBinding().textSwitch.setOnClickListener((v) -> {
            switch (v.getId()) {
                case R.id.text_switch:
                    // Request code 1 makes the selector cache the picked city and post a
                    // `LifeRentCityEvent` before it closes.
                    CitySelectActivity.start((Activity) mContext,1);
                    break;
            }
        });
    }
}
