/*
 * Binds one row of a submitted-goods list to an SKUModel, a nullable discount switch and a click
 * listener. Each setter stores its value, ORs a bit into the dirty mask (0x1 for discount, 0x2 for
 * sku, 0x4 for click, with 0x8 meaning a full refresh) and requests a rebind. executeBindings
 * later takes and clears that mask under the object's lock and applies only the view updates whose
 * source bits are set. The static inflate and bind factories create the instance, and the
 * constructor ends with invalidateAll so the first pass fills every view.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.model.SKUModel;

/**
 * No observable fields are registered, so view updates come only from the three setters or from
 * invalidateAll.
 */
public class ItemLocalSubmitGoodsBinding extends ViewDataBinding {
    
    /**
     * Both lookups stay null, so mapBindings receives no included layouts and no id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView imageDiscount;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final TextView textIsPromotion;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Nullable; executeBindings reads null as false, which picks the original price and hides the
     * promotion marks.
     */
    @Nullable
    private Boolean mDiscountEnable;
    /**
     * When null, every SKU-derived value keeps its default (false or null), so the texts are
     * cleared, the spec row is GONE and both promotion marks are GONE.
     */
    @Nullable
    private SKUModel mSku;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLocalSubmitGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the eight views of the layout into an array whose slots the casts below rely
        // on; slot 0 is the root container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageDiscount = (ImageView) bindings[2];
        this.imageDiscount.setTag(null);
        this.itemLinearContainer = (LinearLayout) bindings[0];
        this.itemLinearContainer.setTag(null);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        // Unlike the other views, the image gets the tag "zoom" instead of a cleared tag, so any
        // code that reads this view's tag later sees that string.
        this.itemSimpleDraweeView.setTag("zoom");
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.textIsPromotion = (TextView) bindings[6];
        this.textIsPromotion.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings fills every view even before any
        // setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 lies inside every mask tested in executeBindings
                // (0xb, 0xa and 0xc), so it forces all three update groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or invalidateAll has raised a bit that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing, while a value of the wrong type under a known id
        // throws ClassCastException at the cast.
        if (18 == variableId) {
            setDiscountEnable((Boolean) variable);
        }
        else if (49 == variableId) {
            setSku((SKUModel) variable);
        }
        else if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDiscountEnable(@Nullable Boolean DiscountEnable) {
        this.mDiscountEnable = DiscountEnable;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0xb, so changing the switch recomputes the promotion
            // visibility and the price text but not the name, image or spec row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public Boolean getDiscountEnable() {
        return mDiscountEnable;
    }
    public void setSku(@Nullable SKUModel Sku) {
        this.mSku = Sku;
        synchronized(this) {
            // Bit 0x2 lies in both 0xb and 0xa, so a new SKU refreshes the price-related views and
            // the image, name and spec views, while the click listener is not reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Nullable
    public SKUModel getSku() {
        return mSku;
    }
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, so swapping the listener reapplies it to the
            // container without reading the SKU again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, every change notification is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask in one locked step; a setter that runs after this raises a
        // new bit and requests another rebind, so its change is applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int skuIsDiscountDiscountEnableVisibility = 0;
        java.lang.Boolean discountEnable = mDiscountEnable;
        java.lang.String skuOriginalPriceChar = null;
        java.lang.String skuPriceChar = null;
        com.drareza.bdt.model.SKUModel sku = mSku;
        int imageDiscountVisibility = 0;
        android.view.View.OnClickListener click = mClick;
        java.lang.String skuGoodsName = null;
        boolean discountEnableUnboxed = false;
        boolean skuIsDiscount = false;
        boolean skuIsShowSpec = false;
        java.lang.String skuCover = null;
        java.lang.String skuSpecValues = null;
        java.lang.String priceText = null;
        int skuIsShowSpecVisibility = 0;

        if ((dirtyFlags & 0xbL) != 0) {
            // read discountEnable
            discountEnableUnboxed = DynamicUtil.safeUnbox(discountEnable);


            if((dirtyFlags & 0xbL) != 0) {
                // The temporary bit 0x200 marks that the discounted price is needed and 0x100 that
                // the original price is needed, so only one of the two price strings is read from
                // the SKU below.
                if(discountEnableUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                if (sku != null) {
                    // read sku.isDiscount
                    skuIsDiscount = sku.realmGet$isDiscount();
                    // read sku.isShowSpec
                    skuIsShowSpec = sku.isShowSpec;
                }


                if((dirtyFlags & 0xbL) != 0) {
                    if(skuIsShowSpec) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(skuIsShowSpec) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read sku.isDiscount & discountEnable
                boolean skuIsDiscountDiscountEnable = ((skuIsDiscount) & (discountEnableUnboxed));


                if((dirtyFlags & 0x4bL) != 0) {
                    if(skuIsDiscountDiscountEnable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read skuIsDiscountDiscountEnable ? View.VISIBLE : View.GONE
                skuIsDiscountDiscountEnableVisibility = ((skuIsDiscountDiscountEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if ((dirtyFlags & 0xaL) != 0) {
                    // read sku.isShowSpec ? View.VISIBLE : View.GONE
                    skuIsShowSpecVisibility = ((skuIsShowSpec) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0xaL) != 0 && sku != null) {
                    // read sku.goodsName
                    skuGoodsName = sku.realmGet$goodsName();
                    // read sku.cover
                    skuCover = sku.getCover();
                    // read sku.specValues
                    skuSpecValues = sku.getSpecValues();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (sku != null) {
                    // read sku.getOriginalPriceChar
                    skuOriginalPriceChar = sku.getOriginalPriceChar();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (sku != null) {
                    // read sku.getPriceChar
                    skuPriceChar = sku.getPriceChar();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // read sku.isShowSpec ? View.GONE : skuIsDiscountDiscountEnableVisibility
                imageDiscountVisibility = ((skuIsShowSpec) ? (android.view.View.GONE) : (skuIsDiscountDiscountEnableVisibility));
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // read discountEnable ? sku.getPriceChar : sku.getOriginalPriceChar
                priceText = ((discountEnableUnboxed) ? (skuPriceChar) : (skuOriginalPriceChar));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A change to the switch, a change to the SKU or a full refresh reaches this group,
            // which sets the discount image, the price text and the promotion label.
            this.imageDiscount.setVisibility(imageDiscountVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, priceText);
            this.textIsPromotion.setVisibility(skuIsDiscountDiscountEnableVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passing null leaves the container with no click listener.
            this.itemLinearContainer.setOnClickListener(click);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The static helper on SKUModel loads the cover into the image view; it is called even
            // when the SKU is null, with a null cover.
            com.drareza.bdt.model.SKUModel.getSkuImage(this.itemSimpleDraweeView, skuCover);
            this.mboundView3.setVisibility(skuIsShowSpecVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, skuGoodsName);
            TextViewBindingAdapter.setText(this.mboundView5, skuSpecValues);
        }
    }

    /**
     * With a parent given, DataBindingUtil inflates the layout and creates the binding; the
     * overloads without a component use the default one.
     */
    @NonNull
    public static ItemLocalSubmitGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLocalSubmitGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemLocalSubmitGoodsBinding>inflate(inflater, com.drareza.bdt.R.layout.item_local_submit_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLocalSubmitGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then checks and wraps the view through bind.
     */
    @NonNull
    public static ItemLocalSubmitGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.drareza.bdt.R.layout.item_local_submit_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLocalSubmitGoodsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLocalSubmitGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's string is accepted; any other view, including
        // a root from another layout, is rejected with a RuntimeException that names the tag it
        // had.
        if (!"layout/item_local_submit_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocalSubmitGoodsBinding(bindingComponent, view);
    }
}
