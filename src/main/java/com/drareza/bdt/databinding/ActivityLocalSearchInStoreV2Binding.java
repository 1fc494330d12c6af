/*
 * Binds the activity_local_search_in_store_v2 layout, a search screen with an edit box, delete
 * icon, cancel text, refresh layout and recycler, to public typed fields. The constructor resolves
 * all eleven ids plus the root in one mapBindings pass and casts each slot. Static inflate
 * overloads go through DataBindingUtil or through bind, which first checks the root's layout tag.
 * No variables are declared, so the long flag only tracks a pending rebind and executeBindings
 * just clears it.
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

public class ActivityLocalSearchInStoreV2Binding extends android.databinding.ViewDataBinding {

    /**
     * With no included layouts, mapBindings receives null and resolves only the ids listed in
     * sViewsWithIds.
     */
    private static  final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static  final android.util.SparseIntArray sViewsWithIds;

    static {
        // Assigns array slots 1 to 11 to the view ids, leaving slot 0 for the root LinearLayout. A
        // new id needs the next free index, and the size passed to mapBindings must then grow from
        // 12, which is the highest index plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.linear_search, 2);
        sViewsWithIds.put(R.id.edit_search, 3);
        sViewsWithIds.put(R.id.image_delete, 4);
        sViewsWithIds.put(R.id.text_cancel, 5);
        sViewsWithIds.put(R.id.state_layout, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.buy_car_layout, 9);
        sViewsWithIds.put(R.id.merchant_details_text_off, 10);
        sViewsWithIds.put(R.id.navigation_bar, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final com.drareza.bdt.ui.view.localpurchase.BuyCarLayout buyCarLayout;
    @android.support.annotation.NonNull
    public final android.widget.EditText editSearch;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageDelete;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearSearch;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView merchantDetailsTextOff;
    @android.support.annotation.NonNull
    public final android.view.View navigationBar;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @android.support.annotation.NonNull
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh;
    @android.support.annotation.NonNull
    public final com.base.library.ui.view.MultiStateLayout stateLayout;
    @android.support.annotation.NonNull
    public final android.view.View statusBar;
    @android.support.annotation.NonNull
    public final android.widget.TextView textCancel;

    public ActivityLocalSearchInStoreV2Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // All views are found in one traversal; each cast below must match the view class in the
        // layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.buyCarLayout = (com.drareza.bdt.ui.view.localpurchase.BuyCarLayout) bindings[9];
        this.editSearch = (android.widget.EditText) bindings[3];
        this.imageDelete = (android.widget.ImageView) bindings[4];
        this.linearSearch = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind required, now that this binding holds the root.
        this.mboundView0.setTag(null);
        this.merchantDetailsTextOff = (android.widget.TextView) bindings[10];
        this.navigationBar = (android.view.View) bindings[11];
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[8];
        this.refresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[7];
        this.stateLayout = (com.base.library.ui.view.MultiStateLayout) bindings[6];
        this.statusBar = (android.view.View) bindings[1];
        this.textCancel = (android.widget.TextView) bindings[5];
        // Attaches this binding to the root view, then invalidateAll sets the dirty bit and
        // requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 inside the lock shared with executeBindings and hasPendingBindings before
     * requesting a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any flag bit is set: from the all-ones start value, through
        // invalidateAll's 1, until executeBindings zeroes it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and reports success for any id, because this layout binds no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so the empty switch falls through and every notice
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Swaps the flags to zero under the lock; the copied value is not read, as there is no
     * expression work to run.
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

    /**
     * Delegates with DataBindingUtil's default component, which the other short overloads also
     * use.
     */
    @NonNull
    public static ActivityLocalSearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalSearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the v2 layout into root, attaching only when attachToRoot is
        // true, and the cast gives back its binding.
        return (ActivityLocalSearchInStoreV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_local_search_in_store_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLocalSearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalSearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, then hands the root to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.activity_local_search_in_store_v2, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLocalSearchInStoreV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalSearchInStoreV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_local_search_in_store_v2_0" is accepted; any other
        // tag, including null, raises a RuntimeException that reports the tag found.
        if (!"layout/activity_local_search_in_store_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocalSearchInStoreV2Binding(bindingComponent, view);
    }
}
