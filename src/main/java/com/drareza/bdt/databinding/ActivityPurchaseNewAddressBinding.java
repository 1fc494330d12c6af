/*
 * Binds the new address layout by capturing twenty-seven views, the root plus twenty-six id-mapped
 * children, into public final fields that callers use directly. The layout has no data-bound
 * variables or expressions. The dirty-flag cycle therefore only tracks whether the initial pass
 * has run: invalidateAll sets a single bit, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. Instances come from the static inflate or bind methods,
 * which verify the root's layout tag before the constructor runs.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;

public class ActivityPurchaseNewAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.action_bar_linear_title, 2);
        sViewsWithIds.put(R.id.action_bar_image_left, 3);
        sViewsWithIds.put(R.id.action_bar_text_title, 4);
        sViewsWithIds.put(R.id.action_bar_text_right, 5);
        sViewsWithIds.put(R.id.scroll_content, 6);
        sViewsWithIds.put(R.id.newaddress_textinput_name, 7);
        sViewsWithIds.put(R.id.editText, 8);
        sViewsWithIds.put(R.id.image_phone_book, 9);
        sViewsWithIds.put(R.id.newaddress_text_namehint, 10);
        sViewsWithIds.put(R.id.newaddress_textinput_phone, 11);
        sViewsWithIds.put(R.id.editText2, 12);
        sViewsWithIds.put(R.id.newaddress_linear_city, 13);
        sViewsWithIds.put(R.id.newaddress_textinput_city, 14);
        sViewsWithIds.put(R.id.editText3, 15);
        sViewsWithIds.put(R.id.new_address_view_city, 16);
        sViewsWithIds.put(R.id.newaddress_linear_idcard, 17);
        sViewsWithIds.put(R.id.newaddress_textinput_idcard, 18);
        sViewsWithIds.put(R.id.newaddress_image_idcard_identity, 19);
        sViewsWithIds.put(R.id.newaddress_textinput_area, 20);
        sViewsWithIds.put(R.id.intercept_area, 21);
        sViewsWithIds.put(R.id.newaddress_textinput_addressline, 22);
        sViewsWithIds.put(R.id.textInputEditText, 23);
        sViewsWithIds.put(R.id.text_how_to_add, 24);
        sViewsWithIds.put(R.id.newaddress_switch_isdefault, 25);
        sViewsWithIds.put(R.id.navigation_bar, 26);
    }

    public final ImageView actionBarImageLeft;
    public final LinearLayout actionBarLinearTitle;
    public final TextView actionBarTextRight;
    public final TextView actionBarTextTitle;
    public final LinearLayout activityMineNewAddress;
    public final TextInputEditText editText;
    public final TextInputEditText editText2;
    public final TextInputEditText editText3;
    public final ImageView imagePhoneBook;
    public final View interceptArea;
    public final View navigationBar;
    public final View newAddressViewCity;
    public final ImageView newaddressImageIdcardIdentity;
    public final LinearLayout newaddressLinearCity;
    public final LinearLayout newaddressLinearIdcard;
    public final SwitchCompat newaddressSwitchIsdefault;
    public final TextView newaddressTextNamehint;
    public final TextInputLayout newaddressTextinputAddressline;
    public final TextInputLayout newaddressTextinputArea;
    public final TextInputLayout newaddressTextinputCity;
    public final TextInputLayout newaddressTextinputIdcard;
    public final TextInputLayout newaddressTextinputName;
    public final TextInputLayout newaddressTextinputPhone;
    public final NestedScrollView scrollContent;
    public final View statusBar;
    public final TextView textHowToAdd;
    public final TextInputEditText textInputEditText;
    /**
     * Only bit 0 is used. The value -1 marks everything dirty until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPurchaseNewAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty-seven slots: the root at 0 plus the twenty-six id-mapped views. Each cast must
        // match the layout's view class or construction fails with ClassCastException. editText,
        // editText2, editText3 and textInputEditText share a type but sit in slots 8, 12, 15 and
        // 23, so only the slot decides which field gets which view.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[3];
        this.actionBarLinearTitle = (LinearLayout) bindings[2];
        this.actionBarTextRight = (TextView) bindings[5];
        this.actionBarTextTitle = (TextView) bindings[4];
        this.activityMineNewAddress = (LinearLayout) bindings[0];
        // The root's binding tag has done its job in mapBindings and is cleared. setRootTag below
        // then stores this binding on the root.
        this.activityMineNewAddress.setTag(null);
        this.editText = (TextInputEditText) bindings[8];
        this.editText2 = (TextInputEditText) bindings[12];
        this.editText3 = (TextInputEditText) bindings[15];
        this.imagePhoneBook = (ImageView) bindings[9];
        this.interceptArea = (View) bindings[21];
        this.navigationBar = (View) bindings[26];
        this.newAddressViewCity = (View) bindings[16];
        this.newaddressImageIdcardIdentity = (ImageView) bindings[19];
        this.newaddressLinearCity = (LinearLayout) bindings[13];
        this.newaddressLinearIdcard = (LinearLayout) bindings[17];
        this.newaddressSwitchIsdefault = (SwitchCompat) bindings[25];
        this.newaddressTextNamehint = (TextView) bindings[10];
        this.newaddressTextinputAddressline = (TextInputLayout) bindings[22];
        this.newaddressTextinputArea = (TextInputLayout) bindings[20];
        this.newaddressTextinputCity = (TextInputLayout) bindings[14];
        this.newaddressTextinputIdcard = (TextInputLayout) bindings[18];
        this.newaddressTextinputName = (TextInputLayout) bindings[7];
        this.newaddressTextinputPhone = (TextInputLayout) bindings[11];
        this.scrollContent = (NestedScrollView) bindings[6];
        this.statusBar = (View) bindings[1];
        this.textHowToAdd = (TextView) bindings[24];
        this.textInputEditText = (TextInputEditText) bindings[23];
        setRootTag(root);
        // Schedules the first pass. hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, including ids this layout does not use, and stores nothing.
        boolean variableSet = true;
        return variableSet;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because 0 observable fields were registered in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock so hasPendingBindings becomes false. The
        // copied value is not read afterwards because there are no expressions to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityPurchaseNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adds it to the given parent only when attachToRoot
        // is true, and returns this binding type for it.
        return DataBindingUtil.<ActivityPurchaseNewAddressBinding>inflate(inflater, R.layout.activity_purchase_new_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so no container's layout params are applied. bind then
        // validates the root tag.
        return bind(inflater.inflate(R.layout.activity_purchase_new_address, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPurchaseNewAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPurchaseNewAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares against the tagged layout name. A view from another layout, or one with no tag,
        // throws before any field is assigned.
        if (!"layout/activity_purchase_new_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchaseNewAddressBinding(bindingComponent, view);
    }
}
