/*
 * Connects one goods cell layout to a click listener and a GoodsModel. Each setter stores its
 * value, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the bits
 * under the instance lock, then writes only the views those bits concern. Bit 0x1 is the listener,
 * 0x2 the goods, and 0x4 is the full refresh that invalidateAll sets. Instances come from the
 * static inflate and bind factories, which require the root view to still carry this layout's tag.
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

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One goods cell of the scan results: cover, name and price; the cell takes the click listener.
 */
public class ItemGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        // Null because every bound view is found through its binding tag, not looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout itemLinearContainer;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private GoodsModel mGoods;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the four tagged views by index: 0 is the container, 1 the image, and 2 and 3
        // the two text views that receive the name and the price.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemLinearContainer = (LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind call on the same view fails the tag check in
        // bind.
        this.itemLinearContainer.setTag(null);
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[1];
        this.itemSimpleDraweeView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in; 0x4 alone passes both the 0x6 and
                // 0x5 masks in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first binding pass, because the constructor calls
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than the two handled here returns false, telling the caller the variable
        // does not belong to this layout. A known id given a value of the wrong type throws
        // ClassCastException.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (22 == variableId) {
            setGoods((GoodsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about the change; the view update itself waits for
        // the rebind requested next.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setGoods(@Nullable GoodsModel Goods) {
        // Null is accepted. The next pass then sets both texts to null and passes a null cover to
        // GoodsModel.getGoodsSmallImage.
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }
    @Nullable
    public GoodsModel getGoods() {
        return mGoods;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so edits made inside a GoodsModel that is already set are not noticed;
        // call setGoods again to refresh the cell.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a setter that runs during this
            // pass sets its bit again and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsCover = null;
        java.lang.String goodsName = null;
        java.lang.String goodsSellPrice = null;
        // Local copies, so the rest of the pass works on one listener and one model even if a
        // setter replaces a field meanwhile.
        View.OnClickListener click = mClick;
        GoodsModel goods = mGoods;
        // 0x6 covers the goods bit and the full-refresh bit. For example, after only setGoods the
        // flags are 0x2, and 0x2 & 0x6 = 0x2, so cover, name and price are read. The later 0x5
        // check covers the click bit and the full refresh in the same way.
        if ((dirtyFlags & 0x6L) != 0) {

                // With null goods the three strings stay null.
                if (goods != null) {
                    // read goods.cover
                    goodsCover = goods.getCover();
                    // read goods.name
                    goodsName = goods.name;
                    // read goods.sellPrice
                    goodsSellPrice = goods.getSellPrice();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.itemLinearContainer.setOnClickListener(click);
        }
        // After only setClick the flags are 0x1, and 0x1 & 0x6 = 0, so the image and texts keep
        // their old content and only the listener is reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            GoodsModel.getGoodsSmallImage(this.itemSimpleDraweeView, goodsCover);
            TextViewBindingAdapter.setText(this.mboundView2, goodsName);
            TextViewBindingAdapter.setText(this.mboundView3, goodsSellPrice);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the parent lets the root take layout params from it; attachToRoot decides
        // whether the root is also added to that parent.
        return DataBindingUtil.<ItemGoodsBinding>inflate(inflater, R.layout.item_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout params that need a parent are not applied; bind then
        // checks and wraps the view.
        return bind(inflater.inflate(R.layout.item_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout, or one whose tag an earlier binding already
        // cleared; the exception message shows the tag that was found.
        if (!"layout/item_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): goods
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
