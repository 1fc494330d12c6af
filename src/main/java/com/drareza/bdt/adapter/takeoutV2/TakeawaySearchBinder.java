/*
 * Turns each StoreModel in a MultiType list into a search-result row. onCreateViewHolder inflates
 * the data-bound layout, and onBindViewHolder fills the rating, name, discount badge, distance,
 * per-capita price, logo, cart badge, closed label, a nested dish list and a wrapping row of
 * service tags. The cart badge is read from the TakeOutBuyCarManager singleton, and binding clears
 * a merchant's cart entry when it has no counted items but a nonzero amount. SearchItemHolder
 * keeps the nested dish adapter so the click handler can switch between three dishes and the full
 * list in place. The expanded state lives on the StoreModel, so it survives rebinding.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemTakeawaySearchListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.view.goods.AutoLineView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 外卖搜索店铺binder
 */


public class TakeawaySearchBinder extends ItemViewBinder<StoreModel, TakeawaySearchBinder.SearchItemHolder> {


    /**
     * Used for strings, views and dish binders, and cast to Activity when a row is tapped, so a
     * non-Activity context would throw ClassCastException on click.
     */
    private Context mContext;
    /**
     * Assigned only here, so the TYPE_TAKE_OUT test in the cart cleanup below is always true.
     */
    private Constant.MerchantType mMerchantType = Constant.MerchantType.TYPE_TAKE_OUT;
    DecimalFormat format = new DecimalFormat("#.#");//取距离一位小数

    public TakeawaySearchBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected SearchItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemTakeawaySearchListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_takeaway_search_list, parent, false);
        return new SearchItemHolder(binding);
    }


    @Override
    protected void onBindViewHolder(@NonNull SearchItemHolder holder, @NonNull StoreModel item) {
        ItemTakeawaySearchListBinding binding = holder.getBinding();
        // Hands the model to the layout's binding expressions; the explicit setters below fill the
        // remaining views.
        binding.setStore(item);

        binding.ratingbarMerchantStart.setRating(item.getStar());//星星数量
        binding.textMerchantName.setText(item.name);//店铺名称


        //优惠卷
        binding.textDiscount.setVisibility(StoreModel.DiscountType.NONE.equals(item.getDiscountType()) ? View.GONE : View.VISIBLE);
        // Below 999 the distance is truncated to whole meters (998.7 gives "998 m"); from 999 up
        // it is shown in km with at most one decimal (1234 gives "1.2 km", 999 gives "1 km").
        binding.textDistance.setText(item.distance < 999 ? (int) item.distance + " m" : format.format((float) item.distance / 1000f) + " km");//距离

        // The per-capita text is set for every language but shown only when the app language
        // equals the zh constant's string form.
        binding.textMerchantSellcount.setVisibility(Constant.Language.zh.toString().equals(BDTApplication.getInstance().getLanguage()) ? View.VISIBLE : View.GONE);
        binding.textMerchantSellcount.setText(mContext.getString(R.string.take_out_per_capita, item.perCapita));//人均


        CommonMethods.loadImage(binding.itemSimpleDraweeView, item.logo, 128);
        /**
         * 判断该店铺在购物车中是否有存在
         * */

        int number;
        // Only online merchants take their count from the cart; offline ones get 0 and no badge
        // even if a cart entry exists.
        if (TakeOutBuyCarManager.getInstance().get(item.id) != null && item.isOnline) {
            number = TakeOutBuyCarManager.getInstance().get(item.id).number;
        } else {
            number = 0;
        }
        // The closed label depends only on isRest, independent of the cart state.
        binding.textClosed.setVisibility(item.isRest ? View.VISIBLE : View.GONE);

        if (number <= 0) {
            // With no counted items but a leftover nonzero amount, the merchant's cart entry is
            // cleared, so merely binding a row can change the shared cart; this cleanup also
            // requires a non-null id and an online merchant.
            if (item.id != null && mMerchantType == Constant.MerchantType.TYPE_TAKE_OUT && item.isOnline && TakeOutBuyCarManager.getInstance().get(item.id) != null && TakeOutBuyCarManager.getInstance().get(item.id).amount != 0) {
                TakeOutBuyCarManager.getInstance().clearOnly(item.id);
            }
            binding.textMerchantPoint.setVisibility(View.GONE);
        } else {
            // Concatenation turns the int into text; setText(int) would treat the number as a
            // string resource id.
            binding.textMerchantPoint.setText("" + number);
            binding.textMerchantPoint.setVisibility(View.VISIBLE);
        }


        if (item.dishesList != null && item.dishesList.size() != 0) {

            // When there are more foods, only the first three are shown unless the row is expanded;
            // subList is a view backed by dishesList, not a copy.
            holder.setAdapter(new MultiTypeAdapter(item.hasMoreFoods() && !item.showMoreFood ? item.dishesList.subList(0, 3) : item.dishesList));
            // A fresh adapter and dish binder are built on every bind, so the dish rows always
            // refer to the store currently bound.
            holder.mAdapter.register(FoodModel.class, new TakeawayFoodListBinder(mContext, item));
            binding.foodRecycle.setAdapter(holder.mAdapter);
            binding.foodRecycle.setLayoutManager(new LinearLayoutManager(mContext));

            binding.linearGoods.setVisibility(View.VISIBLE);

            if (!item.hasMoreFoods()) {
                binding.relativeShowMore.setVisibility(View.GONE);
            } else {
                binding.relativeShowMore.setVisibility(View.VISIBLE);
                // Cancels a rotation the click handler may have started for the previous store in
                // this recycled view before forcing the angle for this store.
                binding.imageMore.animate().cancel();
                binding.imageMore.setRotation(item.showMoreFood ? 180 : 0);
                // Expanded rows offer the fold text; collapsed rows show the view-more text with
                // the number of hidden dishes.
                binding.textShowMore.setText(item.showMoreFood ? mContext.getString(R.string.unfold) : mContext.getString(R.string.view_more_food, item.getRemainFoods()));
            }
        } else {
            binding.linearGoods.setVisibility(View.GONE);
        }

        // One listener serves both the row container and the show-more bar, told apart by view id;
        // any other id does nothing.
        binding.setClick(v -> {

            switch (v.getId()) {
                case R.id.item_linear_container:
                    // Stores that allow takeout open in takeout mode; all others open in pickup
                    // mode.
                    if (item.takeoutEnable()) {
                        MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, item, Constant.OrderTypeV2.T_TAKEOUT);
                    } else {
                        MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, item, Constant.OrderTypeV2.T_PICKUP);
                    }

                    break;
                case R.id.relative_show_more:
                    // showMoreFood true means the list is currently expanded, so this branch
                    // collapses it back to the first three dishes and turns the arrow back to 0
                    // degrees.
                    if (item.showMoreFood) {//显示全部
                        binding.imageMore.animate().rotation(0);
                        binding.textShowMore.setText(mContext.getString(R.string.view_more_food, item.getRemainFoods()));
                        holder.mAdapter.setItems(item.dishesList.subList(0, 3));
                    } else {
                        binding.imageMore.animate().rotation(180);
                        binding.textShowMore.setText(R.string.unfold);
                        holder.mAdapter.setItems(item.dishesList);
                    }
                    // Flipped on the model after the swap so that the next bind of this store
                    // redraws the same state.
                    item.showMoreFood = !item.showMoreFood;
                    // setItems only replaces the list, so a notify is needed before the nested
                    // RecyclerView redraws.
                    if (holder.mAdapter != null) {
                        holder.mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        });

        // A recycled row still holds the previous store's tags; without this they would pile up.
        binding.linearAutoLine.removeAllViews();

        if (item.support != null && item.support.size() > 0) {
            for (int b = 0; b < item.support.size(); b++) {
                DictModel dict = item.support.get(b);

                TextView textSupport = new TextView(mContext);
                // Tags use 11sp white text with 3dp horizontal and 2dp vertical padding, converted
                // to pixels for the current density.
                textSupport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textSupport.setTextColor(Color.WHITE);
                textSupport.setPadding(BGABannerUtil.dp2px(mContext, 3), BGABannerUtil.dp2px(mContext, 2), BGABannerUtil.dp2px(mContext, 3), BGABannerUtil.dp2px(mContext, 2));
                AutoLineView.LayoutParams params = new AutoLineView.LayoutParams(
                        AutoLineView.LayoutParams.WRAP_CONTENT,
                        AutoLineView.LayoutParams.WRAP_CONTENT);
                params.rightMargin = BGABannerUtil.dp2px(mContext, 5);
                params.topMargin = BGABannerUtil.dp2px(mContext, 2);
                textSupport.setLayoutParams(params);


                // Keys match case-sensitively; an unknown key leaves the tag without a background,
                // and a null key would throw NullPointerException in the string switch.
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


    /**
     * Holds the nested dish adapter for one row; it is replaced on every bind, and the click
     * handler reads it through the holder, so it always sees the adapter from the latest bind.
     */
    public static class SearchItemHolder extends BaseViewHolder<ItemTakeawaySearchListBinding> {

        private MultiTypeAdapter mAdapter;

        public SearchItemHolder(ItemTakeawaySearchListBinding t) {
            super(t);
        }

        public void setAdapter(MultiTypeAdapter adapter) {
            this.mAdapter = adapter;
        }
    }
}
