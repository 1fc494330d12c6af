/*
 * Binds a job-posting detail screen to a LifePostsModel and to the viewing AccountModel. The
 * constructor resolves every view once into final fields. The setters record which inputs changed
 * as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * works out the texts and visibilities, and writes only the view groups whose inputs changed. The
 * owner row is hidden when the viewer's account id equals the post creator's id, and the contact
 * email is hidden when the post has no email.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drareza.bdt.R;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;

public class ActivityLifeHireDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the array that mapBindings returns. Slots 15 to 27 are
     * views found only by id; slots 0 to 14 are the bound views the constructor takes from lower
     * indices.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.service_details_frame_banner, 16);
        sViewsWithIds.put(R.id.post_details_banner, 17);
        sViewsWithIds.put(R.id.post_details_text_indicator, 18);
        sViewsWithIds.put(R.id.status_bar, 19);
        sViewsWithIds.put(R.id.fragment_title, 20);
        sViewsWithIds.put(R.id.action_bar_image_left, 21);
        sViewsWithIds.put(R.id.image_share, 22);
        sViewsWithIds.put(R.id.action_bar_text_title, 23);
        sViewsWithIds.put(R.id.post_details_view_divider, 24);
        sViewsWithIds.put(R.id.button_call, 25);
        sViewsWithIds.put(R.id.button_im, 26);
        sViewsWithIds.put(R.id.navigation_bar, 27);
    }
    // views
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    public final Button buttonCall;
    @NonNull
    public final Button buttonIm;
    @NonNull
    public final FrameLayout fragmentTitle;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView address;
    @NonNull
    private final TextView description;
    @NonNull
    private final TextView contactEmail;
    @NonNull
    private final LinearLayout ownerLayout;
    @NonNull
    private final AppCompatTextView contractName;
    @NonNull
    private final TextView amount;
    @NonNull
    private final TextView updateAt;
    @NonNull
    private final TextView companyName;
    @NonNull
    private final TextView experienceName;
    @NonNull
    private final TextView workPropertyName;
    @NonNull
    private final TextView areaName;
    @NonNull
    private final TextView salaryTypeName;
    @NonNull
    private final TextView positionTypeName;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final BGABanner postDetailsBanner;
    @NonNull
    public final TextView postDetailsTextIndicator;
    @NonNull
    public final View postDetailsViewDivider;
    @NonNull
    public final ObserveScrollView scrollView;
    @NonNull
    public final FrameLayout serviceDetailsFrameBanner;
    @NonNull
    public final View statusBar;
    // variables
    @Nullable
    private AccountModel mAccount;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private LifePostsModel mModel;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityLifeHireDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots this binding tracks; slot 0 is the
        // model registered in setModel.
        super(bindingComponent, root, 1);
        // 28 is the total number of view slots, so it must cover the highest index used below
        // (27); bound views and id-only views share this one array.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[21];
        this.actionBarTextTitle = (TextView) bindings[23];
        this.buttonCall = (Button) bindings[25];
        this.buttonIm = (Button) bindings[26];
        this.fragmentTitle = (FrameLayout) bindings[20];
        this.imageShare = (ImageView) bindings[22];
        this.rootLayout = (LinearLayout) bindings[0];
        // Bound views are cleared of the layout tag that mapBindings used to find them, so the tag
        // is free afterwards; id-only views keep theirs.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.address = (TextView) bindings[10];
        this.address.setTag(null);
        this.description = (TextView) bindings[11];
        this.description.setTag(null);
        this.contactEmail = (TextView) bindings[12];
        this.contactEmail.setTag(null);
        this.ownerLayout = (LinearLayout) bindings[13];
        this.ownerLayout.setTag(null);
        this.contractName = (AppCompatTextView) bindings[14];
        this.contractName.setTag(null);
        this.amount = (TextView) bindings[2];
        this.amount.setTag(null);
        this.updateAt = (TextView) bindings[3];
        this.updateAt.setTag(null);
        this.companyName = (TextView) bindings[4];
        this.companyName.setTag(null);
        this.experienceName = (TextView) bindings[5];
        this.experienceName.setTag(null);
        this.workPropertyName = (TextView) bindings[6];
        this.workPropertyName.setTag(null);
        this.areaName = (TextView) bindings[7];
        this.areaName.setTag(null);
        this.salaryTypeName = (TextView) bindings[8];
        this.salaryTypeName.setTag(null);
        this.positionTypeName = (TextView) bindings[9];
        this.positionTypeName.setTag(null);
        this.navigationBar = (View) bindings[27];
        this.postDetailsBanner = (BGABanner) bindings[17];
        this.postDetailsTextIndicator = (TextView) bindings[18];
        this.postDetailsViewDivider = (View) bindings[24];
        this.scrollView = (ObserveScrollView) bindings[15];
        this.serviceDetailsFrameBanner = (FrameLayout) bindings[16];
        this.statusBar = (View) bindings[19];
        // Attaches this binding to the root view, so DataBindingUtil can later find this binding
        // from the view.
        setRootTag(root);
        // Schedules the first full binding pass, so the views are filled even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 falls inside both masks, 0xb and 0x9, so the next
                // pass recomputes every view group no matter which earlier bits were pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or a model change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAccount((AccountModel) variable);
        }
        else if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setModel((LifePostsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which only mask 0xb contains, so a new account recomputes just the owner row's
     * visibility. The account is not registered for change callbacks, so only replacing it causes
     * a rebind.
     */
    public void setAccount(@Nullable AccountModel Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AccountModel getAccount() {
        return mAccount;
    }

    /**
     * Only stores the listener for getClick; it sets no dirty bit and requests no rebind.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Registering slot 0 first moves the change listener off any previous model and onto this one,
     * so later changes of the model arrive in onFieldChange. Bit 0x1 then marks both the text
     * group and the owner row as stale.
     */
    public void setModel(@Nullable LifePostsModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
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
        // Slot 0 is the only registered slot; anything else is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((LifePostsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(LifePostsModel Model, int fieldId) {
        // Only property id 0, which the library uses for a change to the whole object, marks the
        // model dirty. Changes to a single property return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                int contactEmailVisibility = 0;
        java.lang.String accountRealmGetId = null;
        java.lang.String modelDescription = null;
        java.lang.String modelTitle = null;
        java.lang.String modelHireExtWorkPropertyNameJavaLangStringWorkPropertyName = null;
        com.drareza.bdt.model.AccountModel account = mAccount;
        java.lang.CharSequence modelAmount = null;
        java.lang.String modelAreaNameJavaLangStringAreaName = null;
        java.lang.String contractNameAndroidStringPostDetailContractNameModelContactNameModelContactName = null;
        com.drareza.bdt.model.life.LifePostsModel model = mModel;
        java.lang.String modelHireExtCompanyName = null;
        boolean modelContactEmailIsEmpty = false;
        java.lang.String modelHireContactEmail = null;
        java.lang.String contactEmailAndroidStringLifeContactMailV2ModelEmailModelEmail = null;
        java.lang.String modelHireExtExperienceNameJavaLangStringExperienceName = null;
        java.lang.String modelUpdateAt = null;
        int accountModelAccountIdModelCreatorIdVISIBLEGONEViewVISIBLE = 0;
        java.lang.String modelCreatorId = null;
        boolean accountModelAccountIdModelCreatorId = false;
        java.lang.String modelHireExtAddress = null;
        com.drareza.bdt.model.AccountModel modelCreator = null;
        java.lang.String modelHireExtPositionTypeName = null;
        java.lang.String modelHireExtSalaryTypeName = null;
        com.drareza.bdt.model.life.LifeHireExt modelHireExt = null;
        java.lang.String modelHireContactName = null;

        // Mask 0xb (model, account or full invalidate) drives the owner row. Example: account id
        // "a1" and creator id "a1" give equals true and so GONE. With a null account the
        // comparison stays false, so the row is VISIBLE. An account id compared against a null
        // creator id also gives false.
        if ((dirtyFlags & 0xbL) != 0) {



                if (account != null) {
                    // read Account.id
                    accountRealmGetId = account.realmGet$id();
                }
                if (model != null) {
                    // read Model.creator
                    modelCreator = model.creator;
                }


                if (modelCreator != null) {
                    // read Model.creator.id
                    modelCreatorId = modelCreator.realmGet$id();
                }


                if (accountRealmGetId != null) {
                    // read Account.id.equals(Model.creator.id)
                    accountModelAccountIdModelCreatorId = (accountRealmGetId).equals((modelCreatorId));
                }
            // Records the outcome in the local flag copy: 0x80 when the viewer is the creator,
            // 0x40 otherwise. The ternary below holds the actual visibility.
            if((dirtyFlags & 0xbL) != 0) {
                if(accountModelAccountIdModelCreatorId) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read Account.id.equals(Model.creator.id) ? View.GONE : View.VISIBLE
                accountModelAccountIdModelCreatorIdVISIBLEGONEViewVISIBLE = ((accountModelAccountIdModelCreatorId) ? (View.GONE) : (View.VISIBLE));
        }

        // Mask 0x9 (model or full invalidate) drives all text views. With a null model every value
        // stays null, and TextUtils.isEmpty(null) is true, so the email view is hidden.
        if ((dirtyFlags & 0x9L) != 0) {



                if (model != null) {
                    // read Model
                    modelHireExt = model.hireExt;
                    modelDescription = model.getDescription();
                    modelTitle = model.getTitle();
                    modelAmount = model.getAmount();
                    modelAreaNameJavaLangStringAreaName = model.getAreaName();
                    modelHireContactName = model.contactName;
                    modelHireContactEmail = model.contactEmail;
                    modelUpdateAt = model.getUpdateAt();
                }
                // Without a hire extension the six extension values (work property, experience,
                // company, address, position type, salary type) stay null and are passed to their
                // views as null.
                if (modelHireExt != null) {
                    // read Model.hireExt
                    modelHireExtWorkPropertyNameJavaLangStringWorkPropertyName = modelHireExt.workPropertyName;
                    modelHireExtExperienceNameJavaLangStringExperienceName = modelHireExt.experienceName;
                    modelHireExtCompanyName = modelHireExt.companyName;
                    modelHireExtAddress = modelHireExt.address;
                    modelHireExtPositionTypeName = modelHireExt.positionTypeName;
                    modelHireExtSalaryTypeName = modelHireExt.salaryTypeName;
                }


                // read @string/post_detail_contract_name
                contractNameAndroidStringPostDetailContractNameModelContactNameModelContactName = contractName.getResources().getString(R.string.post_detail_contract_name, modelHireContactName);


                // read TextUtils.isEmpty(Model.contactEmail)
                modelContactEmailIsEmpty = android.text.TextUtils.isEmpty(modelHireContactEmail);
        // Exactly one of 0x20 (empty) or 0x10 (present) is set whenever the text group is rebound.
        // Example: an email of "" sets 0x20, and the view below becomes GONE.
        if((dirtyFlags & 0x9L) != 0) {
            if(modelContactEmailIsEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                // read @string/life_contact_mailV2
                contactEmailAndroidStringLifeContactMailV2ModelEmailModelEmail = contactEmail.getResources().getString(R.string.life_contact_mailV2, modelHireContactEmail);
        }
        // contact email is shown only when present
        if ((dirtyFlags & 0x10L) != 0) {

                // A present email makes the view VISIBLE.
                contactEmailVisibility = View.VISIBLE;
        }
        else if ((dirtyFlags & 0x20L) != 0) {

                // An empty or null email makes the view GONE.
                contactEmailVisibility = View.GONE;
        }

        // Texts are written only when the model or a full invalidate is pending, so a change of
        // account alone leaves them as they are. By this point one of the email bits has always
        // been set, so contactEmailVisibility has a real value.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.title, modelTitle);
            TextViewBindingAdapter.setText(this.address, modelHireExtAddress);
            TextViewBindingAdapter.setText(this.description, modelDescription);
            TextViewBindingAdapter.setText(this.contactEmail, contactEmailAndroidStringLifeContactMailV2ModelEmailModelEmail);
            this.contactEmail.setVisibility(contactEmailVisibility);
            TextViewBindingAdapter.setText(this.contractName, contractNameAndroidStringPostDetailContractNameModelContactNameModelContactName);
            TextViewBindingAdapter.setText(this.amount, modelAmount);
            TextViewBindingAdapter.setText(this.updateAt, modelUpdateAt);
            TextViewBindingAdapter.setText(this.companyName, modelHireExtCompanyName);
            TextViewBindingAdapter.setText(this.experienceName, modelHireExtExperienceNameJavaLangStringExperienceName);
            TextViewBindingAdapter.setText(this.workPropertyName, modelHireExtWorkPropertyNameJavaLangStringWorkPropertyName);
            TextViewBindingAdapter.setText(this.areaName, modelAreaNameJavaLangStringAreaName);
            TextViewBindingAdapter.setText(this.salaryTypeName, modelHireExtSalaryTypeName);
            TextViewBindingAdapter.setText(this.positionTypeName, modelHireExtPositionTypeName);
        }
        // Written under the same mask used to compute it above, so the visibility is never taken
        // from an unset default.
        if ((dirtyFlags & 0xbL) != 0) {

            this.ownerLayout.setVisibility(accountModelAccountIdModelCreatorIdVISIBLEGONEViewVISIBLE);
        }
    }
    @NonNull
    public static ActivityLifeHireDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeHireDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_life_hire_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLifeHireDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeHireDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, using the given
        // parent and attach flag.
        return (ActivityLifeHireDetailsBinding)DataBindingUtil.<ActivityLifeHireDetailsBinding>inflate(inflater, R.layout.activity_life_hire_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLifeHireDetailsBinding bind(@NonNull View view) {
        // Binds an existing view with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeHireDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view raises a RuntimeException that
        // names the tag found, before any cast or field lookup happens.
        if (!"layout/activity_life_hire_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeHireDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: model
        0x2L: account
        0x8L: invalidate all
        0x10L / 0x20L: contact email present / empty
        0x40L / 0x80L: viewer is not / is the creator
    flag mapping end*/
}
