/*
 * Gives typed access to the fields of the study application form and applies one shared click
 * listener to its submit button and SMS-code text. Construction maps thirteen slots from the
 * inflated tree and clears the binding tags on the three tagged views. It then queues a full bind
 * with invalidateAll. setClick and invalidateAll each set a dirty bit, and executeBindings
 * consumes the bits under the object lock and reassigns the listener to both views. Static inflate
 * and bind overloads create instances, and bind first checks the root tag.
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
 * Binding for the study application form.
 */
public class FragmentApplicationBinding extends ViewDataBinding {
    /**
     * Null because this binding has no included layouts to create as nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for the form fields that have no binding expressions. Slot 1
        // (textSmsCode) and slot 2 (btnApply) are located by tag instead, which is why they are
        // missing here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.spinner_phone_code, 4);
        sViewsWithIds.put(R.id.edit_phone, 5);
        sViewsWithIds.put(R.id.linear_code, 6);
        sViewsWithIds.put(R.id.edit_sms_code, 7);
        sViewsWithIds.put(R.id.edit_email, 8);
        sViewsWithIds.put(R.id.spinner_highest_degree, 9);
        sViewsWithIds.put(R.id.spinner_degree_list, 10);
        sViewsWithIds.put(R.id.spinner_degree_list_sub_list, 11);
        sViewsWithIds.put(R.id.edit_remark, 12);
    }
    // views
    @NonNull
    public final Button btnApply;
    @NonNull
    public final EditText editEmail;
    @NonNull
    public final EditText editName;
    @NonNull
    public final EditText editPhone;
    @NonNull
    public final EditText editRemark;
    @NonNull
    public final EditText editSmsCode;
    @NonNull
    public final LinearLayout linearCode;
    @NonNull
    public final Spinner spinnerDegreeList;
    @NonNull
    public final Spinner spinnerDegreeListSubList;
    @NonNull
    public final Spinner spinnerHighestDegree;
    @NonNull
    public final Spinner spinnerPhoneCode;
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

    public FragmentApplicationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots cover indices 0 through 12, the last one being edit_remark.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnApply = (Button) bindings[2];
        // Tag cleared because it carried only the binding marker that mapBindings needed.
        this.btnApply.setTag(null);
        this.editEmail = (EditText) bindings[8];
        this.editName = (EditText) bindings[3];
        this.editPhone = (EditText) bindings[5];
        this.editRemark = (EditText) bindings[12];
        this.editSmsCode = (EditText) bindings[7];
        this.linearCode = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerDegreeList = (Spinner) bindings[10];
        this.spinnerDegreeListSubList = (Spinner) bindings[11];
        this.spinnerHighestDegree = (Spinner) bindings[9];
        this.spinnerPhoneCode = (Spinner) bindings[4];
        this.textSmsCode = (TextView) bindings[1];
        this.textSmsCode.setTag(null);
        // Attaches this binding to the root so that a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment marks a full refresh with bit 0x2 and drops any earlier bits.
                // Bit 0x1 is no longer needed, because the 0x3 mask handles both.
                mDirtyFlags = 0x2L;
        }
        // Queues a rebind rather than binding now; hasPendingBindings stays true until that pass
        // runs.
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
        // Returns false for every other id, so a caller looping over layouts can see that this one
        // has no such variable.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is shared, so the same handler serves both the submit button and the SMS-code
     * text.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1 without clearing others. Example: flags 0x2 after construction become
            // 0x3, and the next executeBindings resets them to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // Requests the rebind that will copy the new listener onto the views.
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
            // Read-and-reset happens inside the lock so that a concurrent setClick cannot have its
            // bit cleared without also being seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // True for 0x1, 0x2 or 0x3. When nothing is dirty the views keep their current listener
        // and nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnApply.setOnClickListener(click);
            this.textSmsCode.setOnClickListener(click);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil handle the parent, attaching and locating the binding.
        return DataBindingUtil.<FragmentApplicationBinding>inflate(inflater, R.layout.fragment_application, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the new root keeps default layout parameters until someone adds it to a
        // container; bind then verifies its tag.
        return bind(inflater.inflate(R.layout.fragment_application, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentApplicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentApplicationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; anything else throws with the tag
        // that was found.
        if (!"layout/fragment_application_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentApplicationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
