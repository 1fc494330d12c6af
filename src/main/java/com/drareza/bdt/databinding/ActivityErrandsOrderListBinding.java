/*
 * Binds the views of the activity_errands_order_list layout to typed fields, so callers reach them
 * without looking each one up by id. The static inflate and bind methods create or check the root
 * view, and the constructor walks the view tree once through mapBindings, then casts each field
 * from the index-ordered array that call returns. The layout holds no variables, so the only
 * binding state is a dirty-flag word: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it, which is what hasPendingBindings reports.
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

public class ActivityErrandsOrderListBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings. The size passed there (6) must exceed
     * the largest slot here (5), or that view would fall outside the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.state_layout, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.fake_navigation_bar, 5);
    }

    // views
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
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityErrandsOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fakeNavigationBar = (View) bindings[5];
        this.fakeStatusBar = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was only needed to find and verify the layout, so it is cleared after
        // mapping.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.refresh = (BGARefreshLayout) bindings[3];
        this.stateLayout = (MultiStateLayout) bindings[2];
        // Stores this binding on the root so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * No variables are held, so the value is ignored and every id is accepted.
     */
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
        // Reading and zeroing the flags under the lock that invalidateAll also takes makes
        // hasPendingBindings return false once this has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityErrandsOrderListBinding>inflate(inflater, R.layout.activity_errands_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_errands_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityErrandsOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here, and the message shows the tag it
        // actually carries.
        if (!"layout/activity_errands_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityErrandsOrderListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
