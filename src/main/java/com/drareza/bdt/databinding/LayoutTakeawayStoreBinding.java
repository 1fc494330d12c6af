/*
 * Connects a takeaway store layout to a StoreModel so that it shows discount details. setStore
 * raises dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings acts when
 * either bit is set: it reads the store's discount type and title, hides the discount row when the
 * type is NONE, writes the title, and picks one of two string resources for textDiscount depending
 * on whether the type is OVER_REDUCE. The image, rating bar, name, point, sell count, distance,
 * closed text and auto-line views are only exposed as fields for callers to fill directly.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.view.goods.AutoLineView;

public class LayoutTakeawayStoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views go to indexes 4 to 11; indexes 0 to 3 are the tagged root, the discount
        // row, textDiscount and the title text that executeBindings writes.
        sViewsWithIds.put(R.id.item_simple_drawee_view, 4);
        sViewsWithIds.put(R.id.text_closed, 5);
        sViewsWithIds.put(R.id.text_merchant_point, 6);
        sViewsWithIds.put(R.id.text_merchant_name, 7);
        sViewsWithIds.put(R.id.ratingbar_merchant_start, 8);
        sViewsWithIds.put(R.id.text_merchant_sellcount, 9);
        sViewsWithIds.put(R.id.linear_auto_line, 10);
        sViewsWithIds.put(R.id.text_distance, 11);
    }
    // views
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    public final AutoLineView linearAutoLine;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final AppCompatRatingBar ratingbarMerchantStart;
    @NonNull
    public final TextView textClosed;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textDistance;
    @NonNull
    public final TextView textMerchantName;
    @NonNull
    public final TextView textMerchantPoint;
    @NonNull
    public final TextView textMerchantSellcount;
    // variables
    @Nullable
    private StoreModel mStore;
    /**
     * All bits set at start, so a pending binding is reported even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutTakeawayStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable field slots, so nothing reaches onFieldChange with a slot, and it just
        // returns false.
        super(bindingComponent, root, 0);
        // 12 is the number of views mapped, indexes 0 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.itemLinearContainer = (LinearLayout) bindings[0];
        this.itemLinearContainer.setTag(null);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[4];
        this.linearAutoLine = (AutoLineView) bindings[10];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.ratingbarMerchantStart = (AppCompatRatingBar) bindings[8];
        this.textClosed = (TextView) bindings[5];
        this.textDiscount = (TextView) bindings[2];
        this.textDiscount.setTag(null);
        this.textDistance = (TextView) bindings[11];
        this.textMerchantName = (TextView) bindings[7];
        this.textMerchantPoint = (TextView) bindings[6];
        this.textMerchantSellcount = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it passes the 0x3 mask in executeBindings together
                // with the setStore bit 0x1.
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
        // Only variable id 51 is accepted; any other id returns false.
        if (51 == variableId) {
            setStore((StoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStore(@Nullable StoreModel Store) {
        // Stores the model first, then raises 0x1 under the lock so the next executeBindings sees
        // both the new model and the flag.
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public StoreModel getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int mboundView1VISIBLEGONE = 0;
        // These defaults survive when no rebind bit is set, but then the write block below is
        // skipped, so they are never applied.
        java.lang.String storeDiscountTitle = null;
        java.lang.String StringUtilostoreIsDiscounttextDiscountAndroidStringTakeOutShopDiscountReduceTextDiscountAndroidStringTakeOutShopDiscountRate = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingAdaptersViewBindingAdaptersVISIBILITYVISIBLEInvisibleGonestoreDiscountTypeNONE = false;
        boolean storeIsDiscount = false;
        com.drareza.bdt.model.delicacyV2.StoreModel.DiscountType storeDiscountType = null;
        // The field is read once into a local, so one pass uses a single store value even if
        // setStore runs during it.
        com.drareza.bdt.model.delicacyV2.StoreModel store = mStore;

        // 0x3 means the store was replaced (0x1) or a full rebind was asked for (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null store leaves the type and the title null. Then OVER_REDUCE.equals(null)
                // is false and null == NONE is false, so the row stays visible, the title is
                // cleared and the "rate" string is shown.
                if (store != null) {
                    // read store.discountType
                    storeDiscountType = store.getDiscountType();
                    // read store.discountTitle
                    storeDiscountTitle = store.getDiscountTitle();
                }


                // read StoreModel.DiscountType.OVER_REDUCE.equals(storeDiscountType)
                storeIsDiscount = com.drareza.bdt.model.delicacyV2.StoreModel.DiscountType.OVER_REDUCE.equals(storeDiscountType);
                // read storeDiscountType == StoreModel.DiscountType.NONE
                androidDatabindingAdaptersViewBindingAdaptersVISIBILITYVISIBLEInvisibleGonestoreDiscountTypeNONE = (storeDiscountType) == (com.drareza.bdt.model.delicacyV2.StoreModel.DiscountType.NONE);
            // Bits 0x20 or 0x10, and below them 0x8 or 0x4, record in the local copy of the flags
            // which branch each test took; mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(storeIsDiscount) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingAdaptersViewBindingAdaptersVISIBILITYVISIBLEInvisibleGonestoreDiscountTypeNONE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Resources come from textDiscount's context. OVER_REDUCE selects
            // take_out_shop_discount_reduce; every other type, null included, selects
            // take_out_shop_discount_rate.
            if(storeIsDiscount) {
                    StringUtilostoreIsDiscounttextDiscountAndroidStringTakeOutShopDiscountReduceTextDiscountAndroidStringTakeOutShopDiscountRate = textDiscount.getResources().getString(R.string.take_out_shop_discount_reduce);
            }
            else {
                    StringUtilostoreIsDiscounttextDiscountAndroidStringTakeOutShopDiscountReduceTextDiscountAndroidStringTakeOutShopDiscountRate = textDiscount.getResources().getString(R.string.take_out_shop_discount_rate);
            }
                // 0x8 and 0x0 are Android's View.GONE and View.VISIBLE. A NONE type removes the
                // discount row from the layout, and any other type, or null, shows it.
                if(androidDatabindingAdaptersViewBindingAdaptersVISIBILITYVISIBLEInvisibleGonestoreDiscountTypeNONE) {
                        mboundView1VISIBLEGONE = 0x8;
                }
                else {
                        mboundView1VISIBLEGONE = 0x0;
                }
        }
        // The same 0x3 mask guards the writes, so views are only updated on passes that recomputed
        // the values above.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(mboundView1VISIBLEGONE);
            // Writes the store's discount title into the row's text view through the standard text
            // adapter; a null store gives a null title.
            TextViewBindingAdapter.setText(this.mboundView3, storeDiscountTitle);
            // Shows the resource string chosen above on textDiscount, the label whose wording
            // depends on the discount type.
            TextViewBindingAdapter.setText(this.textDiscount, StringUtilostoreIsDiscounttextDiscountAndroidStringTakeOutShopDiscountReduceTextDiscountAndroidStringTakeOutShopDiscountRate);
        }
    }
    @NonNull
    public static LayoutTakeawayStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTakeawayStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTakeawayStoreBinding>inflate(inflater, R.layout.layout_takeaway_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTakeawayStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTakeawayStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag before building the
        // binding.
        return bind(inflater.inflate(R.layout.layout_takeaway_store, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutTakeawayStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTakeawayStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag, including a null tag, throws a
        // RuntimeException instead of building a binding.
        if (!"layout/layout_takeaway_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTakeawayStoreBinding(bindingComponent, view);
    }
}
