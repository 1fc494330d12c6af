/*
 * Binds an OrderListParcel and a click listener onto the parcel row, showing the parcel name, a
 * tracking view and the row's clickability. Each setter stores a value, raises a dirty bit (0x1
 * listener, 0x2 parcel, 0x4 full refresh) and requests a rebind. executeBindings takes and clears
 * the bits under the instance lock and updates only the views those bits affect. The same listener
 * goes to the row and the tracking view, and the tracking view is shown only for two order
 * statuses. Instances come from the static inflate and bind methods for the item_purchasing_parcel
 * layout.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.OrderListParcel;
import com.drareza.bdt.model.purchasing.ParentOrderModel;

public class ItemPurchasingParcelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout linearParcel;
    @NonNull
    public final TextView orderTracking;
    @NonNull
    public final TextView shopParcelName;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private OrderListParcel mParcel;
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;
    
    public ItemPurchasingParcelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots hold the row (0), the name (1) and the tracking view (2); each has its tag
        // cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linearParcel = (LinearLayout) bindings[0];
        this.linearParcel.setTag(null);
        this.orderTracking = (TextView) bindings[2];
        this.orderTracking.setTag(null);
        this.shopParcelName = (TextView) bindings[1];
        this.shopParcelName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the full-refresh bit alone passes every mask tested
                // against the stored bits (0x7, 0x6 and 0x5).
                mDirtyFlags = 0x4l;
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
        // Any id other than 14 or 34 changes nothing and returns false.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setParcel((OrderListParcel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // A listener-only change passes the 0x7 and 0x5 tests but not 0x6. The row and
            // tracking view get the new listener, while the name and tracking visibility stay as
            // they were.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }
    public void setParcel(@Nullable OrderListParcel Parcel) {
        this.mParcel = Parcel;
        synchronized(this) {
            // Bit 0x2 passes 0x7 and 0x6 but not 0x5. A new parcel leaves the tracking view's
            // listener alone but recomputes its visibility, the name and the row's clickability.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public OrderListParcel getParcel() {
        return mParcel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a parcel object show only after
        // setParcel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock; bits raised by a setter during this pass stay for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean parcelParentOrderModelNotNull = false;
        Constant.OrderStatus parcelStatus = null;
        String parcelName = null;
        View.OnClickListener click = mClick;
        int parcelStatusVISIBLEParcelStatusGONE = 0;
        ParentOrderModel parcelParentOrderModel = null;
        boolean parcelStatusWAITSEND = false;
        boolean parcelStatusWAITRECEIVE = false;
        OrderListParcel parcel = mParcel;

        if ((dirtyFlags & 0x7l) != 0) {
                // Status and name are read only when parcel data is due. With a null parcel both
                // stay null, so the WAIT_SEND test below is false.
                if ((dirtyFlags & 0x6l) != 0) {
                    if (parcel != null) {
                        // read parcel.status
                        parcelStatus = parcel.status;
                        // read parcel.name
                        parcelName = parcel.name;
                    }

                    // read (parcel.status) == (Constant.OrderStatus.STATUS_WAIT_SEND)
                    parcelStatusWAITSEND = (parcelStatus) == (Constant.OrderStatus.STATUS_WAIT_SEND);
                if((dirtyFlags & 0x6l) != 0) {
                    // Bit 0x100 marks a WAIT_SEND match and 0x80 a miss. The 0x80 bit gates the
                    // WAIT_RECEIVE comparison below, so that comparison runs only when the first
                    // test failed.
                    if(parcelStatusWAITSEND) {
                            dirtyFlags |= 0x100l;
                    }
                    else {
                            dirtyFlags |= 0x80l;
                    }
                }
                }
                // Read under the wider 0x7 mask because the row's clickability must be recomputed
                // even for a listener-only change.
                if (parcel != null) {
                    // read parcel.parentOrderModel
                    parcelParentOrderModel = parcel.parentOrderModel;
                }

                // read (parcel.parentOrderModel) == (null)
                boolean parcelParentOrderModelNull = (parcelParentOrderModel) == (null);
            if((dirtyFlags & 0x7l) != 0) {
                if(parcelParentOrderModelNull) {
                        dirtyFlags |= 0x10l;
                }
                else {
                        dirtyFlags |= 0x8l;
                }
            }

                // read !((parcel.parentOrderModel) == (null))
                parcelParentOrderModelNotNull = ((parcelParentOrderModelNull) ? (false) : (true));
        }
        // Reached only through the 0x80 bit, which means parcel data was reread and the status was
        // not WAIT_SEND.
        if ((dirtyFlags & 0x80l) != 0) {
                // read (parcel.status) == (Constant.OrderStatus.STATUS_WAIT_RECEIVE)
                parcelStatusWAITRECEIVE = (parcelStatus) == (Constant.OrderStatus.STATUS_WAIT_RECEIVE);
        }
        if ((dirtyFlags & 0x6l) != 0) {
                // Worked: WAIT_SEND is true at the first test and gives VISIBLE; WAIT_RECEIVE
                // fails the first test, raises 0x80, matches above and also gives VISIBLE; any
                // other status, or null, gives GONE.
                boolean parcelStatusWAITSENDOrWAITRECEIVE = ((parcelStatusWAITSEND) ? (true) : (parcelStatusWAITRECEIVE));
            if((dirtyFlags & 0x6l) != 0) {
                if(parcelStatusWAITSENDOrWAITRECEIVE) {
                        dirtyFlags |= 0x40l;
                }
                else {
                        dirtyFlags |= 0x20l;
                }
            }

                // read (parcel.status == STATUS_WAIT_SEND || parcel.status == STATUS_WAIT_RECEIVE) ? (View.VISIBLE) : (View.GONE)
                parcelStatusVISIBLEParcelStatusGONE = ((parcelStatusWAITSENDOrWAITRECEIVE) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs for any change. The row becomes clickable only when the parcel has a parent order,
        // so a null parcel leaves it unclickable.
        if ((dirtyFlags & 0x7l) != 0) {
            // the parcel row is only clickable when it has a parent order
            ViewBindingAdapter.setOnClick(this.linearParcel, click, parcelParentOrderModelNotNull);
        }
        // The tracking view receives the same listener as the row, but without the parent-order
        // test that governs the row.
        if ((dirtyFlags & 0x5l) != 0) {
            this.orderTracking.setOnClickListener(click);
        }
        // The name and the tracking view's visibility change only for new parcel data or a full
        // refresh.
        if ((dirtyFlags & 0x6l) != 0) {
            this.orderTracking.setVisibility(parcelStatusVISIBLEParcelStatusGONE);
            TextViewBindingAdapter.setText(this.shopParcelName, parcelName);
        }
    }

    @NonNull
    public static ItemPurchasingParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPurchasingParcelBinding)DataBindingUtil.<ItemPurchasingParcelBinding>inflate(inflater, com.drareza.bdt.R.layout.item_purchasing_parcel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchasingParcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.item_purchasing_parcel, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchasingParcelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingParcelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws a
        // RuntimeException.
        if (!"layout/item_purchasing_parcel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasingParcelBinding(bindingComponent, view);
    }
}
