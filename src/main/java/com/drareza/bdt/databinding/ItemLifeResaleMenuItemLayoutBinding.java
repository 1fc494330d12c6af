/*
 * Binds a menu item layout, a card holding a LinearLayout and a text view, to a LifeMenuModel
 * whose name becomes the text. The static inflate and bind methods create the views and check the
 * root's tag before constructing the binding, and the constructor maps the views and then
 * schedules a first full pass. setModel stores the model and sets a dirty bit. executeBindings
 * clears the bits and writes the name when the model bit or the full-refresh bit is set. Changes
 * inside the model are not observed, so only a new setModel call updates the text.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.life.LifeMenuModel;

public class ItemLifeResaleMenuItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout linearContainer;
    @NonNull
    private final CardView mboundView0;
    public final TextView menuText;
    @Nullable
    private LifeMenuModel mModel;
    /**
     * Bit 1 means the model changed and bit 2 a full refresh; -1 keeps every bit set until the
     * constructor's invalidateAll replaces the mask with 2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.linear_container, 2);
    }

    public ItemLifeResaleMenuItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 registers no observable fields, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // linearContainer keeps its tag because it was located by its id, not by a binding marker.
        this.linearContainer = (LinearLayout) bindings[2];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.menuText = (TextView) bindings[1];
        this.menuText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 29 is accepted; other ids return false without touching the flags.
        if (29 == variableId) {
            setModel((LifeMenuModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(@Nullable LifeMenuModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public LifeMenuModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String modelName = null;
        LifeMenuModel model = this.mModel;
        // Mask 3 covers both the model bit and the full-refresh bit; with a null model, modelName
        // stays null and the text is set to null.
        if ((dirtyFlags & 3) != 0 && model != null) {
            modelName = model.name;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.menuText, modelName);
        }
    }

    @NonNull
    public static ItemLifeResaleMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifeResaleMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLifeResaleMenuItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_life_resale_menu_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLifeResaleMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifeResaleMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params come from one, then passes the root
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_life_resale_menu_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLifeResaleMenuItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLifeResaleMenuItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; a view from any other layout
        // throws a RuntimeException that shows the tag it found.
        if ("layout/item_life_resale_menu_item_layout_0".equals(view.getTag())) {
            return new ItemLifeResaleMenuItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
