/*
 * Binds the rent publishing form layout to a LifePostsModel and a click listener. setModel
 * observes the model as local field 0 and setClick stores the listener; each sets its own dirty
 * bit and requests a rebind. executeBindings snapshots the bits and copies the model's title,
 * description, contact, area, category and rent extension values into the form's text views. It
 * also attaches the listener to the submit button and the three selector rows. Text is written
 * only when the model bit or the full rebind bit is set, so changing the listener alone leaves
 * typed input untouched.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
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
import com.drareza.bdt.model.life.LifeRentExt;

public class ActivityLifeRentPublishBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 16 to 20 are views reached only by id. Slots 0 to 15 hold the root and the fifteen
        // bound views, which mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.fake_status_bar, 16);
        sViewsWithIds.put(R.id.recycler, 17);
        sViewsWithIds.put(R.id.text_title_limit, 18);
        sViewsWithIds.put(R.id.text_desc_limit, 19);
        sViewsWithIds.put(R.id.fake_navigation_bar, 20);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText editAddress;
    @NonNull
    public final TextInputEditText editDesc;
    @NonNull
    public final ClearEditText editMail;
    @NonNull
    public final ClearEditText editName;
    @NonNull
    public final ClearEditText editPhone;
    @NonNull
    public final ClearEditText editRoomLayout;
    @NonNull
    public final TextInputEditText editTitle;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final LinearLayout linearCity;
    @NonNull
    public final LinearLayout linearRentType;
    @NonNull
    public final LinearLayout linearRoomType;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Observed through local field 0 once passed to setModel. While it is null, every bound text
     * is written as null.
     */
    @Nullable
    private LifePostsModel mModel;
    /**
     * Bit 1 marks the model, bit 2 the click listener and bit 4 a full rebind. The constructor's
     * invalidateAll replaces this starting value with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView textCity;
    @NonNull
    public final TextView textDescLimit;
    @NonNull
    public final EditText textPrice;
    @NonNull
    public final TextView textRentType;
    @NonNull
    public final TextView textRoomType;
    @NonNull
    public final TextView textTitleLimit;

    public ActivityLifeRentPublishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument declares one observed local field: slot 0, which setModel registers
        // the model in.
        super(bindingComponent, root, 1);
        // Twenty-one slots; the indexes used below must match the layout's binding tags and the
        // sViewsWithIds table.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[15];
        // Bound views have their lookup tag cleared. The recycler, the two limit labels and the
        // two fake bars are not bound, so they keep theirs.
        this.btnSubmit.setTag(null);
        this.editAddress = (EditText) bindings[10];
        this.editAddress.setTag(null);
        this.editDesc = (TextInputEditText) bindings[11];
        this.editDesc.setTag(null);
        this.editMail = (ClearEditText) bindings[14];
        this.editMail.setTag(null);
        this.editName = (ClearEditText) bindings[12];
        this.editName.setTag(null);
        this.editPhone = (ClearEditText) bindings[13];
        this.editPhone.setTag(null);
        this.editRoomLayout = (ClearEditText) bindings[4];
        this.editRoomLayout.setTag(null);
        this.editTitle = (TextInputEditText) bindings[1];
        this.editTitle.setTag(null);
        this.fakeNavigationBar = (View) bindings[20];
        this.fakeStatusBar = (View) bindings[16];
        this.linearCity = (LinearLayout) bindings[8];
        this.linearCity.setTag(null);
        this.linearRentType = (LinearLayout) bindings[5];
        this.linearRentType.setTag(null);
        this.linearRoomType = (LinearLayout) bindings[2];
        this.linearRoomType.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[17];
        this.textCity = (TextView) bindings[9];
        this.textCity.setTag(null);
        this.textDescLimit = (TextView) bindings[19];
        this.textPrice = (EditText) bindings[7];
        this.textPrice.setTag(null);
        this.textRentType = (TextView) bindings[6];
        this.textRentType.setTag(null);
        this.textRoomType = (TextView) bindings[3];
        this.textRoomType.setTag(null);
        this.textTitleLimit = (TextView) bindings[18];
        setRootTag(root);
        // Sets the full rebind bit so that the first pass writes both the texts and the listeners,
        // even before any variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 14 goes to setClick and id 29 to setModel; any other id returns false. A value of the
        // wrong type fails the cast.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (29 != variableId) {
            return false;
        } else {
            setModel((LifePostsModel) variable);
        }
        return true;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    public void setModel(@Nullable LifePostsModel Model) {
        // Registration comes first so that slot 0 observes the new model before its dirty bit is
        // set and a rebind is requested.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public LifePostsModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Change notices arrive tagged with the local slot; only slot 0, the model, is handled.
        switch (localFieldId) {
            case 0:
                return onChangeModel((LifePostsModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(LifePostsModel Model, int fieldId) {
        // Only a notice with field id 0 sets the model bit, which makes the next pass rewrite
        // every text. Notices for any other field id return false and change nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so bits set while the views are
            // being updated survive for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String modelRentExtRoomTypeName = null;
        String modelRentExtPrice = null;
        String modelContactPhone = null;
        String modelRentExtRoomLayout = null;
        String modelRentExtAddress = null;
        String modelDescription = null;
        String modelTitle = null;
        String modelCategoryName = null;
        String modelAreaName = null;
        View.OnClickListener click = this.mClick;
        LifePostsModel model = this.mModel;
        String modelContactName = null;
        LifeRentExt modelRentExt = null;
        String modelContactEmail = null;
        // Mask 5 is the model bit or the full rebind bit. With a null model every value stays
        // null. With a model whose rentExt is null, the four rent values stay null while the other
        // fields are still read.
        if ((dirtyFlags & 5) != 0) {
            if (model != null) {
                modelContactPhone = model.contactPhone;
                modelDescription = model.getDescription();
                modelTitle = model.getTitle();
                modelCategoryName = model.categoryName;
                modelAreaName = model.getAreaName();
                modelContactName = model.contactName;
                modelRentExt = model.rentExt;
                modelContactEmail = model.contactEmail;
            }
            if (modelRentExt != null) {
                modelRentExtRoomTypeName = modelRentExt.roomTypeName;
                modelRentExtPrice = modelRentExt.getPrice();
                modelRentExtRoomLayout = modelRentExt.roomLayout;
                modelRentExtAddress = modelRentExt.address;
            }
        }
        // Mask 6 is the click bit or the full rebind bit. After setClick alone the flags are 2: 2
        // & 6 = 2, so all four listeners are set, while 2 & 5 = 0, so no text is touched.
        if ((dirtyFlags & 6) != 0) {
            this.btnSubmit.setOnClickListener(click);
            this.linearCity.setOnClickListener(click);
            this.linearRentType.setOnClickListener(click);
            this.linearRoomType.setOnClickListener(click);
        }
        if ((dirtyFlags & 5) != 0) {
            // Null values reach setText as they are, so a null model empties every field.
            // textPrice is an editable field that shows getPrice rather than a raw field.
            TextViewBindingAdapter.setText(this.editAddress, modelRentExtAddress);
            TextViewBindingAdapter.setText(this.editDesc, modelDescription);
            TextViewBindingAdapter.setText(this.editMail, modelContactEmail);
            TextViewBindingAdapter.setText(this.editName, modelContactName);
            TextViewBindingAdapter.setText(this.editPhone, modelContactPhone);
            TextViewBindingAdapter.setText(this.editRoomLayout, modelRentExtRoomLayout);
            TextViewBindingAdapter.setText(this.editTitle, modelTitle);
            TextViewBindingAdapter.setText(this.textCity, modelAreaName);
            TextViewBindingAdapter.setText(this.textPrice, modelRentExtPrice);
            TextViewBindingAdapter.setText(this.textRentType, modelCategoryName);
            TextViewBindingAdapter.setText(this.textRoomType, modelRentExtRoomTypeName);
        }
    }

    @NonNull
    public static ActivityLifeRentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLifeRentPublishBinding) DataBindingUtil.inflate(inflater, R.layout.activity_life_rent_publish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_life_rent_publish, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLifeRentPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeRentPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout, including one with a null tag, makes bind throw a
        // RuntimeException that names the tag found.
        if ("layout/activity_life_rent_publish_0".equals(view.getTag())) {
            return new ActivityLifeRentPublishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
