/*
 * Binds a store dialog: the store's name and phone go into two text views, and one click listener
 * serves the close image and the two rows. setClick and setStore store their value, set their own
 * bit in mDirtyFlags and request a rebind. executeBindings then clears the flags under the lock
 * and uses two masks so each change reapplies only what it affects. The name and phone are read
 * once per pass from the StoreModel fields, so later edits to the same object do not show until
 * setStore or invalidateAll runs again.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.StoreModel;

/**
 * Store info dialog of a local store: name, a navigation entry and the phone number.
 */
public class LayoutStoreInfoDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: every captured view comes from a binding tag, slots 0 to 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final LinearLayout linearLocate;
    @NonNull
    public final LinearLayout linearPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private StoreModel mStore;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutStoreInfoDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots; slots 2 and 5 are the private text views reachable only through the store
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageClose = (ImageView) bindings[1];
        this.imageClose.setTag(null);
        this.linearLocate = (LinearLayout) bindings[3];
        this.linearLocate.setTag(null);
        this.linearPhone = (LinearLayout) bindings[4];
        this.linearPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        // Every captured view had a binding tag, so all six tags are cleared after capture.
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; both masks 0x5 and 0x6 contain it, so a full rebind
                // reapplies the listeners and the texts.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 routes to setClick and id 51 to setStore; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (51 == variableId) {
            setStore((StoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setStore(@Nullable StoreModel Store) {
        this.mStore = Store;
        synchronized(this) {
            // Bit 0x2 marks the store as changed; a null store is accepted and later clears both
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }
    @Nullable
    public StoreModel getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits inside the StoreModel never trigger a pass by
        // themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock keeps a concurrent setter's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String storeName = null;
        java.lang.String storePhone = null;
        View.OnClickListener click = mClick;
        StoreModel store = mStore;
        // 0x6 is store or catch-all; only then are name and phone read, and if the store is null
        // both stay null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (store != null) {
                    // read store.name
                    storeName = store.name;
                    // read store.phone
                    storePhone = store.phone;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.imageClose.setOnClickListener(click);
            // Example: setClick alone gives 0x1, and 0x1 & 0x5 is nonzero, so all three views get
            // the listener, while 0x1 & 0x6 is 0 and the texts are untouched.
            this.linearLocate.setOnClickListener(click);
            // All three views share one listener, which must tell them apart by the View it
            // receives.
            this.linearPhone.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, storeName);
            // Example: setStore alone gives 0x2, which passes 0x6 but not 0x5, so only the texts
            // are updated; the adapter skips a write when the shown text already has the same
            // contents.
            TextViewBindingAdapter.setText(this.mboundView5, storePhone);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutStoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutStoreInfoDialogBinding>inflate(inflater, R.layout.layout_store_info_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutStoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the tree without a parent and routes it through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_store_info_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutStoreInfoDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStoreInfoDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is not this layout's root marker, which includes a root already
        // bound, since the constructor cleared its tag.
        if (!"layout/layout_store_info_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutStoreInfoDialogBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): store
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
