/*
 * Shows a grid of menu entries nested inside a single row. A `MultiTypeAdapter` is built once in
 * the constructor from the container's list. The post type chooses the tile binder there and the
 * grid shape and styling at bind time. `T_RENT` tiles use `LifeMenuItemBinder`, while `T_HIRE` and
 * `T_RESALE` tiles use `LifeResaleMenuItemBinder`.
 */
package com.drareza.bdt.adapter.life;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemLifeMenuLayoutBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifeMenuModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class LifeMenuBinder extends ItemViewBinder<LifeMenuBinder.MenuContainer, BaseViewHolder<ItemLifeMenuLayoutBinding>> {

    private Context mContext;
    /**
     * Created once and reused on every bind. It always holds the container list given to the
     * constructor, whatever item is being bound.
     */
    private MultiTypeAdapter mAdapter;
    private Constant.PostType mType;

    public LifeMenuBinder(Context context, MenuContainer container, Constant.PostType type) {
        mContext = context;
        mType = type;
        mAdapter = new MultiTypeAdapter(container.mMenus);
        // The tile binder is chosen here, before the adapter is attached at bind time, because
        // `MultiTypeAdapter` needs a binder registered for `LifeMenuModel` to create tile views.
        switch (mType) {
            case T_RENT:
                mAdapter.register(LifeMenuModel.class, new LifeMenuItemBinder(mContext));
                break;
            case T_HIRE:
            case T_RESALE:
                mAdapter.register(LifeMenuModel.class, new LifeResaleMenuItemBinder(mContext));
                break;
        }
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemLifeMenuLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_life_menu_layout, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifeMenuLayoutBinding> holder,
                                    @NonNull MenuContainer item) {
        GridLayoutManager manager = null;
        switch (mType) {
            case T_RENT:
                // Rent uses one column per item up to 4, so 2 items give 2 columns; with 0 items
                // the span count stays 1.
                manager = new GridLayoutManager(mContext, Math.max(1, mAdapter.getItemCount() < 4 ? mAdapter.getItemCount() : 4));
                // Rent tiles sit flush on a white background with no padding.
                holder.getBinding().lifeMenu.setPadding(0, 0, 0, 0);
                holder.getBinding().lifeMenu.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
            case T_HIRE:
            case T_RESALE:
                // Hire and resale always use three columns. The grid gets the common background
                // colour and padding of 12 dp at the sides and 4 dp at the top, converted to
                // pixels.
                manager = new GridLayoutManager(mContext, 3);
                holder.getBinding().lifeMenu.setBackgroundColor(mContext.getResources().getColor(R.color.color_common_bg));
                holder.getBinding().lifeMenu.setPadding(BGABannerUtil.dp2px(mContext, 12),
                        BGABannerUtil.dp2px(mContext, 4), BGABannerUtil.dp2px(mContext, 12), 0);
                break;
        }
        // A fresh `GridLayoutManager` is made on every bind because a `LayoutManager` can belong
        // to only one `RecyclerView`, and a recycled holder needs its own.
        holder.getBinding().lifeMenu.setLayoutManager(manager);
        holder.getBinding().lifeMenu.setAdapter(mAdapter);
    }

    /**
     * Wraps the menu list so the whole grid can be registered as one item type in a multi-type
     * list.
     */
    public static final class MenuContainer {

        public List<LifeMenuModel> mMenus;

        public MenuContainer(List<LifeMenuModel> menus) {
            mMenus = menus;
        }
    }
}
