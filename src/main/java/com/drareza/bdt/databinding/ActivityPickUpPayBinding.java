/*
 * Gives typed access to the views of the pick-up payment layout: an action bar, an order amount
 * and timer, three payment rows, a RadioGroup with three RadioButtons, and a pay button. The
 * static table gives each of nineteen id'd views a slot. The constructor has mapBindings fill a
 * twenty-slot array from the inflated tree and casts each slot into a final field. Every static
 * inflate and bind factory ends in that constructor. With no variables or expressions, the rebind
 * cycle only sets mDirtyFlags in invalidateAll, reports it in hasPendingBindings, and clears it in
 * executeBindings.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drareza.bdt.R;

public class ActivityPickUpPayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in mapBindings' array. The slots run 1 to 19, and slot 0 is
     * held by the root LinearLayout, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each public view field is set once in the constructor from its mapped slot and is final
     * after that.
     */
    @NonNull
    public final ImageView actionBarImageRight;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final Button btnPay;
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
    /**
     * The root LinearLayout; it is private, and callers reach it through the base class's root
     * view.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so a fresh binding reports pending work before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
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

    public ActivityPickUpPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots are the root plus the nineteen ids above. For example, R.id.radio_pay_way
        // maps to 14, so bindings[14] is cast to RadioGroup. A new id added to the table needs
        // this size raised to cover its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionBarImageRight = (ImageView) bindings[5];
        this.actionBarLinearTitle = (LinearLayout) bindings[2];
        this.actionBarTextTitle = (TextView) bindings[4];
        this.btnPay = (Button) bindings[18];
        this.fakeNavigationBar = (View) bindings[19];
        this.fakeStatusBar = (View) bindings[1];
        this.imageBack = (ImageView) bindings[3];
        this.linearPayAlipay = (LinearLayout) bindings[10];
        this.linearPayDps = (LinearLayout) bindings[12];
        this.linearPayWechat = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so calling this class's bind() a second time
        // on the same root fails the tag check. setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.radioPayAlipay = (RadioButton) bindings[16];
        this.radioPayDps = (RadioButton) bindings[17];
        // The group and its three buttons are exposed separately, so the selection can be read
        // from the group or from each button.
        this.radioPayWay = (RadioGroup) bindings[14];
        this.radioPayWechat = (RadioButton) bindings[15];
        this.textAlipay = (TextView) bindings[11];
        this.textDps = (TextView) bindings[13];
        this.textOrderAmount = (TextView) bindings[6];
        this.textTimer = (TextView) bindings[7];
        this.textWechat = (TextView) bindings[9];
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this lock, so writes from invalidateAll on one
        // thread are seen by executeBindings on another.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and keeps nothing, since the binding has no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step, after which hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPickUpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPickUpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into the given parent, and returns the
        // binding it creates, cast to this class.
        return (ActivityPickUpPayBinding) DataBindingUtil.<ActivityPickUpPayBinding>inflate(inflater, R.layout.activity_pick_up_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPickUpPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPickUpPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the root's layout_* attributes are not resolved.
        // The result still passes through bind()'s tag check.
        return bind(inflater.inflate(R.layout.activity_pick_up_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPickUpPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPickUpPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry "layout/activity_pick_up_pay_0". Any other tag, including the null a
        // previous bind left on the root, throws a RuntimeException quoting the tag found.
        if (!"layout/activity_pick_up_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPickUpPayBinding(bindingComponent, view);
    }
}
