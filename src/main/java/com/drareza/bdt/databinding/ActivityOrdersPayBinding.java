/*
 * Gives typed access to the views of the order-payment layout: an action bar, an order amount and
 * timer, three payment rows, a RadioGroup with three RadioButtons, and a pay button. The static
 * table gives each of nineteen id'd views a slot. The constructor has mapBindings fill a
 * twenty-slot array from the inflated tree and casts each slot into a final field. The static
 * inflate and bind factories all end in that constructor. With no variables or expressions, the
 * rebind cycle only sets mDirtyFlags in invalidateAll, reports it in hasPendingBindings, and
 * clears it in executeBindings.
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

public class ActivityOrdersPayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in mapBindings' array. The numbers run 1 to 19 with no gaps,
     * and slot 0 is held by the root LinearLayout, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each public view field is assigned once, in the constructor, from its slot in the mapped
     * array.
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
     * The root LinearLayout; it is kept private, and callers reach it through the base class's
     * root view instead.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so a new binding reports pending work before invalidateAll narrows it to 0x1.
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

    public ActivityOrdersPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots are the root plus the nineteen ids above. For example, R.id.btn_pay maps to
        // 18, so bindings[18] is cast to Button. Adding an id to the table with a new slot number
        // means raising this size to match.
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
        // Clears the root's layout tag after mapping. A second call to this class's bind() on the
        // same root therefore fails its tag check. setRootTag below records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.radioPayAlipay = (RadioButton) bindings[16];
        this.radioPayDps = (RadioButton) bindings[17];
        // The group and each of the three buttons get separate fields, so callers can read the
        // choice from the group or check a button directly.
        this.radioPayWay = (RadioGroup) bindings[14];
        this.radioPayWechat = (RadioButton) bindings[15];
        this.textAlipay = (TextView) bindings[11];
        this.textDps = (TextView) bindings[13];
        this.textOrderAmount = (TextView) bindings[6];
        this.textTimer = (TextView) bindings[7];
        this.textWechat = (TextView) bindings[9];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under this lock, so a value written by invalidateAll on one
        // thread is seen by executeBindings on another.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId and discards the value; the binding keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered, so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags together, so hasPendingBindings reports false after this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrdersPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding it
        // creates, cast to this class.
        return (ActivityOrdersPayBinding) DataBindingUtil.<ActivityOrdersPayBinding>inflate(inflater, R.layout.activity_orders_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrdersPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the root's layout_* attributes stay unresolved, and
        // the detached view is checked and bound by bind().
        return bind(inflater.inflate(R.layout.activity_orders_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrdersPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrdersPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_orders_pay_0" is accepted. Any other tag, including
        // the null left on a root this class already bound, throws a RuntimeException that names
        // the tag found.
        if (!"layout/activity_orders_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrdersPayBinding(bindingComponent, view);
    }
}
