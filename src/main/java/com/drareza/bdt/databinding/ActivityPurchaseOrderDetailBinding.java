/*
 * Binds one purchase order to the order-detail screen and keeps the screen in step with it.
 * setOrder, or a whole-object change notice from the order, sets a dirty bit and asks the library
 * for a rebind. executeBindings then reads the order's fields once and turns its status, comment
 * status, shop, pay type and remark into text and visibility for the buttons and rows. State is
 * shared through the mDirtyFlags bit set, which is guarded by locking on the binding itself. The
 * static inflate and bind methods build the binding from the layout, and bind accepts only a root
 * view carrying that layout's tag.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.OrderModel;

/**
 * Holds direct references to every view the layout exposes. Views with an id in the layout are
 * public fields; views used only by binding expressions are private mboundView fields.
 */
public class ActivityPurchaseOrderDetailBinding extends ViewDataBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to set up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 27 to 33 of the bindings array, for views that have an id but
     * no bound expression. mapBindings finds them by id rather than by binding tag, so their tags
     * are left as they are.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fake_status_bar, 27);
        sViewsWithIds.put(R.id.scroll_content, 28);
        sViewsWithIds.put(R.id.text_yxtime, 29);
        sViewsWithIds.put(R.id.linear_store_entry, 30);
        sViewsWithIds.put(R.id.recycler_sku, 31);
        sViewsWithIds.put(R.id.linear_address, 32);
        sViewsWithIds.put(R.id.fake_navigation_bar, 33);
    }
    // views
    @NonNull
    public final android.widget.Button btnCancel;
    /**
     * Shown only when the order status is S_DELIVERY, the same rule executeBindings uses for the
     * confirm button.
     */
    @NonNull
    public final android.widget.Button btnConfirm;
    /**
     * Shown only for a completed order whose comment status is CS_NOT.
     */
    @NonNull
    public final android.widget.Button btnEvaluate;
    /**
     * Shown when the status is S_DELIVERY or S_COMPLETE.
     */
    @NonNull
    public final android.widget.Button btnLogistics;
    /**
     * Shown only while the status is S_WAITPAY, together with mboundView2.
     */
    @NonNull
    public final android.widget.Button btnPay;
    @NonNull
    public final android.view.View fakeNavigationBar;
    @NonNull
    public final android.view.View fakeStatusBar;
    @NonNull
    public final android.widget.TextView goodsAmount;
    @NonNull
    public final android.widget.TextView goodsDetailsStoreSelfSupport;
    @NonNull
    public final android.widget.LinearLayout linearAddress;
    @NonNull
    public final android.widget.LinearLayout linearStoreEntry;
    /**
     * Root of the layout, slot 0. Its binding tag is cleared in the constructor like the other
     * bound views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Hidden for S_WAIT_DELIVERY and S_CANCLE, and shown for every other status, including a null
     * order. It shares that visibility value with mboundView20.
     */
    @NonNull
    public final android.widget.LinearLayout orderDetailsLinear;
    @NonNull
    public final android.widget.TextView orderDetailsTextAddress;
    @NonNull
    public final android.widget.TextView orderDetailsTextAppointTime;
    @NonNull
    public final android.widget.TextView orderDetailsTextId;
    @NonNull
    public final android.widget.TextView orderDetailsTextIdcard;
    @NonNull
    public final android.widget.TextView orderDetailsTextPayWay;
    @NonNull
    public final android.widget.TextView orderDetailsTextRemark;
    @NonNull
    public final android.widget.TextView orderDetailsTextUser;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerSku;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollContent;
    @NonNull
    public final android.widget.TextView textRealCharge;
    @NonNull
    public final android.widget.TextView textRealfee;
    @NonNull
    public final android.widget.TextView textShouldCharge;
    @NonNull
    public final android.widget.TextView textYxtime;
    // variables
    @Nullable
    private OrderModel mOrder;

    /**
     * The 1 passed to super is the number of observable locals, here only the order in
     * registration slot 0. The array from mapBindings has 34 slots, indexes 0 to 33. Slots 0 to 26
     * come from binding tags, and 27 to 33 come from sViewsWithIds.
     */
    public ActivityPurchaseOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Each cast below must match the view type at that slot in the layout. A mismatch fails
        // with ClassCastException when the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[22];
        // Clears the binding tag that mapBindings used to locate this view, so the tag is free
        // again. Id-only views such as fakeNavigationBar and fakeStatusBar are skipped because
        // they were found by id.
        this.btnCancel.setTag(null);
        this.btnConfirm = (android.widget.Button) bindings[25];
        this.btnConfirm.setTag(null);
        this.btnEvaluate = (android.widget.Button) bindings[26];
        this.btnEvaluate.setTag(null);
        this.btnLogistics = (android.widget.Button) bindings[24];
        this.btnLogistics.setTag(null);
        this.btnPay = (android.widget.Button) bindings[23];
        this.btnPay.setTag(null);
        this.fakeNavigationBar = (android.view.View) bindings[33];
        this.fakeStatusBar = (android.view.View) bindings[27];
        this.goodsAmount = (android.widget.TextView) bindings[7];
        this.goodsAmount.setTag(null);
        this.goodsDetailsStoreSelfSupport = (android.widget.TextView) bindings[5];
        this.goodsDetailsStoreSelfSupport.setTag(null);
        this.linearAddress = (android.widget.LinearLayout) bindings[32];
        this.linearStoreEntry = (android.widget.LinearLayout) bindings[30];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.orderDetailsLinear = (android.widget.LinearLayout) bindings[21];
        this.orderDetailsLinear.setTag(null);
        this.orderDetailsTextAddress = (android.widget.TextView) bindings[13];
        this.orderDetailsTextAddress.setTag(null);
        this.orderDetailsTextAppointTime = (android.widget.TextView) bindings[15];
        this.orderDetailsTextAppointTime.setTag(null);
        this.orderDetailsTextId = (android.widget.TextView) bindings[14];
        this.orderDetailsTextId.setTag(null);
        this.orderDetailsTextIdcard = (android.widget.TextView) bindings[12];
        this.orderDetailsTextIdcard.setTag(null);
        this.orderDetailsTextPayWay = (android.widget.TextView) bindings[17];
        this.orderDetailsTextPayWay.setTag(null);
        this.orderDetailsTextRemark = (android.widget.TextView) bindings[19];
        this.orderDetailsTextRemark.setTag(null);
        this.orderDetailsTextUser = (android.widget.TextView) bindings[11];
        this.orderDetailsTextUser.setTag(null);
        this.recyclerSku = (android.support.v7.widget.RecyclerView) bindings[31];
        this.scrollContent = (android.support.v4.widget.NestedScrollView) bindings[28];
        this.textRealCharge = (android.widget.TextView) bindings[10];
        this.textRealCharge.setTag(null);
        this.textRealfee = (android.widget.TextView) bindings[8];
        this.textRealfee.setTag(null);
        this.textShouldCharge = (android.widget.TextView) bindings[3];
        this.textShouldCharge.setTag(null);
        this.textYxtime = (android.widget.TextView) bindings[29];
        // Tags the root with this binding so the data binding library can later look it up from
        // the view.
        setRootTag(root);
        // mDirtyFlags starts as all ones from its field initializer, which runs before this body.
        // invalidateAll then replaces it with 0x2, so the first executeBindings does one full
        // pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, the full-refresh bit. Any pending 0x1 from setOrder is overwritten, but
     * executeBindings treats 0x1 and 0x2 alike through the 0x3 mask, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, so a write made on another thread is
     * seen here.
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
     * Only variable id 33 is accepted, and it is routed to setOrder. Any other id returns false
     * without changing state, and a value of the wrong type for id 33 throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setOrder((OrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order is registered with the observer before it is stored, so later change notices from
     * the new object arrive through onFieldChange slot 0. The rebind is requested after the dirty
     * bit 0x1 is set, so the next executeBindings sees it. Null is allowed and renders the screen
     * with every order value empty.
     */
    public void setOrder(@Nullable OrderModel Order) {
        // Replaces the listener in slot 0, so change notices from a previously set order no longer
        // dirty this binding.
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 33 changed, the same id setVariable
        // accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public OrderModel getOrder() {
        return mOrder;
    }

    /**
     * Slot 0 is the only registered observable. Any other slot returns false, which means no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((OrderModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change notice with fieldId 0 marks the order dirty and returns true. Notices for any
     * other field id return false and leave the flags alone, so per-field notices from the order
     * do not refresh the screen.
     */
    private boolean onChangeOrder(OrderModel Order, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the library's rebind pass. All views are set in one batch at the end, and only when
     * bit 0x1 or 0x2 was set. The branch bits ORed into the local dirtyFlags here never reach
     * mDirtyFlags. Of those bits, only 0x10000 is tested again in this method, at the
     * S_WAIT_PROCESS check.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setOrder call that
        // arrives during this pass sets a fresh bit and gets its own pass, rather than being
        // cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int orderCompleteNotCommentedVisibility = 0;
        int orderStatusNotWaitDeliveryVisibility = 0;
        int orderStatusNotWaitDeliveryNotCancelVisibility = 0;
        com.drareza.bdt.model.commonV2.AddressModelV2 orderAddress = null;
        int orderRemarkVisibility = 0;
        java.lang.String orderAddressIdCard = null;
        java.lang.String orderPayTypeValue = null;
        java.lang.String orderAddressText = null;
        java.lang.String orderGoodsAmuount = null;
        java.lang.String orderStatusText = null;
        java.lang.String orderAddressAddressLine = null;
        boolean orderShopIsSelf = false;
        boolean orderStatusWaitpay = false;
        java.lang.String orderAddAt = null;
        java.lang.String orderPayHint = null;
        java.lang.String orderStatusDesc = null;
        java.lang.String orderAddressPhone = null;
        int orderStatusDeliveryOrCompleteVisibility = 0;
        com.drareza.bdt.model.Constant.CommentStatusV2 orderCommentStatus = null;
        java.lang.String orderId = null;
        int orderStatusWaitpayVisibility = 0;
        boolean orderStatusWaitProcess = false;
        java.lang.String orderRealCharge = null;
        int orderStatusDeliveryVisibility = 0;
        com.drareza.bdt.model.Constant.PurchaseOrderStatus orderStatus = null;
        java.lang.String orderRemark = null;
        java.lang.String orderRealFee = null;
        java.lang.String orderShopName = null;
        com.drareza.bdt.model.DictModel orderPayType = null;
        int orderPayHintColor = 0;
        int orderStatusWaitDeliveryVisibility = 0;
        // The order is read into a local once, so every value in this pass comes from the same
        // object even if setOrder swaps it meanwhile.
        com.drareza.bdt.model.purchasing.OrderModel order = mOrder;
        boolean orderStatusComplete = false;
        java.lang.String orderAddressAreaName = null;
        java.lang.String orderUserText = null;
        java.lang.String orderShouldCharge = null;
        int orderShopIsSelfVisibility = 0;
        int orderPayWayVisibility = 0;
        boolean orderStatusDelivery = false;
        com.drareza.bdt.model.purchasing.StoreModel orderShop = null;
        int orderCancelVisibility = 0;
        java.lang.String orderAddressName = null;

        // Bit 0x1 comes from an order change and bit 0x2 from invalidateAll. Either one recomputes
        // every value below.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null order all these locals stay null, so every status equality below is
                // false and every inequality is true.
                if (order != null) {
                    // read order.address
                    orderAddress = order.address;
                    // read order.goodsAmuount
                    orderGoodsAmuount = order.getGoodsAmuount();
                    // read order.statusText
                    orderStatusText = order.getStatusText();
                    // read order.addAt
                    orderAddAt = order.getAddAt();
                    // read order.statusDesc
                    orderStatusDesc = order.statusDesc;
                    // read order.commentStatus
                    orderCommentStatus = order.commentStatus;
                    // read order.id
                    orderId = order.id;
                    // read order.realCharge
                    orderRealCharge = order.getRealCharge();
                    // read order.status
                    orderStatus = order.status;
                    // read order.remark
                    orderRemark = order.remark;
                    // read order.realFee
                    orderRealFee = order.getRealFee();
                    // read order.payType
                    orderPayType = order.payType;
                    // read order.shop
                    orderShop = order.shop;
                }

                // The address fields stay null when the order or its address is null.
                if (orderAddress != null) {
                    orderAddressIdCard = orderAddress.realmGet$idCard();
                    orderAddressAddressLine = orderAddress.realmGet$addressLine();
                    orderAddressPhone = orderAddress.realmGet$phone();
                    orderAddressAreaName = orderAddress.realmGet$areaName();
                    orderAddressName = orderAddress.realmGet$name();
                }
                // read order.commentStatus == com.drareza.bdt.model.Constant.CommentStatusV2.CS_NOT
                boolean orderCommentStatusNot = (orderCommentStatus) == (com.drareza.bdt.model.Constant.CommentStatusV2.CS_NOT);
                // read @string/order_need_pay with order.realCharge
                orderShouldCharge = this.textShouldCharge.getResources().getString(R.string.order_need_pay, orderRealCharge);
                // Status enums are compared by reference, so a null status matches none of the ==
                // checks. For example, S_WAITPAY makes orderStatusWaitpay true and
                // orderStatusNotWaitpay false.
                orderStatusWaitpay = (orderStatus) == (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_WAITPAY);
                boolean orderStatusNotWaitDelivery = (orderStatus) != (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_WAIT_DELIVERY);
                boolean orderStatusWaitDelivery = (orderStatus) == (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_WAIT_DELIVERY);
                boolean orderStatusNotWaitpay = (orderStatus) != (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_WAITPAY);
                orderStatusComplete = (orderStatus) == (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_COMPLETE);
                boolean orderStatusNotCancel = (orderStatus) != (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_CANCLE);
                orderStatusDelivery = (orderStatus) == (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_DELIVERY);
                // TextUtils.isEmpty is true for both null and "", so the remark row at
                // mboundView18 is hidden in either case.
                boolean orderRemarkIsEmpty = TextUtils.isEmpty(orderRemark);

            // A waiting-for-payment order sets 0x2000, 0x20000, 0x80000 and 0x800000. Any other
            // status sets 0x1000, 0x10000, 0x40000 and 0x400000. Bit 0x10000 later gates the
            // S_WAIT_PROCESS check.
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderStatusWaitpay) {
                        dirtyFlags |= 0x2000L | 0x20000L | 0x80000L | 0x800000L;
                } else {
                        dirtyFlags |= 0x1000L | 0x10000L | 0x40000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderStatusNotWaitDelivery) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderStatusWaitDelivery) {
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderStatusDelivery) {
                        dirtyFlags |= 0x200L | 0x200000L;
                } else {
                        dirtyFlags |= 0x100L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderRemarkIsEmpty) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
                // The pay type label stays null when the order has no pay type. That empty value
                // also hides the pay way row.
                if (orderPayType != null) {
                    // read order.payType.value
                    orderPayTypeValue = orderPayType.realmGet$value();
                }
                // orderShopIsSelf stays false when there is no shop, so the self-support label is
                // hidden.
                if (orderShop != null) {
                    // read order.shop.isSelf
                    orderShopIsSelf = orderShop.isSelf;
                    // read order.shop.name
                    orderShopName = orderShop.name;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderShopIsSelf) {
                        dirtyFlags |= 0x8000000L;
                } else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // Builds the address line as area name, one space, then address line. For example,
                // area "A" and line "B" give "A B", and the user text is built the same way from
                // name and phone.
                java.lang.String orderAddressAreaNameChar = (orderAddressAreaName) + (' ');
                java.lang.String orderAddressNameChar = (orderAddressName) + (' ');
                // read order.status == S_WAITPAY ? @string/neep_pay_hint : @string/real_pay_hint
                orderPayHint = ((orderStatusWaitpay) ? (this.mboundView9.getResources().getString(R.string.neep_pay_hint)) : (this.mboundView9.getResources().getString(R.string.real_pay_hint)));
                // One value drives both btnPay and mboundView2, so they appear and hide together.
                // For example, S_WAITPAY makes both VISIBLE, and any other status makes both GONE.
                orderStatusWaitpayVisibility = ((orderStatusWaitpay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read order.status == S_WAITPAY ? @color/color_primary : @color/gray_deep
                orderPayHintColor = ((orderStatusWaitpay) ? (getColorFromResource(this.mboundView9, R.color.color_primary)) : (getColorFromResource(this.mboundView9, R.color.gray_deep)));
                orderStatusNotWaitDeliveryVisibility = ((orderStatusNotWaitDelivery) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                orderStatusWaitDeliveryVisibility = ((orderStatusWaitDelivery) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Uses the non-short-circuit & on two booleans that are already computed. For
                // example, S_COMPLETE with comment status CS_NOT gives true, and S_COMPLETE with
                // any other comment status gives false.
                boolean orderCompleteNotCommented = (orderStatusComplete) & (orderCommentStatusNot);
                // True for every status except S_WAIT_DELIVERY and S_CANCLE, including a null
                // status. The result controls orderDetailsLinear and mboundView20.
                boolean orderStatusNotWaitDeliveryNotCancel = (orderStatusNotWaitDelivery) & (orderStatusNotCancel);
                orderStatusDeliveryVisibility = ((orderStatusDelivery) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                orderRemarkVisibility = ((orderRemarkIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Like the remark check, a null or "" pay type value counts as empty.
                boolean orderPayTypeValueIsEmpty = TextUtils.isEmpty(orderPayTypeValue);
                orderShopIsSelfVisibility = ((orderShopIsSelf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderCompleteNotCommented) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderStatusNotWaitDeliveryNotCancel) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read (order.address.areaName + ' ') + order.address.addressLine
                orderAddressText = (orderAddressAreaNameChar) + (orderAddressAddressLine);
                // read (order.address.name + ' ') + order.address.phone
                orderUserText = (orderAddressNameChar) + (orderAddressPhone);
                orderCompleteNotCommentedVisibility = ((orderCompleteNotCommented) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                orderStatusNotWaitDeliveryNotCancelVisibility = ((orderStatusNotWaitDeliveryNotCancel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Inverts the emptiness check so it can be combined with orderStatusNotWaitpay on
                // the next line.
                boolean orderPayTypeValueNotEmpty = ((orderPayTypeValueIsEmpty) ? (false) : (true));
                // pay way row shows once the order is past payment and a pay type is known
                boolean orderPayWayShown = (orderStatusNotWaitpay) & (orderPayTypeValueNotEmpty);
            // The bits set here record the chosen branch in the local copy only. Nothing later in
            // this method tests them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderPayWayShown) {
                        dirtyFlags |= 0x20000000L;
                } else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                // For example, a delivered order with pay type value "X" shows the row, a
                // waiting-for-payment order hides it whatever its pay type, and an order with no
                // pay type hides it.
                orderPayWayVisibility = ((orderPayWayShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // This block runs under the same 0x3 condition as the block above, so orderStatusDelivery
        // and orderStatusComplete were already computed.
        if ((dirtyFlags & 0x3L) != 0) {
                // read order.status == S_DELIVERY || order.status == S_COMPLETE
                boolean orderStatusDeliveryOrComplete = ((orderStatusDelivery) ? (true) : (orderStatusComplete));
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderStatusDeliveryOrComplete) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
                orderStatusDeliveryOrCompleteVisibility = ((orderStatusDeliveryOrComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x10000 is set only when the status is not S_WAITPAY. When it is S_WAITPAY, the
        // cancel test below is already true, so this comparison is skipped and
        // orderStatusWaitProcess stays false.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read order.status == com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_WAIT_PROCESS
                orderStatusWaitProcess = (orderStatus) == (com.drareza.bdt.model.Constant.PurchaseOrderStatus.S_WAIT_PROCESS);
        }
        // Cancel is offered for S_WAITPAY or S_WAIT_PROCESS. For example, S_DELIVERY yields false
        // on both tests and hides btnCancel, and a null order hides it too.
        if ((dirtyFlags & 0x3L) != 0) {
                // read order.status == S_WAITPAY || order.status == S_WAIT_PROCESS
                boolean orderCancelable = ((orderStatusWaitpay) ? (true) : (orderStatusWaitProcess));
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderCancelable) {
                        dirtyFlags |= 0x80000000L;
                } else {
                        dirtyFlags |= 0x40000000L;
                }
            }
                orderCancelVisibility = ((orderCancelable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All view writes happen here in one place, only when a full or order refresh was
        // requested. No view is touched when neither 0x1 nor 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnCancel.setVisibility(orderCancelVisibility);
            this.btnConfirm.setVisibility(orderStatusDeliveryVisibility);
            this.btnEvaluate.setVisibility(orderCompleteNotCommentedVisibility);
            this.btnLogistics.setVisibility(orderStatusDeliveryOrCompleteVisibility);
            this.btnPay.setVisibility(orderStatusWaitpayVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsAmount, orderGoodsAmuount);
            this.goodsDetailsStoreSelfSupport.setVisibility(orderShopIsSelfVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderStatusText);
            // Status text shows for every status except S_WAIT_DELIVERY. In that case mboundView4
            // shows the status description instead, so exactly one of the two is visible.
            this.mboundView1.setVisibility(orderStatusNotWaitDeliveryVisibility);
            this.mboundView16.setVisibility(orderPayWayVisibility);
            this.mboundView18.setVisibility(orderRemarkVisibility);
            this.mboundView2.setVisibility(orderStatusWaitpayVisibility);
            // Uses the same visibility value as orderDetailsLinear, so mboundView20 and that
            // layout hide together for S_WAIT_DELIVERY and S_CANCLE.
            this.mboundView20.setVisibility(orderStatusNotWaitDeliveryNotCancelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderStatusDesc);
            this.mboundView4.setVisibility(orderStatusWaitDeliveryVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, orderShopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, orderPayHint);
            // Color and text come from the same S_WAITPAY test, so the need-to-pay hint uses
            // color_primary and the real-pay hint uses gray_deep.
            this.mboundView9.setTextColor(orderPayHintColor);
            this.orderDetailsLinear.setVisibility(orderStatusNotWaitDeliveryNotCancelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextAddress, orderAddressText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextAppointTime, orderAddAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextId, orderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextIdcard, orderAddressIdCard);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextPayWay, orderPayTypeValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextRemark, orderRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailsTextUser, orderUserText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRealCharge, orderRealCharge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRealfee, orderRealFee);
            // Shows the order_need_pay resource formatted with the real charge as its argument. It
            // is computed on every full pass even when mboundView2, which the S_WAITPAY check
            // hides, is not visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textShouldCharge, orderShouldCharge);
        }
    }

    /**
     * Uses the library's default binding component. The other overload does the inflation.
     */
    @NonNull
    public static ActivityPurchaseOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and creates the binding, optionally attaching it to
     * root. The cast holds because the layout resource is fixed to activity_purchase_order_detail.
     */
    @NonNull
    public static ActivityPurchaseOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPurchaseOrderDetailBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_purchase_order_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static ActivityPurchaseOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then passes the root view through bind, so the
     * layout-tag check below still applies.
     */
    @NonNull
    public static ActivityPurchaseOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_purchase_order_detail, null, false), bindingComponent);
    }

    /**
     * Binds an already-inflated view using the default binding component.
     */
    @NonNull
    public static ActivityPurchaseOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only accepts a view inflated from this layout. The tag check runs before any casting in the
     * constructor.
     */
    @NonNull
    public static ActivityPurchaseOrderDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/activity_purchase_order_detail_0". Any
        // other tag, including null, throws a RuntimeException that names the tag found.
        if (!"layout/activity_purchase_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchaseOrderDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
