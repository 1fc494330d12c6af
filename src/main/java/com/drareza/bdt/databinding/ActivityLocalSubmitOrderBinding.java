/*
 * Binds the local submit-order screen layout to one LocalBuyCarItemModel and pushes that model's
 * shop name, amount, item count and SKU count into seven views. The constructor resolves every
 * view in the layout into a public field. Changing the model or calling invalidateAll sets bits in
 * a shared dirty mask and requests a rebind. executeBindings then copies and clears that mask
 * under a lock, reads the model once, derives text and visibility values, and writes them to the
 * views. Static inflate and bind factories create instances, and bind first checks that the root
 * view carries this layout's tag.
 */
package com.drareza.bdt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;

/**
 * Fields listed in the constructor are assigned once from the bindings array. Only the views given
 * setTag(null) there receive values from executeBindings; the rest are exposed for callers to wire
 * up.
 */
public class ActivityLocalSubmitOrderBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because this layout includes no other binding layouts, so mapBindings has no
     * included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 8 to 39 in the bindings array. Slots 0 to 7 are not listed
        // here; they hold the views that executeBindings writes to, and the constructor clears
        // their tags after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 8);
        sViewsWithIds.put(R.id.activity_submit_order, 9);
        sViewsWithIds.put(R.id.submit_order_linear_address, 10);
        sViewsWithIds.put(R.id.submit_order_text_user, 11);
        sViewsWithIds.put(R.id.submit_order_text_address, 12);
        sViewsWithIds.put(R.id.linear_submit_selecttime, 13);
        sViewsWithIds.put(R.id.text_submit_selecttime, 14);
        sViewsWithIds.put(R.id.frame_submit_selecttime, 15);
        sViewsWithIds.put(R.id.linear_submit_payway, 16);
        sViewsWithIds.put(R.id.text_submit_payway, 17);
        sViewsWithIds.put(R.id.paytype_indicator, 18);
        sViewsWithIds.put(R.id.recycler, 19);
        sViewsWithIds.put(R.id.linear_discount_container, 20);
        sViewsWithIds.put(R.id.linear_discount, 21);
        sViewsWithIds.put(R.id.text_discount, 22);
        sViewsWithIds.put(R.id.text_discount_amount, 23);
        sViewsWithIds.put(R.id.linear_submit_discount_code, 24);
        sViewsWithIds.put(R.id.text_discount_code, 25);
        sViewsWithIds.put(R.id.linear_code_hint, 26);
        sViewsWithIds.put(R.id.btn_discount_cancel, 27);
        sViewsWithIds.put(R.id.textView6, 28);
        sViewsWithIds.put(R.id.fee_question, 29);
        sViewsWithIds.put(R.id.text_submit_shipping_rates, 30);
        sViewsWithIds.put(R.id.text_submit_total, 31);
        sViewsWithIds.put(R.id.linear_submit_orderComment, 32);
        sViewsWithIds.put(R.id.text_submit_orderComment, 33);
        sViewsWithIds.put(R.id.linear_submit_order_dps, 34);
        sViewsWithIds.put(R.id.check_submit_order_dps, 35);
        sViewsWithIds.put(R.id.linear_submit_order_dps_protocol, 36);
        sViewsWithIds.put(R.id.submit_order_text_order_amount, 37);
        sViewsWithIds.put(R.id.submit_order_button_submit, 38);
        sViewsWithIds.put(R.id.fake_navigation_bar, 39);
    }
    // views
    @NonNull
    public final LinearLayout activitySubmitOrder;
    @NonNull
    public final Button btnDiscountCancel;
    @NonNull
    public final CheckBox checkSubmitOrderDps;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final ImageView feeQuestion;
    @NonNull
    public final View frameSubmitSelecttime;
    @NonNull
    public final TextView goodsDetailsStoreName;
    @NonNull
    public final TextView goodsDetailsStoreSelfSupport;
    @NonNull
    public final TextView goodsNumber;
    @NonNull
    public final TextView goodsNumber2;
    @NonNull
    public final ImageView imgIndecator;
    @NonNull
    public final LinearLayout linearCodeHint;
    @NonNull
    public final LinearLayout linearDiscount;
    @NonNull
    public final LinearLayout linearDiscountContainer;
    @NonNull
    public final LinearLayout linearSubmitDiscountCode;
    @NonNull
    public final LinearLayout linearSubmitOrderComment;
    @NonNull
    public final LinearLayout linearSubmitOrderDps;
    @NonNull
    public final TextView linearSubmitOrderDpsProtocol;
    @NonNull
    public final LinearLayout linearSubmitPayway;
    @NonNull
    public final LinearLayout linearSubmitSelecttime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView paytypeIndicator;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Button submitOrderButtonSubmit;
    @NonNull
    public final LinearLayout submitOrderLinearAddress;
    @NonNull
    public final TextView submitOrderTextAddress;
    @NonNull
    public final TextView submitOrderTextFoodsAmount;
    @NonNull
    public final TextView submitOrderTextOrderAmount;
    @NonNull
    public final TextView submitOrderTextUser;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textDiscountAmount;
    @NonNull
    public final TextView textDiscountCode;
    @NonNull
    public final TextView textMore;
    @NonNull
    public final TextView textSubmitOrderComment;
    @NonNull
    public final TextView textSubmitPayway;
    @NonNull
    public final EditText textSubmitSelecttime;
    @NonNull
    public final TextView textSubmitShippingRates;
    @NonNull
    public final TextView textSubmitTotal;
    @NonNull
    public final TextView textView6;
    // variables
    @Nullable
    private LocalBuyCarItemModel mBuyCarItemModel;

    // getters & setters

    @Nullable
    public LocalBuyCarItemModel getBuyCarItemModel() {
        return mBuyCarItemModel;
    }

    /**
     * Bit 0x1 means the model was replaced and 0x2 means everything must be rebound; either bit
     * passes the 0x3 checks in executeBindings. Starting at -1 sets every bit, so
     * hasPendingBindings reports true even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityLocalSubmitOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 40 slots cover indexes 0 to 39, one for each view the fields below read, so every
        // cast index falls inside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.activitySubmitOrder = (LinearLayout) bindings[9];
        this.btnDiscountCancel = (Button) bindings[27];
        this.checkSubmitOrderDps = (CheckBox) bindings[35];
        this.fakeNavigationBar = (View) bindings[39];
        this.fakeStatusBar = (View) bindings[8];
        this.feeQuestion = (ImageView) bindings[29];
        this.frameSubmitSelecttime = (View) bindings[15];
        this.goodsDetailsStoreName = (TextView) bindings[2];
        // The tag is cleared once the view has been located, so it is not mistaken for a binding
        // marker later.
        this.goodsDetailsStoreName.setTag(null);
        this.goodsDetailsStoreSelfSupport = (TextView) bindings[1];
        this.goodsDetailsStoreSelfSupport.setTag(null);
        this.goodsNumber = (TextView) bindings[4];
        this.goodsNumber.setTag(null);
        this.goodsNumber2 = (TextView) bindings[5];
        this.goodsNumber2.setTag(null);
        this.imgIndecator = (ImageView) bindings[6];
        this.imgIndecator.setTag(null);
        this.linearCodeHint = (LinearLayout) bindings[26];
        this.linearDiscount = (LinearLayout) bindings[21];
        this.linearDiscountContainer = (LinearLayout) bindings[20];
        this.linearSubmitDiscountCode = (LinearLayout) bindings[24];
        this.linearSubmitOrderComment = (LinearLayout) bindings[32];
        this.linearSubmitOrderDps = (LinearLayout) bindings[34];
        this.linearSubmitOrderDpsProtocol = (TextView) bindings[36];
        this.linearSubmitPayway = (LinearLayout) bindings[16];
        this.linearSubmitSelecttime = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paytypeIndicator = (ImageView) bindings[18];
        this.recycler = (RecyclerView) bindings[19];
        this.submitOrderButtonSubmit = (Button) bindings[38];
        this.submitOrderLinearAddress = (LinearLayout) bindings[10];
        this.submitOrderTextAddress = (TextView) bindings[12];
        this.submitOrderTextFoodsAmount = (TextView) bindings[7];
        this.submitOrderTextFoodsAmount.setTag(null);
        this.submitOrderTextOrderAmount = (TextView) bindings[37];
        this.submitOrderTextUser = (TextView) bindings[11];
        this.textDiscount = (TextView) bindings[22];
        this.textDiscountAmount = (TextView) bindings[23];
        this.textDiscountCode = (TextView) bindings[25];
        this.textMore = (TextView) bindings[3];
        this.textMore.setTag(null);
        this.textSubmitOrderComment = (TextView) bindings[33];
        this.textSubmitPayway = (TextView) bindings[17];
        this.textSubmitSelecttime = (EditText) bindings[14];
        this.textSubmitShippingRates = (TextView) bindings[30];
        this.textSubmitTotal = (TextView) bindings[31];
        this.textView6 = (TextView) bindings[28];
        // The root is tagged with this binding before invalidateAll, so the first rebind request
        // already has a complete, tagged binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any earlier bits; 0x2 alone is enough to
                // make executeBindings rebind every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the branch bits, though those bits are
            // only ever set on the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is recognised; it is routed to setBuyCarItemModel, and the cast
        // throws ClassCastException for an object of another type. Every other id returns false
        // and leaves the binding unchanged.
        if (9 == variableId) {
            setBuyCarItemModel((LocalBuyCarItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBuyCarItemModel(@Nullable LocalBuyCarItemModel BuyCarItemModel) {
        // The field is written before the lock is taken; the flag set under the lock is what makes
        // the next executeBindings re-read it. Passing null is allowed and makes the next pass
        // fall back to default values.
        this.mBuyCarItemModel = BuyCarItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the same id that setVariable accepts. The rebind is then
        // requested so the new model reaches the views.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with the base class, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the mask in one locked step means a setter that runs
            // during the binding pass sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buyCarItemModelAmount = null;
        java.lang.String goodsNumberAndroidStringGoodsnum = null;
        java.lang.String charXBuyCarItemModelNumber = null;
        io.realm.RealmList<SKUModel> buyCarItemModelSkus = null;
        int buyCarItemModelSkusSize = 0;
        java.lang.String buyCarItemModelShopName = null;
        java.lang.String buyCarItemModelNumber = null;
        boolean buyCarItemModelShopIsSelf = false;
        boolean buyCarItemModelSkusSizeGt3 = false;
        boolean buyCarItemModelSkusSizeGt1 = false;
        boolean buyCarItemModelSkusSizeEq1 = false;
        int buyCarItemModelShopIsSelfViewVISIBLEViewGONE = 0;
        int buyCarItemModelSkusSizeGt3ViewVISIBLEViewGONE = 0;
        int buyCarItemModelSkusSizeGt1ViewVISIBLEViewGONE = 0;
        int buyCarItemModelSkusSizeEq1ViewVISIBLEViewGONE = 0;

        LocalBuyCarItemModel buyCarItemModel = mBuyCarItemModel;

        // Enters on either the model-changed bit or the invalidate-all bit; with neither set,
        // nothing is read and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the strings and the SKU list stay null and shopIsSelf stays
                // false. The SKU count then becomes 0, so every size-dependent view is hidden, and
                // the second item-count view receives the text "x" + null, that is "xnull".
                if (buyCarItemModel != null) {
                    // read buyCarItemModel.amount
                    buyCarItemModelAmount = buyCarItemModel.getAmount();
                    // read buyCarItemModel.skus
                    buyCarItemModelSkus = buyCarItemModel.realmGet$skus();
                    // read buyCarItemModel.shopName
                    buyCarItemModelShopName = buyCarItemModel.realmGet$shopName();
                    // read buyCarItemModel.number
                    buyCarItemModelNumber = buyCarItemModel.getNumber();
                    // read buyCarItemModel.shopIsSelf
                    buyCarItemModelShopIsSelf = buyCarItemModel.realmGet$shopIsSelf();
                }
            // Records which shopIsSelf branch was taken: 0x8 for true, 0x4 for false. These bits
            // live only in the local copy and are not read again in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(buyCarItemModelShopIsSelf) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read buyCarItemModel.skus.size()
                buyCarItemModelSkusSize = buyCarItemModelSkus != null ? buyCarItemModelSkus.size() : 0;
                // read R.string.goodsnum
                goodsNumberAndroidStringGoodsnum = goodsNumber.getResources().getString(R.string.goodsnum, buyCarItemModelNumber);
                // read 'x'+buyCarItemModel.number
                charXBuyCarItemModelNumber = "x" + (buyCarItemModelNumber);
                // read buyCarItemModel.shopIsSelf ? View.VISIBLE : View.GONE
                buyCarItemModelShopIsSelfViewVISIBLEViewGONE = ((buyCarItemModelShopIsSelf) ? View.VISIBLE : View.GONE);


                // read buyCarItemModel.skus.size()>3
                buyCarItemModelSkusSizeGt3 = (buyCarItemModelSkusSize) > (3);
                // read buyCarItemModel.skus.size()>1
                buyCarItemModelSkusSizeGt1 = (buyCarItemModelSkusSize) > (1);
                // read buyCarItemModel.skus.size() == 1
                buyCarItemModelSkusSizeEq1 = (buyCarItemModelSkusSize) == (1);
            // More than three SKUs sets 0x80, otherwise 0x40. These branch bits, and the ones in
            // the next two blocks, only mark the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(buyCarItemModelSkusSizeGt3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // More than one SKU sets 0x200, otherwise 0x100. The same condition later controls
            // both goodsNumber and imgIndecator.
            if((dirtyFlags & 0x3L) != 0) {
                if(buyCarItemModelSkusSizeGt1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Exactly one SKU sets 0x20, otherwise 0x10. The exact comparison keeps an empty list
            // from being treated like a single item.
            if((dirtyFlags & 0x3L) != 0) {
                if(buyCarItemModelSkusSizeEq1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read buyCarItemModel.skus.size()>3 ? View.VISIBLE : View.GONE
                buyCarItemModelSkusSizeGt3ViewVISIBLEViewGONE = ((buyCarItemModelSkusSizeGt3) ? (View.VISIBLE) : (View.GONE));
                // read buyCarItemModel.skus.size()>1 ? View.VISIBLE : View.GONE
                buyCarItemModelSkusSizeGt1ViewVISIBLEViewGONE = ((buyCarItemModelSkusSizeGt1) ? (View.VISIBLE) : (View.GONE));
                // read buyCarItemModel.skus.size() == 1 ? View.VISIBLE : View.GONE
                buyCarItemModelSkusSizeEq1ViewVISIBLEViewGONE = ((buyCarItemModelSkusSizeEq1) ? (View.VISIBLE) : (View.GONE));
        }

        // Worked cases. With 2 SKUs, Gt3 is false, Gt1 is true and Eq1 is false: goodsNumber and
        // imgIndecator become VISIBLE, while goodsNumber2 and textMore become GONE. With 1 SKU,
        // only goodsNumber2 shows. With 5 SKUs, goodsNumber, imgIndecator and textMore show. With
        // 0 SKUs, all four are GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsDetailsStoreName, buyCarItemModelShopName);
                // The self-support label is shown only when shopIsSelf is true. It is GONE rather
                // than INVISIBLE, so it takes up no space when hidden.
                this.goodsDetailsStoreSelfSupport.setVisibility(buyCarItemModelShopIsSelfViewVISIBLEViewGONE);
                // goodsNumber shows the goodsnum string formatted with the model's number.
                // goodsNumber2 below shows the same number prefixed with "x"; which of the two is
                // visible depends on the SKU count.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNumber, goodsNumberAndroidStringGoodsnum);
                this.goodsNumber.setVisibility(buyCarItemModelSkusSizeGt1ViewVISIBLEViewGONE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNumber2, charXBuyCarItemModelNumber);
                this.goodsNumber2.setVisibility(buyCarItemModelSkusSizeEq1ViewVISIBLEViewGONE);
                this.imgIndecator.setVisibility(buyCarItemModelSkusSizeGt1ViewVISIBLEViewGONE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.submitOrderTextFoodsAmount, buyCarItemModelAmount);
                this.textMore.setVisibility(buyCarItemModelSkusSizeGt3ViewVISIBLEViewGONE);
        }
    }
    /**
     * Every inflate and bind overload without a component argument supplies DataBindingUtil's
     * default component and delegates to the overload that takes one.
     */
    @NonNull
    public static ActivityLocalSubmitOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLocalSubmitOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the activity_local_submit_order resource into root, attaching
        // the result only when attachToRoot is true, and returns the binding created for it.
        return android.databinding.DataBindingUtil.<ActivityLocalSubmitOrderBinding>inflate(inflater, R.layout.activity_local_submit_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLocalSubmitOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLocalSubmitOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the layout tag
        // check below also applies to this path.
        return bind(inflater.inflate(R.layout.activity_local_submit_order, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLocalSubmitOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLocalSubmitOrderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/activity_local_submit_order_0. Any other
        // view, including one with a null tag, throws RuntimeException here before a binding is
        // built around the wrong hierarchy.
        if (!"layout/activity_local_submit_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is built on every call. Its constructor maps the views, tags the root and
        // schedules the first full rebind.
        return new ActivityLocalSubmitOrderBinding(bindingComponent, view);
    }
}
