/*
 * Binds the activity_local_search_in_store layout to typed view fields. The constructor maps the
 * inflated tree into an array by an id-to-index table. Static inflate and bind helpers either
 * inflate the layout or wrap an existing root after checking its tag. The layout has no variables
 * or expressions, so the dirty-flag long only records whether a rebind is pending.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;

public class ActivityLocalSearchInStoreBinding extends android.databinding.ViewDataBinding {

    private static  final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static  final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id gets its slot in the bindings array. Slot 0 is taken by the root LinearLayout,
        // so ids run 1 to 6, and that highest index fixes the array size of 7 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.state_layout, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.buy_car_layout, 4);
        sViewsWithIds.put(R.id.merchant_details_text_off, 5);
        sViewsWithIds.put(R.id.navigation_bar, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final com.drareza.bdt.ui.view.localpurchase.BuyCarLayout buyCarLayout;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView merchantDetailsTextOff;
    @android.support.annotation.NonNull
    public final android.view.View navigationBar;
    @android.support.annotation.NonNull
    public final com.base.library.ui.view.MultiStateLayout stateLayout;
    @android.support.annotation.NonNull
    public final android.view.View statusBar;
    @android.support.annotation.NonNull
    public final com.drareza.bdt.ui.view.common.X5WebView webView;

    /**
     * Walks the root once through mapBindings, then casts each slot to its field; a view whose
     * type differs from its cast throws ClassCastException here.
     */
    public ActivityLocalSearchInStoreBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buyCarLayout = (com.drareza.bdt.ui.view.localpurchase.BuyCarLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root that bind checked before construction.
        this.mboundView0.setTag(null);
        this.merchantDetailsTextOff = (android.widget.TextView) bindings[5];
        this.navigationBar = (android.view.View) bindings[6];
        this.stateLayout = (com.base.library.ui.view.MultiStateLayout) bindings[2];
        this.statusBar = (android.view.View) bindings[1];
        this.webView = (com.drareza.bdt.ui.view.common.X5WebView) bindings[3];
        // Records this binding on the root; invalidateAll then marks it dirty and schedules the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the single flag bit under the same lock that executeBindings reads it with, then asks
     * the base class to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings, since the flag field starts
     * as all ones and invalidateAll leaves it at 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value without storing them and returns true, as the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has no cases, so every change notice returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and zeroes the flags together under the lock; dirtyFlags is not used afterwards
     * because no expressions exist to evaluate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityLocalSearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalSearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLocalSearchInStoreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_local_search_in_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLocalSearchInStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalSearchInStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then sends the new root through bind, so its tag
        // is checked.
        return bind(inflater.inflate(R.layout.activity_local_search_in_store, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLocalSearchInStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalSearchInStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_local_search_in_store_0". Any other view,
        // including one whose tag is null, throws, and the message shows the tag found, for
        // example "null".
        if (!"layout/activity_local_search_in_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocalSearchInStoreBinding(bindingComponent, view);
    }
}
