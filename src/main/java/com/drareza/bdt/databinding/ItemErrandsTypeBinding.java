/*
 * Shows a DictModel entry's name as the label of a radio button. setItem or setVariable stores the
 * model and raises bit 0x1. executeBindings then reads the name, tolerating a missing item, and
 * writes it through TextViewBindingAdapter. No listener or checked state is bound here.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.DictModel;

/**
 * One goods type choice of the errands form: a radio button labelled with the dictionary entry name.
 */
public class ItemErrandsTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both bound views carry binding tags, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RadioButton itemErrandsType;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private DictModel mItem;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemErrandsTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the radio button at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemErrandsType = (RadioButton) bindings[1];
        // The radio button's mapping tag is cleared after it has been located.
        this.itemErrandsType.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind, so the label is set once even before any item is
                // given.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24 is accepted, and its value is cast to DictModel. A value of another type
        // throws ClassCastException, and other ids return false.
        if (24 == variableId) {
            setItem((DictModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The name is read only when executeBindings runs. Because no field is registered for
     * observation, a later change to the model's name is not shown until setItem or invalidateAll
     * is called again.
     */
    public void setItem(@Nullable DictModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public DictModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, because zero observed fields were passed to the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one locked step keeps a setItem made during this pass
            // from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This stays null unless an item is present, so an absent item passes null to the adapter.
        java.lang.String itemName = null;
        DictModel item = mItem;
        // For example, 0x1 after setItem or 0x2 after invalidateAll both pass the mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {

                // Covers both setItem(null) and an item that was never set. realmGet$name is
                // called only on a real object.
                if (item != null) {
                    // read item.name
                    itemName = item.realmGet$name();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.itemErrandsType, itemName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemErrandsTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemErrandsTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemErrandsTypeBinding>inflate(inflater, R.layout.item_errands_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemErrandsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemErrandsTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_errands_type, null, false), bindingComponent);
    }
    @NonNull
    public static ItemErrandsTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemErrandsTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag, including one with a null tag, fails here.
        if (!"layout/item_errands_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemErrandsTypeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
