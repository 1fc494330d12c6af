/*
 * Turns a StoreModel into a store row of a MultiType list, filling rating, name, discount badge,
 * distance, per-capita price, logo, cart badge, closed label and service tags, with no nested dish
 * list. The cart badge comes from the TakeOutBuyCarManager singleton. Binding also clears a
 * merchant's cart entry when it has no counted items but a nonzero amount. Tapping the row
 * container opens the merchant details screen in takeout or pickup mode.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutTakeawayStoreBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.view.goods.AutoLineView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class TakeawayStoreBinder extends ItemViewBinder<StoreModel, BaseViewHolder<LayoutTakeawayStoreBinding>> {

    /**
     * Cast to Activity in the click listener, so a non-Activity context would throw
     * ClassCastException when the row is tapped.
     */
    private Context mContext;
    /**
     * Assigned only here, so the TYPE_TAKE_OUT test in the cart cleanup is always true.
     */
    private Constant.MerchantType mMerchantType = Constant.MerchantType.TYPE_TAKE_OUT;
    /**
     * With pattern "#.#", 1500 m gives "1.5" and 2000 m gives "2", because trailing zeros are
     * dropped.
     */
    DecimalFormat format = new DecimalFormat("#.#");//取距离一位小数

    public TakeawayStoreBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutTakeawayStoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_takeaway_store, parent, false);
        // The raw BaseViewHolder return still holds a LayoutTakeawayStoreBinding, which
        // onBindViewHolder reads back through getBinding().
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutTakeawayStoreBinding> holder, @NonNull StoreModel item) {
        LayoutTakeawayStoreBinding binding = holder.getBinding();
        binding.setStore(item);

        binding.ratingbarMerchantStart.setRating(item.getStar());//星星数量
        binding.textMerchantName.setText(item.name);//店铺名称


        //优惠卷
        binding.textDiscount.setVisibility(StoreModel.DiscountType.NONE.equals(item.getDiscountType()) ? View.GONE : View.VISIBLE);
        // Distances under 999 are truncated to whole meters (998.7 gives "998 m"); from 999 up
        // they are shown in km, so 1234 gives "1.2 km".
        binding.textDistance.setText(item.distance < 999 ? (int) item.distance + " m" : format.format((float) item.distance / 1000f) + " km");//距离

        // Set for every language but visible only when the app language equals the zh constant's
        // string form.
        binding.textMerchantSellcount.setVisibility(Constant.Language.zh.toString().equals(BDTApplication.getInstance().getLanguage()) ? View.VISIBLE : View.GONE);
        binding.textMerchantSellcount.setText(mContext.getString(R.string.take_out_per_capita, item.perCapita));//人均


        CommonMethods.loadImage(binding.itemSimpleDraweeView, item.logo, 128);

        /**
         * 判断该店铺在购物车中是否有存在
         * */

        int number;
        // Offline merchants count as 0 even if the cart holds an entry for them.
        if (TakeOutBuyCarManager.getInstance().get(item.id) != null && item.isOnline) {
            number = TakeOutBuyCarManager.getInstance().get(item.id).number;
        } else {
            number = 0;
        }
        binding.textClosed.setVisibility(item.isRest ? View.VISIBLE : View.GONE);

        if (number <= 0) {
            // Clears the cart entry when nothing is counted but a nonzero amount remains; this
            // runs on every bind, so scrolling a row into view can change the shared cart.
            if (item.id != null && mMerchantType == Constant.MerchantType.TYPE_TAKE_OUT && item.isOnline && TakeOutBuyCarManager.getInstance().get(item.id) != null && TakeOutBuyCarManager.getInstance().get(item.id).amount != 0) {
                TakeOutBuyCarManager.getInstance().clearOnly(item.id);
            }
            binding.textMerchantPoint.setVisibility(View.GONE);
        } else {
            // Concatenation makes a string; setText(int) would look the number up as a resource
            // id.
            binding.textMerchantPoint.setText("" + number);
            binding.textMerchantPoint.setVisibility(View.VISIBLE);
        }

        // Set on each bind so the lambda captures the store currently shown in this recycled row.
        binding.itemLinearContainer.setOnClickListener(v -> {

            if (item.takeoutEnable()) {
                MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, item, Constant.OrderTypeV2.T_TAKEOUT);
            } else {
                MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, item, Constant.OrderTypeV2.T_PICKUP);
            }
        });

        // Removes tags left from the previous store bound to this recycled row before adding this
        // store's tags.
        binding.linearAutoLine.removeAllViews();

        if (item.support != null && item.support.size() > 0) {
            for (int b = 0; b < item.support.size(); b++) {
                DictModel dict = item.support.get(b);

                TextView textSupport = new TextView(mContext);
                textSupport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textSupport.setTextColor(Color.WHITE);
                textSupport.setPadding(BGABannerUtil.dp2px(mContext, 3), BGABannerUtil.dp2px(mContext, 2), BGABannerUtil.dp2px(mContext, 3), BGABannerUtil.dp2px(mContext, 2));
                AutoLineView.LayoutParams params = new AutoLineView.LayoutParams(
                        AutoLineView.LayoutParams.WRAP_CONTENT,
                        AutoLineView.LayoutParams.WRAP_CONTENT);
                params.rightMargin = BGABannerUtil.dp2px(mContext, 5);
                params.topMargin = BGABannerUtil.dp2px(mContext, 2);
                textSupport.setLayoutParams(params);

                // Only these four case-sensitive keys get a background; other keys leave the white
                // text without one, and a null key throws NullPointerException.
                switch (dict.realmGet$key()) {
                    case "takeOut":
                        textSupport.setBackgroundResource(R.drawable.bg_takeaway_out);
                        break;
                    case "booking":
                        textSupport.setBackgroundResource(R.drawable.bg_takeaway_booking);
                        break;
                    case "meal":
                        textSupport.setBackgroundResource(R.drawable.bg_takeaway_meal);
                        break;
                    case "pickup":
                        textSupport.setBackgroundResource(R.drawable.bg_takeaway_pick);
                        break;
                }
                textSupport.setText(dict.realmGet$value());
                binding.linearAutoLine.addView(textSupport);
            }
        }
    }
}
