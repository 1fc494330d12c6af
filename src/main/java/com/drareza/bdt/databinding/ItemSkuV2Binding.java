/*
 * Binds one SKU row to an SKUModel and a click listener. A setter stores its value, sets one dirty
 * bit and schedules a rebind. executeBindings then snapshots the bits and, depending on which
 * masks they hit, sets the row's listener or copies the SKU's values into the views. Those values
 * are the cover, discount flag, spec text, price text and count text, which fill the image,
 * discount mark and three text views. The constructor maps six views and starts with everything
 * dirty, and the static inflate and bind methods create instances after checking the root tag.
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

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.SKUModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One SKU row of a mall order: image with discount mark, specs, price and count.
 */
public class ItemSkuV2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id, so every slot except the root holds a view with a bound
        // expression. Each of them has its tag cleared below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView imageDiscount;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private SKUModel mSku;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSkuV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, indices 0 to 5: root, image, discount mark and the three texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageDiscount = (ImageView) bindings[2];
        this.imageDiscount.setTag(null);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        this.itemSimpleDraweeView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag means a second bind on the same view fails the tag check and
        // throws.
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, 0x5 and 0x6, so the listener and every SKU value are
                // rewritten on the next pass.
                mDirtyFlags = 0x4L;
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
        // Any id other than 14 or 49 leaves the binding unchanged and returns false. A value of
        // the wrong type throws at the cast.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setSku((SKUModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // This bit only reaches the 0x5 mask, so the SKU getters are not rerun for a new
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setSku(@Nullable SKUModel Sku) {
        this.mSku = Sku;
        synchronized(this) {
            // Example: after setSku on clean flags they hold 0x2. 0x2 & 0x6 is nonzero, so all
            // five SKU values are reread and written, while 0x2 & 0x5 is zero, so the listener
            // branch is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }
    @Nullable
    public SKUModel getSku() {
        return mSku;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes inside an SKUModel that is already set are not seen. Only
        // setSku or invalidateAll brings them to the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the copy and clear happen under the lock, a setter called mid-pass raises a
            // new bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skuCover = null;
        boolean skuIsDiscount = false;
        int skuIsDiscountViewVISIBLEViewGONE = 0;
        java.lang.String skuSpecsText = null;
        java.lang.String skuPriceChar = null;
        java.lang.String skuCountV2 = null;
        View.OnClickListener click = mClick;
        SKUModel sku = mSku;
        if ((dirtyFlags & 0x6L) != 0) {

                // When sku is null the locals keep their defaults: null strings and isDiscount
                // false.
                if (sku != null) {
                    // read sku.cover
                    skuCover = sku.getCover();
                    // read sku.isDiscount
                    skuIsDiscount = sku.realmGet$isDiscount();
                    // read sku.specValues
                    skuSpecsText = sku.getSpecValues();
                    // read sku.priceChar
                    skuPriceChar = sku.getPriceChar();
                    // read sku.countV2
                    skuCountV2 = sku.getCountV2();
                }
                // read sku.isDiscount ? View.VISIBLE : View.GONE
                skuIsDiscountViewVISIBLEViewGONE = ((skuIsDiscount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(click);
        }
        // The visibility is computed outside the null check. A null SKU therefore sets the
        // discount mark to GONE instead of leaving its previous state, and getSkuImage receives a
        // null cover.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.imageDiscount.setVisibility(skuIsDiscountViewVISIBLEViewGONE);
            SKUModel.getSkuImage(this.itemSimpleDraweeView, skuCover);
            TextViewBindingAdapter.setText(this.mboundView3, skuSpecsText);
            TextViewBindingAdapter.setText(this.mboundView4, skuPriceChar);
            TextViewBindingAdapter.setText(this.mboundView5, skuCountV2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSkuV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSkuV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated into the given parent according to attachToRoot. The result is
        // the binding for the layout's root either way.
        return DataBindingUtil.<ItemSkuV2Binding>inflate(inflater, R.layout.item_sku_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSkuV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSkuV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_sku_v2, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSkuV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSkuV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root inflated from any other layout, before any child is cast.
        if (!"layout/item_sku_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSkuV2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): sku
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
