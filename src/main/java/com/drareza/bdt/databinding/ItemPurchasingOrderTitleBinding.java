/*
 * Binds an OrderListTitle and a click listener onto the order title row. Each setter stores its
 * value, raises a dirty bit and requests a rebind: 0x1 is the listener, 0x2 the order and 0x4 a
 * full refresh. executeBindings later consumes those bits and writes the shop name, status text,
 * visibilities and clickability into the views that the constructor located. The dirty word is
 * shared by the setters and the rebind pass, and it is read and written only under the instance
 * lock. Instances come from the static inflate and bind methods for the
 * item_purchasing_order_title layout.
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

import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.OrderListTitle;
import com.drareza.bdt.model.purchasing.ParentOrderModel;

public class ItemPurchasingOrderTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 6);
    }
    // views
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final LinearLayout linearOrderTitle;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final TextView shopName;
    @NonNull
    public final View viewDivider;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private OrderListTitle mOrder;
    /**
     * Starts with every bit set, so the binding counts as pending from the start; the constructor
     * then replaces this value with 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    
    public ItemPurchasingOrderTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills seven slots, one for each view index used below. Each tagged view then has its tag
        // cleared because the tag served only to locate it, while the divider, found by id, is
        // left untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemLinearContainer = (LinearLayout) bindings[1];
        this.itemLinearContainer.setTag(null);
        this.linearOrderTitle = (LinearLayout) bindings[0];
        this.linearOrderTitle.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.orderStatus = (TextView) bindings[3];
        this.orderStatus.setTag(null);
        this.shopName = (TextView) bindings[2];
        this.shopName.setTag(null);
        this.viewDivider = (View) bindings[6];
        // Stores this binding on the root so it can be looked up from the view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-refresh bit,
                // which passes both the 0x7 and 0x6 tests in executeBindings.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the word, and true again after
            // any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 14 or 33 changes nothing and returns false, so the caller can tell
        // this binding has no such variable.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setOrder((OrderListTitle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only bit 0x1 is raised. Since 0x1 & 0x6 is 0, the next pass rebinds the container's
            // listener and clickability but leaves texts and visibilities as they were.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }
    public void setOrder(@Nullable OrderListTitle Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x2 passes both the 0x7 and 0x6 tests, so a new order refreshes every bound
            // view, including the container's clickability.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public OrderListTitle getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so changes inside an
        // order object show only after setOrder or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParentOrderModel orderParentOrderModel = null;
        boolean orderParentOrderModelNotNull = false;
        int orderIsSeparateViewGONEViewVISIBLE = 0;
        String orderShopName = null;
        View.OnClickListener click = mClick;
        int orderIsSeparateViewVISIBLEViewGONE = 0;
        String orderStatusText = null;
        OrderListTitle order = mOrder;
        int orderParentOrderModelViewGONEViewVISIBLE = 0;
        boolean orderIsSeparate = false;

        // The parent order is reread for any change, even a listener-only one, because setOnClick
        // below needs it to decide clickability.
        if ((dirtyFlags & 0x7l) != 0) {
            if (order != null) {
                // read order.parentOrderModel
                orderParentOrderModel = order.parentOrderModel;
            }

            // read (order.parentOrderModel) == (null)
            boolean orderParentOrderModelNull = (orderParentOrderModel) == (null);
            if((dirtyFlags & 0x7l) != 0) {
                if(orderParentOrderModelNull) {
                        dirtyFlags |= 0x10l;
                }
                else {
                        dirtyFlags |= 0x8l;
                }
            }
            if((dirtyFlags & 0x6l) != 0) {
                if(orderParentOrderModelNull) {
                        dirtyFlags |= 0x400l;
                }
                else {
                        dirtyFlags |= 0x200l;
                }
            }

            // read !((order.parentOrderModel) == (null))
            orderParentOrderModelNotNull = ((orderParentOrderModelNull) ? (false) : (true));
            // Worked: an order with a parent order shows the status text (VISIBLE); a null parent
            // order or a null order hides it (GONE).
            if ((dirtyFlags & 0x6l) != 0) {
                // read ((order.parentOrderModel) == (null)) ? (View.GONE) : (View.VISIBLE)
                orderParentOrderModelViewGONEViewVISIBLE = ((orderParentOrderModelNull) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x6l) != 0) {
                // With a null order, shopName and status text bind as null and isSeparate stays
                // false, so views 4 and 5 are both VISIBLE.
                if (order != null) {
                    // read order.shopName
                    orderShopName = order.shopName;
                    // read order.getStatusText()
                    orderStatusText = order.getStatusText();
                    // read order.isSeparate
                    orderIsSeparate = order.isSeparate;
                }

                // read !(order.isSeparate)
                boolean orderIsSeparateInverse = (orderIsSeparate) != true;
                // Views 4 and 5 always end up with the same visibility. View 5 uses the negated
                // flag with swapped results, so isSeparate true gives GONE for both and false
                // gives VISIBLE for both.
                if((dirtyFlags & 0x6l) != 0) {
                    if(orderIsSeparate) {
                            dirtyFlags |= 0x40l;
                    }
                    else {
                            dirtyFlags |= 0x20l;
                    }
                }
                if((dirtyFlags & 0x6l) != 0) {
                    if(orderIsSeparateInverse) {
                            dirtyFlags |= 0x100l;
                    }
                    else {
                            dirtyFlags |= 0x80l;
                    }
                }

                // read (order.isSeparate) ? (View.GONE) : (View.VISIBLE)
                orderIsSeparateViewGONEViewVISIBLE = ((orderIsSeparate) ? (View.GONE) : (View.VISIBLE));
                // read (!order.isSeparate) ? (View.VISIBLE) : (View.GONE)
                orderIsSeparateViewVISIBLEViewGONE = ((orderIsSeparateInverse) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Also runs for a listener-only change, so a new listener is attached with clickability
        // computed from the current order.
        if ((dirtyFlags & 0x7l) != 0) {
            // the container is only clickable when the order has a parent order
            ViewBindingAdapter.setOnClick(this.itemLinearContainer, click, orderParentOrderModelNotNull);
        }
        // Texts and visibilities are written only when the order changed or a full refresh was
        // requested; a null shop name or status text is passed to setText as null.
        if ((dirtyFlags & 0x6l) != 0) {
            this.mboundView4.setVisibility(orderIsSeparateViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(orderIsSeparateViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.orderStatus, orderStatusText);
            this.orderStatus.setVisibility(orderParentOrderModelViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.shopName, orderShopName);
        }
    }

    @NonNull
    public static ItemPurchasingOrderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingOrderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent, attaches it only if asked,
        // and returns the binding for its root.
        return (ItemPurchasingOrderTitleBinding)DataBindingUtil.<ItemPurchasingOrderTitleBinding>inflate(inflater, com.drareza.bdt.R.layout.item_purchasing_order_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchasingOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingOrderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.item_purchasing_order_title, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchasingOrderTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasingOrderTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A different or missing tag, including null,
        // throws before any view is mapped.
        if (!"layout/item_purchasing_order_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasingOrderTitleBinding(bindingComponent, view);
    }
}
