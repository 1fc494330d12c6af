/*
 * Binds the errands order-details layout to an observable OrderModel and a click listener that all
 * three buttons share. setOrder registers an observer on the order. Each later property change
 * arrives in onFieldChange, and onChangeOrder turns it into one dirty bit. executeBindings copies
 * the bits and reads from the order only the values whose bits are dirty. It derives the
 * cancel-button visibility, the remark visibility and a charge text that is never negative, then
 * writes each group of views only when its mask matches. Bit 0x800, the full-refresh bit, appears
 * in every mask, so invalidateAll redraws everything.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.utils.CommonMethods;

public class ActivityErrandsOrderDetailsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 21 to 23 hold the views that have ids but no bound expression; slots 0 to 20 are not
     * listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 21);
        sViewsWithIds.put(R.id.linear_pick_up, 22);
        sViewsWithIds.put(R.id.fake_navigation_bar, 23);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnCancel;
    @android.support.annotation.NonNull
    public final android.widget.Button btnCopy;
    @android.support.annotation.NonNull
    public final android.widget.Button btnTrace;
    @android.support.annotation.NonNull
    public final View fakeNavigationBar;
    @android.support.annotation.NonNull
    public final View fakeStatusBar;
    @android.support.annotation.NonNull
    public final LinearLayout linearPickUp;
    @android.support.annotation.NonNull
    public final android.widget.TextView textCode;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView8;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private OrderModel mOrder;

    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView10;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView11;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView12;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView13;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView14;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView15;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView16;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView17;
    @android.support.annotation.NonNull
    private final View mboundView18;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView9;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityErrandsOrderDetailsBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observed-field slot, which setOrder uses as local field id 0.
        super(bindingComponent, root, 1);
        // 24 slots for indices 0 to 23, the highest being fakeNavigationBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[20];
        this.btnCancel.setTag(null);
        this.btnCopy = (android.widget.Button) bindings[3];
        this.btnCopy.setTag(null);
        this.btnTrace = (android.widget.Button) bindings[19];
        this.btnTrace.setTag(null);
        this.fakeNavigationBar = (View) bindings[23];
        this.fakeStatusBar = (View) bindings[21];
        this.linearPickUp = (LinearLayout) bindings[22];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textCode = (android.widget.TextView) bindings[2];
        this.textCode.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[7];
        this.textView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x800 is set. Because every mask in executeBindings includes it, the next
                // pass rereads the whole order and reapplies the listener.
                mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // 14 and 33 are the ids that setClick and setOrder report; any other id returns false.
            if (14 == variableId) {
                setClick((android.view.View.OnClickListener) variable);
            }
            else if (33 == variableId) {
                setOrder((com.drareza.bdt.model.errands.OrderModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 appears only in the 0x802 and 0xffd masks and is excluded from 0xffd, so a
            // listener change rewires the buttons without rereading the order.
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
        // Observes the new order in slot 0 so that its property changes reach onFieldChange. With
        // a null order nothing is observed, and every order-derived text becomes null on the next
        // pass.
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized(this) {
            // 0x1 is in every order mask, so swapping the order refreshes every order-based view
            // but not the listener.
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
        // Slot 0 is the only observed field, so only changes on the current order are handled; any
        // other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((com.drareza.bdt.model.errands.OrderModel) object, fieldId);
        }
        return false;
    }
    // maps a changed order property id to its dirty flag
    private boolean onChangeOrder(OrderModel Order, int fieldId) {
        // Field id 0 marks the whole order changed and sets 0x1, the same bit setOrder uses, so
        // every order-based view is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Any other property id marks nothing. Views in the 0x801 group, such as the status, id
        // and code, refresh only when the order is set again, changes as a whole, or invalidateAll
        // runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null, 0 or false, and that is what a view receives when the order
        // or a nested object is null.
        String orderTipsChar = null;
        String orderPayTypeName = null;
        int btnCancelVisibility = 0;
        double orderStartFare = 0;
        String orderStartFarChar = null;
        String orderSendAddressUserInfo = null;
        String orderCode = null;
        int remarkVisibility = 0;
        AddressModelV2 orderSendAddress = null;
        String orderSendAddressAddressDetails = null;
        String orderId = null;
        boolean orderStatusWaitReceive = false;
        double orderRealCharge = 0;
        View.OnClickListener click = mClick;
        String orderChargeText = null;
        String orderRemark = null;
        Constant.OrderStatusV2 orderStatus = null;
        double orderTip = 0;
        PayTypeModelV2 orderPayType = null;
        String orderOrderAt = null;
        String orderStatusText = null;
        AddressModelV2 orderReceiveAddress = null;
        boolean orderChargeNegative = false;
        OrderModel order = mOrder;
        DictModel orderProductType = null;
        String orderReceiveAddressUserInfo = null;
        String orderProductTypeName = null;
        String orderChargeParsePriceChar = null;
        String orderAppointDate = null;
        String orderReceiveAddressAddressDetails = null;
        double orderChargeBalance = 0;
        String orderAmountChar = null;

        // 0xffd is every low bit except 0x2, so a change to the listener alone skips all order
        // reads.
        if ((dirtyFlags & 0xffdL) != 0) {
            // 0x801 means the order was replaced, changed as a whole, or fully refreshed. These
            // are the only triggers for the status, id, code, order time, start-fare text and tips
            // text.
            if ((dirtyFlags & 0x801L) != 0) {
                if (order != null) {
                    orderTipsChar = order.getTipsChar();
                    orderStartFarChar = order.getStartFarChar();
                    orderCode = order.code;
                    orderId = order.getId();
                    orderStatus = order.status;
                    orderOrderAt = order.getOrderAt();
                    orderStatusText = order.getStatusText();
                }
                if (orderStatus != null) {
                    // A null status leaves orderStatusWaitReceive false, so the cancel button is
                    // hidden.
                    orderStatusWaitReceive = orderStatus.equals(Constant.OrderStatusV2.S_U_WAITRECEIVE);
                }
                if ((dirtyFlags & 0x801L) != 0) {
                    if (orderStatusWaitReceive) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // cancel is only offered while the order waits to be received
                btnCancelVisibility = ((orderStatusWaitReceive) ? (View.VISIBLE) : (View.GONE));
            }
            // The charge depends on three order values, so the order bit, the 0x100 and 0x200
            // properties and a full refresh all redo it.
            if ((dirtyFlags & 0xb01L) != 0) {
                if (order != null) {
                    orderStartFare = order.startFare;
                    orderRealCharge = order.getRealCharge();
                    orderTip = order.getTip();
                }
                // charge left after start fare and tip
                orderChargeBalance = orderRealCharge - orderStartFare - orderTip;
                // Example: with real charge 20, start fare 8 and tip 5 the balance is 7, which is
                // not negative, so bit 0x10000 is set and the text becomes parsePriceChar(7). With
                // tip 15 the balance is -3 and the text is the string of 0.
                orderChargeNegative = orderChargeBalance < 0;
                if ((dirtyFlags & 0xb01L) != 0) {
                    if (orderChargeNegative) {
                        // These branch bits exist only in the local copy; the 0x10000 check below
                        // uses them to decide whether parsePriceChar is called at all.
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                if (order != null) {
                    // A null order or a null send address leaves both sender texts null.
                    orderSendAddress = order.getSendAddress();
                }
                if (orderSendAddress != null) {
                    orderSendAddressUserInfo = orderSendAddress.getUserInfo();
                    orderSendAddressAddressDetails = orderSendAddress.getAddressDetails();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (order != null) {
                    orderRemark = order.getRemark();
                }
                // TextUtils.isEmpty treats null and zero-length alike, so a missing remark hides
                // the view at index 18.
                boolean remarkEmpty = TextUtils.isEmpty(orderRemark);
                if ((dirtyFlags & 0x841L) != 0) {
                    if (remarkEmpty) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                remarkVisibility = ((remarkEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x881L) != 0) {
                if (order != null) {
                    orderPayType = order.getPayType();
                }
                if (orderPayType != null) {
                    orderPayTypeName = orderPayType.name;
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (order != null) {
                    orderReceiveAddress = order.getReceiveAddress();
                }
                if (orderReceiveAddress != null) {
                    orderReceiveAddressUserInfo = orderReceiveAddress.getUserInfo();
                    orderReceiveAddressAddressDetails = orderReceiveAddress.getAddressDetails();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (order != null) {
                    orderProductType = order.getProductType();
                }
                if (orderProductType != null) {
                    // A null product type leaves the name null, so mboundView11 is cleared.
                    orderProductTypeName = orderProductType.realmGet$name();
                }
            }
            if ((dirtyFlags & 0x805L) != 0 && order != null) {
                orderAppointDate = order.getAppointDate();
            }
            if ((dirtyFlags & 0xc01L) != 0 && order != null) {
                orderAmountChar = order.getAmountChar();
            }
        }
        // mDirtyFlags never carries 0x10000, so this holds only when this pass found a
        // non-negative balance; parsePriceChar never receives a negative value here.
        if ((dirtyFlags & 0x10000L) != 0) {
            orderChargeParsePriceChar = CommonMethods.parsePriceChar(orderChargeBalance);
        }
        if ((dirtyFlags & 0xb01L) != 0) {
            // A negative balance shows 0 instead of a negative price; otherwise the parsed price
            // text is shown.
            orderChargeText = ((orderChargeNegative) ? (String.valueOf(0)) : (orderChargeParsePriceChar));
        }

        if ((dirtyFlags & 0x802L) != 0) {
            // The same listener goes to all three buttons, so it receives clicks from each of them
            // and gets the clicked view as its argument.
            this.btnCancel.setOnClickListener(click);
            this.btnCopy.setOnClickListener(click);
            this.btnTrace.setOnClickListener(click);
        }
        // Each write block checks the same mask as the read block that filled its locals, so a
        // view is never set from a value this pass left at its default.
        if ((dirtyFlags & 0x801L) != 0) {
            this.btnCancel.setVisibility(btnCancelVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, orderStatusText);
            TextViewBindingAdapter.setText(this.mboundView14, orderStartFarChar);
            TextViewBindingAdapter.setText(this.mboundView16, orderTipsChar);
            TextViewBindingAdapter.setText(this.mboundView4, orderId);
            TextViewBindingAdapter.setText(this.mboundView5, orderOrderAt);
            TextViewBindingAdapter.setText(this.textCode, orderCode);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, orderReceiveAddressAddressDetails);
            TextViewBindingAdapter.setText(this.mboundView9, orderReceiveAddressUserInfo);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, orderProductTypeName);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, orderRemark);
            // The remark text and the view at index 18 share the same bits, so that view is hidden
            // exactly when the remark is null or zero-length.
            this.mboundView18.setVisibility(remarkVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, orderPayTypeName);
        }
        if ((dirtyFlags & 0xb01L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, orderChargeText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, orderAmountChar);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, orderAppointDate);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, orderSendAddressAddressDetails);
            TextViewBindingAdapter.setText(this.textView8, orderSendAddressUserInfo);
        }
    }

    @NonNull
    public static ActivityErrandsOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityErrandsOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityErrandsOrderDetailsBinding)DataBindingUtil.<ActivityErrandsOrderDetailsBinding>inflate(inflater, R.layout.activity_errands_order_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityErrandsOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityErrandsOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and then goes through bind, which
        // checks the root tag.
        return bind(inflater.inflate(R.layout.activity_errands_order_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityErrandsOrderDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityErrandsOrderDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag doesn't name this layout, for example a root inflated from a different
        // layout, is rejected with a RuntimeException that shows the tag found.
        if (!"layout/activity_errands_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityErrandsOrderDetailsBinding(bindingComponent, view);
    }
}
