/*
 * Binding for a goods list item that exposes its container and image view and stores a GoodsModel
 * and a click listener. Only the listener reaches the views. setClick sets bit 0x2 and requests a
 * rebind, and executeBindings attaches the listener to the container when bit 0x2 or 0x4 is set.
 * setGoods only stores the model, so getGoods returns it without a rebind being requested.
 */
package com.drareza.bdt.databinding;

import android.view.View;

import com.drareza.bdt.R;

public class ItemLocalGoodsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view gets index 1 and is exposed as a field, but its tag is left in place
        // because no value is bound to it.
        sViewsWithIds.put(R.id.item_simple_drawee_view, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout itemLinearContainer;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView itemSimpleDraweeView;
    // variables
    @android.support.annotation.Nullable
    private com.drareza.bdt.model.localpurchase.GoodsModel mGoods;
    @android.support.annotation.Nullable
    private android.view.View.OnClickListener mClick;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLocalGoodsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // No observable fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemLinearContainer = (android.widget.LinearLayout) bindings[0];
        this.itemLinearContainer.setTag(null);
        this.itemSimpleDraweeView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh, so the first pass after construction applies the
                // listener even if setClick was never called.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Id 22 selects the goods model and id 14 the click listener; any other id returns
            // false.
            if (22 == variableId) {
                setGoods((com.drareza.bdt.model.localpurchase.GoodsModel) variable);
            }
            else if (14 == variableId) {
                setClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setGoods(@android.support.annotation.Nullable com.drareza.bdt.model.localpurchase.GoodsModel Goods) {
        // Only stores the value: no dirty bit, notification or rebind request follows.
        this.mGoods = Goods;
    }
    @android.support.annotation.Nullable
    public com.drareza.bdt.model.localpurchase.GoodsModel getGoods() {
        return mGoods;
    }
    public void setClick(@android.support.annotation.Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is the listener's own change bit, tested by executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;

        // Mask 0x6 is 0x2 | 0x4, so both setClick and invalidateAll reapply the listener; a null
        // listener is passed through to the container as is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemLinearContainer.setOnClickListener(click);
        }
    }

    @android.support.annotation.NonNull
    public static ItemLocalGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemLocalGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemLocalGoodsBinding)android.databinding.DataBindingUtil.<ItemLocalGoodsBinding>inflate(inflater, R.layout.item_local_goods, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemLocalGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemLocalGoodsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_local_goods without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.item_local_goods, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemLocalGoodsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemLocalGoodsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from item_local_goods fails here with a RuntimeException that
        // reports the tag it found.
        if (!"layout/item_local_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocalGoodsBinding(bindingComponent, view);
    }
}
