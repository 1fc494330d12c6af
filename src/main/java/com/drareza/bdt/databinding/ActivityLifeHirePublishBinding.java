/*
 * Binds the hire-post publishing layout's views to one LifePostsModel and exposes each mapped view
 * as a field. The constructor maps the inflated tree into 25 slots, then invalidateAll schedules a
 * first pass. After that, setLifePost or a change notification from the registered model sets
 * dirty bits and requests a rebind, and executeBindings copies title, contact, description, area
 * and hireExt strings into 13 text views. Every method that changes mDirtyFlags does so under the
 * instance lock. The static inflate and bind methods create the binding, and bind rejects roots
 * without the expected layout tag.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;

public class ActivityLifeHirePublishBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * slots to fill.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 14 to 24 of the bindings array; views in slots 0 to 13 have no entry
     * here and are located by their layout tags instead, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 14);
        sViewsWithIds.put(R.id.recycler, 15);
        sViewsWithIds.put(R.id.text_title_limit, 16);
        sViewsWithIds.put(R.id.linear_experience, 17);
        sViewsWithIds.put(R.id.linear_city, 18);
        sViewsWithIds.put(R.id.linear_wage_types, 19);
        sViewsWithIds.put(R.id.linear_post_type, 20);
        sViewsWithIds.put(R.id.linear_nature_of_work, 21);
        sViewsWithIds.put(R.id.text_desc_limit, 22);
        sViewsWithIds.put(R.id.btn_publish, 23);
        sViewsWithIds.put(R.id.navigation_bar, 24);
    }
    // views
    @NonNull
    public final android.widget.Button btnPublish;
    /**
     * Slots 1 to 13 hold the views that executeBindings writes text into; each is found by tag and
     * has that tag reset to null once mapped.
     */
    @NonNull
    public final com.base.library.ui.view.ClearEditText editCompanyName;
    @NonNull
    public final com.base.library.ui.view.ClearEditText editContractEmail;
    @NonNull
    public final com.base.library.ui.view.ClearEditText editContractName;
    @NonNull
    public final com.base.library.ui.view.ClearEditText editContractPhone;
    @NonNull
    public final android.support.design.widget.TextInputEditText editDesc;
    @NonNull
    public final com.base.library.ui.view.ClearEditText editSalary;
    @NonNull
    public final android.support.design.widget.TextInputEditText editTitle;
    @NonNull
    public final com.base.library.ui.view.ClearEditText editWorkplace;
    /**
     * These rows, the button, the recycler, the two limit counters and the bars are only found by
     * ID and exposed; executeBindings never touches them, so callers wire any behaviour
     * themselves.
     */
    @NonNull
    public final android.widget.LinearLayout linearCity;
    @NonNull
    public final android.widget.LinearLayout linearExperience;
    @NonNull
    public final android.widget.LinearLayout linearNatureOfWork;
    @NonNull
    public final android.widget.LinearLayout linearPostType;
    @NonNull
    public final android.widget.LinearLayout linearWageTypes;
    /**
     * Root of the layout in slot 0, kept private; callers reach the root through the base class's
     * getRoot.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View navigationBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final android.widget.TextView textCity;
    @NonNull
    public final android.widget.TextView textDescLimit;
    @NonNull
    public final android.widget.TextView textExperience;
    @NonNull
    public final android.widget.TextView textNatureOfWork;
    @NonNull
    public final android.widget.TextView textPostType;
    @NonNull
    public final android.widget.TextView textTitleLimit;
    @NonNull
    public final android.widget.TextView textWageTypes;
    // variables
    @Nullable
    private com.drareza.bdt.model.life.LifePostsModel mLifePost;

    // bit 0: lifePost changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Expects root to be the inflated activity_life_hire_publish tree, and ends by scheduling the
     * first bind.
     */
    public ActivityLifeHirePublishBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, which setLifePost uses as local field 0 to
        // observe the model.
        super(bindingComponent, root, 1);
        // Walks the tree once and fills 25 slots, tagged views by their tag index and the others
        // through sViewsWithIds; every cast below relies on the layout matching this slot
        // numbering, otherwise a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnPublish = (android.widget.Button) bindings[23];
        this.editCompanyName = (com.base.library.ui.view.ClearEditText) bindings[2];
        // Tag-found views have their layout tag cleared once mapped; the same step follows every
        // view taken from slots 0 to 13.
        this.editCompanyName.setTag(null);
        this.editContractEmail = (com.base.library.ui.view.ClearEditText) bindings[13];
        this.editContractEmail.setTag(null);
        this.editContractName = (com.base.library.ui.view.ClearEditText) bindings[11];
        this.editContractName.setTag(null);
        this.editContractPhone = (com.base.library.ui.view.ClearEditText) bindings[12];
        this.editContractPhone.setTag(null);
        this.editDesc = (android.support.design.widget.TextInputEditText) bindings[10];
        this.editDesc.setTag(null);
        this.editSalary = (com.base.library.ui.view.ClearEditText) bindings[6];
        this.editSalary.setTag(null);
        this.editTitle = (android.support.design.widget.TextInputEditText) bindings[1];
        this.editTitle.setTag(null);
        this.editWorkplace = (com.base.library.ui.view.ClearEditText) bindings[4];
        this.editWorkplace.setTag(null);
        this.linearCity = (android.widget.LinearLayout) bindings[18];
        this.linearExperience = (android.widget.LinearLayout) bindings[17];
        this.linearNatureOfWork = (android.widget.LinearLayout) bindings[21];
        this.linearPostType = (android.widget.LinearLayout) bindings[20];
        this.linearWageTypes = (android.widget.LinearLayout) bindings[19];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationBar = (android.view.View) bindings[24];
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[15];
        this.statusBar = (android.view.View) bindings[14];
        this.textCity = (android.widget.TextView) bindings[5];
        this.textCity.setTag(null);
        this.textDescLimit = (android.widget.TextView) bindings[22];
        this.textExperience = (android.widget.TextView) bindings[3];
        this.textExperience.setTag(null);
        this.textNatureOfWork = (android.widget.TextView) bindings[9];
        this.textNatureOfWork.setTag(null);
        this.textPostType = (android.widget.TextView) bindings[8];
        this.textPostType.setTag(null);
        this.textTitleLimit = (android.widget.TextView) bindings[16];
        this.textWageTypes = (android.widget.TextView) bindings[7];
        this.textWageTypes.setTag(null);
        // Records this binding on the root view so the root maps back to it.
        setRootTag(root);
        // Requests the first pass; without it no text would be written until a model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: the full-rebind bit alone is enough because
                // executeBindings tests both bits with one mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including the initial -1 before the first pass or
            // the 0x2 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter for code that knows only the variable id: id 25 routes to setLifePost, and any other
     * id leaves state unchanged and returns false. A non-null value of another type fails the cast
     * with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 25 :
                setLifePost((com.drareza.bdt.model.life.LifePostsModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setLifePost(@Nullable com.drareza.bdt.model.life.LifePostsModel LifePost) {
        // Moves observation from the previous model to the new one under local field 0, so later
        // notifications from the new model reach onFieldChange.
        updateRegistration(0, LifePost);
        this.mLifePost = LifePost;
        synchronized(this) {
            // Example: right after construction the flags are 0x2, so this makes them 0x3, and the
            // next executeBindings sees 0x3 & 0x3 nonzero and rewrites all 13 text views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 25 changed, before the rebind is
        // requested.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.drareza.bdt.model.life.LifePostsModel getLifePost() {
        return mLifePost;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setLifePost, is observed; any other id
        // returns false and requests nothing.
        switch (localFieldId) {
        case 0 :
            return onChangeLifePost((com.drareza.bdt.model.life.LifePostsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLifePost(com.drareza.bdt.model.life.LifePostsModel LifePost, int fieldId) {
        // Only fieldId 0 marks the post dirty; a notification under any other field id returns
        // false, so it does not refresh the views.
        if (fieldId == 0) {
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
        // Snapshot and clear under the lock, so a setter running while views are updated sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lifePostTitle = null;
        java.lang.String lifePostAreaName = null;
        // Reads the field once so the whole pass works from one model even if setLifePost runs
        // mid-way.
        com.drareza.bdt.model.life.LifePostsModel lifePost = mLifePost;
        java.lang.String lifePostHireExtSalary = null;
        java.lang.String lifePostContactPhone = null;
        java.lang.String lifePostHireExtAddress = null;
        java.lang.String lifePostContactName = null;
        java.lang.String lifePostHireExtWorkPropertyName = null;
        java.lang.String lifePostContactEmail = null;
        java.lang.String lifePostDescription = null;
        java.lang.String lifePostHireExtExperienceName = null;
        com.drareza.bdt.model.life.LifeHireExt lifePostHireExt = null;
        java.lang.String lifePostHireExtCompanyName = null;
        java.lang.String lifePostHireExtPositionTypeName = null;
        java.lang.String lifePostHireExtSalaryTypeName = null;

        // Either bit selects the reads; with no bit set nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null post every local stays null, so each of the 13 views later receives
                // null.
                if (lifePost != null) {
                    // read LifePost.title
                    lifePostTitle = lifePost.getTitle();
                    // read LifePost.areaName
                    lifePostAreaName = lifePost.getAreaName();
                    // read LifePost.contactPhone
                    lifePostContactPhone = lifePost.contactPhone;
                    // read LifePost.contactName
                    lifePostContactName = lifePost.contactName;
                    // read LifePost.contactEmail
                    lifePostContactEmail = lifePost.contactEmail;
                    // read LifePost.description
                    lifePostDescription = lifePost.getDescription();
                    // read LifePost.hireExt
                    lifePostHireExt = lifePost.hireExt;
                }


                // With a null hireExt the company, salary, address and four name values stay null
                // while the post's own fields still bind.
                if (lifePostHireExt != null) {
                    // read LifePost.hireExt.salary
                    lifePostHireExtSalary = lifePostHireExt.getSalary();
                    // read LifePost.hireExt.address
                    lifePostHireExtAddress = lifePostHireExt.address;
                    // read LifePost.hireExt.workPropertyName
                    lifePostHireExtWorkPropertyName = lifePostHireExt.workPropertyName;
                    // read LifePost.hireExt.experienceName
                    lifePostHireExtExperienceName = lifePostHireExt.experienceName;
                    // read LifePost.hireExt.companyName
                    lifePostHireExtCompanyName = lifePostHireExt.companyName;
                    // read LifePost.hireExt.positionTypeName
                    lifePostHireExtPositionTypeName = lifePostHireExt.positionTypeName;
                    // read LifePost.hireExt.salaryTypeName
                    lifePostHireExtSalaryTypeName = lifePostHireExt.salaryTypeName;
                }
        }
        // Same mask as the read block, so text is pushed only when the values above were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets its value through TextViewBindingAdapter.setText, null included.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editCompanyName, lifePostHireExtCompanyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editContractEmail, lifePostContactEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editContractName, lifePostContactName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editContractPhone, lifePostContactPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editDesc, lifePostDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editSalary, lifePostHireExtSalary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTitle, lifePostTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editWorkplace, lifePostHireExtAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCity, lifePostAreaName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textExperience, lifePostHireExtExperienceName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNatureOfWork, lifePostHireExtWorkPropertyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPostType, lifePostHireExtPositionTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textWageTypes, lifePostHireExtSalaryTypeName);
        }
    }

    @NonNull
    public static ActivityLifeHirePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeHirePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout resource and builds its binding, so the result is
        // cast back to this class.
        return (ActivityLifeHirePublishBinding) DataBindingUtil.inflate(inflater, R.layout.activity_life_hire_publish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeHirePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeHirePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind, which checks
        // its tag.
        return bind(inflater.inflate(R.layout.activity_life_hire_publish, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifeHirePublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeHirePublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's marker tag, including one from another layout, throws
        // before slot mapping starts.
        if (!"layout/activity_life_hire_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeHirePublishBinding(bindingComponent, view);
    }
}
