/*
 * Exposes the in-store search screen's views as fields: status and navigation bar views, a
 * MultiStateLayout, an X5WebView, a BuyCarLayout and a TextView. The constructor maps the tree
 * into seven slots, clears the root's tag, records the binding on the root and marks it dirty.
 * With no variables or observed fields, a rebind pass only clears the dirty mask. Instances come
 * from the static inflate methods or from bind, which checks the root's tag first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.common.X5WebView;
import com.drareza.bdt.ui.view.purchasing.BuyCarLayout;

/**
 * Binding for the web in-store search of a mall store, with the cart bar below it.
 */
public class ActivitySearchInStoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the mapBindings array. Slot 0 is the root, so the six ids take 1 to
        // 6; buy_car_layout is slot 4, for example.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.state_layout, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.buy_car_layout, 4);
        sViewsWithIds.put(R.id.merchant_details_text_off, 5);
        sViewsWithIds.put(R.id.navigation_bar, 6);
    }
    // views
    @NonNull
    public final BuyCarLayout buyCarLayout;
    @NonNull
    public final TextView merchantDetailsTextOff;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    public final View statusBar;
    @NonNull
    public final X5WebView webView;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySearchInStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the root plus the six ids; the count must stay one above the highest slot in the
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Throws ClassCastException if buy_car_layout is on a view that is not a BuyCarLayout.
        this.buyCarLayout = (BuyCarLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping, so this view is rejected if it is passed to the
        // static bind again.
        this.mboundView0.setTag(null);
        this.merchantDetailsTextOff = (TextView) bindings[5];
        this.navigationBar = (View) bindings[6];
        this.stateLayout = (MultiStateLayout) bindings[2];
        this.statusBar = (View) bindings[1];
        this.webView = (X5WebView) bindings[3];
        // Stores the binding on the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is a single flag for a full rebind, and it overwrites the mask's all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has reset the mask, even though no view
            // changes in that pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is refused with false, because this layout has no variables to set.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered in the constructor, no field change ever reaches here
        // with work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the mask under the lock is the whole pass, because there are no bound
            // values to apply.
            mDirtyFlags = 0;
        }

    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivitySearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent, attaching only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivitySearchInStoreBinding>inflate(inflater, R.layout.activity_search_in_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchInStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not applied, and then
        // runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_search_in_store, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchInStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, so the constructor's slot casts only ever run on
        // this layout.
        if (!"layout/activity_search_in_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchInStoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
