/*
 * Keeps the submit-reservation form's views in step with a booking model, a store model and one
 * shared click listener. Each setter stores its variable, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later copies and clears those bits and updates only the views whose bits
 * were set. The booking model is also observed, so its change notifications set bits too. In the
 * other direction, the room switch writes its checked state back into the booking model through an
 * inverse listener.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.delicacyV2.SubmitBookingModel;

public class FragmentSubmitReservationsOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an android id but no binding expression, each mapped to its slot in the
     * array filled by mapBindings. Slots 0 to 13 hold the bound views and slots 14 to 34 hold
     * these id-only views, which is why the array has 35 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_submit_order, 14);
        sViewsWithIds.put(R.id.linear_people_num, 15);
        sViewsWithIds.put(R.id.people_num_linear_option, 16);
        sViewsWithIds.put(R.id.linear_booking_name, 17);
        sViewsWithIds.put(R.id.radio, 18);
        sViewsWithIds.put(R.id.btn_male, 19);
        sViewsWithIds.put(R.id.btn_female, 20);
        sViewsWithIds.put(R.id.linear_foods, 21);
        sViewsWithIds.put(R.id.text_merchant_name, 22);
        sViewsWithIds.put(R.id.recycler_foods, 23);
        sViewsWithIds.put(R.id.linear_discount, 24);
        sViewsWithIds.put(R.id.text_discount, 25);
        sViewsWithIds.put(R.id.text_discount_amount, 26);
        sViewsWithIds.put(R.id.text_discount_code, 27);
        sViewsWithIds.put(R.id.linear_code_hint, 28);
        sViewsWithIds.put(R.id.text_submit_order_comment, 29);
        sViewsWithIds.put(R.id.linear_dps, 30);
        sViewsWithIds.put(R.id.check_dps, 31);
        sViewsWithIds.put(R.id.linear_dps_protocol, 32);
        sViewsWithIds.put(R.id.linear_price, 33);
        sViewsWithIds.put(R.id.text_order_amount, 34);
    }

    // views
    @NonNull
    public final LinearLayout activitySubmitOrder;
    
    @NonNull
    public final Button btnDiscountCancel;
    @NonNull
    public final AppCompatRadioButton btnFemale;
    @NonNull
    public final AppCompatRadioButton btnMale;
    
    @NonNull
    public final Button buttonSubmit;
    
    @NonNull
    public final CheckBox checkDps;
    
    @NonNull
    public final EditText editName;
    
    @NonNull
    public final EditText editPhone;
    
    @NonNull
    public final TextView editTime;
    
    @NonNull
    public final LinearLayout linearBookingName;
    
    @NonNull
    public final LinearLayout linearCodeHint;
    
    @NonNull
    public final LinearLayout linearComment;
    
    @NonNull
    public final LinearLayout linearDiscount;
    
    @NonNull
    public final LinearLayout linearDiscountCode;
    
    @NonNull
    public final LinearLayout linearDps;
    @NonNull
    public final TextView linearDpsProtocol;
    @NonNull
    public final LinearLayout linearFoods;
    @NonNull
    public final LinearLayout linearPeopleNum;
    @NonNull
    public final LinearLayout linearPrice;
    /**
     * The root view, the room row and the room switch are bound here but kept private, so callers
     * reach them only through the bound model values.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout storeRoomLayout;
    @NonNull
    private final SwitchCompat roomSwitch;
    
    @NonNull
    public final ImageView peopleNumImageAdd;
    @NonNull
    public final ImageView peopleNumImageMinus;
    @NonNull
    public final LinearLayout peopleNumLinearOption;
    @NonNull
    public final RadioGroup radio;
    @NonNull
    public final RecyclerView recyclerFoods;
    @NonNull
    public final TextView textDiscount;
    @NonNull
    public final TextView textDiscountAmount;
    @NonNull
    public final TextView textDiscountCode;
    @NonNull
    public final TextView textMerchantName;
    @NonNull
    public final TextView textOrderAmount;
    @NonNull
    public final TextView textPeopleNumber;
    @NonNull
    public final TextView textSubmitOrderComment;
    
    @NonNull
    public final TextView timeQuestion;
    
    // variables
    @Nullable
    private SubmitBookingModel mSubmit;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private StoreModel mStore;

    /**
     * Two-way half of the room switch: when the user toggles it, the new checked state is copied
     * into the current booking model's isRoom field. If no booking model is set, the change is
     * dropped. The write does not set any dirty bit here.
     */
    private InverseBindingListener isRoomCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isCheck = roomSwitch.isChecked();
            SubmitBookingModel model = mSubmit;
            boolean variableSet = model != null;
            if (variableSet) {
                model.isRoom = isCheck;
            }
        }
    };

    /**
     * Bit meanings: 0x1 booking model replaced or fully changed, 0x2 click listener, 0x4 store,
     * 0x8 booking field 37 changed, 0x10 full rebind. The starting value of all ones is replaced
     * by 0x10 through invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubmitReservationsOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 is the number of observable objects this binding tracks; only the booking
        // model, at local id 0, is registered.
        super(bindingComponent, root, 1);
        // Finds every view listed in the layout and in sViewsWithIds in one pass and returns them
        // indexed by slot. The casts below depend on these slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        activitySubmitOrder = (LinearLayout) bindings[14];
        btnDiscountCancel = (Button) bindings[11];
        // The bound views carry binding tags used only by mapBindings; clearing them leaves the
        // tag free for app code.
        btnDiscountCancel.setTag(null);
        btnFemale = (AppCompatRadioButton) bindings[20];
        btnMale = (AppCompatRadioButton) bindings[19];
        buttonSubmit = (Button) bindings[13];
        buttonSubmit.setTag(null);
        checkDps = (CheckBox) bindings[31];
        editName = (EditText) bindings[6];
        editName.setTag(null);
        editPhone = (EditText) bindings[7];
        editPhone.setTag(null);
        editTime = (TextView) bindings[5];
        editTime.setTag(null);
        linearBookingName = (LinearLayout) bindings[17];
        linearCodeHint = (LinearLayout) bindings[28];
        linearComment = (LinearLayout) bindings[12];
        linearComment.setTag(null);
        linearDiscount = (LinearLayout) bindings[24];
        linearDiscountCode = (LinearLayout) bindings[10];
        linearDiscountCode.setTag(null);
        linearDps = (LinearLayout) bindings[30];
        linearDpsProtocol = (TextView) bindings[32];
        linearFoods = (LinearLayout) bindings[21];
        linearPeopleNum = (LinearLayout) bindings[15];
        linearPrice = (LinearLayout) bindings[33];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        storeRoomLayout = (LinearLayout) bindings[8];
        storeRoomLayout.setTag(null);
        roomSwitch = (SwitchCompat) bindings[9];
        roomSwitch.setTag(null);
        peopleNumImageAdd = (ImageView) bindings[3];
        peopleNumImageAdd.setTag(null);
        peopleNumImageMinus = (ImageView) bindings[1];
        peopleNumImageMinus.setTag(null);
        peopleNumLinearOption = (LinearLayout) bindings[16];
        radio = (RadioGroup) bindings[18];
        recyclerFoods = (RecyclerView) bindings[23];
        textDiscount = (TextView) bindings[25];
        textDiscountAmount = (TextView) bindings[26];
        textDiscountCode = (TextView) bindings[27];
        textMerchantName = (TextView) bindings[22];
        textOrderAmount = (TextView) bindings[34];
        textPeopleNumber = (TextView) bindings[2];
        textPeopleNumber.setTag(null);
        textSubmitOrderComment = (TextView) bindings[29];
        timeQuestion = (TextView) bindings[4];
        timeQuestion.setTag(null);
        // Stores this binding on the root view so later lookups of the root can return this
        // instance.
        setRootTag(root);
        // Schedules the first full bind, so the views never show layout defaults once the frame
        // after construction has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, replacing any pending bits. That bit is part of every
            // mask tested in executeBindings, so the next pass refreshes all bound views and
            // attaches the switch listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter, field change or invalidateAll has set a bit that has not yet
            // been applied.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. The same ids are passed to
        // notifyPropertyChanged by those setters. Any other id returns false and nothing changes.
        if (52 == variableId) {
            setSubmit((SubmitBookingModel) variable);
        }
        else if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (51 == variableId) {
            setStore((StoreModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubmit(@Nullable SubmitBookingModel Submit) {
        // Registers the booking model at local field id 0 so its property notifications arrive in
        // onFieldChange. Passing null removes the observation of the previous model.
        updateRegistration(0, Submit);
        this.mSubmit = Submit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        // Only schedules the update; views change later in executeBindings, so several setter
        // calls in a row produce one pass.
        super.requestRebind();
    }
    @Nullable
    public SubmitBookingModel getSubmit(){
        return mSubmit;
    }
    public void setClick(@Nullable View.OnClickListener Click) {
        // The listener is not observed; only a new call to this setter reapplies it to the eight
        // clickable views.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick(){
        return mClick;
    }
    public void setStore(@Nullable StoreModel Store) {
        // The store is not observed either, so changing its fields after this call does not
        // refresh the room row or the add button.
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public StoreModel getStore(){
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0 exists; returning false for any other id means no rebind is
                // requested.
                return onChangeSubmit((SubmitBookingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmit(SubmitBookingModel Submit, int fieldId) {
        // Field id 0 means the whole booking object reported a change, so everything that depends
        // on it is marked. Field id 37 marks only bit 0x8, which refreshes the people-count views
        // and leaves the name, phone and room switch alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and get their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String submitBookingPhone = null;
        com.drareza.bdt.model.delicacyV2.SubmitBookingModel submit = mSubmit;
        java.lang.String submitBookingName = null;
        boolean submitPeopleNumEqualsStorePeopleNum = false;
        com.drareza.bdt.model.delicacyV2.StoreModel store = mStore;
        boolean storeIsRoom = false;
        int submitPeopleNumIsOneViewGONEViewVISIBLE = 0;
        int submitPeopleNumEqualsStorePeopleNumViewINVISIBLEViewVISIBLE = 0;
        int storePeopleNum = 0;
        java.lang.String submitPeopleNum = null;
        boolean submitIsRoom = false;
        View.OnClickListener click = mClick;
        int storeIsRoomViewGONEViewVISIBLE = 0;
        boolean submitPeopleNumIsOne = false;

        // 0x1d covers every bit that affects a value computed from the booking model: booking 0x1,
        // store 0x4, field 37 0x8 and full 0x10.
        if ((dirtyFlags & 0x1dL) != 0) {



                // Name, phone and the room flag are read only on a booking change or full rebind
                // (0x11), not when only field 37 changed.
                if ((dirtyFlags & 0x11L) != 0 && submit != null) {
                    // read submit.bookingPhone
                    submitBookingPhone = submit.bookingPhone;
                    // read submit.bookingName
                    submitBookingName = submit.bookingName;
                    // read submit.isRoom
                    submitIsRoom = submit.isRoom;
                }

                // The people count is a String. When booking or store is null, it stays null and
                // the store count stays 0.
                if (submit != null) {
                    // read submit.getPeopleNum()
                    submitPeopleNum = submit.getPeopleNum();
                }
                if (store != null) {
                    // read store.peopleNum
                    storePeopleNum = store.peopleNum;
                }
                // The minus button hides when the count is exactly "1". A null count keeps it
                // visible.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read submitPeopleNum.equals("1")
                    if (submitPeopleNum != null) {
                        submitPeopleNumIsOne = submitPeopleNum.equals("1");
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(submitPeopleNumIsOne) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read submitPeopleNumIsOne ? View.GONE : View.VISIBLE
                    submitPeopleNumIsOneViewGONEViewVISIBLE = ((submitPeopleNumIsOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // The add button becomes invisible when the count equals the store's limit.
                // Example: store.peopleNum 6 and a count of "6" compare equal through
                // String.valueOf, so the add button turns INVISIBLE while the row keeps its width.
                // A count of "5" leaves it VISIBLE.
                if ((dirtyFlags & 0x1dL) != 0) {
                    // read submit.getPeopleNum() == store.peopleNum
                    if (submitPeopleNum != null) {
                        // The comparison is made as text, so a count such as "06" does not match a
                        // limit of 6.
                        submitPeopleNumEqualsStorePeopleNum = submitPeopleNum.equals(String.valueOf(storePeopleNum));
                    }
                    if((dirtyFlags & 0x1dL) != 0) {
                        if(submitPeopleNumEqualsStorePeopleNum) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read submit.getPeopleNum() == store.peopleNum ? View.INVISIBLE : View.VISIBLE
                    submitPeopleNumEqualsStorePeopleNumViewINVISIBLEViewVISIBLE = ((submitPeopleNumEqualsStorePeopleNum) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
        }
        // With a null store the room flag stays false, so the room row is hidden.
        if ((dirtyFlags & 0x14L) != 0) {



                if (store != null) {
                    // read store.isRoom
                    storeIsRoom = store.isRoom;
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(storeIsRoom) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read store.isRoom ? View.VISIBLE : View.GONE
                storeIsRoomViewGONEViewVISIBLE = ((storeIsRoom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The same listener, or null, is attached to every clickable control. Handlers must tell
        // the controls apart by view.
        if ((dirtyFlags & 0x12L) != 0) {

            this.btnDiscountCancel.setOnClickListener(click);
            this.buttonSubmit.setOnClickListener(click);
            this.editTime.setOnClickListener(click);
            this.linearComment.setOnClickListener(click);
            this.linearDiscountCode.setOnClickListener(click);
            this.peopleNumImageAdd.setOnClickListener(click);
            this.peopleNumImageMinus.setOnClickListener(click);
            this.timeQuestion.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editName, submitBookingName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, submitBookingPhone);
            // Checking the switch here makes its listener fire, which writes the same value back
            // into the model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.roomSwitch, submitIsRoom);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.storeRoomLayout.setVisibility(storeIsRoomViewGONEViewVISIBLE);
        }
        // The switch listener is attached only on a full rebind. It is never reattached when the
        // booking model is replaced, and it always reads whichever model is current.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.roomSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, isRoomCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Store changes reach this line through the 0x4 bit, as do booking changes.
            this.peopleNumImageAdd.setVisibility(submitPeopleNumEqualsStorePeopleNumViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The count text and the minus button update together. They skip store-only changes
            // because neither depends on the store.
            this.peopleNumImageMinus.setVisibility(submitPeopleNumIsOneViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPeopleNumber, submitPeopleNum);
        }
    }

    @NonNull
    public static FragmentSubmitReservationsOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, if one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitReservationsOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates this class for the layout and
        // checks the root tag.
        return (FragmentSubmitReservationsOrderBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_submit_reservations_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSubmitReservationsOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitReservationsOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied until the
        // caller adds the view.
        return bind(inflater.inflate(R.layout.fragment_submit_reservations_order, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSubmitReservationsOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubmitReservationsOrderBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout this class was built for. A view inflated from any other
        // layout is rejected before any cast could fail.
        if (!"layout/fragment_submit_reservations_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding and schedules a full rebind; it does not look up a
        // binding already attached to the view.
        return new FragmentSubmitReservationsOrderBinding(bindingComponent, view);
    }
}
