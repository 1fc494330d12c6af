/*
 * Binds one purchasing order row: a ParentOrderModel and a shared click listener are pushed into a
 * summary TextView and four action buttons whose visibility follows the order status. Setters
 * store the value, set a dirty bit (0x1 for the listener, 0x2 for the order, 0x4 for a full
 * refresh) and ask for a rebind. executeBindings later reads and clears those bits under the lock
 * and touches only the views whose inputs changed. Order bits drive text and visibility, while the
 * listener bit alone reattaches the click handler to the container and every button. Instances
 * come from the static inflate and bind factories, which require the layout's root tag.
 */
package com.drareza.bdt.databinding;

import android.databinding.DynamicUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.drareza.bdt.R;

public class ItemPurchasingOrderExtraInfoBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout itemLinearContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderComment;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderConfirm;
    @NonNull
    public final android.widget.TextView orderExtraInfo;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderGoPay;
    @NonNull
    public final android.support.v7.widget.AppCompatButton orderTracking;
    @Nullable
    private android.view.View.OnClickListener mClick;
    @Nullable
    private com.drareza.bdt.model.purchasing.ParentOrderModel mOrder;

    /**
     * Starts with every bit set, so a binding pass before any setter still counts as dirty. Bits
     * 0x8 and above are never stored here; they only appear on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemPurchasingOrderExtraInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the six tagged views of the layout into an array whose fixed indices must match
        // the layout. Clearing each view tag afterwards leaves only the root tagged, through
        // setRootTag.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemLinearContainer = (android.widget.LinearLayout) bindings[0];
        this.itemLinearContainer.setTag(null);
        this.orderComment = (android.support.v7.widget.AppCompatButton) bindings[2];
        this.orderComment.setTag(null);
        this.orderConfirm = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.orderConfirm.setTag(null);
        this.orderExtraInfo = (android.widget.TextView) bindings[1];
        this.orderExtraInfo.setTag(null);
        this.orderGoPay = (android.support.v7.widget.AppCompatButton) bindings[3];
        this.orderGoPay.setTag(null);
        this.orderTracking = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.orderTracking.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views start from the null order and null listener:
        // every button hidden and no click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces rather than ORs the bits. 0x4 lies inside both the 0x6 order mask and
                // the 0x5 listener mask, so the next pass redoes text, visibility and listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidateAll has marked work that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by the same ids the setters pass to notifyPropertyChanged. Any other id, or a
        // value of the wrong type after a cast, is handled as follows: an unknown id leaves state
        // untouched and returns false.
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
     * Marks bit 0x1, which reruns only the listener block in executeBindings and leaves text and
     * visibility alone.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    /**
     * Marks bit 0x2, which recomputes the summary text and all four button visibilities. A null
     * order hides every button.
     */
    public void setOrder(@Nullable com.drareza.bdt.model.purchasing.ParentOrderModel Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public com.drareza.bdt.model.purchasing.ParentOrderModel getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the constructor, so changes made inside a
        // ParentOrderModel appear only after setOrder is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the shared flags in one locked step, so a setter that runs during
        // this pass marks a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int integerSize = 0;
        int commentVisibleOrGone = 0;
        java.lang.String extraInfoValue = null;
        android.view.View.OnClickListener click = mClick;
        com.drareza.bdt.model.Constant.OrderStatus statusVal = null;
        boolean subOrdersNull = false;
        com.drareza.bdt.model.purchasing.ParentOrderModel order = mOrder;
        java.util.List<com.drareza.bdt.model.purchasing.OrderModel> subOrders = null;
        java.lang.Integer orderTotalCount = null;
        boolean isCompleted = false;
        boolean compWaitReceive = false;
        boolean waitSendOrWaitReceive = false;
        boolean isWaitSend = false;
        java.lang.String totalAmount = null;
        java.lang.Boolean isComment = null;
        int confirmVisibleOrGone = 0;
        int trackingVisibleOrGone = 0;
        int payVisibleOrGone = 0;
        boolean integerSizeZero = false;
        boolean isWaitPay = false;

        // With a null order, every status comparison below is false and the summary string is
        // formatted with a null count and amount.
        if ((dirtyFlags & 0x6L) != 0) {
            if (order != null) {
                orderTotalCount = order.totalCount;
                statusVal = order.status;
                totalAmount = order.getTotalAmount();
                isComment = order.isComment;
                subOrders = order.subOrders;
            }

                isCompleted = (statusVal) == (com.drareza.bdt.model.Constant.OrderStatus.STATUS_COMPLETED);
                compWaitReceive = (statusVal) == (com.drareza.bdt.model.Constant.OrderStatus.STATUS_WAIT_RECEIVE);
                isWaitSend = (statusVal) == (com.drareza.bdt.model.Constant.OrderStatus.STATUS_WAIT_SEND);
                isWaitPay = (statusVal) == (com.drareza.bdt.model.Constant.OrderStatus.STATUS_WAIT_PAY);
            extraInfoValue = orderExtraInfo.getResources().getString(R.string.purchasing_order_extra_info_format, orderTotalCount, totalAmount);

                // A null isComment unboxes to false, so a completed order with no comment value
                // counts as not commented.
                boolean isCommentValue = DynamicUtil.safeUnbox(isComment);

                subOrdersNull = (subOrders) == (null);
            // These branches record derived results as local bits only (0x8 to 0x1000). Of those,
            // only 0x8 is read later, where it guards counting the sub orders.
            if((dirtyFlags & 0x6L) != 0) {
                if(compWaitReceive) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isWaitPay) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(subOrdersNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            confirmVisibleOrGone = ((compWaitReceive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            waitSendOrWaitReceive = ((isWaitSend) || (compWaitReceive));
            payVisibleOrGone = ((isWaitPay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Example: status STATUS_COMPLETED with isComment null gives true, so the comment
            // button shows; with isComment true it stays hidden.
            boolean completedNotCommented = (((!isCommentValue)) && (isCompleted));
            if((dirtyFlags & 0x6L) != 0) {
                if(completedNotCommented) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        commentVisibleOrGone = ((completedNotCommented) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x8 is set only when subOrders is non-null. When the list is null, integerSizeZero
        // stays false and subOrdersNull alone satisfies the size half of the tracking condition.
        if ((dirtyFlags & 0x8L) != 0) {

                if (subOrders != null) {
                    integerSize = subOrders.size();
                }
                integerSizeZero = (integerSize) == (0);
        }
        // Example: status STATUS_WAIT_SEND with an empty subOrders list gives size 0, so tracking
        // shows. A single sub order hides it, and so does status STATUS_WAIT_PAY.
        if ((dirtyFlags & 0x6L) != 0) {

                // tracking is shown while waiting to send or receive, unless there are sub orders
                boolean trackingVisible = ((subOrdersNull) || (integerSizeZero)) && (waitSendOrWaitReceive);
            if((dirtyFlags & 0x6L) != 0) {
                if(trackingVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            trackingVisibleOrGone = ((trackingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Text and visibility are applied together only on order or full-refresh bits, so setting
        // just the listener leaves them unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.orderComment.setVisibility(commentVisibleOrGone);
            this.orderConfirm.setVisibility(confirmVisibleOrGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderExtraInfo, extraInfoValue);
            this.orderGoPay.setVisibility(payVisibleOrGone);
            this.orderTracking.setVisibility(trackingVisibleOrGone);
        }
        // Mask 0x5 covers the listener bit and full invalidation. The same listener goes on the
        // container and all four buttons, and a null listener clears their handlers.
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemLinearContainer.setOnClickListener(click);
            this.orderComment.setOnClickListener(click);
            this.orderConfirm.setOnClickListener(click);
            this.orderGoPay.setOnClickListener(click);
            this.orderTracking.setOnClickListener(click);
        }
    }
    @NonNull
    public static ItemPurchasingOrderExtraInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. Given a parent, DataBindingUtil inflates and binds in one
        // step.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingOrderExtraInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemPurchasingOrderExtraInfoBinding)android.databinding.DataBindingUtil.<ItemPurchasingOrderExtraInfoBinding>inflate(inflater, R.layout.item_purchasing_order_extra_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchasingOrderExtraInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingOrderExtraInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container, then binds the detached view.
        return bind(inflater.inflate(R.layout.item_purchasing_order_extra_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchasingOrderExtraInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingOrderExtraInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view, including one with
        // no tag, throws.
        if (!"layout/item_purchasing_order_extra_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasingOrderExtraInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): Order
        flag 2 (0x4L): null
    flag mapping end*/
}
