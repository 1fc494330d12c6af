/*
 * Binds the resale-post details layout to three variables: a LifePostsModel, the current
 * AccountModel and one shared click listener. Each setter stores its variable, sets that
 * variable's bit in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of
 * those bits, clears them and refreshes only the views that depend on the changed variables. Model
 * text fills nine text views, an empty contact email hides its line, and one section is hidden
 * when the account's id matches the id of the model's creator. Instances come from the static
 * inflate and bind factories, which reach the constructor that finds every view in the inflated
 * tree.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drareza.bdt.R;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.life.LifePostsModel;

public class ActivityLifeResaleDetailsBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 14 to 23 of the bindings
     * array; the views bound by expressions take slots 0 to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.service_details_frame_banner, 15);
        sViewsWithIds.put(R.id.details_banner, 16);
        sViewsWithIds.put(R.id.text_indicator, 17);
        sViewsWithIds.put(R.id.status_bar, 18);
        sViewsWithIds.put(R.id.fragment_title, 19);
        sViewsWithIds.put(R.id.action_bar_image_left, 20);
        sViewsWithIds.put(R.id.goods_details_text_title, 21);
        sViewsWithIds.put(R.id.goods_details_view_divider, 22);
        sViewsWithIds.put(R.id.navigation_bar, 23);
    }
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final Button buttonCall;
    @NonNull
    public final Button buttonIm;
    /**
     * Only its id is read, for comparison with the model creator's id; a null account keeps the
     * creator-dependent section visible.
     */
    @Nullable
    private AccountModel mAccount;
    @NonNull
    public final BGABanner detailsBanner;
    @NonNull
    public final FrameLayout fragmentTitle;
    @NonNull
    public final TextView goodsDetailsTextTitle;
    @NonNull
    public final View goodsDetailsViewDivider;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * One listener serves the call button, the IM button and the share image, so it must tell them
     * apart by the clicked view.
     */
    @Nullable
    private View.OnClickListener mClick;
    /**
     * The only observed variable: setModel registers it under local field id 0, so its change
     * notifications reach onFieldChange.
     */
    @Nullable
    private LifePostsModel mModel;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final com.drareza.bdt.ui.view.goods.ObserveScrollView scrollView;
    @NonNull
    public final FrameLayout serviceDetailsFrameBanner;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView textIndicator;

    public ActivityLifeResaleDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observable local fields, matching the single
        // registration slot 0 used for the model.
        super(bindingComponent, root, 1);
        // Walks the tree once and fills 24 slots; each tagged view lands at its tag index and each
        // view in sViewsWithIds at its mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[20];
        this.buttonCall = (Button) bindings[12];
        // Clears the tag the layout used to locate this view, so it no longer reads as a binding
        // marker.
        this.buttonCall.setTag(null);
        this.buttonIm = (Button) bindings[13];
        this.buttonIm.setTag(null);
        this.detailsBanner = (BGABanner) bindings[16];
        this.fragmentTitle = (FrameLayout) bindings[19];
        this.goodsDetailsTextTitle = (TextView) bindings[21];
        this.goodsDetailsViewDivider = (View) bindings[22];
        this.imageShare = (ImageView) bindings[9];
        this.imageShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.support.v7.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.navigationBar = (View) bindings[23];
        this.scrollView = (com.drareza.bdt.ui.view.goods.ObserveScrollView) bindings[14];
        this.serviceDetailsFrameBanner = (FrameLayout) bindings[15];
        this.statusBar = (View) bindings[18];
        this.textIndicator = (TextView) bindings[17];
        // Tags the root with this binding, so a later lookup on the root returns this same
        // instance.
        setRootTag(root);
        // Replaces the all-ones field initializer with only the full-refresh bit 0x8. The first
        // executeBindings still runs every block, because 0x8 is inside the 0xb, 0x9 and 0xc
        // masks.
        invalidateAll();
    }

    /**
     * Bit 0x8 alone forces every section to refresh; the per-variable bits are 0x1 for the model,
     * 0x2 for the account and 0x4 for the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including one left by a setter whose rebind has not
        // run yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 maps to the account, 14 to the click listener and 29 to the model. Any other id returns
     * false and changes nothing; a wrong object type for a matched id throws ClassCastException.
     */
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
     * Bit 0x2 re-runs only the creator comparison; the text views and click listeners are not
     * touched.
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
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }
    /**
     * Registers before storing, so the old model stops being observed and the new one, or none for
     * null, is watched; bit 0x1 then refreshes the text views and the creator check.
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
        // Only local field 0, the model, is registered; every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((LifePostsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(LifePostsModel Model, int fieldId) {
        // Only field id 0 marks the model dirty; a notification for any other property id returns
        // false and schedules nothing, so views update only on a whole-object change or through
        // setModel.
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
        // Reads and clears the flags under the lock, so a setter firing during binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelResaleExtOldDegreeName = null;
        com.drareza.bdt.model.life.LifeResaleExt modelResaleExt = null;
        java.lang.String modelDescription = null;
        java.lang.String contactNameText = null;
        java.lang.String accountId = null;
        java.lang.String modelTitle = null;
        java.lang.String modelCategoryName = null;
        com.drareza.bdt.model.AccountModel modelCreator = null;
        java.lang.String modelCreatorId = null;
        boolean accountIdEqualsModelCreatorId = false;
        com.drareza.bdt.model.AccountModel account = mAccount;
        java.lang.CharSequence modelAmount = null;
        java.lang.String modelAreaName = null;
        android.view.View.OnClickListener click = mClick;
        int modelCreatorGetID = 0;
        int ContactEmailEmpty1ContactEmailEmptyContactEmailEmpty0 = 0;
        com.drareza.bdt.model.life.LifePostsModel model = mModel;
        java.lang.String modelContactName = null;
        java.lang.String contactEmailText = null;
        boolean contactEmailEmpty = false;
        java.lang.String modelContactEmail = null;
        java.lang.String modelUpdateAt = null;

        // Mask 0xb covers the model, the account and a full refresh, since any of these can change
        // whether the viewer created the post. If the account id and creator id are both "7",
        // equals is true and the section becomes GONE. A null account leaves accountId null,
        // equals is skipped and the section stays VISIBLE. A null creator gives "7".equals(null),
        // which is false, so it is VISIBLE.
        if ((dirtyFlags & 0xbL) != 0) {



                if (account != null) {
                    // read account.id
                    accountId = account.realmGet$id();
                }
                if (model != null) {
                    // read model.creator
                    modelCreator = model.creator;
                }


                if (modelCreator != null) {
                    // read model.creator.id
                    modelCreatorId = modelCreator.realmGet$id();
                }


                if (accountId != null) {
                    // read account.id.equals(model.creator.id)
                    accountIdEqualsModelCreatorId = accountId.equals(modelCreatorId);
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(accountIdEqualsModelCreatorId) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read account.id.equals(model.creator.id) ? View.GONE : View.VISIBLE
                modelCreatorGetID = ((accountIdEqualsModelCreatorId) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x9 covers the model or a full refresh. With a null model every read stays null, so
        // the text views are cleared and the email line is hidden, because TextUtils.isEmpty(null)
        // is true.
        if ((dirtyFlags & 0x9L) != 0) {



                if (model != null) {
                    // read model.resaleExt
                    modelResaleExt = model.resaleExt;
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.categoryName
                    modelCategoryName = model.categoryName;
                    // read model.amount
                    modelAmount = model.getAmount();
                    // read model.areaName
                    modelAreaName = model.getAreaName();
                    // read model.contactName
                    modelContactName = model.contactName;
                    // read model.contactEmail
                    modelContactEmail = model.contactEmail;
                    // read model.updateAt
                    modelUpdateAt = model.getUpdateAt();
                }


                // A missing resaleExt leaves the condition text null rather than throwing.
                if (modelResaleExt != null) {
                    // read model.resaleExt.oldDegreeName
                    modelResaleExtOldDegreeName = modelResaleExt.oldDegreeName;
                }
                // read @string/life_rent_contact_name
                contactNameText = mboundView11.getResources().getString(R.string.life_rent_contact_name, modelContactName);

                // read TextUtils.isEmpty(model.contactEmail)
                contactEmailEmpty = TextUtils.isEmpty(modelContactEmail);
                // read @string/life_contact_mailV2
                contactEmailText = mboundView8.getResources().getString(R.string.life_contact_mailV2, modelContactEmail);
            if((dirtyFlags & 0x9L) != 0) {
                if(contactEmailEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(model.contactEmail) ? View.GONE : View.VISIBLE
                ContactEmailEmpty1ContactEmailEmptyContactEmailEmpty0 = ((contactEmailEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Mask 0xc covers the click listener or a full refresh; passing a null listener removes it
        // from all three views.
        if ((dirtyFlags & 0xcL) != 0) {

            this.buttonCall.setOnClickListener(click);
            this.buttonIm.setOnClickListener(click);
            this.imageShare.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text first, so unchanged
            // fields cause no redundant update.
            TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
            TextViewBindingAdapter.setText(this.mboundView11, contactNameText);
            TextViewBindingAdapter.setText(this.mboundView2, modelAmount);
            TextViewBindingAdapter.setText(this.mboundView3, modelUpdateAt);
            TextViewBindingAdapter.setText(this.mboundView4, modelCategoryName);
            TextViewBindingAdapter.setText(this.mboundView5, modelResaleExtOldDegreeName);
            TextViewBindingAdapter.setText(this.mboundView6, modelAreaName);
            TextViewBindingAdapter.setText(this.mboundView7, modelDescription);
            TextViewBindingAdapter.setText(this.mboundView8, contactEmailText);
            this.mboundView8.setVisibility(ContactEmailEmpty1ContactEmailEmptyContactEmailEmpty0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // GONE when the viewer created the post and VISIBLE otherwise, as computed under mask
            // 0xb.
            this.mboundView10.setVisibility(modelCreatorGetID);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component; when attachToRoot is true the inflated layout is added
     * to root.
     */
    @NonNull
    public static ActivityLifeResaleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeResaleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through the tag-checked
        // path.
        return DataBindingUtil.<ActivityLifeResaleDetailsBinding>inflate(inflater, R.layout.activity_life_resale_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLifeResaleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeResaleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // parent, and then binds through the tag check.
        return bind(inflater.inflate(R.layout.activity_life_resale_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLifeResaleDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeResaleDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, including one without a
        // tag, throws instead of binding views to the wrong slots.
        if (!"layout/activity_life_resale_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeResaleDetailsBinding(bindingComponent, view);
    }
}
