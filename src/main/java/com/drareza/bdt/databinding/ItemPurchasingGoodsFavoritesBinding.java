/*
 * Binds one favourites row whose BGASwipeItemLayout root holds a delete area and a content
 * container with a cover, name, price and add button. Three variables feed it: a click listener
 * shared by the container, the add button and the delete area; a long-click listener for the
 * container alone; and a GoodsModel whose name and sell price fill two TextViews. Each setter
 * raises its own dirty bit, 0x1, 0x2 or 0x4, and invalidateAll raises 0x8. executeBindings tests
 * each group of views against its own mask, so changing one variable rewrites only the views that
 * depend on it.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGASwipeItemLayout;
import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One favourite goods row: swipe to reveal delete; the row, its add button and the delete area take the click listener.
 */
public class ItemPurchasingGoodsFavoritesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_cover, 6);
        sViewsWithIds.put(R.id.text_sold_out, 7);
        sViewsWithIds.put(R.id.text_out_of_stock, 8);
        // The cover, sold-out, out-of-stock and discount views are found by id in slots 6 to 9.
        // This binding never writes to them.
        sViewsWithIds.put(R.id.text_discount, 9);
    }
    // views
    @NonNull
    public final ImageView imageAdd;
    @NonNull
    public final SimpleDraweeView imageCover;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final BGASwipeItemLayout itemSwipeItemLayout;
    @NonNull
    public final LinearLayout linearCollectionDelete;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textOutOfStock;
    @NonNull
    public final TextView textSoldOut;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private GoodsModel mGoods;
    @Nullable
    private View.OnLongClickListener mLongClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPurchasingGoodsFavoritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imageAdd = (ImageView) bindings[3];
        this.imageAdd.setTag(null);
        this.imageCover = (SimpleDraweeView) bindings[6];
        this.itemLinearContainer = (LinearLayout) bindings[2];
        this.itemLinearContainer.setTag(null);
        this.itemSwipeItemLayout = (BGASwipeItemLayout) bindings[0];
        this.itemSwipeItemLayout.setTag(null);
        this.linearCollectionDelete = (LinearLayout) bindings[1];
        // Only the views that take a listener or text, in slots 0 to 5, have their tags cleared
        // after mapping.
        this.linearCollectionDelete.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textDiscount = (TextView) bindings[9];
        this.textOutOfStock = (TextView) bindings[8];
        this.textSoldOut = (TextView) bindings[7];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask of executeBindings (0x9, 0xc and 0xa), so a full
                // refresh rebinds both listeners and both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14, 22 and 27 route to setClick, setGoods and setLongClick. Any other id returns
        // false without touching state, and a value of the wrong type for its id makes the cast
        // throw.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (22 == variableId) {
            setGoods((GoodsModel) variable);
        }
        else if (27 == variableId) {
            setLongClick((View.OnLongClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // Bit 0x1 belongs to the click listener alone. Raising it makes the next executeBindings
        // rewire the three click targets while leaving the texts and long-click untouched.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setGoods(@Nullable GoodsModel Goods) {
        // Bit 0x2 belongs to the goods. The model is stored before the bit is raised under the
        // lock, so a rebind that sees the bit also sees the new model.
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }
    @Nullable
    public GoodsModel getGoods() {
        return mGoods;
    }

    public void setLongClick(@Nullable View.OnLongClickListener LongClick) {
        // Bit 0x4 belongs to the long-click listener and is tested only by the 0xc mask.
        this.mLongClick = LongClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.longClick);
        super.requestRebind();
    }
    @Nullable
    public View.OnLongClickListener getLongClick() {
        return mLongClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsName = null;
        java.lang.String goodsSellPrice = null;
        // All three variables are copied into locals after the flags are taken, so every block
        // below works from one snapshot.
        View.OnClickListener click = mClick;
        GoodsModel goods = mGoods;
        View.OnLongClickListener longClick = mLongClick;
        // Mask 0xa is the goods bit 0x2 plus the refresh bit 0x8. Example: setGoods alone leaves
        // flags at 0x2. Then 0x2 & 0xa is 2, so the name and price are read, while 0x2 & 0x9 and
        // 0x2 & 0xc are 0, so both listeners stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null goods both strings stay null.
                if (goods != null) {
                    // read goods.name
                    goodsName = goods.name;
                    // read goods.sellPrice
                    goodsSellPrice = goods.getSellPrice();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.imageAdd.setOnClickListener(click);
            this.itemLinearContainer.setOnClickListener(click);
            // The same listener, possibly null, goes on all three views, so one setClick call
            // changes click handling on the container, add button and delete area together.
            this.linearCollectionDelete.setOnClickListener(click);
        }
        // Mask 0xc pairs the long-click bit 0x4 with 0x8. Only the container gets a long-click
        // listener, not the add button or the delete area.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.itemLinearContainer.setOnLongClickListener(longClick);
        }
        // Uses the same 0xa mask as the read above, so texts are written only when goods changed
        // or on a full refresh; a null goods writes null to both views.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView4, goodsName);
            TextViewBindingAdapter.setText(this.mboundView5, goodsSellPrice);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemPurchasingGoodsFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingGoodsFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPurchasingGoodsFavoritesBinding>inflate(inflater, R.layout.item_purchasing_goods_favorites, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchasingGoodsFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingGoodsFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_purchasing_goods_favorites, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchasingGoodsFavoritesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingGoodsFavoritesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the tag it found unless the view's tag marks it as
        // inflated from item_purchasing_goods_favorites.
        if (!"layout/item_purchasing_goods_favorites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasingGoodsFavoritesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): goods
        flag 2 (0x4L): longClick
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
