/*
 * Binds each CityModel item of a multitype list to a data-bound city row. Colour and text depend
 * on the adapter position: position 0 is highlighted, and position 1 is treated as the located
 * city. Its match against the configured city list is kept in mSupportCity, which each row's click
 * handler checks later. A click stores a city via BDTApplication.setCity and finishes the Activity
 * the context is cast to.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemCityselectCityBinding;
import com.drareza.bdt.model.CityModel;

import me.drakeet.multitype.ItemViewBinder;

public class CitySelectViewBinder extends ItemViewBinder<CityModel, BaseViewHolder<ItemCityselectCityBinding>> {
   private final Context mContext;
   /**
    * Set only while binding position 1 and null until then. Click handlers read it when the click
    * happens, not when the row is bound.
    */
   private CityModel mSupportCity;

   public CitySelectViewBinder(Context context) {
      mContext = context;
   }

   @NonNull
   @Override
   protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      ItemCityselectCityBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_cityselect_city, parent, false);
      return new BaseViewHolder<>(binding);
   }


   @Override
   protected void onBindViewHolder(final @NonNull BaseViewHolder<ItemCityselectCityBinding> holder, @NonNull final CityModel item) {

      holder.getBinding().setClick(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // If the clicked item's English name contains the matched configured city's name, that
            // configured city is stored instead of the raw item, so the located city's row saves
            // the supported entry.
            if (mSupportCity != null && item.realmGet$englishName().toLowerCase().contains(mSupportCity.realmGet$englishName().toLowerCase())) {
               BDTApplication.getInstance().setCity(mSupportCity);
            } else {
               BDTApplication.getInstance().setCity(item);
            }
            ((Activity) mContext).finish();
         }
      });

      // Only the first row uses the primary colour; every other row resets to deep gray, so a
      // recycled holder does not keep the highlight.
      if (holder.getAdapterPosition() == 0) {
         holder.getBinding().itemNewsCityselectTextCity.setTextColor(mContext.getResources().getColor(R.color.primary_color));
      }else{
         holder.getBinding().itemNewsCityselectTextCity.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));

      }


      // Position 1 holds the located city. When its English name is non-empty, the configured-list
      // match decides between the plain name and a name with the not-supported suffix.
      if(holder.getAdapterPosition() == 1){
         if (!TextUtils.isEmpty(BDTApplication.getInstance().getLocationCity().realmGet$englishName())) {
            mSupportCity = isSupportCity();
            if (mSupportCity != null) {
               holder.getBinding().itemNewsCityselectTextCity.setText(item.realmGet$englishName());
            }else{
               holder.getBinding().itemNewsCityselectTextCity.setText(item.realmGet$englishName() + mContext.getString(R.string.index_no_support_city));
               // This overrides the listener set above, so an unsupported or unknown location
               // cannot be clicked.
               holder.getBinding().setClick(null);
            }
         } else {
            holder.getBinding().itemNewsCityselectTextCity.setText(R.string.index_no_locate_city);
            holder.getBinding().setClick(null);
         }
      }else{
         holder.getBinding().itemNewsCityselectTextCity.setText(item.realmGet$englishName());
      }


      // Applies the pending click variable at once instead of on the next frame, so the row never
      // shows stale click state.
      holder.getBinding().executePendingBindings();
   }


   /**
    * 判断是否在我们的支持列表里面
    */
   public CityModel isSupportCity() {
      // Uses the same first-match rule as the adapter's isSupportCity: English names compared in
      // lowercase by containment, then Chinese names, but with no messages shown.
      if (BDTApplication.getInstance().getConfig().cities != null) {
         for (CityModel cityModel : BDTApplication.getInstance().getConfig().cities) {
            //根据接口返回的城市英文名称，判断 cityModel的名称,是否在我们的列表中; 或者是根据中文名称判断
            if (BDTApplication.getInstance().getLocationCity().realmGet$englishName().toLowerCase().contains(cityModel.realmGet$englishName().toLowerCase())) {
               //包含
               return cityModel;
            } else if (BDTApplication.getInstance().getLocationCity().realmGet$chineseName().contains(cityModel.realmGet$chineseName())) {
               //匹配到中文的一样的
               return cityModel;
            }
         }


      } else {//城市列表是null
         return null;
      }
      return null;
   }



}
