/*
 * Binds one OrderModel to the order details screen. Number, times, amount, store name, desk number
 * and remark go into text views, and five rows are shown or hidden based on the status and on
 * which strings are empty. setOrder stores the model, raises bit 0x1 and requests a rebind;
 * invalidateAll raises 0x2. executeBindings takes and clears those bits under the lock, reads
 * every value from one local copy of the order, and writes all texts and visibilities when either
 * bit was set. Static inflate and bind build the binding after checking the root tag.
 */
package com.drareza.bdt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.drareza.bdt.R;

public class ActivityDelicacyOrderDetailsBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null since this layout has no included binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id take slots 15 to 20. Slots 0 to 14 are filled without an entry here, which
     * gives the 21 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delicacy_details_text_order_status, 15);
        sViewsWithIds.put(R.id.textView4, 16);
        sViewsWithIds.put(R.id.delicacy_details_image_store, 17);
        sViewsWithIds.put(R.id.delicacy_details_recycler_foods, 18);
        sViewsWithIds.put(R.id.linear_pay_way, 19);
        sViewsWithIds.put(R.id.delicacy_details_text_pay_way, 20);
    }
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView delicacyDetailsImageStore;
    @NonNull
    public final android.widget.TextView delicacyDetailsOrderTextAmount;
    @NonNull
    public final android.support.v7.widget.RecyclerView delicacyDetailsRecyclerFoods;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextCancelTime;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextCompletedTime;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextDeskNumber;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextOrderNumber;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextOrderStatus;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextOrderTime;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextPayWay;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextReceiveTime;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextRemark;
    @NonNull
    public final android.widget.TextView delicacyDetailsTextStore;
    @NonNull
    public final android.widget.LinearLayout linearCancelTime;
    @NonNull
    public final android.widget.LinearLayout linearCompletedTime;
    @NonNull
    public final android.widget.LinearLayout linearPayWay;
    @NonNull
    public final android.widget.LinearLayout linearReceiveTime;
    /**
     * The model last passed to setOrder. When it is null, every text is set to null and every
     * conditional row is hidden.
     */
    @Nullable
    private com.drareza.bdt.model.delicacy.OrderModel mOrder;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * An unnamed LinearLayout whose visibility follows whether the desk number is empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * An unnamed LinearLayout whose visibility follows whether the remark is empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    public final android.widget.TextView textView4;
    /**
     * Bit 0x1 means the order changed and 0x2 means a full refresh; bits 0x4 and above are only
     * ever set on the local copy inside executeBindings. Starting at -1 marks everything dirty
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityDelicacyOrderDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and slots 1 to 14 are exactly the views that executeBindings writes
        // to. Slots 15 to 20 come from sViewsWithIds and receive no values here.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.delicacyDetailsImageStore = (com.facebook.drawee.view.SimpleDraweeView) bindings[17];
        this.delicacyDetailsOrderTextAmount = (android.widget.TextView) bindings[10];
        // Views taken from slots 0 to 14 have their plain tag cleared once found; the views tied
        // to ids in sViewsWithIds keep their tags.
        this.delicacyDetailsOrderTextAmount.setTag(null);
        this.delicacyDetailsRecyclerFoods = (android.support.v7.widget.RecyclerView) bindings[18];
        this.delicacyDetailsTextCancelTime = (android.widget.TextView) bindings[8];
        this.delicacyDetailsTextCancelTime.setTag(null);
        this.delicacyDetailsTextCompletedTime = (android.widget.TextView) bindings[6];
        this.delicacyDetailsTextCompletedTime.setTag(null);
        this.delicacyDetailsTextDeskNumber = (android.widget.TextView) bindings[12];
        this.delicacyDetailsTextDeskNumber.setTag(null);
        this.delicacyDetailsTextOrderNumber = (android.widget.TextView) bindings[1];
        this.delicacyDetailsTextOrderNumber.setTag(null);
        this.delicacyDetailsTextOrderStatus = (android.widget.TextView) bindings[15];
        this.delicacyDetailsTextOrderTime = (android.widget.TextView) bindings[2];
        this.delicacyDetailsTextOrderTime.setTag(null);
        this.delicacyDetailsTextPayWay = (android.widget.TextView) bindings[20];
        this.delicacyDetailsTextReceiveTime = (android.widget.TextView) bindings[4];
        this.delicacyDetailsTextReceiveTime.setTag(null);
        this.delicacyDetailsTextRemark = (android.widget.TextView) bindings[14];
        this.delicacyDetailsTextRemark.setTag(null);
        this.delicacyDetailsTextStore = (android.widget.TextView) bindings[9];
        this.delicacyDetailsTextStore.setTag(null);
        this.linearCancelTime = (android.widget.LinearLayout) bindings[7];
        this.linearCancelTime.setTag(null);
        this.linearCompletedTime = (android.widget.LinearLayout) bindings[5];
        this.linearCompletedTime.setTag(null);
        this.linearPayWay = (android.widget.LinearLayout) bindings[19];
        this.linearReceiveTime = (android.widget.LinearLayout) bindings[3];
        this.linearReceiveTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[16];
        setRootTag(root);
        // Requests a first rebind. Until an order is set, that pass leaves the texts null and
        // hides all five conditional rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, since every block in executeBindings tests the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so this stays true from setOrder or invalidateAll until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 33 is accepted, the same id that setOrder passes to notifyPropertyChanged. Any
        // other id returns false, and a value that is not an OrderModel throws ClassCastException.
        if (33 == variableId) {
            setOrder((com.drareza.bdt.model.delicacy.OrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.drareza.bdt.model.delicacy.OrderModel Order) {
        // The field is written before the lock is taken. The dirty bit set under the lock is what
        // makes executeBindings read the field again.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property callbacks registered on this binding that property 33 changed,
        // then requests the rebind that pushes the new values to the views.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public com.drareza.bdt.model.delicacy.OrderModel getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so nothing here ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock. A setOrder call that arrives
            // during this pass sets 0x1 again and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderRemark = null;
        java.lang.String orderStoreName = null;
        java.lang.String orderCompletedTime = null;
        java.lang.String orderAmount = null;
        java.lang.String orderReceiveTime = null;
        // Working from a local copy keeps every read on one object, even if setOrder replaces
        // mOrder while this pass runs.
        com.drareza.bdt.model.delicacy.OrderModel order = mOrder;
        java.lang.String orderDeskNumber = null;
        com.drareza.bdt.model.Constant.OrderStatus orderStatus = null;
        java.lang.String orderAddTime = null;
        com.drareza.bdt.model.delicacy.StoreModel orderStore = null;
        int orderStatusEqualsStatusCompletedJavaLangObjectNullViewGON = 0;
        int orderRemarkIsEmptyViewGONViewVISIBLE = 0;
        java.lang.String orderCancelTime = null;
        java.lang.String orderNumber = null;
        int orderStatusEqualsStatusCanceledJavaLangObjectNullViewGON = 0;
        boolean orderReceiveTimeIsEmpty = false;
        int orderReceiveTimeIsEmptyViewGONViewVISIBLE = 0;
        int orderDeskNumberIsEmptyViewGONViewVISIBLE = 0;
        boolean orderDeskNumberIsEmpty = false;
        boolean orderStatusEqualsStatusCompletedJavaLangObjectNull = false;
        boolean orderStatusEqualsStatusCanceledJavaLangObjectNull = false;
        boolean orderRemarkIsEmpty = false;

        // Nothing is recomputed or written unless 0x1 or 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order every local keeps its default: the strings and the status stay
                // null, and TextUtils.isEmpty then reports true for the remark, receive time and
                // desk number.
                if (order != null) {
                    // read order.remark
                    orderRemark = order.remark;
                    // read order.store
                    orderStore = order.store;
                    // read order.getCompletedTime()
                    orderCompletedTime = order.getCompletedTime();
                    // read order.getAmount()
                    orderAmount = order.getAmount();
                    // read order.getReceiveTime()
                    orderReceiveTime = order.getReceiveTime();
                    // read order.number
                    orderNumber = order.number;
                    // read order.deskNumber
                    orderDeskNumber = order.deskNumber;
                    // read order.getAddTime()
                    orderAddTime = order.getAddTime();
                    // read order.status
                    orderStatus = order.status;
                    // read order.getCancelTime()
                    orderCancelTime = order.getCancelTime();
                }


                // read TextUtils.isEmpty(order.remark)
                orderRemarkIsEmpty = android.text.TextUtils.isEmpty(orderRemark);
                // read TextUtils.isEmpty(order.getReceiveTime())
                orderReceiveTimeIsEmpty = android.text.TextUtils.isEmpty(orderReceiveTime);
                // read TextUtils.isEmpty(order.deskNumber)
                orderDeskNumberIsEmpty = android.text.TextUtils.isEmpty(orderDeskNumber);
                // read order.status == com.drareza.bdt.model.Constant.OrderStatus.STATUS_COMPLETED
                orderStatusEqualsStatusCompletedJavaLangObjectNull = (orderStatus) == (com.drareza.bdt.model.Constant.OrderStatus.STATUS_COMPLETED);
                // read order.status == com.drareza.bdt.model.Constant.OrderStatus.STATUS_CANCELED
                orderStatusEqualsStatusCanceledJavaLangObjectNull = (orderStatus) == (com.drareza.bdt.model.Constant.OrderStatus.STATUS_CANCELED);
            // Each of these blocks records in the local flags which branch its condition took. An
            // empty remark sets 0x80, otherwise 0x40. Receive time sets 0x10 or 0x20, desk number
            // 0x200 or 0x100, completed 0x800 or 0x400, and canceled 0x8 or 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderRemarkIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderReceiveTimeIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDeskNumberIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderStatusEqualsStatusCompletedJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderStatusEqualsStatusCanceledJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // The store name stays null when the order or its store is null. In the checks
                // below, an empty-string check hides its row when the string is null or "", while
                // a status check shows its row only when the status is that exact constant,
                // compared with ==.
                if (orderStore != null) {
                    // read order.store.name
                    orderStoreName = orderStore.name;
                }

                // read orderRemarkIsEmpty ? View.GONE : View.VISIBLE
                orderRemarkIsEmptyViewGONViewVISIBLE = ((orderRemarkIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read orderReceiveTimeIsEmpty ? View.GONE : View.VISIBLE
                orderReceiveTimeIsEmptyViewGONViewVISIBLE = ((orderReceiveTimeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read orderDeskNumberIsEmpty ? View.GONE : View.VISIBLE
                orderDeskNumberIsEmptyViewGONViewVISIBLE = ((orderDeskNumberIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read orderStatus == com.drareza.bdt.model.Constant.OrderStatus.STATUS_COMPLETED  ?  View.VISIBLE : View.GONE
                orderStatusEqualsStatusCompletedJavaLangObjectNullViewGON = ((orderStatusEqualsStatusCompletedJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read orderStatus == com.drareza.bdt.model.Constant.OrderStatus.STATUS_CANCELED  ?  View.VISIBLE : View.GONE
                orderStatusEqualsStatusCanceledJavaLangObjectNullViewGON = ((orderStatusEqualsStatusCanceledJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an order with status STATUS_CANCELED, remark "" and desk number "8" shows
        // linearCancelTime, hides linearCompletedTime, hides mboundView13 and shows mboundView11.
        // A null order gives null to every text and GONE to all five rows.
        if ((dirtyFlags & 0x3L) != 0) {

            // Texts are written on every qualifying pass, including null values that come from a
            // null order or a null field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsOrderTextAmount, orderAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextCancelTime, orderCancelTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextCompletedTime, orderCompletedTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextDeskNumber, orderDeskNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextOrderNumber, orderNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextOrderTime, orderAddTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextReceiveTime, orderReceiveTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextRemark, orderRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.delicacyDetailsTextStore, orderStoreName);
            // The cancel and completed rows depend on the status alone, so a status equal to
            // neither constant hides both rows.
            this.linearCancelTime.setVisibility(orderStatusEqualsStatusCanceledJavaLangObjectNullViewGON);
            this.linearCompletedTime.setVisibility(orderStatusEqualsStatusCompletedJavaLangObjectNullViewGON);
            this.linearReceiveTime.setVisibility(orderReceiveTimeIsEmptyViewGONViewVISIBLE);
            this.mboundView11.setVisibility(orderDeskNumberIsEmptyViewGONViewVISIBLE);
            this.mboundView13.setVisibility(orderRemarkIsEmptyViewGONViewVISIBLE);
        }
    }
    @NonNull
    public static ActivityDelicacyOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDelicacyOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns this
        // binding for the inflated view.
        return android.databinding.DataBindingUtil.<ActivityDelicacyOrderDetailsBinding>inflate(inflater, com.drareza.bdt.R.layout.activity_delicacy_order_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDelicacyOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDelicacyOrderDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check below applies.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.activity_delicacy_order_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDelicacyOrderDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDelicacyOrderDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact layout tag. Otherwise, including when the tag is
        // null, a RuntimeException is thrown and no binding is created.
        if (!"layout/activity_delicacy_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDelicacyOrderDetailsBinding(bindingComponent, view);
    }
}
