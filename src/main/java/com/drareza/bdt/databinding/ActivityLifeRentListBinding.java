/*
 * Binds the life rent list screen layout. It exposes the action bar views, the multi-state
 * container, the refresh layout, the recycler and the publish row as fields. The only bound value
 * is a click listener: setClick sets a dirty bit and asks for a rebind, and executeBindings later
 * attaches the listener to the publish row. Every inflate and bind factory ends in the
 * constructor, after the root tag has been checked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class ActivityLifeRentListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slots 0 and 1 are absent
     * because the root and the publish row are located through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar_linear_title, 2);
        sViewsWithIds.put(R.id.action_bar_image_left, 3);
        sViewsWithIds.put(R.id.action_bar_text_title, 4);
        sViewsWithIds.put(R.id.action_bar_image_right, 5);
        sViewsWithIds.put(R.id.state_layout, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.recycler, 8);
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
    public final LinearLayout lifeRentPublish;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Bit 1 means the click listener changed and bit 2 means a full rebind. The constructor's
     * invalidateAll overwrites this starting value with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;

    public ActivityLifeRentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: index 0 is the root LinearLayout, index 1 the publish row, and indexes 2 to
        // 8 follow the sViewsWithIds table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[3];
        this.actionBarImageRight = (ImageView) bindings[5];
        this.actionBarLinearTitle = (LinearLayout) bindings[2];
        this.actionBarTextTitle = (TextView) bindings[4];
        this.lifeRentPublish = (LinearLayout) bindings[1];
        // Only views that carry bound values have their tag cleared after lookup; views found by
        // id keep theirs.
        this.lifeRentPublish.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[8];
        this.refresh = (BGARefreshLayout) bindings[7];
        this.stateLayout = (MultiStateLayout) bindings[6];
        setRootTag(root);
        // Makes the first pass apply the listener even if none was set, so the row starts with a
        // null listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 14 is accepted and routed to setClick; other ids return false, and a value of
        // the wrong type fails the cast.
        if (14 != variableId) {
            return false;
        }
        setClick((View.OnClickListener) variable);
        return true;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // The flag is changed under the same lock that executeBindings uses for its snapshot,
            // so a change made during a pass is kept for the next one.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener click = this.mClick;
        // Mask 3 matches the click bit or the full rebind bit. After setClick alone the flags are
        // 1, and 1 & 3 = 1, so the listener is reapplied even when it is null.
        if ((dirtyFlags & 3) != 0) {
            this.lifeRentPublish.setOnClickListener(click);
        }
    }

    @NonNull
    public static ActivityLifeRentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLifeRentListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_life_rent_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_life_rent_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view, including one with a
        // null tag, makes bind throw a RuntimeException that names the tag it found.
        if ("layout/activity_life_rent_list_0".equals(view.getTag())) {
            return new ActivityLifeRentListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
