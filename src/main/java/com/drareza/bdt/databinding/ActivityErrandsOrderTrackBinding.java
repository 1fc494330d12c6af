/*
 * Gives typed access to the views of the activity_errands_order_track layout: an action bar row
 * with two images and a title, a map view, a recycler and two spacer views. Each construction path
 * passes through the constructor, which maps the tree once with mapBindings and casts every slot
 * of the resulting array into its field. There are no variables to bind, so the rebinding cycle
 * only moves a single flag: invalidateAll sets it and asks for a rebind, executeBindings consumes
 * it, and hasPendingBindings reads it under the same lock.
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

import com.baidu.mapapi.map.MapView;
import com.drareza.bdt.R;

public class ActivityErrandsOrderTrackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids go to slots 1 through 8, and slot 0 is the root. This is why mapBindings is given
     * a size of 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.action_bar_linear_title, 2);
        sViewsWithIds.put(R.id.action_bar_image_left, 3);
        sViewsWithIds.put(R.id.action_bar_text_title, 4);
        sViewsWithIds.put(R.id.action_bar_image_right, 5);
        sViewsWithIds.put(R.id.b_mapView, 6);
        sViewsWithIds.put(R.id.track_recycler, 7);
        sViewsWithIds.put(R.id.fake_navigation_bar, 8);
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
    public final MapView bMapView;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final RecyclerView trackRecycler;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets all bits, so a freshly built binding counts as dirty until executeBindings runs for
     * the first time.
     */
    private long mDirtyFlags = -1L;

    public ActivityErrandsOrderTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Views are looked up by id through sViewsWithIds, and the root through its tag. Each
        // resulting slot is then cast to the type its field declares, so changing a view's type in
        // the layout needs a matching change here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[3];
        this.actionBarImageRight = (ImageView) bindings[5];
        this.actionBarLinearTitle = (LinearLayout) bindings[2];
        this.actionBarTextTitle = (TextView) bindings[4];
        this.bMapView = (MapView) bindings[6];
        this.fakeNavigationBar = (View) bindings[8];
        this.fakeStatusBar = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's tag is no longer needed, so it is reset to null.
        this.mboundView0.setTag(null);
        this.trackRecycler = (RecyclerView) bindings[7];
        // Records the binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is this layout's single flag and stands for rebinding everything.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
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
        // The swap happens under the lock so that an invalidateAll running at the same time is not
        // lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityErrandsOrderTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsOrderTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityErrandsOrderTrackBinding>inflate(inflater, R.layout.activity_errands_order_track, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityErrandsOrderTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsOrderTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false returns the bare inflated root, which bind
        // then checks for this layout's tag.
        return bind(inflater.inflate(R.layout.activity_errands_order_track, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityErrandsOrderTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsOrderTrackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none at all, raises a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_errands_order_track_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityErrandsOrderTrackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
