/*
 * Binds the fragment_store_info layout to a StoreModel and a click listener. The store's brief,
 * address text and phone are shown in three TextViews, and the listener is set on the locate and
 * phone rows. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then reads the bits and updates only the views whose inputs changed. Views that
 * carry ids but no expressions are exposed through sViewsWithIds in slots 6 to 8. Slots 0 to 5
 * hold the root NestedScrollView and the expression-bound views.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.StoreModel;

public class FragmentStoreInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the views that have no bound expression are listed here. Slots 1 to 5 are found
        // through their binding tags, and those tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_business_hours, 6);
        sViewsWithIds.put(R.id.linear_discount, 7);
        sViewsWithIds.put(R.id.linear_discount_container, 8);
    }

    // views
    @NonNull
    public final LinearLayout linearBusinessHours;
    @NonNull
    public final LinearLayout linearDiscount;
    @NonNull
    public final LinearLayout linearDiscountContainer;
    @NonNull
    public final LinearLayout linearLocate;
    @NonNull
    public final LinearLayout linearPhone;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Assigned through setStore. A null value is allowed, and it blanks all three text views on
     * the next rebind.
     */
    @Nullable
    private StoreModel mStore;

    public FragmentStoreInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots are needed to cover the highest index, 8. mapBindings fills slot 0 with the
        // root, slots 1 to 5 with the tagged views and slots 6 to 8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.linearBusinessHours = (LinearLayout) bindings[6];
        this.linearDiscount = (LinearLayout) bindings[7];
        this.linearDiscountContainer = (LinearLayout) bindings[8];
        this.linearLocate = (LinearLayout) bindings[2];
        // Clears the binding tag after mapping. The same is done for every view that has an
        // expression.
        this.linearLocate.setTag(null);
        this.linearPhone = (LinearLayout) bindings[4];
        this.linearPhone.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, which both update masks in executeBindings include, so the first pass
        // writes the listeners and the texts even if no variable was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until a rebind clears the flags, and again after any
            // setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 51 are the variable ids for click and store. Any other id leaves the binding
        // unchanged and returns false so the caller can tell it was not accepted.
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
            // Sets bit 0x1, which only the listener block (mask 0x5) reacts to, so changing the
            // listener never rewrites the texts.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules a rebind and does not run it inline.
        // Several setter calls before the next pass are therefore combined.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }
    public void setStore(@Nullable StoreModel Store) {
        this.mStore = Store;
        synchronized(this) {
            // Sets bit 0x2, which only the text block (mask 0x6) reacts to. For example, calling
            // only setStore leaves flags 0x2: 0x2 & 0x6 is nonzero and the texts update, while 0x2
            // & 0x5 is 0 and the listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public StoreModel getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and zeroes the flags under the lock, so a setter called during this pass
            // sets a new bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String storePhone = null;
        String storeBrief = null;
        String storeAddressAddress = null;
        // Copies the variables into locals once, so every view in this pass sees the same listener
        // and store.
        android.view.View.OnClickListener click = mClick;
        com.drareza.bdt.model.delicacyV2.StoreModel store = mStore;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null store, or a store with a null address, leaves the matching strings null,
                // and the TextViews are then set to null text.
                if (store != null) {
                    // read store.phone
                    storePhone = store.phone;
                    // read store.brief
                    storeBrief = store.brief;
                    // read store.address
                    com.drareza.bdt.model.commonV2.AddressModelV2 storeAddress = store.address;


                    if (storeAddress != null) {
                        // read store.address.address
                        storeAddressAddress = storeAddress.realmGet$address();
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null click clears both rows' listeners.
            this.linearLocate.setOnClickListener(click);
            this.linearPhone.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText is used rather than TextView.setText directly; the
            // address goes to mboundView3 and the phone to mboundView5.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, storeBrief);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, storeAddressAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, storePhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): store
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and returns this binding for the
        // inflated root.
        return (FragmentStoreInfoBinding) DataBindingUtil.<FragmentStoreInfoBinding>inflate(inflater, com.drareza.bdt.R.layout.fragment_store_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then passes the root to bind for the tag
        // check.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.fragment_store_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStoreInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly "layout/fragment_store_info_0", including a null tag,
        // makes this method throw RuntimeException instead of building a binding.
        if (!"layout/fragment_store_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoreInfoBinding(bindingComponent, view);
    }
}
