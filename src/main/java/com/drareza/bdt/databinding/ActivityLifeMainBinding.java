/*
 * Binds the life main screen's layout and exposes its views, with one settable variable: a click
 * listener that executeBindings attaches to the actionIm image. The constructor maps 12 slots and
 * calls invalidateAll. setClick sets dirty bit 0 and requests a rebind, and executeBindings clears
 * the flags under the instance lock and reapplies the listener. Nothing is observed, so
 * onFieldChange never requests work. The static inflate and bind methods create the binding and
 * check the root's layout tag.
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

public class ActivityLifeMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs for slots 2 to 11; only slot 0, the root, and slot 1, actionIm, are found by tag.
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.action_bar_linear_title, 3);
        sViewsWithIds.put(R.id.action_bar_image_left, 4);
        sViewsWithIds.put(R.id.action_bar_text_title, 5);
        sViewsWithIds.put(R.id.index_relative_msg, 6);
        sViewsWithIds.put(R.id.msg_indicator, 7);
        sViewsWithIds.put(R.id.state_layout, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.recycler, 10);
        sViewsWithIds.put(R.id.navigation_bar, 11);
    }
    // views
    @NonNull
    public final android.widget.ImageView actionBarImageLeft;
    @NonNull
    public final android.widget.LinearLayout actionBarLinearTitle;
    @NonNull
    public final android.widget.TextView actionBarTextTitle;
    /**
     * The only view with bound behaviour; its click listener comes from mClick on each pass.
     */
    @NonNull
    public final android.widget.ImageView actionIm;
    @NonNull
    public final android.widget.RelativeLayout indexRelativeMsg;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View msgIndicator;
    @NonNull
    public final android.view.View navigationBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh;
    @NonNull
    public final com.base.library.ui.view.MultiStateLayout stateLayout;
    @NonNull
    public final android.view.View statusBar;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;

    // bit 0: click changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    public ActivityLifeMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, since the only variable is a plain listener.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (android.widget.ImageView) bindings[4];
        this.actionBarLinearTitle = (android.widget.LinearLayout) bindings[3];
        this.actionBarTextTitle = (android.widget.TextView) bindings[5];
        this.actionIm = (android.widget.ImageView) bindings[1];
        // actionIm is found by tag, so its tag is reset after mapping like the root's.
        this.actionIm.setTag(null);
        this.indexRelativeMsg = (android.widget.RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgIndicator = (android.view.View) bindings[7];
        this.navigationBar = (android.view.View) bindings[11];
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[10];
        this.refresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[9];
        this.stateLayout = (com.base.library.ui.view.MultiStateLayout) bindings[8];
        this.statusBar = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone forces the listener to be reapplied, as executeBindings checks both
                // bits with one mask.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 14 is the click variable; any other id returns false and changes nothing. A
            // non-listener value fails the cast with ClassCastException.
            case 14 :
                setClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // No updateRegistration here: a listener is not observable, so nothing watches it after
        // assignment.
        this.mClick = Click;
        synchronized(this) {
            // Example: after construction the flags are 0x2; this makes them 0x3, and the next
            // pass sees 0x3 & 0x3 nonzero and sets the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable field is registered; every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setClick during the pass triggers another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is passed as is, null included, so clearing the variable also replaces
            // the old listener on actionIm.
            this.actionIm.setOnClickListener(click);
        }
    }

    @NonNull
    public static ActivityLifeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLifeMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_life_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_life_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifeMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not the marker for activity_life_main.
        if (!"layout/activity_life_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeMainBinding(bindingComponent, view);
    }
}
