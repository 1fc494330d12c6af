/*
 * Binds one LifeMenuModel to a menu row that has a container, an image and a label. The
 * constructor collects the three views and marks everything dirty, so the first rebind fills them.
 * setModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under a lock, reads image and name from the model, and pushes them into the
 * views. Changes inside the model are not observed, so the row only refreshes when setModel or
 * invalidateAll is called again.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.drareza.bdt.model.life.LifeMenuModel;

public class ItemLifeMenuItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView menuImage;
    @NonNull
    public final android.widget.TextView menuText;
    @Nullable
    private LifeMenuModel mModel;
    /**
     * Starts at -1, which has all bits set, so a rebind is pending from the start; bit 0x1 means
     * the model was replaced and 0x2 means everything was invalidated.
     */
    private long mDirtyFlags = -1;

    public ItemLifeMenuItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array holds the three bound views at the indexes read below: 0 container, 1
        // image, 2 text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linearContainer = (android.widget.LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        this.menuImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.menuImage.setTag(null);
        this.menuText = (android.widget.TextView) bindings[2];
        this.menuText.setTag(null);
        // Associates this binding with the root view so later lookups on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone still passes the 0x3 mask in executeBindings, so
            // every view is rebound.
            mDirtyFlags = 0x2L;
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
        // Only variable id 29 is accepted, as the model; any other id leaves the binding unchanged
        // and returns false so the caller knows it was not handled.
        if (29 == variableId) {
            setModel((LifeMenuModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LifeMenuModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Flags change under the same lock that executeBindings uses to read and clear them,
            // so a bit set here during a bind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public LifeMenuModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so no field notification can
        // ever trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear: flags set while the views are being updated stay in mDirtyFlags
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelImage = null;
        String modelName = null;
        LifeMenuModel model = mModel;
        // Mask 0x3 fires on either a new model or a full invalidation; with a null model both
        // values stay null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.image
                modelImage = model.image;
                // read model.name
                modelName = model.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through the static LifePostsModel.getImage helper with the view and
            // the image string, possibly null.
            com.drareza.bdt.model.life.LifePostsModel.getImage(this.menuImage, modelImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.menuText, modelName);
        }
    }

    @NonNull
    public static ItemLifeMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifeMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLifeMenuItemLayoutBinding) DataBindingUtil.<ItemLifeMenuItemLayoutBinding>inflate(inflater, com.drareza.bdt.R.layout.item_life_menu_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLifeMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifeMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below applies
        // here too.
        return bind(inflater.inflate(com.drareza.bdt.R.layout.item_life_menu_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLifeMenuItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifeMenuItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; any other view throws, and the message
        // includes the tag actually found.
        if (!"layout/item_life_menu_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLifeMenuItemLayoutBinding(bindingComponent, view);
    }
}
