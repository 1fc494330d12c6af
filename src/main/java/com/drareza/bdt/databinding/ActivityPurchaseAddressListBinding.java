/*
 * Gives typed access to the views of the purchase address-list layout: status and navigation bar
 * views, a MultiStateLayout, a BGARefreshLayout, a RecyclerView, and an add-new button inside a
 * LinearLayout. The static table gives seven id'd views their slots. The constructor has
 * mapBindings fill an eight-slot array and casts each slot into a final field, and every static
 * inflate and bind factory ends there. With no variables or expressions, the rebind cycle only
 * sets, reports and clears mDirtyFlags.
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
import android.widget.Button;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class ActivityPurchaseAddressListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in mapBindings' array, from 1 to 7. Slot 0 is held by the root
     * LinearLayout, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each public view field is assigned once, in the constructor, from its mapped slot.
     */
    @NonNull
    public final Button buttonPurchaseListaddressAddnew;
    @NonNull
    public final LinearLayout linearPurchaseListaddressAddnew;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    public final View statusBar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so the binding reports pending work before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.state_layout, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.linear_purchase_listaddress_addnew, 5);
        sViewsWithIds.put(R.id.button_purchase_listaddress_addnew, 6);
        sViewsWithIds.put(R.id.navigation_bar, 7);
    }

    public ActivityPurchaseAddressListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots are the root plus the seven ids above. For example,
        // R.id.button_purchase_listaddress_addnew maps to 6, so bindings[6] is cast to Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buttonPurchaseListaddressAddnew = (Button) bindings[6];
        this.linearPurchaseListaddressAddnew = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a second call to this class's bind() on
        // the same root fails its tag check. setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.navigationBar = (View) bindings[7];
        this.recycler = (RecyclerView) bindings[4];
        this.refresh = (BGARefreshLayout) bindings[3];
        this.stateLayout = (MultiStateLayout) bindings[2];
        this.statusBar = (View) bindings[1];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under this lock, so a value written on one thread is seen by
        // executeBindings on another.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId and stores nothing, as the binding has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags together, so hasPendingBindings turns false after this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPurchaseAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPurchaseAddressListBinding) DataBindingUtil.<ActivityPurchaseAddressListBinding>inflate(inflater, R.layout.activity_purchase_address_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, leaving the root's layout_* attributes
        // unresolved. The detached view then goes through bind().
        return bind(inflater.inflate(R.layout.activity_purchase_address_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseAddressListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseAddressListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_purchase_address_list_0" is accepted. Any other tag,
        // including the null left on an already-bound root, throws a RuntimeException naming the
        // tag found.
        if (!"layout/activity_purchase_address_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchaseAddressListBinding(bindingComponent, view);
    }
}
