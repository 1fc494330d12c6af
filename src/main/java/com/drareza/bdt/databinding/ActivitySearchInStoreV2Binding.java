/*
 * Gives typed access to the eleven views of activity_search_in_store_v2 that carry ids, so callers
 * use fields instead of looking views up. Every static factory either inflates the layout or wraps
 * a view that is already inflated, and both routes end in the constructor. The constructor
 * collects the views with mapBindings, using the id-to-slot table built in the static block. The
 * layout declares no variables, so invalidateAll, hasPendingBindings and executeBindings only
 * record and clear a pending pass and never write to a view.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.purchasing.BuyCarLayout;

/**
 * Binding for the native in-store search of a mall store: search bar, refreshable results and the cart bar.
 */
public class ActivitySearchInStoreV2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry names the slot in the bindings array where mapBindings places the view with
        // that id. Slot 0 is kept for the root, which is why the numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.linear_search, 2);
        sViewsWithIds.put(R.id.edit_search, 3);
        sViewsWithIds.put(R.id.image_delete, 4);
        sViewsWithIds.put(R.id.text_cancel, 5);
        sViewsWithIds.put(R.id.state_layout, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.buy_car_layout, 9);
        sViewsWithIds.put(R.id.merchant_details_text_off, 10);
        sViewsWithIds.put(R.id.navigation_bar, 11);
    }
    // views
    @NonNull
    public final BuyCarLayout buyCarLayout;
    @NonNull
    public final EditText editSearch;
    @NonNull
    public final ImageView imageDelete;
    @NonNull
    public final LinearLayout linearSearch;
    @NonNull
    public final TextView merchantDetailsTextOff;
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
    public final TextView textCancel;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySearchInStoreV2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 12 is one past the highest slot, 11 for navigation_bar. A smaller count would
        // leave the array too short for the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.buyCarLayout = (BuyCarLayout) bindings[9];
        this.editSearch = (EditText) bindings[3];
        this.imageDelete = (ImageView) bindings[4];
        this.linearSearch = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has already been checked in bind, so it is cleared here and the
        // view's plain tag is left empty.
        this.mboundView0.setTag(null);
        this.merchantDetailsTextOff = (TextView) bindings[10];
        this.navigationBar = (View) bindings[11];
        this.recycler = (RecyclerView) bindings[8];
        this.refresh = (BGARefreshLayout) bindings[7];
        this.stateLayout = (MultiStateLayout) bindings[6];
        this.statusBar = (View) bindings[1];
        this.textCancel = (TextView) bindings[5];
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this layout has and it
                // stands for a full rebind. The requestRebind call schedules the pass that clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction, where invalidateAll runs, until executeBindings
                // zeroes the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id is refused because the layout declares none, so a caller always gets
        // false back.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was told there are 0 observed fields, so there is never a field
        // change here to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a flag set by another thread after this
            // point survives for the next pass. Nothing follows, because no view in this layout
            // depends on a variable.
            mDirtyFlags = 0;
        }

    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivitySearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchInStoreV2Binding>inflate(inflater, R.layout.activity_search_in_store_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInStoreV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means no parent's layout params are
        // applied to the root; bind then checks the tag before the binding is built.
        return bind(inflater.inflate(R.layout.activity_search_in_store_v2, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchInStoreV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInStoreV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout writes. A view from another layout, or one with
        // no tag, fails here with its tag in the message, for example "null", instead of failing
        // at a cast in the constructor.
        if (!"layout/activity_search_in_store_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchInStoreV2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
