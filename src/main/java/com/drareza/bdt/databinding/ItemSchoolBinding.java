/*
 * Binds a school row layout to a SchoolModel and a click listener. A setter stores its value, sets
 * one dirty bit and schedules a rebind. executeBindings later snapshots those bits and pushes only
 * the affected values into the views, so the row's listener and its logo, name and area can each
 * refresh on their own. The constructor maps the views and marks everything dirty, so the first
 * pass fills them all. The static inflate and bind methods build instances, and autoLineRecommend
 * is exposed but never written here.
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

import com.base.library.ui.view.AutoLineView;
import com.drareza.bdt.BR;
import com.drareza.bdt.R;
import com.drareza.bdt.model.studyabroad.SchoolModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One school row: logo, name, area and the recommended majors.
 */
public class ItemSchoolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recommend container is found by its id and lands at index 4 of the mapped views.
        // Indices 0 to 3 are the views that carry bound expressions.
        sViewsWithIds.put(R.id.auto_line_recommend, 4);
    }
    // views
    @NonNull
    public final AutoLineView autoLineRecommend;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private SchoolModel mSchool;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 5-slot array. The size must be the highest index read below plus
        // one.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.autoLineRecommend = (AutoLineView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only views with bound expressions get their tag cleared; autoLineRecommend, found by id,
        // keeps its tag. The root's tag is cleared too, so a later bind on the same root view
        // fails the layout tag check and throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks tested in executeBindings (0x5 and 0x6), so the next
                // pass rewrites the listener and every school value. Assigning instead of OR-ing
                // drops any bits already set, which 0x4 covers anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. For example, right after construction the
            // flags hold 0x4 until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the two handled here leaves the binding unchanged and returns false,
        // so a caller can tell the variable does not belong to this layout. A value of the wrong
        // type fails the cast with a ClassCastException.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (47 == variableId) {
            setSchool((SchoolModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 only feeds the 0x5 mask, so a new listener is rebound without rereading the
            // school.
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so this notifies its own listeners. requestRebind then
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setSchool(@Nullable SchoolModel School) {
        this.mSchool = School;
        synchronized(this) {
            // Example: from clean flags this leaves 0x2. 0x2 & 0x6 is nonzero, so the image and
            // both texts update; 0x2 & 0x5 is zero, so the listener stays as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.school);
        super.requestRebind();
    }
    @Nullable
    public SchoolModel getSchool() {
        return mSchool;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change can mark this binding dirty. Mutating a SchoolModel
        // that is already set shows nothing until setSchool is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter running during this pass
            // then sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String schoolLogo = null;
        java.lang.String schoolName = null;
        java.lang.String schoolArea = null;
        View.OnClickListener click = mClick;
        SchoolModel school = mSchool;
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null school the three strings stay null. The image helper then gets a
                // null logo, and both text views are given null text.
                if (school != null) {
                    // read school.logo
                    schoolLogo = school.logo;
                    // read school.name
                    schoolName = school.name;
                    // read school.area
                    schoolArea = school.getArea();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            SchoolModel.getSchoolSmallImage(this.mboundView1, schoolLogo);
            TextViewBindingAdapter.setText(this.mboundView2, schoolName);
            TextViewBindingAdapter.setText(this.mboundView3, schoolArea);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSchoolBinding>inflate(inflater, R.layout.item_school, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply. bind then checks the root
        // tag before building the binding.
        return bind(inflater.inflate(R.layout.item_school, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag names another layout, such as a row inflated from
        // item_store_list, instead of casting its children wrongly.
        if (!"layout/item_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSchoolBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): school
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
