/*
 * Binds the purchasing order list layout to typed view fields, so callers reach the header row,
 * its two images and its title, the tab strip and the pager without looking each one up. A static
 * factory inflates the layout or takes an existing view and checks the view's layout tag. The
 * constructor then resolves every view into a numbered slot of an array, using the id-to-slot
 * table. The layout declares no variables, so the rebind cycle does nothing but clear the dirty
 * flags.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;

public class ActivityPurchasingOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot index that the constructor reads back. Slot 0 is the root,
        // which has no entry here, so the six id'd views fill slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar_linear_title, 1);
        sViewsWithIds.put(R.id.action_bar_image_left, 2);
        sViewsWithIds.put(R.id.action_bar_text_title, 3);
        sViewsWithIds.put(R.id.action_bar_image_right, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final ImageView actionBarImageRight;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final LinearLayout activityMineService;
    /**
     * Starts with every bit set until invalidateAll narrows it to 1. Any nonzero value means a
     * rebind is still pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewpager;

    public ActivityPurchasingOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 is the slot count: the root plus the six ids. It must exceed the largest slot
        // index, 6, or the reads below would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast assumes the XML declares that widget type for the id; a different type throws
        // ClassCastException during construction.
        this.actionBarImageLeft = (ImageView) bindings[2];
        this.actionBarImageRight = (ImageView) bindings[4];
        this.actionBarLinearTitle = (LinearLayout) bindings[1];
        this.actionBarTextTitle = (TextView) bindings[3];
        this.activityMineService = (LinearLayout) bindings[0];
        // Slot 0 is the layout root; clearing its plain tag removes the string that bind matched
        // on.
        this.activityMineService.setTag(null);
        this.tabLayout = (TabLayout) bindings[5];
        this.viewpager = (ViewPager) bindings[6];
        setRootTag(root);
        // Marks everything dirty so the library runs a first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing else can change. requestRebind then lets the
            // library call executeBindings later instead of right away.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * This layout has no variables, so every id is accepted and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the same lock, so hasPendingBindings turns false; with no
     * variables there is no view to update.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPurchasingOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_purchasing_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflater returns the layout's own root,
        // which bind then checks. Layout params set on that root in XML are not applied without a
        // parent.
        return bind(inflater.inflate(R.layout.activity_purchasing_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchasingOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string is accepted. Any other tag, null
        // included, ends in the RuntimeException below, which names the tag it found.
        if ("layout/activity_purchasing_order_list_0".equals(view.getTag())) {
            return new ActivityPurchasingOrderListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
