/*
 * Binds an errand OrderModel and a click listener to a list row that shows the order id, status
 * text, appointment time, and the sender and receiver address and contact lines. The order is
 * registered as an observable in slot 0, so its property changes reach onFieldChange and
 * onChangeOrder, which map each property to a dirty bit. executeBindings copies and clears those
 * bits under the object's lock, then reads and writes only the views whose mask meets them: 0x1
 * new order, 0x2 new listener, 0x4 appointment, 0x8 sender, 0x10 receiver, 0x20 full invalidation.
 * The static inflate and bind methods create the binding, and bind rejects a root with the wrong
 * layout tag.
 */
package com.drareza.bdt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;
import com.drareza.bdt.model.errands.OrderModel;

public class ItemErrandsOrderListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // linearPickUp has no binding expression; it is found by id and placed in slot 9.
        sViewsWithIds.put(R.id.linear_pick_up, 9);
    }

    @NonNull
    public final android.widget.Button btnDetails;
    @NonNull
    public final android.widget.LinearLayout itemLinearContainer;
    @NonNull
    public final android.widget.LinearLayout linearPickUp;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView textOrderNo;
    @NonNull
    public final android.widget.TextView textPickAddress;
    @NonNull
    public final android.widget.TextView textPickAt;
    @NonNull
    public final android.widget.TextView textReceiverAddress;
    @NonNull
    public final android.widget.TextView textReceiverInfo;
    @NonNull
    public final android.widget.TextView textSenderInfo;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private OrderModel mOrder;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20, the bit that
     * every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public ItemErrandsOrderListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by setOrder to watch the order.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The details button and the row container both receive the same click listener.
        this.btnDetails = (android.widget.Button) bindings[8];
        this.btnDetails.setTag(null);
        this.itemLinearContainer = (android.widget.LinearLayout) bindings[0];
        this.itemLinearContainer.setTag(null);
        this.linearPickUp = (android.widget.LinearLayout) bindings[9];
        // Status text view with no id, reachable only through this private field.
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.textOrderNo = (android.widget.TextView) bindings[1];
        this.textOrderNo.setTag(null);
        this.textPickAddress = (android.widget.TextView) bindings[4];
        this.textPickAddress.setTag(null);
        this.textPickAt = (android.widget.TextView) bindings[2];
        this.textPickAt.setTag(null);
        this.textReceiverAddress = (android.widget.TextView) bindings[6];
        this.textReceiverAddress.setTag(null);
        this.textReceiverInfo = (android.widget.TextView) bindings[5];
        this.textReceiverInfo.setTag(null);
        this.textSenderInfo = (android.widget.TextView) bindings[3];
        this.textSenderInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask checked by executeBindings, so it forces a refresh of all
            // texts and of the listener.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Id 14 sets the listener and id 33 sets the order; any other id returns false.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (33 == variableId) {
            setOrder((OrderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Only the 0x22 branch tests this bit, so a new listener re-sets the listeners without
            // re-reading the order.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setOrder(@Nullable OrderModel Order) {
        // Registers the new order in slot 0 before storing it, so that its property changes arrive
        // at onFieldChange.
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized (this) {
            // Bit 0x1 is in every order-related mask, so a new order refreshes all order texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public OrderModel getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the order registered in setOrder; no other slot is registered, so any
                // other id falls through to false.
                return onChangeOrder((OrderModel) object, fieldId);
        }
        return false;
    }

    // Each property id marks the flag that refreshes the views depending on it
    private boolean onChangeOrder(OrderModel Order, int fieldId) {
        // Property id 0 sets the same bit as a new order, so every order-derived view is
        // refreshed; by contrast, firing id 4 alone sets 0x4 and only the appointment text is
        // rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 4) {
            // pick-up time
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 48) {
            // sender address and info
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 44) {
            // receiver address and info
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // An unlisted property returns false and sets no bit, so no rebind is scheduled for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; bits set during the pass stay in mDirtyFlags and lead
            // to a further rebind.
            mDirtyFlags = 0;
        }
        java.lang.String orderReceiveAddressNameCharOrderReceiveAddressPhone = null;
        java.lang.String sendAddressNameJavaLangString = null;
        java.lang.String orderStatusText = null;
        java.lang.String orderReceiveAddressLocationOrderReceiveAddressAddressLine = null;
        java.lang.String sendAddressLocationJavaLangString = null;
        java.lang.String sendAddressNameCharPhone = null;
        com.drareza.bdt.model.commonV2.AddressModelV2 sendAddress = null;
        com.drareza.bdt.model.commonV2.AddressModelV2 receiveAddress = null;
        View.OnClickListener mClick = this.mClick;
        java.lang.String orderAppointDate = null;
        java.lang.String receiveAddressLocationJavaLangString = null;
        com.drareza.bdt.model.errands.OrderModel mOrder = this.mOrder;
        java.lang.String receiveAddressNameCharPhone = null;
        java.lang.String sendAddressAddressLineJavaLangString = null;
        java.lang.String orderId = null;

        // 0x3d is every bit except 0x2, so a change to the listener alone skips reading the order.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x29 combines a new order, a sender change and a full invalidation.
            if ((dirtyFlags & 0x29L) != 0) {

                if (mOrder != null) {
                    // read order.sendAddress
                    sendAddress = mOrder.getSendAddress();
                }


                // Location and address line are joined with no separator ("City" and "Road 1" give
                // "CityRoad 1"), and name and phone with one space ("A" and "123" give "A 123");
                // without a sender address the four values stay null and the concatenation prints
                // them as "null", e.g. "nullnull".
                if (sendAddress != null) {
                    // read order.sendAddress.location
                    sendAddressLocationJavaLangString = sendAddress.realmGet$location();
                    // read order.sendAddress.addressLine
                    sendAddressAddressLineJavaLangString = sendAddress.realmGet$addressLine();
                    // read order.sendAddress.phone
                    sendAddressNameCharPhone = sendAddress.realmGet$phone();
                    // read order.sendAddress.name
                    sendAddressNameJavaLangString = sendAddress.realmGet$name();
                }


                // read (order.sendAddress.location) + (order.sendAddress.addressLine)
                sendAddressLocationJavaLangString = (sendAddressLocationJavaLangString) + (sendAddressAddressLineJavaLangString);
                // read (order.sendAddress.name) + (' ')
                sendAddressNameJavaLangString = (sendAddressNameJavaLangString) + (' ');
                // read ((order.sendAddress.name) + (' ')) + (order.sendAddress.phone)
                sendAddressNameCharPhone = (sendAddressNameJavaLangString) + (sendAddressNameCharPhone);
            }
            // Id and status are refreshed only by a new order or a full invalidation; no property
            // bit reaches them.
            if ((dirtyFlags & 0x21L) != 0) {

                if (mOrder != null) {
                    // read order.statusText
                    orderStatusText = mOrder.getStatusText();
                    // read order.id
                    orderId = mOrder.getId();
                }
            }
            // Same derivation for the receiver, under mask 0x31, which adds the receiver property
            // bit 0x10.
            if ((dirtyFlags & 0x31L) != 0) {

                if (mOrder != null) {
                    // read order.receiveAddress
                    receiveAddress = mOrder.getReceiveAddress();
                }


                // The local names do not match their contents here: the address line and name sit
                // in variables named after other values, but the final strings have the same form
                // as the sender's.
                if (receiveAddress != null) {
                    // read order.receiveAddress.location
                    receiveAddressLocationJavaLangString = receiveAddress.realmGet$location();
                    // read order.receiveAddress.addressLine
                    orderReceiveAddressLocationOrderReceiveAddressAddressLine = receiveAddress.realmGet$addressLine();
                    // read order.receiveAddress.phone
                    receiveAddressNameCharPhone = receiveAddress.realmGet$phone();
                    // read order.receiveAddress.name
                    orderReceiveAddressNameCharOrderReceiveAddressPhone = receiveAddress.realmGet$name();
                }


                // read (order.receiveAddress.location) + (order.receiveAddress.addressLine)
                receiveAddressLocationJavaLangString = (receiveAddressLocationJavaLangString) + (orderReceiveAddressLocationOrderReceiveAddressAddressLine);
                // read (order.receiveAddress.name) + (' ')
                orderReceiveAddressNameCharOrderReceiveAddressPhone = (orderReceiveAddressNameCharOrderReceiveAddressPhone) + (' ');
                // read ((order.receiveAddress.name) + (' ')) + (order.receiveAddress.phone)
                orderReceiveAddressNameCharOrderReceiveAddressPhone = (orderReceiveAddressNameCharOrderReceiveAddressPhone) + (receiveAddressNameCharPhone);
            }
            // 0x25 adds the appointment bit 0x4, so a change to that property alone reaches only
            // textPickAt.
            if ((dirtyFlags & 0x25L) != 0) {

                if (mOrder != null) {
                    // read order.appointDate
                    orderAppointDate = mOrder.getAppointDate();
                }
            }
        }
        // A null listener clears the click handler on both views.
        if ((dirtyFlags & 0x22L) != 0) {
            this.btnDetails.setOnClickListener(mClick);
            this.itemLinearContainer.setOnClickListener(mClick);
        }
        // Each write uses the same mask as the read that filled its value; writing under a wider
        // mask would push the still-null defaults into views whose data did not change.
        if ((dirtyFlags & 0x21L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, orderStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderNo, orderId);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPickAddress, sendAddressLocationJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSenderInfo, sendAddressNameCharPhone);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPickAt, orderAppointDate);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textReceiverAddress, receiveAddressLocationJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textReceiverInfo, orderReceiveAddressNameCharOrderReceiveAddressPhone);
        }
    }

    @NonNull
    public static ItemErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout with the given parent and attach
        // choice and returns the binding for its root.
        return android.databinding.DataBindingUtil.<ItemErrandsOrderListBinding>inflate(inflater, com.drareza.bdt.R.layout.item_errands_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemErrandsOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the new root.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.item_errands_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemErrandsOrderListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemErrandsOrderListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_errands_order_list_0"; any other view fails
        // here with a RuntimeException before any field is cast.
        if (!"layout/item_errands_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemErrandsOrderListBinding(bindingComponent, view);
    }
}
