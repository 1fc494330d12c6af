/*
 * Gives typed access to the views of the activity_goods_list layout: an action bar row with left
 * and right images and a title, plus a multi-state container that holds a refresh layout around a
 * recycler. The constructor resolves each view once through mapBindings and keeps it in a final
 * field, so later access costs no tree search. No variables or observable fields exist, so the
 * dirty-flag methods only track whether the first, empty binding pass has happened.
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

public class ActivityGoodsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids occupy slots 1 to 7, and slot 0 is kept for the root. The array size of 8 in the
     * constructor depends on this.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar_linear_title, 1);
        sViewsWithIds.put(R.id.action_bar_image_left, 2);
        sViewsWithIds.put(R.id.action_bar_text_title, 3);
        sViewsWithIds.put(R.id.action_bar_image_right, 4);
        sViewsWithIds.put(R.id.state_layout, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }

    // views
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final ImageView actionBarImageRight;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final BGARefreshLayout refresh;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits start set, so hasPendingBindings is true until executeBindings first clears them.
     */
    private long mDirtyFlags = -1L;

    public ActivityGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 as the count of observed fields means the base class never calls onFieldChange
        // with real changes. That method therefore just returns false.
        super(bindingComponent, root, 0);
        // The array is filled by id lookup for slots 1 to 7 and by tag for the root. A missing id
        // leaves its slot null, and the cast then stores null in a field marked @NonNull.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[2];
        this.actionBarImageRight = (ImageView) bindings[4];
        this.actionBarLinearTitle = (LinearLayout) bindings[1];
        this.actionBarTextTitle = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared because it was needed only to verify and map this layout.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[7];
        this.refresh = (BGARefreshLayout) bindings[6];
        this.stateLayout = (MultiStateLayout) bindings[5];
        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 requests a full rebind, which here has no views to update.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock lets invalidateAll run from another thread
        // without a lost update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent if attachToRoot is true, and
        // returns this binding type for it.
        return DataBindingUtil.<ActivityGoodsListBinding>inflate(inflater, R.layout.activity_goods_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's tag, for example a view inflated from
        // activity_errands_order_list, and names the tag it found.
        if (!"layout/activity_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
