/*
 * Binds the pickup-order layout to one click listener, the only variable it holds; it observes no
 * model. The constructor looks up 24 views into public fields, and invalidateAll schedules a first
 * pass. setClick stores the listener and marks it dirty, then executeBindings attaches it to five
 * views whenever the listener or a full refresh is pending. The other views, such as store name,
 * discount text and the check box, are only exposed as fields for the caller to fill in.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;

public class FragmentSubmitPickupOrderBinding extends ViewDataBinding {
    /**
     * A null value means no included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 23; slots 0 to 5 hold views that are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_submit_order, 6);
        sViewsWithIds.put(R.id.text_store_name, 7);
        sViewsWithIds.put(R.id.text_store_address, 8);
        sViewsWithIds.put(R.id.image_phone, 9);
        sViewsWithIds.put(R.id.linear_select_time, 10);
        sViewsWithIds.put(R.id.text_select_time, 11);
        sViewsWithIds.put(R.id.text_merchant_name, 12);
        sViewsWithIds.put(R.id.recycler_foods, 13);
        sViewsWithIds.put(R.id.linear_discount, 14);
        sViewsWithIds.put(R.id.text_discount, 15);
        sViewsWithIds.put(R.id.text_discount_amount, 16);
        sViewsWithIds.put(R.id.text_discount_code, 17);
        sViewsWithIds.put(R.id.linear_code_hint, 18);
        sViewsWithIds.put(R.id.text_submit_comment, 19);
        sViewsWithIds.put(R.id.linear_dps, 20);
        sViewsWithIds.put(R.id.check_dps, 21);
        sViewsWithIds.put(R.id.linear_dps_protocol, 22);
        sViewsWithIds.put(R.id.text_order_amount, 23);
    }

    @NonNull
    public final LinearLayout activitySubmitOrder;
    @NonNull
    public final Button btnDiscountCancel;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final CheckBox checkDps;
    @NonNull
    public final View frameSelectTime;
    @NonNull
    public final ImageView imagePhone;
    @NonNull
    public final LinearLayout linearCodeHint;
    @NonNull
    public final LinearLayout linearDiscount;
    @NonNull
    public final LinearLayout linearDiscountCode;
    @NonNull
    public final LinearLayout linearDps;
    @NonNull
    public final TextView linearDpsProtocol;
    @NonNull
    public final LinearLayout linearSelectTime;
    @NonNull
    public final LinearLayout linearSubmitComment;
    @NonNull
    public final RecyclerView recyclerFoods;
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
    public final EditText textSelectTime;
    @NonNull
    public final TextView textStoreAddress;
    @NonNull
    public final TextView textStoreName;
    @NonNull
    public final TextView textSubmitComment;
    /**
     * Bit 1 marks a new listener and bit 2 a full refresh. Reads and writes are guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mClick;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSubmitPickupOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // -1 sets every bit, but invalidateAll replaces it with 2 before the constructor returns.
        this.mDirtyFlags = -1;
        // 24 is the total slot count: slots 0 to 5 come from tags and slots 6 to 23 from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.activitySubmitOrder = (LinearLayout) bindings[6];
        this.btnDiscountCancel = (Button) bindings[3];
        // Each view found by tag has its tag reset to null after lookup.
        this.btnDiscountCancel.setTag(null);
        this.buttonSubmit = (Button) bindings[5];
        this.buttonSubmit.setTag(null);
        this.checkDps = (CheckBox) bindings[21];
        // Held only as a plain View, so whatever widget the layout uses in slot 1 can take clicks.
        this.frameSelectTime = (View) bindings[1];
        this.frameSelectTime.setTag(null);
        this.imagePhone = (ImageView) bindings[9];
        this.linearCodeHint = (LinearLayout) bindings[18];
        this.linearDiscount = (LinearLayout) bindings[14];
        this.linearDiscountCode = (LinearLayout) bindings[2];
        this.linearDiscountCode.setTag(null);
        this.linearDps = (LinearLayout) bindings[20];
        this.linearDpsProtocol = (TextView) bindings[22];
        this.linearSelectTime = (LinearLayout) bindings[10];
        this.linearSubmitComment = (LinearLayout) bindings[4];
        this.linearSubmitComment.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerFoods = (RecyclerView) bindings[13];
        this.textDiscount = (TextView) bindings[15];
        this.textDiscountAmount = (TextView) bindings[16];
        this.textDiscountCode = (TextView) bindings[17];
        this.textMerchantName = (TextView) bindings[12];
        this.textOrderAmount = (TextView) bindings[23];
        this.textSelectTime = (EditText) bindings[11];
        this.textStoreAddress = (TextView) bindings[8];
        this.textStoreName = (TextView) bindings[7];
        this.textSubmitComment = (TextView) bindings[19];
        // Stores this binding on the root view so DataBindingUtil can map the view back to it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of ORing; 2 falls inside the mask 3 used by executeBindings, so
            // the listener block runs on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set; executeBindings clears the flags.
            boolean z = this.mDirtyFlags != 0;
            return z;
        }
    }

    /**
     * Only variable id 14 is accepted; every other id returns false and is ignored. A non-listener
     * value fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    /**
     * Nothing is observed here, so no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setClick made during this pass
            // marks the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener click = this.mClick;
        // Mask 3 is 1|2. For example, a setClick alone leaves flags at 1, and 3 & 1 is non-zero,
        // so all five views are given the new listener, or null if null was passed.
        if ((3 & dirtyFlags) != 0) {
            this.btnDiscountCancel.setOnClickListener(click);
            this.buttonSubmit.setOnClickListener(click);
            // The select-time click target is frameSelectTime, not linearSelectTime, and
            // imagePhone receives no listener from this binding.
            this.frameSelectTime.setOnClickListener(click);
            this.linearDiscountCode.setOnClickListener(click);
            this.linearSubmitComment.setOnClickListener(click);
        }
    }

    /**
     * The overloads that take a root go through DataBindingUtil. The overloads without a root
     * inflate directly and then call bind.
     */
    @NonNull
    public static FragmentSubmitPickupOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitPickupOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSubmitPickupOrderBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_submit_pickup_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSubmitPickupOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitPickupOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached.
        return bind(inflater.inflate(R.layout.fragment_submit_pickup_order, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSubmitPickupOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitPickupOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root view must carry exactly this tag; any other tag, including null,
        // throws a RuntimeException that shows the tag found.
        if ("layout/fragment_submit_pickup_order_0".equals(view.getTag())) {
            return new FragmentSubmitPickupOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
