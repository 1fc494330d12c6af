/*
 * Connects the take-away order form layout to Java code. Construction walks the view hierarchy
 * once, fills the public view fields, and marks everything dirty. The form's only variable is a
 * View.OnClickListener. Storing it through setClick or setVariable sets a dirty bit and asks the
 * base class for a rebind. The later executeBindings pass then copies that one listener onto seven
 * clickable views. Instances come only from the static inflate and bind methods, and bind rejects
 * any view whose tag does not name this layout.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;

/**
 * Binding for the take-away order form: address, delivery time, dishes, freight, discounts, remark and DPS agreement.
 */
public class FragmentSubmitTakeawayOrderBinding extends ViewDataBinding {
    /**
     * No included layouts are bound, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, for views that are found by id
        // rather than by binding tag. These take slots 8 to 29, after the root at 0 and the seven
        // listener targets at 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_user, 8);
        sViewsWithIds.put(R.id.text_address, 9);
        sViewsWithIds.put(R.id.text_select_time, 10);
        sViewsWithIds.put(R.id.text_merchant_name, 11);
        sViewsWithIds.put(R.id.recycler_foods, 12);
        sViewsWithIds.put(R.id.linear_notice, 13);
        sViewsWithIds.put(R.id.linear_calculating, 14);
        sViewsWithIds.put(R.id.image_calculating, 15);
        sViewsWithIds.put(R.id.linear_freight, 16);
        sViewsWithIds.put(R.id.linear_freight_should, 17);
        sViewsWithIds.put(R.id.text_shipping_rates_should, 18);
        sViewsWithIds.put(R.id.text_shipping_rates, 19);
        sViewsWithIds.put(R.id.linear_rate_discount, 20);
        sViewsWithIds.put(R.id.text_shipping_discount, 21);
        sViewsWithIds.put(R.id.linear_discount, 22);
        sViewsWithIds.put(R.id.text_discount, 23);
        sViewsWithIds.put(R.id.text_discount_amount, 24);
        sViewsWithIds.put(R.id.text_discount_code, 25);
        sViewsWithIds.put(R.id.linear_code_hint, 26);
        sViewsWithIds.put(R.id.text_submit_order_comment, 27);
        sViewsWithIds.put(R.id.check_dps, 28);
        // text_order_amount holds slot 29, the highest, which is why the constructor asks
        // mapBindings for 30 slots.
        sViewsWithIds.put(R.id.text_order_amount, 29);
    }
    // views
    @NonNull
    public final Button btnDiscountCancel;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final CheckBox checkDps;
    @NonNull
    public final View frameSelectTime;
    @NonNull
    public final ImageView imageCalculating;
    @NonNull
    public final LinearLayout linearAddress;
    @NonNull
    public final LinearLayout linearCalculating;
    @NonNull
    public final LinearLayout linearCodeHint;
    @NonNull
    public final LinearLayout linearDiscount;
    @NonNull
    public final LinearLayout linearDiscountCode;
    @NonNull
    public final TextView linearDpsProtocol;
    @NonNull
    public final LinearLayout linearFreight;
    @NonNull
    public final LinearLayout linearFreightShould;
    @NonNull
    public final LinearLayout linearNotice;
    @NonNull
    public final LinearLayout linearRateDiscount;
    @NonNull
    public final LinearLayout linearSubmitOrderComment;
    @NonNull
    public final RecyclerView recyclerFoods;
    @NonNull
    public final TextView textAddress;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textDiscountAmount;
    @NonNull
    public final TextView textDiscountCode;
    @NonNull
    public final TextView textMerchantName;
    @NonNull
    public final TextView textOrderAmount;
    @NonNull
    public final TextView textSelectTime;
    @NonNull
    public final TextView textShippingDiscount;
    @NonNull
    public final TextView textShippingRates;
    @NonNull
    public final TextView textShippingRatesShould;
    @NonNull
    public final TextView textSubmitOrderComment;
    @NonNull
    public final TextView textUser;
    /**
     * The root view sits at slot 0. It is private, and outside code reaches it through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSubmitTakeawayOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        // A single walk of the hierarchy places tagged views at their tag's index and id-only
        // views at the index taken from sViewsWithIds. A slot the walk never fills stays null, and
        // the matching field would then be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.btnDiscountCancel = (Button) bindings[4];
        // Slots 1 to 7 are the listener targets found by binding tag. Once mapping is done that
        // tag is no longer needed, so each is reset to null. The id-mapped views are left as they
        // are.
        this.btnDiscountCancel.setTag(null);
        this.buttonSubmit = (Button) bindings[7];
        this.buttonSubmit.setTag(null);
        this.checkDps = (CheckBox) bindings[28];
        this.frameSelectTime = (View) bindings[2];
        this.frameSelectTime.setTag(null);
        this.imageCalculating = (ImageView) bindings[15];
        this.linearAddress = (LinearLayout) bindings[1];
        this.linearAddress.setTag(null);
        this.linearCalculating = (LinearLayout) bindings[14];
        this.linearCodeHint = (LinearLayout) bindings[26];
        this.linearDiscount = (LinearLayout) bindings[22];
        this.linearDiscountCode = (LinearLayout) bindings[3];
        this.linearDiscountCode.setTag(null);
        this.linearDpsProtocol = (TextView) bindings[6];
        this.linearDpsProtocol.setTag(null);
        this.linearFreight = (LinearLayout) bindings[16];
        this.linearFreightShould = (LinearLayout) bindings[17];
        this.linearNotice = (LinearLayout) bindings[13];
        this.linearRateDiscount = (LinearLayout) bindings[20];
        this.linearSubmitOrderComment = (LinearLayout) bindings[5];
        this.linearSubmitOrderComment.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerFoods = (RecyclerView) bindings[12];
        this.textAddress = (TextView) bindings[9];
        this.textDiscount = (TextView) bindings[23];
        this.textDiscountAmount = (TextView) bindings[24];
        this.textDiscountCode = (TextView) bindings[25];
        this.textMerchantName = (TextView) bindings[11];
        this.textOrderAmount = (TextView) bindings[29];
        this.textSelectTime = (TextView) bindings[10];
        this.textShippingDiscount = (TextView) bindings[21];
        this.textShippingRates = (TextView) bindings[19];
        this.textShippingRatesShould = (TextView) bindings[18];
        this.textSubmitOrderComment = (TextView) bindings[27];
        this.textUser = (TextView) bindings[8];
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2, the flag that forces every binding. Because
     * executeBindings tests the mask 0x3, this alone reapplies the listener, even a null one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    /**
     * Returns true from any setClick or invalidateAll until executeBindings has taken and zeroed
     * the flags.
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
     * Only id 14 is recognised, and its value is cast to View.OnClickListener. A value of another
     * type throws ClassCastException. Any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored before the dirty bit is set. If an executeBindings pass runs in
     * between, it either reads the new value or leaves the fresh bit for one more pass. A null
     * listener removes click handling from all seven views.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear about the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Always returns false, since no observable field was registered with the base class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags happens in one locked step. A setClick that arrives during
        // this pass therefore sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once after the snapshot, so all seven views receive the same listener
        // even if setClick runs meanwhile.
        View.OnClickListener click = mClick;
        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the still-null
        // listener is applied. After setClick the flags are 0x1, and 0x1 & 0x3 = 0x1, so the new
        // listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnDiscountCancel.setOnClickListener(click);
            this.buttonSubmit.setOnClickListener(click);
            this.frameSelectTime.setOnClickListener(click);
            this.linearAddress.setOnClickListener(click);
            this.linearDiscountCode.setOnClickListener(click);
            this.linearDpsProtocol.setOnClickListener(click);
            this.linearSubmitOrderComment.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes on with the default component held by DataBindingUtil.
     */
    @NonNull
    public static FragmentSubmitTakeawayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * As with LayoutInflater, root supplies layout params and becomes the parent only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentSubmitTakeawayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSubmitTakeawayOrderBinding>inflate(inflater, R.layout.fragment_submit_takeaway_order, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent container, so the root view gets no layout params from one.
     */
    @NonNull
    public static FragmentSubmitTakeawayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubmitTakeawayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates directly and then goes through bind, so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_submit_takeaway_order, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSubmitTakeawayOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubmitTakeawayOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails this check. So does a view with no tag, whose message
        // then reads "view tag isn't correct on view:null".
        if (!"layout/fragment_submit_takeaway_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSubmitTakeawayOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
