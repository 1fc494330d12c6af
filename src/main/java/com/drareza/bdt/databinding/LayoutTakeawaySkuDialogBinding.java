/*
 * Connects the takeaway SKU dialog layout to a FoodModel and to one click listener that the OK
 * button and the close image share. The constructor maps eight views, three tagged ones at indexes
 * 0 to 2 and five id-only ones at 3 to 7, then calls invalidateAll. setClick raises dirty bit 0x2
 * and requests a rebind. executeBindings then installs the listener on both clickable views.
 * setModel only stores the model, and executeBindings writes none of the text views, which stay
 * open for the caller to fill.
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
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.takeout.FoodModel;

public class LayoutTakeawaySkuDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the id-only views at array indexes 3 to 7 so they do not clash with the three
        // tagged views at 0 to 2.
        sViewsWithIds.put(R.id.text_discount, 3);
        sViewsWithIds.put(R.id.text_price, 4);
        sViewsWithIds.put(R.id.text_o_price, 5);
        sViewsWithIds.put(R.id.text_name, 6);
        sViewsWithIds.put(R.id.linear_container, 7);
    }
    // views
    @NonNull
    public final Button btnOk;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final LinearLayout layoutSkuDialogLinearRoot;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textOPrice;
    @NonNull
    public final TextView textPrice;
    // variables
    @Nullable
    private FoodModel mModel;
    @Nullable
    private android.view.View.OnClickListener mClick;
    private long mDirtyFlags = -1L;

    public LayoutTakeawaySkuDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable field slot, which is the slot onFieldChange handles
        // as case 0.
        super(bindingComponent, root, 1);
        // 8 is the total number of views held, the highest index used plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnOk = (Button) bindings[2];
        this.btnOk.setTag(null);
        this.imageClose = (ImageView) bindings[1];
        this.imageClose.setTag(null);
        this.layoutSkuDialogLinearRoot = (LinearLayout) bindings[0];
        this.layoutSkuDialogLinearRoot.setTag(null);
        // Views found by id carry no binding tag, so unlike the first three they need no
        // setTag(null).
        this.linearContainer = (LinearLayout) bindings[7];
        this.textDiscount = (TextView) bindings[3];
        this.textName = (TextView) bindings[6];
        this.textOPrice = (TextView) bindings[5];
        this.textPrice = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind. It falls inside the 0x6 mask in executeBindings, so the
                // listeners are reapplied.
                mDirtyFlags = 0x4L;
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
        // Id 14 sets the click listener, id 29 sets the model, and any other id returns false.
        if (14 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setModel((FoodModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // OR-ing keeps any other pending bits, such as 0x1, for the same pass.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 14 changed before the rebind is queued.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    public void setModel(@Nullable FoodModel Model) {
        this.mModel = Model;
    }
    @Nullable
    public FoodModel getModel() {
        return mModel;
    }

    /**
     * Only slot 0, which holds the model, is handled; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((FoodModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed: this raises bit 0x1 and returns true. Any other
     * field id returns false. Bit 0x1 lies outside the 0x6 mask, so it does not reinstall
     * listeners.
     */
    private boolean onChangeModel(FoodModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means a setClick arriving during the pass
        // raises 0x2 again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read after the lock is released, so the views get whatever mClick holds
        // at this moment, possibly null.
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = mClick;
        // The mask 0x6 covers a click change (0x2) or a full rebind (0x4). For example, flags of
        // 0x1 alone give 0x1 & 0x6 = 0, so the listeners are left as they are. The 0x4 from the
        // constructor installs mClick, which is still null unless setClick has already run.
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views get the same listener instance, so the listener has to tell the button
            // and the close image apart by the view it is passed.
            this.btnOk.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.imageClose.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static LayoutTakeawaySkuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTakeawaySkuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutTakeawaySkuDialogBinding>inflate(inflater, R.layout.layout_takeaway_sku_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTakeawaySkuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTakeawaySkuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_takeaway_sku_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutTakeawaySkuDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTakeawaySkuDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's tag; otherwise a RuntimeException names the tag
        // it found.
        if (!"layout/layout_takeaway_sku_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTakeawaySkuDialogBinding(bindingComponent, view);
    }
}
