/*
 * Binds a store row to a StoreModel and a click listener. It fills the merchant name and shows or
 * hides the self-support and promotion labels. The logo, rating bar, discount title, comment count
 * and free-freight views are public fields that executeBindings never writes. Setters record a
 * value, set a dirty bit and schedule a rebind; executeBindings snapshots and clears the bits,
 * then updates the container's listener and the store-driven views only for the masks those bits
 * hit. The constructor maps nine views and starts fully dirty, and the static inflate and bind
 * methods check the root tag first.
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

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.common.DiscountTitleView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One local store row: logo, name, rating, discounts, comment count and free-freight line.
 */
public class ItemStoreListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views are found by id and are not written by executeBindings. Index 0 is the
        // container, and indices 1, 3 and 4 are the bound texts.
        sViewsWithIds.put(R.id.item_simple_drawee_view, 2);
        sViewsWithIds.put(R.id.ratingbar_merchant_start, 5);
        sViewsWithIds.put(R.id.discount_title_view, 6);
        sViewsWithIds.put(R.id.text_comment_count, 7);
        sViewsWithIds.put(R.id.text_freight_free, 8);
    }
    // views
    @NonNull
    public final DiscountTitleView discountTitleView;
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    public final AppCompatRatingBar ratingbarMerchantStart;
    @NonNull
    public final TextView textCommentCount;
    @NonNull
    public final TextView textFreightFree;
    @NonNull
    public final TextView textIsPromotion;
    @NonNull
    public final TextView textMerchantName;
    @NonNull
    public final TextView textSelfSupport;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private StoreModel mStore;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemStoreListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, indices 0 to 8, cover the tagged and id-mapped views together.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.discountTitleView = (DiscountTitleView) bindings[6];
        this.itemLinearContainer = (LinearLayout) bindings[0];
        // Only views with bound expressions have their tags cleared; the id-mapped ones at 2, 5,
        // 6, 7 and 8 keep theirs. The container is the root, so once its tag is cleared a second
        // bind on the same view throws.
        this.itemLinearContainer.setTag(null);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[2];
        this.ratingbarMerchantStart = (AppCompatRatingBar) bindings[5];
        this.textCommentCount = (TextView) bindings[7];
        this.textFreightFree = (TextView) bindings[8];
        this.textIsPromotion = (TextView) bindings[4];
        this.textIsPromotion.setTag(null);
        this.textMerchantName = (TextView) bindings[1];
        this.textMerchantName.setTag(null);
        this.textSelfSupport = (TextView) bindings[3];
        this.textSelfSupport.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 hits both masks, so the next pass sets the listener, the name and both label
                // visibilities.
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
        // Any other id returns false and changes nothing. A value of the wrong type throws at the
        // cast.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (51 == variableId) {
            setStore((StoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only the 0x5 mask sees this bit, so the store fields are not reread for a new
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

    public void setStore(@Nullable StoreModel Store) {
        this.mStore = Store;
        synchronized(this) {
            // Example: from flags 0 this gives 0x2, which matches 0x6 but not 0x5. The name and
            // labels refresh, and the container's listener is left as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }
    @Nullable
    public StoreModel getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so editing a field of a StoreModel that is already set, such as
        // isPromotion, shows nothing until setStore or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter called during this pass queue its own later
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String storeName = null;
        boolean storeIsSelf = false;
        boolean storeIsPromotion = false;
        int storeIsSelfViewVISIBLEViewGONE = 0;
        int storeIsPromotionViewVISIBLEViewGONE = 0;
        View.OnClickListener click = mClick;
        StoreModel store = mStore;
        if ((dirtyFlags & 0x6L) != 0) {

                // A null store leaves the name null and both flags false. The name text is then
                // cleared and both labels become GONE.
                if (store != null) {
                    // read store.name
                    storeName = store.name;
                    // read store.isSelf
                    storeIsSelf = store.isSelf;
                    // read store.isPromotion
                    storeIsPromotion = store.isPromotion;
                }


                // read store.isSelf ? View.VISIBLE : View.GONE
                storeIsSelfViewVISIBLEViewGONE = ((storeIsSelf) ? (View.VISIBLE) : (View.GONE));
                // read store.isPromotion ? View.VISIBLE : View.GONE
                storeIsPromotionViewVISIBLEViewGONE = ((storeIsPromotion) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.itemLinearContainer.setOnClickListener(click);
        }
        // The visibilities are chosen even for a null store: isSelf true gives VISIBLE and false
        // gives GONE, and isPromotion works the same way.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.textMerchantName, storeName);
            this.textSelfSupport.setVisibility(storeIsSelfViewVISIBLEViewGONE);
            this.textIsPromotion.setVisibility(storeIsPromotionViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemStoreListBinding>inflate(inflater, R.layout.item_store_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.item_store_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemStoreListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStoreListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root from another layout before its children are cast to these view types.
        if (!"layout/item_store_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStoreListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): store
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
