/*
 * Connects the activity_errands_pay_call_back layout to two variables: a code string shown in a
 * text view, and one click listener shared by four buttons. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits and
 * applies only the view updates those bits select. invalidateAll sets a third bit that matches
 * both masks, which forces both updates. Views without expressions, namely the two spacer views,
 * are exposed directly as fields.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;

public class ActivityErrandsPayCallBackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two spacer views are found by id, in slots 6 and 7. The other views take slots
        // 1 to 5 and are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 6);
        sViewsWithIds.put(R.id.fake_navigation_bar, 7);
    }

    // views
    @NonNull
    public final Button btnCopy;
    @NonNull
    public final Button buttonDetails;
    @NonNull
    public final Button buttonHome;
    @NonNull
    public final Button buttonShare;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Displays the code value.
     */
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private String mCode;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Starts as -1L, so the first executeBindings sees every bit and applies both the text and the
     * listeners.
     */
    private long mDirtyFlags = -1L;

    public ActivityErrandsPayCallBackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover the root at 0, the text view and four buttons at 1 to 5, and the
        // spacers at 6 and 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCopy = (Button) bindings[2];
        // Each bound view's tag served only for mapping and is cleared here.
        this.btnCopy.setTag(null);
        this.buttonDetails = (Button) bindings[4];
        this.buttonDetails.setTag(null);
        this.buttonHome = (Button) bindings[5];
        this.buttonHome.setTag(null);
        this.buttonShare = (Button) bindings[3];
        this.buttonShare.setTag(null);
        this.fakeNavigationBar = (View) bindings[7];
        this.fakeStatusBar = (View) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. Both masks in executeBindings include it, so every view
            // update runs.
            mDirtyFlags = 0x4L;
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
        // Id 15 routes to setCode and id 14 to setClick. Any other id returns false to report that
        // this binding has no such variable.
        if (15 == variableId) {
            setCode((String) variable);
        } else if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCode(@Nullable String Code) {
        this.mCode = Code;
        synchronized (this) {
            // The field is written before the lock is taken. Only the flag update is guarded, so
            // executeBindings may read a value newer than the bit it sees.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any registered property-change callbacks for id 15 before the rebind is
        // scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public String getCode() {
        return mCode;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x2 marks the listener as changed without touching the text bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read after the flags are swapped out, so a setter that runs later sets a
        // new bit and gets its own rebind.
        String code = mCode;
        android.view.View.OnClickListener click = mClick;
        // 0x6 is click or full rebind. For example, after setClick alone the flags are 0x2, 0x2 &
        // 0x6 is nonzero and the listeners are set, while 0x2 & 0x5 is 0 and the text is left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // All four buttons get the same listener, which must tell them apart by the view it
            // receives. A null listener removes the click handling from all of them.
            this.btnCopy.setOnClickListener(click);
            this.buttonDetails.setOnClickListener(click);
            this.buttonHome.setOnClickListener(click);
            this.buttonShare.setOnClickListener(click);
        }
        // 0x5 is code or full rebind. For example, after setCode alone the flags are 0x1, which
        // matches here but not the listener mask.
        if ((dirtyFlags & 0x5L) != 0) {
            // This adapter skips the call when the text view already shows the same characters,
            // which avoids redundant relayout.
            TextViewBindingAdapter.setText(this.mboundView1, code);
        }
    }

    @NonNull
    public static ActivityErrandsPayCallBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsPayCallBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityErrandsPayCallBackBinding>inflate(inflater, R.layout.activity_errands_pay_call_back, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityErrandsPayCallBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsPayCallBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then run through bind, so the layout-tag check applies
        // here too.
        return bind(inflater.inflate(R.layout.activity_errands_pay_call_back, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityErrandsPayCallBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityErrandsPayCallBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, or the binding refuses to wrap it.
        if (!"layout/activity_errands_pay_call_back_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityErrandsPayCallBackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): code
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
