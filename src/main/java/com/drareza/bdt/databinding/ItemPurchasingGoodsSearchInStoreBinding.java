/*
 * Binds one goods row of the in-store search: a LinearLayout root with a cover, name, price,
 * sold-out and discount views and an add button. Its one variable is a click listener, set through
 * setClick or through setVariable with id 14, which executeBindings puts on both the row and the
 * add button. Name, price and the status views are reached only through the public fields and are
 * never written here, so whatever fills them must do so directly. Dirty bit 0x1 marks a new
 * listener and 0x2 a full refresh from invalidateAll, which the constructor calls so the first
 * rebind always runs.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One goods row of the in-store search; the row and its add button take the click listener.
 */
public class ItemPurchasingGoodsSearchInStoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_cover, 2);
        sViewsWithIds.put(R.id.text_name, 3);
        sViewsWithIds.put(R.id.text_price, 4);
        sViewsWithIds.put(R.id.text_sold_out, 5);
        // Five views are found by id, in slots 2 to 6. The add button in slot 1 and the root in
        // slot 0 are filled by mapBindings without this table, which is why 7 slots are requested
        // below.
        sViewsWithIds.put(R.id.text_discount, 6);
    }
    // views
    @NonNull
    public final ImageView imageAdd;
    @NonNull
    public final SimpleDraweeView imageCover;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textSoldOut;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPurchasingGoodsSearchInStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageAdd = (ImageView) bindings[1];
        this.imageAdd.setTag(null);
        this.imageCover = (SimpleDraweeView) bindings[2];
        this.itemLinearContainer = (LinearLayout) bindings[0];
        // Only the two views that take the listener have their tags cleared after mapping.
        this.itemLinearContainer.setTag(null);
        this.textDiscount = (TextView) bindings[6];
        this.textName = (TextView) bindings[3];
        this.textPrice = (TextView) bindings[4];
        this.textSoldOut = (TextView) bindings[5];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in the 0x3 mask of executeBindings, so a full refresh reattaches the
                // current listener. If setClick was never called, that listener is null and null
                // goes on both views.
                mDirtyFlags = 0x2L;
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
        // Only id 14 is taken; other ids return false. A value that is not a View.OnClickListener
        // makes the cast throw ClassCastException.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The listener is stored before bit 0x1 is raised under the lock, so a rebind that sees
        // the bit reads the new listener.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock makes hasPendingBindings report false until the
            // next setter call or invalidateAll.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // Example: setClick(l) leaves flags at 0x1; 0x1 & 0x3 is 1, so l goes on both the add
        // button and the row.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageAdd.setOnClickListener(click);
            this.itemLinearContainer.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemPurchasingGoodsSearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingGoodsSearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPurchasingGoodsSearchInStoreBinding>inflate(inflater, R.layout.item_purchasing_goods_search_in_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchasingGoodsSearchInStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingGoodsSearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_purchasing_goods_search_in_store, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchasingGoodsSearchInStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingGoodsSearchInStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the tag it found unless the view's tag marks it as
        // inflated from item_purchasing_goods_search_in_store.
        if (!"layout/item_purchasing_goods_search_in_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasingGoodsSearchInStoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
