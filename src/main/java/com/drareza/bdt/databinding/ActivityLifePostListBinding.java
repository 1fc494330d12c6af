/*
 * Wraps the post list screen's layout so callers reach its action bar, refresh layout, state
 * layout and recycler through fields, with no variables bound. The constructor maps 12 slots,
 * clearing only the root's tag. invalidateAll then schedules a pass, and executeBindings does
 * nothing in it but clear the dirty flags. The static inflate and bind methods create the binding,
 * and bind throws unless the root carries this layout's tag.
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

public class ActivityLifePostListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child view, slots 1 to 11, is found by ID; slot 0, the root, is the only one found
        // by tag.
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.action_bar_linear_title, 2);
        sViewsWithIds.put(R.id.action_bar_image_left, 3);
        sViewsWithIds.put(R.id.action_bar_text_title, 4);
        sViewsWithIds.put(R.id.index_relative_msg, 5);
        sViewsWithIds.put(R.id.action_bar_image_right, 6);
        sViewsWithIds.put(R.id.msg_indicator, 7);
        sViewsWithIds.put(R.id.state_layout, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.recycler, 10);
        sViewsWithIds.put(R.id.fake_navigation_bar, 11);
    }
    // views
    @NonNull
    public final android.widget.ImageView actionBarImageLeft;
    @NonNull
    public final android.widget.ImageView actionBarImageRight;
    @NonNull
    public final android.widget.LinearLayout actionBarLinearTitle;
    @NonNull
    public final android.widget.TextView actionBarTextTitle;
    @NonNull
    public final android.view.View fakeNavigationBar;
    @NonNull
    public final android.view.View fakeStatusBar;
    @NonNull
    public final android.widget.RelativeLayout indexRelativeMsg;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View msgIndicator;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh;
    @NonNull
    public final com.base.library.ui.view.MultiStateLayout stateLayout;

    /**
     * Starts with all bits set so hasPendingBindings reports true before the first pass;
     * invalidateAll narrows it to bit 0, the only bit used.
     */
    private long mDirtyFlags = -1L;
    public ActivityLifePostListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // Walks the tree once into 12 slots; each cast below relies on the layout matching this
        // numbering, otherwise a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (android.widget.ImageView) bindings[3];
        this.actionBarImageRight = (android.widget.ImageView) bindings[6];
        this.actionBarLinearTitle = (android.widget.LinearLayout) bindings[2];
        this.actionBarTextTitle = (android.widget.TextView) bindings[4];
        this.fakeNavigationBar = (android.view.View) bindings[11];
        this.fakeStatusBar = (android.view.View) bindings[1];
        this.indexRelativeMsg = (android.widget.RelativeLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is the only tag-found view, so it is the only tag cleared here.
        this.mboundView0.setTag(null);
        this.msgIndicator = (android.view.View) bindings[7];
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[10];
        this.refresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[9];
        this.stateLayout = (com.base.library.ui.view.MultiStateLayout) bindings[8];
        setRootTag(root);
        // Schedules the first pass, which only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0 is the only bit this binding checks.
                mDirtyFlags = 0x1L;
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

    /**
     * No variables exist here; neither argument is read and the result is true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty since nothing is registered; returns false for any id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // With no bound values, clearing the flags is the pass's only effect, and it makes
            // hasPendingBindings return false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLifePostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifePostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLifePostListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_life_post_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifePostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifePostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_life_post_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifePostListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifePostListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag it found when the root lacks the
        // activity_life_post_list marker.
        if (!"layout/activity_life_post_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifePostListBinding(bindingComponent, view);
    }
}
