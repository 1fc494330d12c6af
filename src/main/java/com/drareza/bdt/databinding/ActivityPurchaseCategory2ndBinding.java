/*
 * Binds the purchase category layout. The constructor captures eleven views into public final
 * fields, and the only data-bound value is a click listener attached to the store search image.
 * setOnClick, or setVariable with id 32, stores the listener, raises a dirty bit and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the object lock and applies
 * the listener when either tracked bit is set. The static inflate and bind methods are the entry
 * points, and each one ends in the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.purchasing.SortBar;

public class ActivityPurchaseCategory2ndBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fake_status_bar, 2);
        sViewsWithIds.put(R.id.action_bar_linear_title, 3);
        sViewsWithIds.put(R.id.action_bar_image_left, 4);
        sViewsWithIds.put(R.id.action_bar_text_title, 5);
        sViewsWithIds.put(R.id.sort_bar, 6);
        sViewsWithIds.put(R.id.state_layout, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.recycler, 9);
        sViewsWithIds.put(R.id.fake_navigation_bar, 10);
    }

    public final ImageView actionBarImageLeft;
    public final RelativeLayout actionBarLinearTitle;
    public final TextView actionBarTextTitle;
    public final ImageView actionStoreSearch;
    public final View fakeNavigationBar;
    public final View fakeStatusBar;
    public final RecyclerView recycler;
    public final BGARefreshLayout refresh;
    public final SortBar sortBar;
    public final MultiStateLayout stateLayout;
    @Nullable
    private View.OnClickListener mOnClick;
    /**
     * Bit 0 (value 1) marks a changed click listener and bit 1 (value 2) is set by invalidateAll.
     * Starting at -1 keeps every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPurchaseCategory2ndBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0, the search image at 1, and slots 2 to 10 from the id map.
        // Each cast below must match the view class in the layout, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[4];
        this.actionBarLinearTitle = (RelativeLayout) bindings[3];
        this.actionBarTextTitle = (TextView) bindings[5];
        this.actionStoreSearch = (ImageView) bindings[1];
        // The tag was only needed so mapBindings could locate this view, so it is cleared once the
        // view is captured.
        this.actionStoreSearch.setTag(null);
        this.fakeNavigationBar = (View) bindings[10];
        this.fakeStatusBar = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[9];
        this.refresh = (BGARefreshLayout) bindings[8];
        this.sortBar = (SortBar) bindings[6];
        this.stateLayout = (MultiStateLayout) bindings[7];
        // Stores this binding on the root view. invalidateAll then schedules the first
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so a pending bit 0 is dropped. Bit 1 alone still
            // passes the 0x3 mask, so the listener is reapplied anyway.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 32 is accepted, and any other id returns false and changes nothing. A
        // value that is not a View.OnClickListener throws ClassCastException at the cast.
        if (32 == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        // The field is written before the dirty bit so the next executeBindings reads the new
        // listener. Null is allowed, and once bound it removes the click handler from the search
        // image.
        this.mOnClick = OnClick;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no field change is ever tracked here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setOnClick that lands after this
            // point sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // The 0x3 mask covers both bits. After the constructor the flags are 2, and 2 & 3 = 2, so
        // the listener (null until set) is applied. After setOnClick alone the flags are 1, and 1
        // & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionStoreSearch.setOnClickListener(onClick);
        }
    }

    @NonNull
    public static ActivityPurchaseCategory2ndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseCategory2ndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPurchaseCategory2ndBinding>inflate(inflater, R.layout.activity_purchase_category2nd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseCategory2ndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseCategory2ndBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. bind then checks the root's tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_purchase_category2nd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseCategory2ndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseCategory2ndBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one whose tag is null,
        // is rejected with a RuntimeException before any field is assigned.
        if (!"layout/activity_purchase_category2nd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchaseCategory2ndBinding(bindingComponent, view);
    }
}
