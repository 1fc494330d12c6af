/*
 * Binds the campus visit booking form and routes clicks from three views, the due-time row, the
 * SMS-code text and the apply button, to one listener. The constructor fills ten slots from the
 * view tree, clears the binding tags on the tagged views and queues a first bind. setClick records
 * the listener and sets a dirty bit, and executeBindings drains the bits under the object lock and
 * reapplies the listener to all three views. The static inflate and bind methods check the root
 * tag before building the binding.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drareza.bdt.BR;
import com.drareza.bdt.R;

/**
 * Binding for the campus visit booking form.
 */
public class FragmentCampusVisitBinding extends ViewDataBinding {
    /**
     * Null: there are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id. Slots 1 to 3 (due-time row, SMS-code text, apply button) are
        // found by binding tags, because those three receive the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_due_time, 4);
        sViewsWithIds.put(R.id.edit_link_name, 5);
        sViewsWithIds.put(R.id.spinner, 6);
        sViewsWithIds.put(R.id.edit_link_phone, 7);
        sViewsWithIds.put(R.id.linear_code, 8);
        sViewsWithIds.put(R.id.edit_sms_code, 9);
    }
    // views
    @NonNull
    public final Button btnApply;
    @NonNull
    public final EditText editLinkName;
    @NonNull
    public final EditText editLinkPhone;
    @NonNull
    public final EditText editSmsCode;
    @NonNull
    public final LinearLayout linearCode;
    @NonNull
    public final LinearLayout linearDueTime;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView textDueTime;
    @NonNull
    public final TextView textSmsCode;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCampusVisitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 to 9, the highest being edit_sms_code.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnApply = (Button) bindings[3];
        this.btnApply.setTag(null);
        this.editLinkName = (EditText) bindings[5];
        this.editLinkPhone = (EditText) bindings[7];
        this.editSmsCode = (EditText) bindings[9];
        this.linearCode = (LinearLayout) bindings[8];
        this.linearDueTime = (LinearLayout) bindings[1];
        // Tag cleared once the view has been located, so it is free for other use.
        this.linearDueTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinner = (Spinner) bindings[6];
        this.textDueTime = (TextView) bindings[4];
        this.textSmsCode = (TextView) bindings[2];
        this.textSmsCode.setTag(null);
        // Records the binding on the root so that DataBindingUtil can find it from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; assigning it replaces any bits that are
                // already set.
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
        // Any other id is reported as not set, with no change to state.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All three clickable views share this listener, so its handler has to switch on the clicked
     * view.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Keeps other bits: 0x2 from construction plus 0x1 here gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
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
            // Snapshot and reset together under the lock, so that no change is lost between
            // reading the flags and clearing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // Either bit updates all three views at once; a null listener clears them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnApply.setOnClickListener(click);
            this.linearDueTime.setOnClickListener(click);
            this.textSmsCode.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentCampusVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCampusVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which returns the binding for the inflated root.
        return DataBindingUtil.<FragmentCampusVisitBinding>inflate(inflater, R.layout.fragment_campus_visit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCampusVisitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCampusVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated without a parent before bind validates its tag.
        return bind(inflater.inflate(R.layout.fragment_campus_visit, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCampusVisitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCampusVisitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, before any cast runs.
        if (!"layout/fragment_campus_visit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCampusVisitBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
