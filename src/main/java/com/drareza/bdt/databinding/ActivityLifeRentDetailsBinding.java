/*
 * Binds the views of the activity_life_rent_details layout and fills them from three variables: an
 * account, a LifePostsModel post and a click listener. Each setter stores its value, sets its own
 * dirty bit and asks for a rebind. Only the model is observed, so a whole-object change
 * notification from it also marks it dirty. executeBindings works in three sections, each keyed by
 * a mask of those bits. It writes the post's text fields, hides the email and room-layout rows
 * when their values are empty, and hides the visitor action bar when the account id equals the
 * post creator's id.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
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

public class ActivityLifeRentDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The views found only by id fill slots 16 to 25. Slots 0 to 15 hold the tagged views that
        // receive bound values. That makes 26 slots, matching the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.service_details_frame_banner, 17);
        sViewsWithIds.put(R.id.details_banner, 18);
        sViewsWithIds.put(R.id.text_indicator, 19);
        sViewsWithIds.put(R.id.status_bar, 20);
        sViewsWithIds.put(R.id.fragment_title, 21);
        sViewsWithIds.put(R.id.action_bar_image_left, 22);
        sViewsWithIds.put(R.id.goods_details_text_title, 23);
        sViewsWithIds.put(R.id.goods_details_view_divider, 24);
        sViewsWithIds.put(R.id.navigation_bar, 25);
    }

    /**
     * Bit 0x1 means the model changed, 0x2 the account, 0x4 the click listener and 0x8 a full
     * rebind. Starting at -1 sets every bit so the first pass applies everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final Button buttonCall;
    @NonNull
    public final Button buttonIm;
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
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView contactEmailText;
    @NonNull
    private final LinearLayout visitorActions;
    @NonNull
    private final AppCompatTextView contactNameText;
    @NonNull
    private final TextView amount;
    @NonNull
    private final TextView updateTime;
    @NonNull
    private final TextView roomType;
    @NonNull
    private final LinearLayout roomLayoutContainer;
    @NonNull
    private final TextView roomLayout;
    @NonNull
    private final TextView rentType;
    @NonNull
    private final TextView address;
    @NonNull
    private final TextView description;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final ObserveScrollView scrollView;
    @NonNull
    public final FrameLayout serviceDetailsFrameBanner;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView textIndicator;
    @Nullable
    private AccountModel mAccount;
    @Nullable
    private com.drareza.bdt.model.life.LifePostsModel mModel;
    @Nullable
    private android.view.View.OnClickListener mClick;

    public ActivityLifeRentDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, is reserved for the model, and setModel registers on it.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[22];
        this.buttonCall = (Button) bindings[14];
        // Once each bound view is located its tag is cleared, so the layout marker tags do not
        // stay on it.
        this.buttonCall.setTag(null);
        this.buttonIm = (Button) bindings[15];
        this.buttonIm.setTag(null);
        this.detailsBanner = (BGABanner) bindings[18];
        this.fragmentTitle = (FrameLayout) bindings[21];
        this.goodsDetailsTextTitle = (TextView) bindings[23];
        this.goodsDetailsViewDivider = (View) bindings[24];
        this.imageShare = (ImageView) bindings[11];
        this.imageShare.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.contactEmailText = (TextView) bindings[10];
        this.contactEmailText.setTag(null);
        this.visitorActions = (LinearLayout) bindings[12];
        this.visitorActions.setTag(null);
        this.contactNameText = (AppCompatTextView) bindings[13];
        this.contactNameText.setTag(null);
        this.amount = (TextView) bindings[2];
        this.amount.setTag(null);
        this.updateTime = (TextView) bindings[3];
        this.updateTime.setTag(null);
        this.roomType = (TextView) bindings[4];
        this.roomType.setTag(null);
        this.roomLayoutContainer = (LinearLayout) bindings[5];
        this.roomLayoutContainer.setTag(null);
        this.roomLayout = (TextView) bindings[6];
        this.roomLayout.setTag(null);
        this.rentType = (TextView) bindings[7];
        this.rentType.setTag(null);
        this.address = (TextView) bindings[8];
        this.address.setTag(null);
        this.description = (TextView) bindings[9];
        this.description.setTag(null);
        this.navigationBar = (View) bindings[25];
        this.scrollView = (ObserveScrollView) bindings[16];
        this.serviceDetailsFrameBanner = (FrameLayout) bindings[17];
        this.statusBar = (View) bindings[20];
        this.textIndicator = (TextView) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 falls inside every mask executeBindings tests (0xb, 0x9 and 0xc), so on its
            // own it reruns all three sections.
            mDirtyFlags = 8;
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
        if (1 == variableId) {
            setAccount((AccountModel) variable);
        } else if (14 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else if (29 == variableId) {
            setModel((com.drareza.bdt.model.life.LifePostsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccount(@Nullable AccountModel Account) {
        // The account is not registered for change notifications. Only calling this setter again
        // sets bit 0x2, so later edits inside the same account object are not picked up.
        this.mAccount = Account;
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setModel(@Nullable LifePostsModel Model) {
        // The registration is moved to the new model before the field is stored, so change
        // notifications from the old model stop reaching onFieldChange. Passing null leaves slot 0
        // with nothing observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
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
        // Slot 0 is the only registered slot, so any other localFieldId returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeModel((LifePostsModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LifePostsModel Model, int fieldId) {
        // Only a notification with fieldId 0 marks the model dirty and returns true. Notifications
        // carrying any other property id return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets new bits and asks for a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        java.lang.String contactNameTextAndroidStringLifeRentContactNameModelContactName = null;
        java.lang.String contactEmailTextAndroidStringLifeContactMailV2ModelContactEmail = null;
        java.lang.String modelUpdateAt = null;
        java.lang.CharSequence modelAmount = null;
        com.drareza.bdt.model.life.LifeRentExt modelRentExt = null;
        java.lang.String modelRentExtRoomTypeName = null;
        com.drareza.bdt.model.AccountModel account = mAccount;
        java.lang.String accountId = null;
        boolean isModelRentExtRoomLayoutEmpty = false;
        java.lang.String modelRentExtRoomLayout = null;
        java.lang.String modelRentExtAddress = null;
        android.view.View.OnClickListener click = mClick;
        com.drareza.bdt.model.life.LifePostsModel model = mModel;
        int modelCreatorIdAccountIdViewGONEViewVISIBLE = 0;
        boolean isModelContactEmailEmpty = false;
        java.lang.String modelContactEmail = null;
        java.lang.String modelRentExtRentTypeName = null;
        java.lang.String modelDescription = null;
        com.drareza.bdt.model.AccountModel modelCreator = null;
        int modelRentExtRoomLayoutViewVISIBLEViewGONE = 0;
        int contactEmailTextViewVISIBLEViewGONE = 0;
        java.lang.String modelContactName = null;
        java.lang.String modelCreatorId = null;
        boolean modelCreatorIdAccountId = false;

        // The 0xb mask fires on a model change (0x1), an account change (0x2) or a full rebind
        // (0x8), because visitor-action visibility depends on both the account and the model. For
        // example, account id "a1" and creator id "a1" make the test true, so the bar is GONE.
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


            // A null account leaves accountId null and the test false, so the bar stays VISIBLE. A
            // null model or creator leaves modelCreatorId null, and equals(null) is false, so the
            // bar is also VISIBLE.
            if (accountId != null) {
                // read (account.id).equals(model.creator.id)
                modelCreatorIdAccountId = accountId.equals(modelCreatorId);
            }
            // Marks the chosen branch only in the local copy of the flags. mDirtyFlags was already
            // zeroed and is not touched.
            if ((dirtyFlags & 0xbL) != 0) {
                if (modelCreatorIdAccountId) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read (account.id).equals(model.creator.id) ? View.GONE : View.VISIBLE
            modelCreatorIdAccountIdViewGONEViewVISIBLE = ((modelCreatorIdAccountId) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The 0x9 mask fires on a model change or a full rebind. An account or click change alone
        // skips all text work.
        if ((dirtyFlags & 0x9L) != 0) {


            // With a null model every read is skipped and all values stay null. The two format
            // strings below are still built from those null arguments, and the text views are then
            // set from them.
            if (model != null) {
                // read model.description
                modelDescription = model.getDescription();
                // read model.title
                modelTitle = model.getTitle();
                // read model.amount
                modelAmount = model.getAmount();
                // read model.contactName
                modelContactName = model.contactName;
                // read model.rentExt
                modelRentExt = model.rentExt;
                // read model.contactEmail
                modelContactEmail = model.contactEmail;
                // read model.updateAt
                modelUpdateAt = model.getUpdateAt();
            }


            // read @string/life_rent_contact_name
            contactNameTextAndroidStringLifeRentContactNameModelContactName = contactNameText.getResources().getString(R.string.life_rent_contact_name, modelContactName);
            // read TextUtils.isEmpty(model.contactEmail)
            isModelContactEmailEmpty = android.text.TextUtils.isEmpty(modelContactEmail);
            // read @string/life_contact_mailV2
            contactEmailTextAndroidStringLifeContactMailV2ModelContactEmail = contactEmailText.getResources().getString(R.string.life_contact_mailV2, modelContactEmail);
            // Like the block above, this records the email branch in the local flags only.
            if ((dirtyFlags & 0x9L) != 0) {
                if (isModelContactEmailEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // A null rentExt leaves its four values null. The room-type, layout, rent-type and
            // address texts are then cleared, and because isEmpty(null) is true the room-layout
            // container is hidden.
            if (modelRentExt != null) {
                // read model.rentExt.roomTypeName
                modelRentExtRoomTypeName = modelRentExt.roomTypeName;
                // read model.rentExt.roomLayout
                modelRentExtRoomLayout = modelRentExt.roomLayout;
                // read model.rentExt.address
                modelRentExtAddress = modelRentExt.address;
                // read model.rentExt.rentTypeName
                modelRentExtRentTypeName = modelRentExt.rentTypeName;
            }


            // read TextUtils.isEmpty(model.contactEmail) ? View.GONE : View.VISIBLE
            contactEmailTextViewVISIBLEViewGONE = ((isModelContactEmailEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read TextUtils.isEmpty(model.rentExt.roomLayout)
            isModelRentExtRoomLayoutEmpty = android.text.TextUtils.isEmpty(modelRentExtRoomLayout);
            // This records the room-layout branch in the local flags only.
            if ((dirtyFlags & 0x9L) != 0) {
                if (isModelRentExtRoomLayoutEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read TextUtils.isEmpty(model.rentExt.roomLayout) ? View.GONE : View.VISIBLE
            modelRentExtRoomLayoutViewVISIBLEViewGONE = ((isModelRentExtRoomLayoutEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The 0xc mask fires on a click change (0x4) or a full rebind. The same listener goes on
        // all three views, and onClick receives the clicked view, which tells them apart.
        if ((dirtyFlags & 0xcL) != 0) {

            this.buttonCall.setOnClickListener(click);
            this.buttonIm.setOnClickListener(click);
            this.imageShare.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Every text and visibility in this block comes from the model. They are refreshed
            // together, so a model change never leaves some rows showing an older post.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactEmailText, contactEmailTextAndroidStringLifeContactMailV2ModelContactEmail);
            // The formatted email text is set even when it is hidden. Only the visibility depends
            // on whether the raw email is empty, for example null or "" gives GONE.
            this.contactEmailText.setVisibility(contactEmailTextViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactNameText, contactNameTextAndroidStringLifeRentContactNameModelContactName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amount, modelAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateTime, modelUpdateAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomType, modelRentExtRoomTypeName);
            // The whole container is hidden, not just the text, so its label goes with the value
            // when the room layout is empty.
            this.roomLayoutContainer.setVisibility(modelRentExtRoomLayoutViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomLayout, modelRentExtRoomLayout);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rentType, modelRentExtRentTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, modelRentExtAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // This uses the visibility worked out in the 0xb section, so it runs under the same
            // mask. Running it under 0x9 would miss account-only changes.
            this.visitorActions.setVisibility(modelCreatorIdAccountIdViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static ActivityLifeRentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLifeRentDetailsBinding) DataBindingUtil.<ActivityLifeRentDetailsBinding>inflate(inflater, R.layout.activity_life_rent_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root-tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_life_rent_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from any other layout fails here with
        // a RuntimeException instead of a cast error inside the constructor.
        if (!"layout/activity_life_rent_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeRentDetailsBinding(bindingComponent, view);
    }
}
