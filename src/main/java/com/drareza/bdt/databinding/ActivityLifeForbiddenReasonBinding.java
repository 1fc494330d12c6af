/*
 * Shows a LifePostsModel's forbbidenReason in the one TextView that has no id, slot 1, next to a
 * title bar and status and navigation bar spacers. setModel stores the model, watches it through
 * local field 0 and sets flag 0x1; invalidateAll sets 0x2; executeBindings rewrites the text when
 * either flag is set. A change notice covering all of the model's properties triggers a rebind,
 * but a notice naming one property does not.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.life.LifePostsModel;

/**
 * Binding for the screen that shows why a life post was forbidden (model.forbbidenReason).
 */
public class ActivityLifeForbiddenReasonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids begin at slot 2 because slot 1 is the text view, which is found by its binding tag,
        // not by an id.
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.action_bar_linear_title, 3);
        sViewsWithIds.put(R.id.action_bar_image_left, 4);
        sViewsWithIds.put(R.id.action_bar_text_title, 5);
        sViewsWithIds.put(R.id.navigation_bar, 6);
    }
    // views
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final View statusBar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private LifePostsModel mModel;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLifeForbiddenReasonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field: the model, watched in slot 0.
        super(bindingComponent, root, 1);
        // Seven slots: the root, the tagged text view and five id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[4];
        this.actionBarLinearTitle = (LinearLayout) bindings[3];
        this.actionBarTextTitle = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The text view's mapping tag is cleared too, once it has been found.
        this.mboundView1.setTag(null);
        this.navigationBar = (View) bindings[6];
        this.statusBar = (View) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, so the first executeBindings runs even before
                // setModel and writes a null text.
                mDirtyFlags = 0x2L;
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
        // Id 29 goes to setModel with a cast, so a value of another type throws
        // ClassCastException; any other id returns false.
        if (29 == variableId) {
            setModel((LifePostsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable LifePostsModel Model) {
        // Watches the new model in local field 0, so its change notices reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the model property changed, then queues
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public LifePostsModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((LifePostsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(LifePostsModel Model, int fieldId) {
        // Only BR._all, meaning every property changed, sets 0x1 and returns true so a rebind
        // follows. A notice naming one property returns false, and the text keeps its old value
        // until the next full notice or setModel.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelForbbidenReason = null;
        LifePostsModel model = mModel;
        // 0x3 covers both flags. After setModel the flags are 0x1, and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Either way the reason is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the reason stays null and the text view is given null, so it
                // shows empty.
                if (model != null) {
                    // read model.forbbidenReason
                    modelForbbidenReason = model.forbbidenReason;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, modelForbbidenReason);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityLifeForbiddenReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeForbiddenReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLifeForbiddenReasonBinding>inflate(inflater, R.layout.activity_life_forbidden_reason, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLifeForbiddenReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeForbiddenReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so XML layout params on the root are ignored; the view is
        // then bound directly.
        return bind(inflater.inflate(R.layout.activity_life_forbidden_reason, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLifeForbiddenReasonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeForbiddenReasonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted; any other view throws RuntimeException before
        // the constructor casts anything.
        if (!"layout/activity_life_forbidden_reason_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeForbiddenReasonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
