/*
 * Binds the purchasing payment layout to typed fields for its header, the order amount and timer
 * labels, three payment rows with labels, a radio group of three choices, the pay button and two
 * spacer views above and below. As in the other bindings, a static factory inflates the layout or
 * takes a view and checks its layout tag. The constructor then casts each array slot filled by the
 * id-to-slot table into its field. The layout has no variables, so setVariable ignores input and
 * executeBindings only clears the dirty flags.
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

public class ActivityPurchasingPayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; ids take slots 1 to 19 in this order. The payment rows sit at 8 to
        // 13 as row-then-label pairs (wechat 8 and 9, alipay 10 and 11, dps 12 and 13). The group
        // is at 14, followed by its three buttons at 15 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 1);
        sViewsWithIds.put(R.id.action_bar_linear_title, 2);
        sViewsWithIds.put(R.id.action_bar_image_left, 3);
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

    @NonNull
    public final ImageView actionBarImageLeft;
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
    public final LinearLayout linearPayAlipay;
    @NonNull
    public final LinearLayout linearPayDps;
    @NonNull
    public final LinearLayout linearPayWechat;
    /**
     * The root is kept private; callers reach it through the inherited getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; any nonzero value reports pending bindings until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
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

    public ActivityPurchasingPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 20 slots: the root plus 19 ids, so the highest index used, 19 for the lower spacer,
        // still fits.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[3];
        this.actionBarImageRight = (ImageView) bindings[5];
        this.actionBarLinearTitle = (LinearLayout) bindings[2];
        this.actionBarTextTitle = (TextView) bindings[4];
        // A widget type in the XML that differs from a cast here throws ClassCastException while
        // the binding is built.
        this.btnPay = (Button) bindings[18];
        // Both spacers are cast only to View, so only the View methods are available on them.
        this.fakeNavigationBar = (View) bindings[19];
        this.fakeStatusBar = (View) bindings[1];
        this.linearPayAlipay = (LinearLayout) bindings[10];
        this.linearPayDps = (LinearLayout) bindings[12];
        this.linearPayWechat = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, the one bind compared against the expected layout string.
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
        // Schedules the first executeBindings pass through the library.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices since no variable can set another one.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so any id is reported as accepted while the value is discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing observable is tracked, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock shared with hasPendingBindings and invalidateAll,
     * so a concurrent invalidate is never lost between the read and the reset.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPurchasingPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil can place the inflated layout in the given parent and returns the
        // binding already built for it, hence the cast.
        return (ActivityPurchasingPayBinding) DataBindingUtil.inflate(inflater, R.layout.activity_purchasing_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchasingPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout params from XML are dropped, then sends the
        // view through the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_purchasing_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchasingPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchasingPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this exact string. A view from another layout, or one with no tag,
        // reaches the RuntimeException that reports the tag actually found.
        if ("layout/activity_purchasing_pay_0".equals(view.getTag())) {
            return new ActivityPurchasingPayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
