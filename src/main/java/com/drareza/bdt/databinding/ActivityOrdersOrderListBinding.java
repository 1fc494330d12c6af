/*
 * Gives typed access to the views of the order-list layout. The static table gives each view with
 * an id a slot number. The constructor has the base class's mapBindings walk the inflated tree
 * into a six-slot array, then casts each slot into a final field. Every static inflate and bind
 * factory ends in that constructor. The class holds no binding variables or expressions, so the
 * rebind cycle only sets and clears mDirtyFlags: invalidateAll marks the binding dirty,
 * hasPendingBindings reports it, and executeBindings resets it to zero.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class ActivityOrdersOrderListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed
     * here; it holds the root LinearLayout, as the constructor's cast of bindings[0] shows.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 (every bit set), so a new binding counts as pending before invalidateAll runs.
     * invalidateAll narrows it to bit 0x1, and executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.state_layout, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.fake_navigation_bar, 5);
    }

    public ActivityOrdersOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root plus the five ids in sViewsWithIds, and every slot number in that
        // table must stay below it. For example, R.id.recycler maps to 4, so bindings[4] is the
        // view cast to RecyclerView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fakeNavigationBar = (View) bindings[5];
        this.fakeStatusBar = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the root has been mapped. As a result, calling this
        // class's bind() again on the same root fails its tag check. setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.refresh = (BGARefreshLayout) bindings[3];
        this.stateLayout = (MultiStateLayout) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass is scheduled without
        // any caller asking for it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because invalidateAll may run on a different thread from
        // the one that later runs executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing, since the binding has no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so hasPendingBindings turns false once
        // this pass has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrdersOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds as a static setting; it
        // may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrdersOrderListBinding) DataBindingUtil.<ActivityOrdersOrderListBinding>inflate(inflater, R.layout.activity_orders_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrdersOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's layout_* attributes are
        // not resolved against a parent. The detached tree then goes through bind(), including its
        // tag check.
        return bind(inflater.inflate(R.layout.activity_orders_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrdersOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_orders_order_list_0". A view from another
        // layout, or a root already bound here (its tag cleared by the constructor), throws a
        // RuntimeException showing the tag that was found.
        if (!"layout/activity_orders_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrdersOrderListBinding(bindingComponent, view);
    }
}
