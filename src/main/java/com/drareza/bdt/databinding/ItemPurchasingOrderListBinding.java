/*
 * Binds one purchasing-order list item: it copies an order's shop name, status text, charge and
 * count into text views, and shows or hides the action buttons based on the order's status and
 * comment state. Callers supply an OrderModel and one shared click listener through the setters or
 * setVariable. Each setter sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. The order is also
 * observed, so a whole-object change on it marks it dirty again without a setter call.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.List;

/**
 * Holds the item's views and the two bound inputs, an optional order and an optional click
 * listener, and keeps the views in sync with them.
 */
public class ItemPurchasingOrderListBinding extends ViewDataBinding {

    /**
     * Stays null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the bindings array for views that are looked up by id rather than
     * by tag; only the recycler is registered here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All four buttons get the same click listener, so the listener has to tell them apart by the
     * view it receives.
     */
    public final Button btnConfirm;
    public final Button btnEvaluate;
    public final Button btnLogistics;
    public final Button btnPay;
    public final TextView goodsDetailsStoreSelfSupport;
    /**
     * Shares the click listener with the buttons and both containers; it is never hidden by this
     * class.
     */
    public final View interceptArea;
    public final LinearLayout linearContainer;
    public final LinearLayout linearStoreEntry;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Registered as observable slot 0, so changes it reports come back through onFieldChange.
     */
    @Nullable
    private OrderModel mOrder;
    /**
     * These text views and the container have no ids, so they are reachable only through these
     * private fields.
     */
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final LinearLayout mboundView9;
    /**
     * Bit 1 means the order changed, bit 2 means the click listener changed, and bit 4 means
     * everything must be rebound; mask 5 therefore guards the order-driven views and mask 6 guards
     * the listener.
     */
    private long mDirtyFlags;
    /**
     * Only stored here; no data, adapter or visibility is ever set on it by this class.
     */
    public final RecyclerView recycler;
    public final TextView textMore;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 14 matches the index the constructor reads the recycler from.
        sViewsWithIds.put(R.id.recycler, 14);
    }

    public ItemPurchasingOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument reserves one observable slot, which setOrder uses for the order.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Collects 15 views: the recycler comes from its id through sViewsWithIds, and the rest
        // come from their layout tags.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Tags are cleared after lookup so the binding tags do not stay on the views; the recycler
        // is skipped because it was found by id, not by tag.
        this.btnConfirm = (Button) bindings[12];
        this.btnConfirm.setTag(null);
        this.btnEvaluate = (Button) bindings[13];
        this.btnEvaluate.setTag(null);
        this.btnLogistics = (Button) bindings[11];
        this.btnLogistics.setTag(null);
        this.btnPay = (Button) bindings[10];
        this.btnPay.setTag(null);
        this.goodsDetailsStoreSelfSupport = (TextView) bindings[2];
        this.goodsDetailsStoreSelfSupport.setTag(null);
        this.interceptArea = (View) bindings[5];
        this.interceptArea.setTag(null);
        this.linearContainer = (LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        this.linearStoreEntry = (LinearLayout) bindings[1];
        this.linearStoreEntry.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.recycler = (RecyclerView) bindings[14];
        this.textMore = (TextView) bindings[6];
        this.textMore.setTag(null);
        // Tags the root so that later lookups can recover this binding from the view.
        setRootTag(root);
        // Schedules a first full pass so that the views reflect the initial null order and null
        // listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the "everything" bit, which passes both the mask 5 check and
            // the mask 6 check in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returns true while any setter or observed change has not yet been applied by
     * executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than the two it knows, letting the caller know that the
     * variable was not accepted; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
            this.mDirtyFlags |= 2;
        }
        // Fires a change for the same id that setVariable accepts for the listener, so anything
        // observing this binding sees it.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    public void setOrder(@Nullable OrderModel Order) {
        // Moves observation from the previous order to the new one; passing null just stops
        // observing.
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public OrderModel getOrder() {
        return this.mOrder;
    }

    /**
     * Only slot 0, the order, is observed; a change reported from any other slot is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrder((OrderModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeOrder(OrderModel Order, int fieldId) {
        // Only a whole-object change id of 0 marks the order dirty; changes to a single property
        // return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Rebuilds every derived value from the current order and listener, then writes to the views
     * only when the relevant dirty bits are set.
     */
    protected void executeBindings() {
        long dirtyFlags;
        boolean groupFlag;
        // Reads and clears the flags in one step under the lock, so a setter call that arrives
        // during binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener click = this.mClick;
        OrderModel orderModel = this.mOrder;
        int commentVisibility = 0;
        Constant.CommentStatusV2 commentStatus = null;
        Constant.PurchaseOrderStatus status = null;
        boolean canComment = false;
        String realCharge = null;
        boolean isDelivery = false;
        List<SKUModel> skus = null;
        String count = null;
        String statusText = null;
        int skuSize = 0;
        boolean isWaitPay = false;
        int groupVisibility = 0;
        String shopName = null;
        boolean isSelf = false;
        int deliveryVisibility = 0;
        int payVisibility = 0;
        int selfVisibility = 0;
        int moreVisibility = 0;
        boolean loadMore = false;
        StoreModel shop = null;
        if ((dirtyFlags & 5) != 0) {
            // For a null order, every status comparison below is false and every text is null, so
            // the texts are cleared and every button, the group row and textMore are set to GONE.
            if (orderModel != null) {
                commentStatus = orderModel.commentStatus;
                status = orderModel.status;
                skus = orderModel.skus;
                statusText = orderModel.getStatusText();
                count = orderModel.getCount();
                shop = orderModel.shop;
                realCharge = orderModel.getRealCharge();
            }
            // Enum values are compared with ==, so a null status or comment status simply counts
            // as false.
            boolean isNotCommented = commentStatus == Constant.CommentStatusV2.CS_NOT;
            boolean isComplete = status == Constant.PurchaseOrderStatus.S_COMPLETE;
            isWaitPay = status == Constant.PurchaseOrderStatus.S_WAITPAY;
            isDelivery = status == Constant.PurchaseOrderStatus.S_DELIVERY;
            if ((dirtyFlags & 5) != 0) {
                if (isWaitPay) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (isDelivery) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (skus != null) {
                skuSize = skus.size();
            }
            if (shop != null) {
                shopName = shop.name;
                isSelf = shop.isSelf;
            }
            if ((dirtyFlags & 5) != 0) {
                if (isSelf) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            // A completed order that has not been reviewed yet can be evaluated
            canComment = isComplete & isNotCommented;
            // Here 0 is View.VISIBLE and 8 is View.GONE, the usual Android visibility constants.
            int i2;
            if (isWaitPay) {
                i2 = 0;
            } else {
                i2 = 8;
            }
            payVisibility = i2;
            if (isDelivery) {
                i2 = 0;
            } else {
                i2 = 8;
            }
            deliveryVisibility = i2;
            // Shows textMore only past three SKUs: four SKUs make it visible, while exactly three
            // or a null list, which gives size 0, keep it gone.
            loadMore = skuSize > 3;
            if (isSelf) {
                i2 = 0;
            } else {
                i2 = 8;
            }
            selfVisibility = i2;
            if ((dirtyFlags & 5) != 0) {
                if (canComment) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (loadMore) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if (canComment) {
                commentVisibility = 0;
            } else {
                commentVisibility = 8;
            }
            if (loadMore) {
                moreVisibility = 0;
            } else {
                moreVisibility = 8;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // Reuses isWaitPay as an "any action" flag, so after this point it no longer means
            // only waiting for payment; it feeds the group visibility below.
            if (canComment) {
                isWaitPay = true;
            }
            if ((dirtyFlags & 5) != 0) {
                if (isWaitPay) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // groupFlag is true when the order is waiting for payment, can be commented or is in
            // delivery, so the button row mboundView9 is shown whenever at least one of its
            // buttons is visible.
            if (isWaitPay) {
                groupFlag = true;
            } else {
                groupFlag = isDelivery;
            }
            if ((dirtyFlags & 5) != 0) {
                if (groupFlag) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if (groupFlag) {
                groupVisibility = 0;
            } else {
                groupVisibility = 8;
            }
        }
        // The listener is applied to all seven clickable views at once whenever it changes or a
        // full rebind is requested.
        if ((dirtyFlags & 6) != 0) {
            this.btnConfirm.setOnClickListener(click);
            this.btnEvaluate.setOnClickListener(click);
            this.btnLogistics.setOnClickListener(click);
            this.btnPay.setOnClickListener(click);
            this.interceptArea.setOnClickListener(click);
            this.linearContainer.setOnClickListener(click);
            this.linearStoreEntry.setOnClickListener(click);
        }
        if ((dirtyFlags & 5) != 0) {
            // Confirm and logistics share the delivery visibility, so both appear only for
            // S_DELIVERY orders.
            this.btnConfirm.setVisibility(deliveryVisibility);
            this.btnEvaluate.setVisibility(commentVisibility);
            this.btnLogistics.setVisibility(deliveryVisibility);
            this.btnPay.setVisibility(payVisibility);
            this.goodsDetailsStoreSelfSupport.setVisibility(selfVisibility);
            // Null strings from a missing order or shop pass straight through, which clears the
            // text views.
            TextViewBindingAdapter.setText(this.mboundView3, shopName);
            TextViewBindingAdapter.setText(this.mboundView4, statusText);
            TextViewBindingAdapter.setText(this.mboundView7, realCharge);
            TextViewBindingAdapter.setText(this.mboundView8, count);
            this.mboundView9.setVisibility(groupVisibility);
            this.textMore.setVisibility(moreVisibility);
        }
    }

    @NonNull
    public static ItemPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the item layout through DataBindingUtil, attaching it to root only when
        // attachToRoot is true.
        return (ItemPurchasingOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.item_purchasing_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with no parent and binds the resulting view directly.
     */
    @NonNull
    public static ItemPurchasingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_purchasing_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPurchasingOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchasingOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other view or layout fails here.
        if ("layout/item_purchasing_order_list_0".equals(view.getTag())) {
            return new ItemPurchasingOrderListBinding(bindingComponent, view);
        }
        // Throws at bind time rather than later when a mismatched view would break the casts in
        // the constructor.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
