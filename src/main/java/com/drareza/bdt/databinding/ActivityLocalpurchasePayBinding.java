/*
 * Holds typed references to the pay screen's views: the title bar, the order amount and timer
 * texts, three payment rows with their texts, the payment radio group, the pay button and two
 * spacer views. Static factories either inflate the layout or wrap an already inflated view, and
 * the bind path ends in the constructor. The constructor pulls each view out of the array that
 * mapBindings returns, using the fixed slots listed in sViewsWithIds. Nothing is data-bound:
 * setVariable stores nothing and executeBindings only clears the dirty flags, so this class never
 * writes to the views.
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

public class ActivityLocalpurchasePayBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is kept for the root, so
        // slots start at 1, and the highest slot, 19, fits the array size of 20 that the
        // constructor asks for.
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
    /**
     * Starts at -1, which sets every bit, so hasPendingBindings reports work even before
     * invalidateAll runs. After that the only value written is 0x1, and executeBindings sets it
     * back to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityLocalpurchasePayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 20 must be larger than every slot in sViewsWithIds, because each cast below
        // reads the bindings array at those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[3];
        this.actionBarImageRight = (ImageView) bindings[5];
        this.actionBarLinearTitle = (LinearLayout) bindings[2];
        this.actionBarTextTitle = (TextView) bindings[4];
        this.btnPay = (Button) bindings[18];
        this.fakeNavigationBar = (View) bindings[19];
        this.fakeStatusBar = (View) bindings[1];
        this.linearPayAlipay = (LinearLayout) bindings[10];
        this.linearPayDps = (LinearLayout) bindings[12];
        this.linearPayWechat = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root view is captured from slot 0, and its tag is then cleared.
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
        // The root is tagged with this binding first, and then invalidateAll marks it dirty and
        // asks for a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flags takes this object's lock, so a rebind running on
        // another thread sees a consistent value.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLocalpurchasePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalpurchasePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLocalpurchasePayBinding) DataBindingUtil.<ActivityLocalpurchasePayBinding>inflate(inflater, R.layout.activity_localpurchase_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLocalpurchasePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalpurchasePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_localpurchase_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLocalpurchasePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalpurchasePayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag. A view from any other layout, or one with a null
        // tag, throws a RuntimeException whose message shows the tag it found.
        if (!"layout/activity_localpurchase_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocalpurchasePayBinding(bindingComponent, view);
    }
}
