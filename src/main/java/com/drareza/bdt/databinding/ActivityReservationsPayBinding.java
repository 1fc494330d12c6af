/*
 * Binds the reservations payment layout to typed references for its action bar, order amount and
 * timer texts, three payment rows each with a label, a radio group, three radio buttons, the pay
 * button and the two bar spacers. The constructor resolves all of them in one walk of the view
 * tree, and every static inflate and bind helper ends in that constructor. No variables are
 * declared, so the dirty-flag cycle only marks the binding pending and clears it, and nothing here
 * writes to any view.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drareza.bdt.R;

public class ActivityReservationsPayBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps each id to a slot from 1 to 19; slot 0 is the root, so the size 20 passed to
        // mapBindings must stay one past the largest slot when an id is added.
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.action_bar_linear_title, 2);
        sViewsWithIds.put(R.id.image_back, 3);
        sViewsWithIds.put(R.id.action_bar_text_title, 4);
        sViewsWithIds.put(R.id.action_bar_image_right, 5);
        sViewsWithIds.put(R.id.text_orderAmount, 6);
        sViewsWithIds.put(R.id.text_timer, 7);
        sViewsWithIds.put(R.id.linear_pay_wechat, 8);
        sViewsWithIds.put(R.id.text_wechat, 9);
        sViewsWithIds.put(R.id.linear_pay_alipay, 10);
        sViewsWithIds.put(R.id.text_alipay, 11);
        sViewsWithIds.put(R.id.linear_pay_dps, 12);
        sViewsWithIds.put(R.id.text_dps, 13);
        sViewsWithIds.put(R.id.radio_pay_way, 14);
        sViewsWithIds.put(R.id.radio_pay_wechat, 15);
        sViewsWithIds.put(R.id.radio_pay_alipay, 16);
        sViewsWithIds.put(R.id.radio_pay_dps, 17);
        sViewsWithIds.put(R.id.btn_pay, 18);
        sViewsWithIds.put(R.id.fake_navigation_bar, 19);
    }

    // views
    @NonNull
    public final ImageView actionBarImageRight;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final android.widget.Button btnPay;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final LinearLayout linearPayAlipay;
    @NonNull
    public final LinearLayout linearPayDps;
    @NonNull
    public final LinearLayout linearPayWechat;
    /**
     * The root LinearLayout stays private because the binding only needs it to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton radioPayAlipay;
    @NonNull
    public final RadioButton radioPayDps;
    @NonNull
    public final RadioGroup radioPayWay;
    @NonNull
    public final RadioButton radioPayWechat;
    @NonNull
    public final TextView textAlipay;
    @NonNull
    public final TextView textDps;
    @NonNull
    public final TextView textOrderAmount;
    @NonNull
    public final TextView textTimer;
    @NonNull
    public final TextView textWechat;

    public ActivityReservationsPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills the array by id; a view whose id is not in the inflated
        // layout leaves its slot null, and the matching field then holds null.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionBarImageRight = (ImageView) bindings[5];
        this.actionBarLinearTitle = (LinearLayout) bindings[2];
        this.actionBarTextTitle = (TextView) bindings[4];
        this.btnPay = (android.widget.Button) bindings[18];
        this.fakeNavigationBar = (View) bindings[19];
        this.fakeStatusBar = (View) bindings[1];
        this.imageBack = (ImageView) bindings[3];
        this.linearPayAlipay = (LinearLayout) bindings[10];
        this.linearPayDps = (LinearLayout) bindings[12];
        this.linearPayWechat = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's marker tag means a later bind call on this same view throws at the
        // tag check.
        this.mboundView0.setTag(null);
        this.radioPayAlipay = (RadioButton) bindings[16];
        this.radioPayDps = (RadioButton) bindings[17];
        this.radioPayWay = (RadioGroup) bindings[14];
        this.radioPayWechat = (RadioButton) bindings[15];
        this.textAlipay = (TextView) bindings[11];
        this.textDps = (TextView) bindings[13];
        this.textOrderAmount = (TextView) bindings[6];
        this.textTimer = (TextView) bindings[7];
        this.textWechat = (TextView) bindings[9];
        setRootTag(root);
        // Marks the binding pending and schedules a first pass that runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only flag; the field starts as all ones
            // before this runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings zeroes the flags, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set and nothing is stored, as the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ActivityReservationsPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReservationsPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the pay layout under root and constructs the binding; the cast
        // matches the type argument given.
        return (ActivityReservationsPayBinding) DataBindingUtil.<ActivityReservationsPayBinding>inflate(inflater, R.layout.activity_reservations_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReservationsPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReservationsPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then routes through bind, which enforces the
        // marker tag check.
        return bind(inflater.inflate(R.layout.activity_reservations_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReservationsPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReservationsPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is matched by exact string: a view from another layout, or a root already bound
        // and cleared, throws with the tag it carried.
        if (!"layout/activity_reservations_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReservationsPayBinding(bindingComponent, view);
    }
}
