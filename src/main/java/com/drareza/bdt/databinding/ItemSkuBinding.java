/*
 * Binds a SKU tile: the SKU's cover is loaded into the drawee view, and a discount image is shown
 * or hidden according to the SKU's discount flag. setSku sets bit 1 and invalidateAll sets bit 4,
 * and executeBindings acts when either is set. The SKU is not registered as an observable, so
 * changes made inside an SKUModel show only after setSku or invalidateAll is called again.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SKUModel;

public class ItemSkuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageDiscount;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    /**
     * Bit 1 is the SKU and bit 4 is full invalidation. Bits 8 and 16 are set only on the local
     * copy inside executeBindings, never on this field.
     */
    private long mDirtyFlags;
    @Nullable
    private SKUModel mSku;
    @Nullable
    private OnClickListener mClick;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSkuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked observables; setSku does not call updateRegistration.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: the FrameLayout root at 0, the drawee image at 1 and the discount image at
        // 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageDiscount = (ImageView) bindings[2];
        this.imageDiscount.setTag(null);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        // The cover image keeps the tag "zoom", while the other two views have their tags cleared.
        this.itemSimpleDraweeView.setTag("zoom");
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Value 4 passes the 5 mask used in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 49 goes to setSku and 14 to setClick, and any other id returns false.
        if (49 == variableId) {
            this.setSku((SKUModel)variable);
        } else if (14 == variableId) {
            this.setClick((OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the SKU and schedules a pass without registering an observer on it.
     */
    public void setSku(@Nullable SKUModel Sku) {
        this.mSku = Sku;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Nullable
    public SKUModel getSku() {
        return this.mSku;
    }

    public void setClick(@Nullable OnClickListener Click) {
        // Stores the listener only; no dirty bit is set and no rebind is requested.
        this.mClick = Click;
    }

    @Nullable
    public OnClickListener getClick() {
        return this.mClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and reset happen under one lock, so a setSku during binding sets the bit
            // again for a later pass.
            this.mDirtyFlags = 0L;
        }

        SKUModel sku = this.mSku;
        boolean skuIsDiscount = false;
        String skuCover = null;
        int imageDiscountVisibleVal = 0;
        // Mask 5 is bit 1 (SKU) plus bit 4 (invalidate). A null SKU leaves the discount flag false
        // and the cover null.
        if ((5L & dirtyFlags) != 0L) {
            if (sku != null) {
                skuIsDiscount = sku.realmGet$isDiscount();
                skuCover = sku.getCover();
            }

            if ((5L & dirtyFlags) != 0L) {
                if (skuIsDiscount) {
                    // Records on the local copy which branch of the discount choice was taken, 16
                    // for discount and 8 for none.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Maps the flag to Android visibility values: 0 is View.VISIBLE and 8 is View.GONE. A
            // SKU that is not discounted, or a null SKU, therefore hides the discount image.
            imageDiscountVisibleVal = skuIsDiscount ? 0 : 8;
        }

        if ((5L & dirtyFlags) != 0L) {
            this.imageDiscount.setVisibility(imageDiscountVisibleVal);
            // Runs with a null cover when there is no SKU, so the tile does not keep a picture
            // from earlier data.
            SKUModel.getSkuImage(this.itemSimpleDraweeView, skuCover);
        }

    }

    @NonNull
    public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSkuBinding)DataBindingUtil.inflate(inflater, R.layout.item_sku, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_sku, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying the item_sku binding tag and throws for any other view.
        if (!"layout/item_sku_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemSkuBinding(bindingComponent, view);
        }
    }
}
