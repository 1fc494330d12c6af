/*
 * Binds a tips dialog layout of ten views to three variables: a freight record, a tip amount and
 * one click listener. Each setter stores its value, sets a dirty bit under the instance lock and
 * asks for a rebind. `executeBindings` then takes the bits, recomputes only the text that depends
 * on changed variables, and writes it into the views. The dialog shows the start distance and
 * fare, the distance beyond the start distance, the charge above the start fare (never below
 * zero), the tip, and the total of the real pay plus the tip.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.commonV2.RoutePlanModelV2;
import com.drareza.bdt.utils.CommonMethods;

/**
 * Dirty bits: 0x1 is freight, 0x2 is tips, 0x4 is click and 0x8 is invalidate-all. 0x10/0x20 and
 * 0x40/0x80 are set only inside `executeBindings` to pick between the two branches of each zero
 * clamp.
 */
public class LayoutErrandsTipsDialogBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    // variables
    @Nullable
    private RoutePlanModelV2.Freight mFreight;
    @Nullable
    private Double mTips;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Starts as all ones so a binding counts as pending before the constructor's `invalidateAll`
     * runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutErrandsTipsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: index 0 is the root, 1 is the close image, 2 to 8 are the text views and 9 is
        // the confirm button.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[9];
        // Each view's tag is cleared once it is mapped, so stale layout tags do not stay on the
        // views.
        this.btnConfirm.setTag(null);
        this.imageClose = (ImageView) bindings[1];
        this.imageClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in `executeBindings` (0x9, 0xa, 0xb, 0xc), so
                // every view is rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match those passed to `notifyPropertyChanged` in the setters below. Any other
        // id returns false and leaves the binding unchanged. A value of the wrong type for a known
        // id throws `ClassCastException`.
        if (21 == variableId) {
            setFreight((RoutePlanModelV2.Freight) variable);
        }
        else if (54 == variableId) {
            setTips((Double) variable);
        }
        else if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFreight(@Nullable RoutePlanModelV2.Freight Freight) {
        this.mFreight = Freight;
        synchronized(this) {
            // Only the flag update is locked. The field write happens before the lock and the
            // rebind is scheduled after it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public RoutePlanModelV2.Freight getFreight() {
        return mFreight;
    }

    public void setTips(@Nullable Double Tips) {
        this.mTips = Tips;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Nullable
    public Double getTips() {
        return mTips;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset the flags together, so a setter that runs during this pass marks a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double realPayMinusStartFare = 0;
        String tipsText = null;
        RoutePlanModelV2.Freight freight = mFreight;
        Double distanceData = null;
        boolean realPayMinusStartFareNegative = false;
        String startPriceText = null;
        String priceRuleText = null;
        Double tips = mTips;
        String startFareText = null;
        double distanceMinusStartDistance = 0;
        Double startDistanceData = null;
        View.OnClickListener click = mClick;
        boolean distanceMinusStartDistanceNegative = false;
        String beyondPriceText = null;
        String realPayMinusStartFareText = null;
        String realPayMinusStartFareDisplay = null;
        Double realPayData = null;
        String distanceMinusStartDistanceText = null;
        Double startFareData = null;
        String totalPriceText = null;
        double startFare = 0;

        // 0xb covers freight, tips or invalidate-all; a change to only the click listener skips
        // all text work.
        if ((dirtyFlags & 0xbL) != 0) {
            // Freight-derived values are computed only when freight or invalidate-all is dirty. A
            // null freight leaves every boxed field null, and `safeUnbox` turns those into 0.
            if ((dirtyFlags & 0x9L) != 0) {
                if (freight != null) {
                    // read freight.distance
                    distanceData = freight.distance;
                    // read freight.startDistance
                    startDistanceData = freight.startDistance;
                    // read freight.startFare
                    startFareData = freight.startFare;
                }
                double distance = DynamicUtil.safeUnbox(distanceData);
                double startDistance = DynamicUtil.safeUnbox(startDistanceData);
                // read resources.getString(com.drareza.bdt.R.string.errands_text_start_price, freight.startDistance)
                startPriceText = mboundView2.getResources().getString(R.string.errands_text_start_price, startDistanceData);
                // read resources.getString(com.drareza.bdt.R.string.errands_text_price_rule1, freight.startFare)
                priceRuleText = mboundView8.getResources().getString(R.string.errands_text_price_rule1, startFareData);
                startFare = DynamicUtil.safeUnbox(startFareData);
                // read freight.distance - freight.startDistance
                distanceMinusStartDistance = distance - startDistance;
                startFareText = CommonMethods.parsePriceChar(startFare);
                // read freight.distance - freight.startDistance < 0
                distanceMinusStartDistanceNegative = (distanceMinusStartDistance) < (0);
                if((dirtyFlags & 0x9L) != 0) {
                    if(distanceMinusStartDistanceNegative) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

            // Real pay is read whenever tips change too, because the total below needs it even
            // when freight is clean.
            if (freight != null) {
                // read freight.realPayFreight
                realPayData = freight.realPayFreight;
            }
            // A null tip counts as 0, so the total then equals the real pay alone.
            double tipsValue = DynamicUtil.safeUnbox(tips);
            double realPay = DynamicUtil.safeUnbox(realPayData);
            if ((dirtyFlags & 0x9L) != 0) {
                // read freight.realPayFreight - freight.startFare
                realPayMinusStartFare = realPay - startFare;
                // read freight.realPayFreight - freight.startFare < 0
                realPayMinusStartFareNegative = (realPayMinusStartFare) < (0);
                if((dirtyFlags & 0x9L) != 0) {
                    if(realPayMinusStartFareNegative) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // read CommonMethods.parsePriceChar(freight.realPayFreight + tips)
            totalPriceText = CommonMethods.parsePriceChar(realPay + tipsValue);
            // The tip text depends only on tips or invalidate-all (0xa), not on freight.
            if ((dirtyFlags & 0xaL) != 0) {
                // read CommonMethods.parsePriceChar(tips)
                tipsText = CommonMethods.parsePriceChar(tipsValue);
            }
        }
        // Formatted only on the non-negative branch. On the 0x80 branch this string stays null and
        // is replaced by "0" below.
        if ((dirtyFlags & 0x40L) != 0) {
            realPayMinusStartFareText = CommonMethods.parsePriceChar(realPayMinusStartFare);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The distance uses `parsePrice`, not the `parsePriceChar` used for the money values.
            distanceMinusStartDistanceText = CommonMethods.parsePrice(distanceMinusStartDistance);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // read distance - startDistance < 0 ? 0 : parsePrice(distance - startDistance)
            String beyondDistance = (distanceMinusStartDistanceNegative) ? (String.valueOf(0)) : (distanceMinusStartDistanceText);
            // read realPayFreight - startFare < 0 ? 0 : parsePriceChar(realPayFreight - startFare)
            realPayMinusStartFareDisplay = (realPayMinusStartFareNegative) ? (String.valueOf(0)) : (realPayMinusStartFareText);
            // read resources.getString(com.drareza.bdt.R.string.errands_text_beyound_price, beyondDistance)
            beyondPriceText = mboundView4.getResources().getString(R.string.errands_text_beyound_price, beyondDistance);
        }

        // The same listener goes on both the confirm button and the close image, so a caller that
        // needs to tell them apart must check the clicked view. A null listener clears both.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnConfirm.setOnClickListener(click);
            this.imageClose.setOnClickListener(click);
        }
        // Text view 7 is left out here because the total also depends on tips and is written under
        // the wider mask below.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, startPriceText);
            TextViewBindingAdapter.setText(this.mboundView3, startFareText);
            TextViewBindingAdapter.setText(this.mboundView4, beyondPriceText);
            TextViewBindingAdapter.setText(this.mboundView5, realPayMinusStartFareDisplay);
            TextViewBindingAdapter.setText(this.mboundView8, priceRuleText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, tipsText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, totalPriceText);
        }
    }

    @NonNull
    public static LayoutErrandsTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutErrandsTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through `DataBindingUtil` lets it create this binding for the layout, with the
        // given parent and attach choice.
        return (LayoutErrandsTipsDialogBinding)DataBindingUtil.<LayoutErrandsTipsDialogBinding>inflate(inflater, R.layout.layout_errands_tips_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutErrandsTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutErrandsTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.layout_errands_tips_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutErrandsTipsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutErrandsTipsDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Any other view, or a null tag,
        // throws before any casting is attempted.
        if (!"layout/layout_errands_tips_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutErrandsTipsDialogBinding(bindingComponent, view);
    }
}
