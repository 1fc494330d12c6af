/*
 * Binds an order-details screen to a ParentOrderModel and a single click listener, writing the
 * order's texts into labels and choosing which action buttons are visible from its status. Setters
 * and address property changes record what changed as bits in mDirtyFlags under the object's lock,
 * then ask for a rebind. executeBindings later snapshots and clears those bits, reads only the
 * values whose bits are set, and pushes them into the views. The order's address is observed
 * through local field 0, so its property events refresh the two texts built from it without a new
 * setOrder call. Instances come from the static inflate and bind helpers, which check the root
 * view's layout tag before wrapping it.
 */
package com.drareza.bdt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drareza.bdt.R;

/**
 * Holds one final reference per bound or id-bearing view, all filled from mapBindings in the
 * constructor; the only mutable state is the two variables and the dirty bit mask.
 */
public class ActivityPurchasingOrderDetailsBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the four views that carry ids but no binding expressions to slots 17 to 20
     * of the bindings array, so mapBindings can place them by id; these are exactly the four
     * fields the constructor does not retag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_pay_time, 17);
        sViewsWithIds.put(R.id.recycler_goods, 18);
        sViewsWithIds.put(R.id.submit_order_linear_address, 19);
        sViewsWithIds.put(R.id.text_pay_amount, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 4 has no id and is reachable only through this private field; executeBindings fills it
     * with the formatted amount-due text.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderComment;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderConfirm;
    @NonNull
    public final android.widget.TextView orderDetailsTextAddress;
    @NonNull
    public final android.widget.TextView orderDetailsTextFreight;
    @NonNull
    public final android.widget.TextView orderDetailsTextGoodsAmount;
    @NonNull
    public final android.widget.TextView orderDetailsTextId;
    @NonNull
    public final android.widget.TextView orderDetailsTextImportDuty;
    @NonNull
    public final android.widget.TextView orderDetailsTextOrderTime;
    @NonNull
    public final android.widget.TextView orderDetailsTextPayAmount;
    @NonNull
    public final android.widget.TextView orderDetailsTextPayWay;
    @NonNull
    public final android.widget.TextView orderDetailsTextStatus;
    @NonNull
    public final android.widget.TextView orderDetailsTextUser;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderGoPay;
    /**
     * Slot 17; executeBindings never writes it, so its content is left to callers.
     */
    @NonNull
    public final android.widget.TextView orderPayTime;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderSeeComment;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderTracking;
    /**
     * Slot 18; this class only exposes it and binds nothing to it.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerGoods;
    @NonNull
    public final android.widget.LinearLayout submitOrderLinearAddress;
    @NonNull
    public final android.widget.TextView textPayAmount;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    /**
     * Feeds every label except the two address-derived texts, which read order.address. A null
     * order leaves most labels null, yields "null null" for the user and address texts, and hides
     * all five buttons.
     */
    @Nullable
    private com.drareza.bdt.model.purchasing.ParentOrderModel mOrder;
    /**
     * Pending changes: 0x1 an address event with field id 0, 0x2 click, 0x4 order, 0x8 and 0x10
     * the two address properties used in the user text, 0x20 the one used in the address text,
     * 0x40 everything. Starts at -1 (all bits) until the constructor's invalidateAll narrows it to
     * 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root must be the tagged root of this layout, which the bind helper checks before calling
     * here.
     */
    public ActivityPurchasingOrderDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 1 reserves one observable slot, used by updateRegistration(0, ...) for the order's
        // address.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 21 views indexed by binding slot, slot 0 being the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to locate this view; the same is done for every
        // view that has an expression.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.orderComment = (android.support.v7.widget.AppCompatButton) bindings[13];
        this.orderComment.setTag(null);
        this.orderConfirm = (android.support.v7.widget.AppCompatButton) bindings[16];
        this.orderConfirm.setTag(null);
        this.orderDetailsTextAddress = (android.widget.TextView) bindings[6];
        this.orderDetailsTextAddress.setTag(null);
        this.orderDetailsTextFreight = (android.widget.TextView) bindings[10];
        this.orderDetailsTextFreight.setTag(null);
        this.orderDetailsTextGoodsAmount = (android.widget.TextView) bindings[8];
        this.orderDetailsTextGoodsAmount.setTag(null);
        this.orderDetailsTextId = (android.widget.TextView) bindings[1];
        this.orderDetailsTextId.setTag(null);
        this.orderDetailsTextImportDuty = (android.widget.TextView) bindings[9];
        this.orderDetailsTextImportDuty.setTag(null);
        this.orderDetailsTextOrderTime = (android.widget.TextView) bindings[3];
        this.orderDetailsTextOrderTime.setTag(null);
        this.orderDetailsTextPayAmount = (android.widget.TextView) bindings[11];
        this.orderDetailsTextPayAmount.setTag(null);
        this.orderDetailsTextPayWay = (android.widget.TextView) bindings[7];
        this.orderDetailsTextPayWay.setTag(null);
        this.orderDetailsTextStatus = (android.widget.TextView) bindings[2];
        this.orderDetailsTextStatus.setTag(null);
        this.orderDetailsTextUser = (android.widget.TextView) bindings[5];
        this.orderDetailsTextUser.setTag(null);
        this.orderGoPay = (android.support.v7.widget.AppCompatButton) bindings[14];
        this.orderGoPay.setTag(null);
        this.orderPayTime = (android.widget.TextView) bindings[17];
        this.orderSeeComment = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.orderSeeComment.setTag(null);
        this.orderTracking = (android.support.v7.widget.AppCompatButton) bindings[15];
        this.orderTracking.setTag(null);
        this.recyclerGoods = (android.support.v7.widget.RecyclerView) bindings[18];
        this.submitOrderLinearAddress = (android.widget.LinearLayout) bindings[19];
        this.textPayAmount = (android.widget.TextView) bindings[20];
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even before any variable is
        // set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the mask, since 0x40 is part of every mask tested in executeBindings
     * and already forces a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any change awaits executeBindings; the read uses the same lock as the writers of
     * the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point: id 14 goes to setClick and id 33 to setOrder, each with a cast that
     * throws ClassCastException on a value of the wrong type; any other id changes nothing and
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setOrder((com.drareza.bdt.model.purchasing.ParentOrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 only makes executeBindings reattach the listener to the five buttons, passing null
     * through as is. Then observers of property 14 are notified and a rebind is scheduled.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    /**
     * Bit 0x4 makes the next pass re-read the address and every order value, so all texts and
     * visibilities follow the new order; several calls before that pass are applied as one.
     */
    public void setOrder(@Nullable com.drareza.bdt.model.purchasing.ParentOrderModel Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public com.drareza.bdt.model.purchasing.ParentOrderModel getOrder() {
        return mOrder;
    }

    /**
     * Only local field 0, the order's address, is ever registered, so any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderAddress((com.drareza.bdt.model.AddressModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns an address property id into its own dirty bit so only the dependent text is rebuilt:
     * 30 or 38 rebuild the name-and-phone text, 2 the country-and-line text, 0 both. Returning
     * true makes the framework schedule a rebind; unknown ids return false.
     */
    private boolean onChangeOrderAddress(com.drareza.bdt.model.AddressModel OrderAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock, so changes arriving while this runs set bits for
     * the next pass instead of being lost. Values are read in blocks gated by masks, and the view
     * writes at the end use the same masks, so a view is touched only when one of its inputs
     * changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int orderSeeCommentVisibility = 0;
        java.lang.String userPhone = null;
        com.drareza.bdt.model.AddressModel orderAddress = null;
        java.lang.String orderPayTypeText = null;
        boolean subOrdersEmpty = false;
        java.lang.String orderDueCharge = null;
        java.lang.String orderId = null;
        java.lang.String addressText = null;
        java.lang.String orderRealCharge = null;
        android.view.View.OnClickListener click = mClick;
        java.lang.String orderExpressFee = null;
        com.drareza.bdt.model.Constant.OrderStatus orderStatus = null;
        boolean subOrdersNull = false;
        java.lang.String orderStatusText = null;
        com.drareza.bdt.model.purchasing.ParentOrderModel order = mOrder;
        java.lang.String orderTotalAmount = null;
        java.lang.String addressAddressLine = null;
        boolean waitSendOrReceive = false;
        int orderSubOrdersSize = 0;
        int orderConfirmVisibility = 0;
        java.lang.Boolean orderIsComment = null;
        java.lang.String userText = null;
        java.lang.String needToPayText = null;
        java.lang.String orderAddTime = null;
        int orderCommentVisibility = 0;
        java.util.List<com.drareza.bdt.model.purchasing.OrderModel> orderSubOrders = null;
        int orderGoPayVisibility = 0;
        int orderTrackingVisibility = 0;
        java.lang.String addressCountry = null;
        java.lang.String userName = null;
        java.lang.String orderCustomsDuties = null;

        // 0x7d is every input except the click listener; any of them may mean a different address
        // reference, so it is re-read and re-registered.
        if ((dirtyFlags & 0x7dL) != 0) {
                if (order != null) {
                    // read order.address
                    orderAddress = order.address;
                }
                // Moves the change listener to the current address, so events from an address no
                // longer on the order stop triggering rebinds; a null address leaves nothing
                // observed.
                updateRegistration(0, orderAddress);

                // 0x5d covers the order, address event 0 and the two properties behind 0x8 and
                // 0x10.
                if ((dirtyFlags & 0x5dL) != 0) {
                        if (orderAddress != null) {
                            // read order.address.phone
                            userPhone = orderAddress.getPhone();
                            // read order.address.name
                            userName = orderAddress.getName();
                        }
                        // read (order.address.name + ' ') + order.address.phone
                        java.lang.String userNameText = new StringBuilder().append(userName).append(' ').toString();
                        // StringBuilder writes null as "null", so name "Ann" with no phone gives
                        // "Ann null", and a missing address gives "null null".
                        userText = new StringBuilder().append(userNameText).append(userPhone).toString();
                }
                // 0x65 covers the order, address event 0 and the property behind 0x20.
                if ((dirtyFlags & 0x65L) != 0) {
                        if (orderAddress != null) {
                            // read order.address.addressLine
                            addressAddressLine = orderAddress.getAddressLine();
                            // read order.address.country
                            addressCountry = orderAddress.getCountry();
                        }
                        // read (order.address.country + ' ') + order.address.addressLine
                        java.lang.String addressCountryText = new StringBuilder().append(addressCountry).append(' ').toString();
                        addressText = new StringBuilder().append(addressCountryText).append(addressAddressLine).toString();
                }
                // 0x44 means the order reference changed or everything is invalid; the order
                // itself is not observed, so edits to its status or subOrders show only after
                // setOrder or invalidateAll.
                if ((dirtyFlags & 0x44L) != 0) {
                        if (order != null) {
                            // read order.payTypeText
                            orderPayTypeText = order.getPayTypeText();
                            // read order.dueCharge
                            orderDueCharge = order.getDueCharge();
                            // read order.id
                            orderId = order.id;
                            // read order.realCharge
                            orderRealCharge = order.getRealCharge();
                            // read order.expressFee
                            orderExpressFee = order.getExpressFee();
                            // read order.status
                            orderStatus = order.status;
                            // read order.statusText
                            orderStatusText = order.getStatusText();
                            // read order.totalAmount
                            orderTotalAmount = order.getTotalAmount();
                            // read order.isComment
                            orderIsComment = order.isComment;
                            // read order.addTime
                            orderAddTime = order.getAddTime();
                            // read order.subOrders
                            orderSubOrders = order.subOrders;
                            // read order.customsDuties
                            orderCustomsDuties = order.getCustomsDuties();
                        }

                        // read order.dueCharge + ' '
                        java.lang.String orderDueChargeText = new StringBuilder().append(orderDueCharge).append(' ').toString();

                        // Compared by identity; a null order leaves status null, so all four flags
                        // are false and every status-driven button is hidden.
                        boolean statusCompleted = orderStatus == com.drareza.bdt.model.Constant.OrderStatus.STATUS_COMPLETED;
                        boolean statusWaitReceive = orderStatus == com.drareza.bdt.model.Constant.OrderStatus.STATUS_WAIT_RECEIVE;
                        boolean statusWaitSend = orderStatus == com.drareza.bdt.model.Constant.OrderStatus.STATUS_WAIT_SEND;
                        boolean statusWaitPay = orderStatus == com.drareza.bdt.model.Constant.OrderStatus.STATUS_WAIT_PAY;

                        // A null isComment unboxes to false, so a completed order without the flag
                        // counts as not yet commented.
                        boolean isComment = android.databinding.DynamicUtil.safeUnbox(orderIsComment);

                        subOrdersNull = orderSubOrders == null;
                    // These higher bits live only in the local copy and record which branch each
                    // condition took; 0x200, set when subOrders is non-null, is the one read later
                    // to decide whether to call size().
                    if((dirtyFlags & 0x44L) != 0) {
                        dirtyFlags |= ((statusWaitReceive))? 0x1000L:0x800L;
                    }
                    if((dirtyFlags & 0x44L) != 0) {
                        dirtyFlags |= ((statusWaitPay))? 0x10000L:0x8000L;
                    }
                    if((dirtyFlags & 0x44L) != 0) {
                        dirtyFlags |= ((subOrdersNull))? 0x400L:0x200L;
                    }

                        // read @string/need_order_to_pay
                        needToPayText = mboundView4.getResources().getString(R.string.need_order_to_pay, orderDueChargeText);

                        // Confirm is shown only while the order waits to be received.
                        orderConfirmVisibility = statusWaitReceive ? android.view.View.VISIBLE : android.view.View.GONE;

                        // True for wait-send or wait-receive; combined later with the sub-order
                        // check for the tracking button.
                        waitSendOrReceive = statusWaitSend | statusWaitReceive;

                        orderGoPayVisibility = statusWaitPay ? android.view.View.VISIBLE : android.view.View.GONE;

                        // The two flags exclude each other, so a completed order shows exactly one
                        // of the comment and see-comment buttons, and any other status shows
                        // neither.
                        boolean completedNotCommented = statusCompleted & !isComment;
                        boolean completedCommented = statusCompleted & isComment;
                    if((dirtyFlags & 0x44L) != 0) {
                        dirtyFlags |= ((completedNotCommented))? 0x4000L:0x2000L;
                    }
                    if((dirtyFlags & 0x44L) != 0) {
                        dirtyFlags |= ((completedCommented))? 0x100L:0x80L;
                    }

                        orderCommentVisibility = completedNotCommented ? android.view.View.VISIBLE : android.view.View.GONE;

                        orderSeeCommentVisibility = completedCommented ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }

        // Entered only when subOrders was read and is non-null, so size() is never called on null.
        if ((dirtyFlags & 0x200L) != 0) {
                if (orderSubOrders != null) {
                    // read order.subOrders.size()
                    orderSubOrdersSize = orderSubOrders.size();
                }

            subOrdersEmpty = (orderSubOrdersSize == 0);
        }
        // Tracking shows when the order waits to be sent or received and has no sub-orders:
        // wait-send with an empty list gives size 0, noSubOrders true, VISIBLE; the same status
        // with two sub-orders gives GONE, as does any other status.
        if ((dirtyFlags & 0x44L) != 0) {
            // no sub orders while the order waits to be sent or received
            boolean noSubOrders = subOrdersNull ? true : subOrdersEmpty;
            boolean showTracking = noSubOrders & waitSendOrReceive;
            if((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= ((showTracking))? 0x40000L:0x20000L;
            }

            orderTrackingVisibility = showTracking ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The amount-due label gets the resource string formatted with dueCharge plus a trailing
        // space, for example "null " when the order is null.
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, needToPayText);
            this.orderComment.setVisibility(orderCommentVisibility);
            this.orderConfirm.setVisibility(orderConfirmVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextFreight, orderExpressFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextGoodsAmount, orderTotalAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextId, orderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextImportDuty, orderCustomsDuties);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextOrderTime, orderAddTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextPayAmount, orderRealCharge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextPayWay, orderPayTypeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextStatus, orderStatusText);
            this.orderGoPay.setVisibility(orderGoPayVisibility);
            this.orderSeeComment.setVisibility(orderSeeCommentVisibility);
            this.orderTracking.setVisibility(orderTrackingVisibility);
        }
        // One listener serves all five buttons, so telling them apart is left to it through the
        // clicked view; it is rewired only when click changed or everything is invalid.
        if ((dirtyFlags & 0x42L) != 0) {
            this.orderComment.setOnClickListener(click);
            this.orderConfirm.setOnClickListener(click);
            this.orderGoPay.setOnClickListener(click);
            this.orderSeeComment.setOnClickListener(click);
            this.orderTracking.setOnClickListener(click);
        }
        // Kept in its own block so an address event for the user text leaves this label untouched.
        if ((dirtyFlags & 0x65L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextAddress, addressText);
        }
        if ((dirtyFlags & 0x5dL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextUser, userText);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component; with attachToRoot false, root
     * only supplies layout params.
     */
    @NonNull
    public static ActivityPurchasingOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPurchasingOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPurchasingOrderDetailsBinding)android.databinding.DataBindingUtil.<ActivityPurchasingOrderDetailsBinding>inflate(inflater, R.layout.activity_purchasing_order_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPurchasingOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the result, so no parent layout params are applied to the
     * root.
     */
    @NonNull
    public static ActivityPurchasingOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_purchasing_order_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPurchasingOrderDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's root tag, so a binding is never built over a
     * different layout; the exception message includes the tag found.
     */
    @NonNull
    public static ActivityPurchasingOrderDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_purchasing_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchasingOrderDetailsBinding(bindingComponent, view);
    }
}
