/*
 * Holds direct references to the views of an order submission screen, with no bound variables or
 * expressions. The static factories inflate the layout or validate an existing root's tag. The
 * constructor maps each view from its slot and marks the binding dirty. executeBindings writes
 * nothing to the views, so the dirty bit only drives the rebind cycle, and any content has to be
 * set by code that uses these fields.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;

public class ActivityPurchaseSubmitOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed layout view id to its slot in the array from mapBindings; slot 0, the root,
     * is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.activity_submit_order, 2);
        sViewsWithIds.put(R.id.submit_order_linear_address, 3);
        sViewsWithIds.put(R.id.submit_order_text_user, 4);
        sViewsWithIds.put(R.id.submit_order_text_idcard, 5);
        sViewsWithIds.put(R.id.submit_order_text_address, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.linear_submit_order_dps, 8);
        sViewsWithIds.put(R.id.check_submit_order_dps, 9);
        sViewsWithIds.put(R.id.linear_submit_order_dps_protocol, 10);
        sViewsWithIds.put(R.id.submit_order_text_order_amount, 11);
        sViewsWithIds.put(R.id.submit_order_text_order_amount_zh, 12);
        sViewsWithIds.put(R.id.submit_order_button_submit, 13);
        sViewsWithIds.put(R.id.fake_navigation_bar, 14);
    }

    @NonNull
    public final LinearLayout activitySubmitOrder;
    @NonNull
    public final CheckBox checkSubmitOrderDps;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final LinearLayout linearSubmitOrderDps;
    @NonNull
    public final TextView linearSubmitOrderDpsProtocol;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Button submitOrderButtonSubmit;
    @NonNull
    public final LinearLayout submitOrderLinearAddress;
    @NonNull
    public final TextView submitOrderTextAddress;
    @NonNull
    public final TextView submitOrderTextIdcard;
    @NonNull
    public final TextView submitOrderTextOrderAmount;
    @NonNull
    public final TextView submitOrderTextOrderAmountZh;
    @NonNull
    public final TextView submitOrderTextUser;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Only bit 0x1 is used, and invalidateAll sets it; the start value of -1 means pending work
     * until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ActivityPurchaseSubmitOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots hold the root at 0 plus the fourteen ids at 1 to 14, so the count must
        // stay above the largest mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activitySubmitOrder = (LinearLayout) bindings[2];
        this.checkSubmitOrderDps = (CheckBox) bindings[9];
        this.fakeNavigationBar = (View) bindings[14];
        this.fakeStatusBar = (View) bindings[1];
        this.linearSubmitOrderDps = (LinearLayout) bindings[8];
        this.linearSubmitOrderDpsProtocol = (TextView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; bind already checked that tag, and setRootTag then
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[7];
        this.submitOrderButtonSubmit = (Button) bindings[13];
        this.submitOrderLinearAddress = (LinearLayout) bindings[3];
        this.submitOrderTextAddress = (TextView) bindings[6];
        this.submitOrderTextIdcard = (TextView) bindings[5];
        this.submitOrderTextOrderAmount = (TextView) bindings[11];
        this.submitOrderTextOrderAmountZh = (TextView) bindings[12];
        this.submitOrderTextUser = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit, so hasPendingBindings returns true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed zero observable fields, so no field change ever requests a
        // rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Consumes the pending bits under the lock; no view is updated here, and
        // hasPendingBindings returns false afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPurchaseSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which attaches the inflated layout to root when
        // attachToRoot is true and returns this binding type.
        return DataBindingUtil.<ActivityPurchaseSubmitOrderBinding>inflate(inflater, com.drareza.bdt.R.layout.activity_purchase_submit_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseSubmitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then binds the new root through bind, which checks
        // its tag.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.activity_purchase_submit_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseSubmitOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseSubmitOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's marker, including a null tag, throws with
        // the tag in the message instead of mapping views into the wrong slots.
        if (!"layout/activity_purchase_submit_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchaseSubmitOrderBinding(bindingComponent, view);
    }
}
