/*
 * Binds the order menu layout, whose bottom bar shows the buycar model's item count and amountChar
 * text, and enables the bar's icon and submit text only when the count is not zero. Setting a
 * buycar model through setBuycar or setVariable marks dirty bit 0x2 and asks for a rebind, while
 * invalidateAll, called by the constructor, sets the flags to 0x4. executeBindings copies and
 * clears these bits under the lock. When either bit is set, it reads number and amountChar from
 * the model and writes text, visibility and enabled state to four views. The store model is only
 * held for getStore and never reaches a view.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;

public class ActivityOrderMenuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 11 belong to views found by id. Slots 1 to 4 hold the four views that
        // executeBindings writes, which have no id entry here.
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.store_details_linear_buy_car, 7);
        sViewsWithIds.put(R.id.store_details_frame_buy_car, 8);
        sViewsWithIds.put(R.id.store_details_text_empty, 9);
        sViewsWithIds.put(R.id.store_details_text_off, 10);
        sViewsWithIds.put(R.id.navigation_bar, 11);
    }

    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final View statusBar;
    @NonNull
    public final FrameLayout storeDetailsFrameBuyCar;
    @NonNull
    public final ImageView storeDetailsImageBuyCar;
    @NonNull
    public final LinearLayout storeDetailsLinearBuyCar;
    @NonNull
    public final TextView storeDetailsTextAmount;
    @NonNull
    public final TextView storeDetailsTextEmpty;
    @NonNull
    public final TextView storeDetailsTextNumber;
    @NonNull
    public final TextView storeDetailsTextOff;
    @NonNull
    public final TextView storeDetailsTextSubmit;
    /**
     * Only held. setStore neither marks a dirty bit nor requests a rebind, so changing it never
     * refreshes the views.
     */
    @Nullable
    private StoreModel mStore;
    @Nullable
    private BuyCarModel mBuycar;
    /**
     * Bit 0x2 means the buycar model changed and 0x4 means a full refresh; executeBindings acts
     * when either bit is set (mask 0x6). The starting -1 is replaced by 0x4 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityOrderMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root at 0, the bound views at 1 to 4, and the id-mapped views at 5 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationBar = (View) bindings[11];
        this.statusBar = (View) bindings[5];
        this.storeDetailsFrameBuyCar = (FrameLayout) bindings[8];
        this.storeDetailsImageBuyCar = (ImageView) bindings[1];
        // The tags on the four bound views are cleared once the views are captured, as the root's
        // tag is.
        this.storeDetailsImageBuyCar.setTag(null);
        this.storeDetailsLinearBuyCar = (LinearLayout) bindings[7];
        this.storeDetailsTextAmount = (TextView) bindings[3];
        this.storeDetailsTextAmount.setTag(null);
        this.storeDetailsTextEmpty = (TextView) bindings[9];
        this.storeDetailsTextNumber = (TextView) bindings[2];
        this.storeDetailsTextNumber.setTag(null);
        this.storeDetailsTextOff = (TextView) bindings[10];
        this.storeDetailsTextSubmit = (TextView) bindings[4];
        this.storeDetailsTextSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 51 goes to setStore and id 10 to setBuycar; any other id returns false, so the caller
        // knows the value was not used. A value of the wrong type throws a ClassCastException at
        // the cast.
        if (51 == variableId) {
            setStore((StoreModel) variable);
        } else if (10 == variableId) {
            setBuycar((BuyCarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStore(@Nullable StoreModel Store) {
        this.mStore = Store;
    }

    @Nullable
    public StoreModel getStore() {
        return mStore;
    }

    public void setBuycar(@Nullable BuyCarModel Buycar) {
        this.mBuycar = Buycar;
        // The bit is set before notifyPropertyChanged and requestRebind, so the scheduled pass
        // finds it and refreshes the bar.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public BuyCarModel getBuycar() {
        return mBuycar;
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
        java.lang.String buycarAmountChar = null;
        java.lang.String storeDetailsTextNumberJavaLangStringString = null;
        boolean buycarNumber0 = false;
        boolean buycarNumber0Boolean2 = false;
        int buycarNumber0Int0 = 0;
        int buycarNumber = 0;
        com.drareza.bdt.model.takeout.BuyCarModel buycar = mBuycar;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null model leaves number at 0, so the bar is treated as empty. For example, a
            // number of 3 gives the text "3", VISIBLE and enabled, while a number of 0 or a null
            // model gives "", GONE and disabled.
            if (buycar != null) {
                // read buycar.amountChar
                buycarAmountChar = buycar.getAmountChar();
                // read buycar.number
                buycarNumber = buycar.getNumber();
            }


            // read buycar.number == 0
            buycarNumber0 = (buycarNumber) == (0);
            if ((dirtyFlags & 0x6L) != 0) {
                if (buycarNumber0) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

            // read buycar.number == 0 ? "" : ("" + (buycar.number))
            if (buycarNumber0) {
                // A count of zero shows as empty text rather than "0"; any other count is written
                // by String.valueOf, so 12 becomes "12".
                storeDetailsTextNumberJavaLangStringString = "";
            } else {
                storeDetailsTextNumberJavaLangStringString = String.valueOf(buycarNumber);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // read buycar.number == 0 ? View.GONE : View.VISIBLE
            buycarNumber0Int0 = ((buycarNumber0) ? (View.GONE) : (View.VISIBLE));
            // read buycar.number == 0 ? false : true
            buycarNumber0Boolean2 = ((buycarNumber0) ? (false) : (true));
        }

        // The amount and count texts share one visibility value, and the icon and submit text
        // share one enabled value, so each pair always switches together.
        if ((dirtyFlags & 0x6L) != 0) {

            this.storeDetailsImageBuyCar.setEnabled(buycarNumber0Boolean2);
            this.storeDetailsTextAmount.setVisibility(buycarNumber0Int0);
            // When the model is null, amountChar stays null and is passed as it is, but the view
            // is GONE in that case.
            TextViewBindingAdapter.setText(this.storeDetailsTextAmount, buycarAmountChar);
            this.storeDetailsTextNumber.setVisibility(buycarNumber0Int0);
            TextViewBindingAdapter.setText(this.storeDetailsTextNumber, storeDetailsTextNumberJavaLangStringString);
            this.storeDetailsTextSubmit.setEnabled(buycarNumber0Boolean2);
        }
    }

    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrderMenuBinding) DataBindingUtil.<ActivityOrderMenuBinding>inflate(inflater, R.layout.activity_order_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the tag check in bind runs on the new root.
        return bind(inflater.inflate(R.layout.activity_order_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the order menu layout is accepted; any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/activity_order_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderMenuBinding(bindingComponent, view);
    }
}
