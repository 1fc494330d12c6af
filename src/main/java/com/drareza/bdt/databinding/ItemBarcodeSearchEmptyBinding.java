/*
 * Fills an empty barcode search row from a BarcodeSearchTitle model: the first text view shows the
 * barcode inserted into a string resource, and the second shows the hint. setBarcode stores the
 * model and sets bit 1 of mDirtyFlags, while invalidateAll sets bit 2. executeBindings reads and
 * clears the flags, derives both strings from the model's public fields, and writes them to the
 * views. The static inflate and bind methods create instances, and bind rejects any view whose tag
 * does not match.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.BarcodeSearchTitle;

public class ItemBarcodeSearchEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The model may be null. executeBindings then works with null barcode and hint values instead
     * of reading the fields.
     */
    @Nullable
    private BarcodeSearchTitle mBarcode;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh; executeBindings only derives and sets text
     * when one of them is set.
     */
    private long mDirtyFlags;
    /**
     * The three views stay private because callers work through setBarcode, not through the views
     * themselves.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemBarcodeSearchEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: 0 is the root container, 1 the barcode text and 2 the hint text.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared after mapping so the views no longer carry binding markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so the first pass fills both texts even before any model is given.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2. Any pending model bit is overwritten, but 2 & 3 is still
            // nonzero, so executeBindings will rebind everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings has cleared the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the only one handled here. Other ids return false, and a value that is
        // not a BarcodeSearchTitle fails the cast.
        if (7 == variableId) {
            setBarcode((BarcodeSearchTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBarcode(@Nullable BarcodeSearchTitle Barcode) {
        // Written before bit 1 is set so the next executeBindings reads this model.
        this.mBarcode = Barcode;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of variable 7 and then asks for a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public BarcodeSearchTitle getBarcode() {
        return this.mBarcode;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass was given zero), so nothing here can
        // mark the binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Stays null only when the block below is skipped, and the setting block uses the same
        // test, so a null value here is never written to a view.
        CharSequence barcodeText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock means a model set during this pass raises a new
            // bit for a later pass.
            this.mDirtyFlags = 0;
        }
        BarcodeSearchTitle barcode = this.mBarcode;
        String barCode = null;
        String hint = null;
        // For example, right after setBarcode the snapshot is 1, and 1 & 3 is nonzero, so both
        // strings are derived.
        if ((dirtyFlags & 3) != 0) {
            // With a null model both barCode and hint stay null, and the format below still runs
            // with a null argument.
            if (barcode != null) {
                hint = barcode.hint;
                barCode = barcode.barCode;
            }
            // Formats the R.string.barcode_format resource with barCode as its single argument,
            // using the first text view's resources.
            barcodeText = this.mboundView1.getResources().getString(R.string.barcode_format, new Object[]{barCode});
        }
        // Tested with the same mask as the derivation block, so both views are only written in a
        // pass that has just computed their values.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, barcodeText);
            // A null hint is passed straight to the adapter for the second view.
            TextViewBindingAdapter.setText(this.mboundView2, hint);
        }
    }

    @NonNull
    public static ItemBarcodeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBarcodeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns the binding matched to the
        // layout's tag.
        return (ItemBarcodeSearchEmptyBinding) DataBindingUtil.inflate(inflater, R.layout.item_barcode_search_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBarcodeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBarcodeSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, which checks the tag.
        return bind(inflater.inflate(R.layout.item_barcode_search_empty, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBarcodeSearchEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBarcodeSearchEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a view from any other layout, or without a tag,
        // leads to the RuntimeException.
        if ("layout/item_barcode_search_empty_0".equals(view.getTag())) {
            return new ItemBarcodeSearchEmptyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
