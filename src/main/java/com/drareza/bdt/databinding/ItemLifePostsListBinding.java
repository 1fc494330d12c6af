/*
 * Declares the binding type for the post-list row, which holds edit, delete and close buttons, a
 * container and a forbidden-text view, and takes a click listener and a model as variables. The
 * constructor receives the views already resolved instead of looking them up itself. setClick and
 * setModel are abstract, so the instance returned by the static factories must supply how those
 * values reach the views. Unlike the sibling bindings, the factories delegate entirely to
 * DataBindingUtil and ViewDataBinding, which choose the instance.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.drareza.bdt.model.life.LifePostsModel;

public abstract class ItemLifePostsListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnClose;
    @NonNull
    public final android.widget.Button btnDelete;
    @NonNull
    public final android.widget.Button btnEdit;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final android.widget.TextView textForbidden;
    /**
     * Protected so implementations can store what their setters receive; the getters return them
     * and yield null until set.
     */
    @Nullable
    protected android.view.View.OnClickListener mClick;
    @Nullable
    protected LifePostsModel mModel;

    protected ItemLifePostsListBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , android.widget.Button btnClose
        , android.widget.Button btnDelete
        , android.widget.Button btnEdit
        , android.widget.LinearLayout linearContainer
        , android.widget.TextView textForbidden
    ) {
        // localFieldCount is passed straight through, so the implementation sets how many
        // observable slots exist.
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.linearContainer = linearContainer;
        this.textForbidden = textForbidden;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener Click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    public abstract void setModel(@Nullable LifePostsModel Model);

    @Nullable
    public LifePostsModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemLifePostsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLifePostsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLifePostsListBinding)DataBindingUtil.<ItemLifePostsListBinding>inflate(inflater, com.drareza.bdt.R.layout.item_life_posts_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLifePostsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLifePostsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the row is inflated unattached; the instance type
        // comes from DataBindingUtil.
        return (ItemLifePostsListBinding)DataBindingUtil.<ItemLifePostsListBinding>inflate(inflater, com.drareza.bdt.R.layout.item_life_posts_list, null, false, bindingComponent);
    }
    @NonNull
    public static ItemLifePostsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLifePostsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id; no tag check happens here, so a
        // wrong view is left to that call to reject.
        return (ItemLifePostsListBinding)bind(bindingComponent, view, com.drareza.bdt.R.layout.item_life_posts_list);
    }
}
