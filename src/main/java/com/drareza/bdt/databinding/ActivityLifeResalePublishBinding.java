/*
 * Binds the resale-publish screen's views to a LifePostsModel and a shared click listener, and
 * writes model values into text fields on rebind. The setters record dirty bits in mDirtyFlags and
 * request a rebind, and executeBindings later reads and clears those bits to decide which views to
 * refresh. Changes made inside the registered model come back through onFieldChange, which sets
 * the same model bit. The static inflate and bind methods are the entry points, and each one ends
 * by calling the constructor.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.ui.view.ClearEditText;
import com.drareza.bdt.R;
import com.drareza.bdt.model.life.LifePostsModel;

public class ActivityLifeResalePublishBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to slots 14 to 18 of the bindings
     * array; slots 0 to 13 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fake_status_bar, 14);
        sViewsWithIds.put(R.id.recycler, 15);
        sViewsWithIds.put(R.id.text_title_limit, 16);
        sViewsWithIds.put(R.id.text_desc_limit, 17);
        sViewsWithIds.put(R.id.fake_navigation_bar, 18);
    }
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText editDesc;
    @NonNull
    public final ClearEditText editMail;
    @NonNull
    public final ClearEditText editName;
    @NonNull
    public final ClearEditText editPhone;
    @NonNull
    public final EditText editPrice;
    @NonNull
    public final EditText editTitle;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final LinearLayout linearCategory;
    @NonNull
    public final LinearLayout linearCity;
    @NonNull
    public final LinearLayout linearOldDegree;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView textCategory;
    @NonNull
    public final TextView textCity;
    @NonNull
    public final TextView textDescLimit;
    @NonNull
    public final TextView textOldDegree;
    @NonNull
    public final TextView textTitleLimit;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private LifePostsModel mModel;

    public ActivityLifeResalePublishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves one observable slot, which setModel fills as local field id 0.
        super(bindingComponent, root, 1);
        // Fills 19 slots: the tagged bound views plus the five id-only views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[13];
        // Each bound view's lookup tag is cleared once it has been located; the id-only views in
        // slots 14 to 18 keep their tags.
        this.btnSubmit.setTag(null);
        this.editDesc = (EditText) bindings[9];
        this.editDesc.setTag(null);
        this.editMail = (ClearEditText) bindings[12];
        this.editMail.setTag(null);
        this.editName = (ClearEditText) bindings[10];
        this.editName.setTag(null);
        this.editPhone = (ClearEditText) bindings[11];
        this.editPhone.setTag(null);
        this.editPrice = (EditText) bindings[6];
        this.editPrice.setTag(null);
        this.editTitle = (EditText) bindings[1];
        this.editTitle.setTag(null);
        this.fakeNavigationBar = (View) bindings[18];
        this.fakeStatusBar = (View) bindings[14];
        this.linearCategory = (LinearLayout) bindings[2];
        this.linearCategory.setTag(null);
        this.linearCity = (LinearLayout) bindings[7];
        this.linearCity.setTag(null);
        this.linearOldDegree = (LinearLayout) bindings[4];
        this.linearOldDegree.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[15];
        this.textCategory = (TextView) bindings[3];
        this.textCategory.setTag(null);
        this.textCity = (TextView) bindings[8];
        this.textCity.setTag(null);
        this.textDescLimit = (TextView) bindings[17];
        this.textOldDegree = (TextView) bindings[5];
        this.textOldDegree.setTag(null);
        this.textTitleLimit = (TextView) bindings[16];
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value of mDirtyFlags is replaced
        // by 0x4 before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks used in executeBindings (0x5 and 0x6), so this
                // single bit forces the text pass and the listener pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or model change has marked bits that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones that setClick and setModel pass to notifyPropertyChanged; a
        // value of the wrong type throws ClassCastException at the cast.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setModel((LifePostsModel) variable);
        }
        else {
            // Any other id is reported back as unhandled, and no state changes.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener click) {
        this.mClick = click;
        synchronized(this) {
            // Sets only the click bit: 0x2 & 0x5 is 0, so a new listener re-attaches the four
            // listeners without rewriting any text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }
    public void setModel(@Nullable LifePostsModel model) {
        // Moves the observer registration in slot 0 to the new model (null is allowed), so that
        // changes inside it reach onFieldChange.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            // Example: with flags at 0x1, 0x1 & 0x5 = 0x1 runs the text pass and 0x1 & 0x6 = 0
            // skips the listener pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public LifePostsModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((LifePostsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(LifePostsModel Model, int fieldId) {
        // Only field id 0 marks the model dirty; a notification for any other field id returns
        // false and triggers no rebind.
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
        // Takes the flags and clears them under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelResaleExtOldDegreeName = null;
        java.lang.String modelContactPhone = null;
        com.drareza.bdt.model.life.LifeResaleExt modelResaleExt = null;
        java.lang.String modelDescription = null;
        java.lang.String modelResaleExtPrice = null;
        java.lang.String modelTitle = null;
        java.lang.String modelCategoryName = null;
        java.lang.String modelAreaName = null;
        android.view.View.OnClickListener click = mClick;
        com.drareza.bdt.model.life.LifePostsModel model = mModel;
        java.lang.String modelContactName = null;
        java.lang.String modelContactEmail = null;

        // With a null model, every string stays null and the text views are set from those nulls.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.contactPhone
                    modelContactPhone = model.contactPhone;
                    // read model.resaleExt
                    modelResaleExt = model.resaleExt;
                    // read model.getDescription()
                    modelDescription = model.getDescription();
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                    // read model.categoryName
                    modelCategoryName = model.categoryName;
                    // read model.getAreaName()
                    modelAreaName = model.getAreaName();
                    // read model.contactName
                    modelContactName = model.contactName;
                    // read model.contactEmail
                    modelContactEmail = model.contactEmail;
                }

                // A model with no resaleExt leaves price and old-degree text null while the other
                // fields are still filled.
                if (modelResaleExt != null) {
                    // read model.resaleExt.oldDegreeName
                    modelResaleExtOldDegreeName = modelResaleExt.oldDegreeName;
                    // read model.resaleExt.getPrice()
                    modelResaleExtPrice = modelResaleExt.getPrice();
                }
        }
        // The same listener serves the submit button and the category, city and old-degree rows; a
        // null click clears all four.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnSubmit.setOnClickListener(click);
            this.linearCategory.setOnClickListener(click);
            this.linearCity.setOnClickListener(click);
            this.linearOldDegree.setOnClickListener(click);
        }
        // Runs on the same 0x5 mask as the read block above, so every value written here was read
        // in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.editDesc, modelDescription);
            TextViewBindingAdapter.setText(this.editMail, modelContactEmail);
            TextViewBindingAdapter.setText(this.editName, modelContactName);
            TextViewBindingAdapter.setText(this.editPhone, modelContactPhone);
            TextViewBindingAdapter.setText(this.editPrice, modelResaleExtPrice);
            TextViewBindingAdapter.setText(this.editTitle, modelTitle);
            TextViewBindingAdapter.setText(this.textCategory, modelCategoryName);
            TextViewBindingAdapter.setText(this.textCity, modelAreaName);
            TextViewBindingAdapter.setText(this.textOldDegree, modelResaleExtOldDegreeName);
        }
    }

    @NonNull
    public static ActivityLifeResalePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeResalePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLifeResalePublishBinding>inflate(inflater, R.layout.activity_life_resale_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLifeResalePublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below but uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeResalePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the root tag check
        // still runs.
        return bind(inflater.inflate(R.layout.activity_life_resale_publish, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLifeResalePublishBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeResalePublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the expected layout tag; a view from any other layout, or one with
        // no tag, throws instead of being cast into the wrong fields.
        if (!"layout/activity_life_resale_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeResalePublishBinding(bindingComponent, view);
    }

    /**
     * Bit 0x1 marks the model, 0x2 the click listener and 0x4 a full rebind; the all-ones start
     * value is overwritten by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
