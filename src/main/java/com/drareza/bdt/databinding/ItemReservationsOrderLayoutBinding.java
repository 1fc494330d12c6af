/*
 * Binds one reservation order row by pushing an OrderModel and a click listener into the fixed
 * view tree inflated from item_reservations_order_layout. Setters and observed dish changes set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * derives texts and visibilities only for the parts the bits touch, and writes them to the views.
 * Up to three dishes of the order fill three fixed rows, and each dish that is read is registered
 * for change notification. A more label is shown when there are over three dishes, and the static
 * inflate and bind methods build the instances.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.reservations.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * Most inflated views are public final fields so callers can reach them directly; the private ones
 * are only written by executeBindings.
 */
public class ItemReservationsOrderLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that are found by id rather than by a binding tag to their slot in the
     * array built by mapBindings; these are slots 27 to 32, none of which executeBindings writes
     * to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener last passed to setClick; executeBindings attaches this one instance to the content
     * area and to the cancel, evaluate and pay texts.
     */
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Order last passed to setModel; when null, the bound texts fall back to null, false and zero
     * values.
     */
    @Nullable
    private OrderModel mModel;
    @NonNull
    public final SimpleDraweeView imageStoreLogo;
    @NonNull
    public final LinearLayout linearBookingInfo;
    @NonNull
    public final LinearLayout linearBottom;
    @NonNull
    public final LinearLayout linearContent;
    @NonNull
    public final LinearLayout linearFoods1;
    @NonNull
    public final LinearLayout linearFoods2;
    @NonNull
    public final LinearLayout linearFoods3;
    @NonNull
    public final LinearLayout linearOrderAmount;
    /**
     * Views that have no id but do have a bound expression, kept only so executeBindings can write
     * to them; the number is their slot in the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final LinearLayout mboundView22;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final TextView textCancel;
    @NonNull
    public final TextView textEvaluate;
    @NonNull
    public final TextView textFoodsCount;
    @NonNull
    public final TextView textFoodsCount1;
    @NonNull
    public final TextView textFoodsCount2;
    @NonNull
    public final TextView textFoodsCount3;
    @NonNull
    public final TextView textFoodsMore;
    @NonNull
    public final TextView textFoodsName1;
    @NonNull
    public final TextView textFoodsName2;
    @NonNull
    public final TextView textFoodsName3;
    @NonNull
    public final TextView textIsRoom;
    @NonNull
    public final TextView textOrderStatus;
    @NonNull
    public final TextView textPay;
    @NonNull
    public final TextView textPeopleNumber;
    @NonNull
    public final TextView textPhone;
    @NonNull
    public final TextView textRemark;
    @NonNull
    public final TextView textSkuName1;
    @NonNull
    public final TextView textSkuName2;
    @NonNull
    public final TextView textSkuName3;
    @NonNull
    public final TextView textStoreName;
    @NonNull
    public final TextView textTimeAt;

    static {
        sIncludes = null;
        // Views listed here carry no binding tag, so the constructor does not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_store_logo, 27);
        sViewsWithIds.put(R.id.text_sku_name_1, 28);
        sViewsWithIds.put(R.id.text_sku_name_2, 29);
        sViewsWithIds.put(R.id.text_sku_name_3, 30);
        sViewsWithIds.put(R.id.linear_booking_info, 31);
        sViewsWithIds.put(R.id.linear_bottom, 32);
    }

    /**
     * Pending work as bits: 0x1, 0x2 and 0x4 mark a change in the observed first, third and second
     * dish, 0x8 a new listener, 0x10 a new model and 0x20 a full invalidation. Higher bits are
     * only set inside executeBindings, to record which branch of a condition was taken.
     */
    private long mDirtyFlags = -1;

    public ItemReservationsOrderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields, matching the registration slots 0 to 2
        // used by executeBindings and onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the 33 views of the layout into an array indexed by binding slot, locating
        // bound views by their tags and id-only views through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.imageStoreLogo = (SimpleDraweeView) bindings[27];
        this.linearBookingInfo = (LinearLayout) bindings[31];
        this.linearBottom = (LinearLayout) bindings[32];
        this.linearContent = (LinearLayout) bindings[1];
        // Clears the binding tag that mapBindings used to locate this view; the same step follows
        // each bound view below.
        this.linearContent.setTag(null);
        this.linearFoods1 = (LinearLayout) bindings[5];
        this.linearFoods1.setTag(null);
        this.linearFoods2 = (LinearLayout) bindings[8];
        this.linearFoods2.setTag(null);
        this.linearFoods3 = (LinearLayout) bindings[11];
        this.linearFoods3.setTag(null);
        this.linearOrderAmount = (LinearLayout) bindings[15];
        this.linearOrderAmount.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.textCancel = (TextView) bindings[24];
        this.textCancel.setTag(null);
        this.textEvaluate = (TextView) bindings[25];
        this.textEvaluate.setTag(null);
        this.textFoodsCount = (TextView) bindings[16];
        this.textFoodsCount.setTag(null);
        this.textFoodsCount1 = (TextView) bindings[7];
        this.textFoodsCount1.setTag(null);
        this.textFoodsCount2 = (TextView) bindings[10];
        this.textFoodsCount2.setTag(null);
        this.textFoodsCount3 = (TextView) bindings[13];
        this.textFoodsCount3.setTag(null);
        this.textFoodsMore = (TextView) bindings[14];
        this.textFoodsMore.setTag(null);
        this.textFoodsName1 = (TextView) bindings[6];
        this.textFoodsName1.setTag(null);
        this.textFoodsName2 = (TextView) bindings[9];
        this.textFoodsName2.setTag(null);
        this.textFoodsName3 = (TextView) bindings[12];
        this.textFoodsName3.setTag(null);
        this.textIsRoom = (TextView) bindings[21];
        this.textIsRoom.setTag(null);
        this.textOrderStatus = (TextView) bindings[3];
        this.textOrderStatus.setTag(null);
        this.textPay = (TextView) bindings[26];
        this.textPay.setTag(null);
        this.textPeopleNumber = (TextView) bindings[19];
        this.textPeopleNumber.setTag(null);
        this.textPhone = (TextView) bindings[18];
        this.textPhone.setTag(null);
        this.textRemark = (TextView) bindings[23];
        this.textRemark.setTag(null);
        // The three sku views are id-only, carry no binding tag to clear, and are not written by
        // this binding.
        this.textSkuName1 = (TextView) bindings[28];
        this.textSkuName2 = (TextView) bindings[29];
        this.textSkuName3 = (TextView) bindings[30];
        this.textStoreName = (TextView) bindings[2];
        this.textStoreName.setTag(null);
        this.textTimeAt = (TextView) bindings[20];
        this.textTimeAt.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules a first pass that computes every view from the current listener and model,
        // both still null here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every top-level mask in executeBindings
                // includes 0x20, so this bit alone reaches all of its blocks.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; executeBindings resets the field to 0 at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 14 and 29 are the same property ids the two setters pass to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (14 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setModel((OrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the listener bit is set, so the next pass rewires click listeners without recomputing
     * any text.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property observers of the new listener before scheduling the rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }
    /**
     * The model bit makes the next pass recompute every text and visibility and read again the
     * dishes it shows.
     */
    public void setModel(@Nullable OrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public OrderModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: slot 0 is the first dish,
        // slot 1 the third and slot 2 the second, so each handler sets a different dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeDish0((FoodModel) object, fieldId);
            case 1 :
                return onChangeDish2((FoodModel) object, fieldId);
            case 2 :
                return onChangeDish1((FoodModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDish0(FoodModel Dish0, int fieldId) {
        // Only field id 0 marks the dish dirty; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDish2(FoodModel Dish2, int fieldId) {
        // Bit 0x2 feeds the third-dish masks 0x32 in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDish1(FoodModel Dish1, int fieldId) {
        // Bit 0x4 feeds the second-dish masks 0x34 in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a change that arrives during this pass
            // set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelBookingPhone = null;
        boolean modelIsRoom = false;
        String modelRemark = null;
        String modelAppointmentAt = null;
        Double modelRealCharge = null;
        long modelCount = 0;
        long modelAppointmentStamp = 0;
        Constant.SexType modelSex = null;
        StoreModel modelStore = null;
        String modelStatusText = null;
        String modelPeopleNum = null;
        String modelStoreName = null;
        String modelBookingName = null;
        List<FoodModel> dishes = null;
        int dishSize = 0;
        // The fields are read once into locals, so every write in this pass uses the same listener
        // and model.
        View.OnClickListener clickA = mClick;
        OrderModel model = mModel;

        String isRoomText = null;
        int remarkVisibility = 0;
        String foodsCountText = null;
        String timeAtText = null;
        boolean isMale = false;
        String maleNameText = null;
        String femaleNameText = null;
        String bookingNameText = null;

        boolean hasDish0 = false;
        boolean hasDish1 = false;
        boolean hasDish2 = false;
        int dish0Visibility = 0;
        int dish1Visibility = 0;
        int dish2Visibility = 0;
        int moreVisibility = 0;

        FoodModel dish0 = null;
        FoodModel dish1 = null;
        FoodModel dish2 = null;
        int dish0Count = 0;
        int dish1Count = 0;
        int dish2Count = 0;
        String dish0CountText = null;
        String dish1CountText = null;
        String dish2CountText = null;
        String dish0Name = null;
        String dish1Name = null;
        String dish2Name = null;
        String shownDish0CountText = null;
        String shownDish1CountText = null;
        String shownDish2CountText = null;
        String shownDish0Name = null;
        String shownDish1Name = null;
        String shownDish2Name = null;

        // Skipped when only the listener changed (0x8), since nothing inside depends on the
        // listener.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                // A null model leaves all these locals at their defaults: null strings, false and
                // zero.
                if (model != null) {
                    modelBookingPhone = model.bookingPhone;
                    modelIsRoom = model.isRoom;
                    modelRemark = model.remark;
                    modelAppointmentAt = model.appointmentAt;
                    modelRealCharge = model.realCharge;
                    modelCount = model.count;
                    modelAppointmentStamp = model.appointmentStamp;
                    modelSex = model.sex;
                    modelStore = model.store;
                    modelStatusText = model.getStatusText();
                    modelPeopleNum = model.peopleNum;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (modelIsRoom) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if (modelIsRoom) {
                    isRoomText = textIsRoom.getResources().getString(R.string.reservations_need_room);
                }
                else {
                    isRoomText = textIsRoom.getResources().getString(R.string.reservations_dont_need_room);
                }
                boolean remarkEmpty = TextUtils.isEmpty(modelRemark);
                // safeUnbox turns a null charge into 0.0, so parsePrice always gets a number.
                double realCharge = DynamicUtil.safeUnbox(modelRealCharge);
                String appointmentDate = CommonMethods.parseDate(modelAppointmentStamp);
                // Calling equals on the constant tolerates a null sex, which counts as not male
                // and selects the female name format.
                isMale = Constant.SexType.S_MALE.equals(modelSex);
                if ((dirtyFlags & 0x30L) != 0) {
                    if (remarkEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    // The male or female bit chosen here decides which name format the 0xc000
                    // block builds further down.
                    if (isMale) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A null store leaves the store name text null.
                if (modelStore != null) {
                    modelStoreName = modelStore.name;
                }
                // An empty or null remark hides the whole remark row, mboundView22, not just the
                // remark text.
                remarkVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
                String price = CommonMethods.parsePrice(realCharge);
                String appointmentDateWithSpace = appointmentDate + "  ";
                // The long count is the first format argument and the formatted price the second,
                // so their order must match the placeholders of reservations_order_amount_format.
                foodsCountText = textFoodsCount.getResources().getString(R.string.reservations_order_amount_format, modelCount, price);
                // Joins the parsed appointment date and appointmentAt with two spaces between
                // them.
                timeAtText = appointmentDateWithSpace + modelAppointmentAt;
            }
            // dishes is read outside the 0x30 guard because a change in a single observed dish
            // also needs the list in order to read that dish again; a null list gives size 0.
            if (model != null) {
                dishes = model.dishes;
            }
            if (dishes != null) {
                dishSize = dishes.size();
            }
            // Recomputed when the second dish changed (0x4) or the model was replaced; the branch
            // bits set here decide further down whether dishes.get(1) runs at all.
            if ((dirtyFlags & 0x34L) != 0) {
                hasDish1 = dishSize > 1;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (hasDish1) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hasDish1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    // Row visibility depends only on the list size, so it is recomputed only for a
                    // new model or a full invalidation.
                    dish1Visibility = hasDish1 ? View.VISIBLE : View.GONE;
                }
            }
            // Recomputed when the third dish changed (0x2) or the model was replaced; bits 0x20000
            // and 0x2000000 are set only when at least three dishes exist.
            if ((dirtyFlags & 0x32L) != 0) {
                hasDish2 = dishSize > 2;
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hasDish2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (hasDish2) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dish2Visibility = hasDish2 ? View.VISIBLE : View.GONE;
                }
            }
            // Recomputed when the first dish changed (0x1) or the model was replaced; bits 0x80
            // and 0x200000 are set only when the list is not empty.
            if ((dirtyFlags & 0x31L) != 0) {
                hasDish0 = dishSize > 0;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (hasDish0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hasDish0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dish0Visibility = hasDish0 ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // Example: with five dishes all three rows and the more label are visible; with
                // two dishes the third row and the more label are hidden.
                boolean hasMoreDishes = dishSize > 3;
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hasMoreDishes) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                moreVisibility = hasMoreDishes ? View.VISIBLE : View.GONE;
            }
        }
        // The 0x80 and 0x200000 bits are set only when hasDish0 was true, so get(0) runs only on a
        // list with at least one entry.
        if ((dirtyFlags & 0x200080L) != 0) {
            if (dishes != null) {
                dish0 = dishes.get(0);
            }
            // Observes this dish, so a later change to it reaches onChangeDish0 and sets 0x1 for
            // another pass.
            updateRegistration(0, dish0);
            if ((dirtyFlags & 0x80L) != 0) {
                if (dish0 != null) {
                    dish0Count = dish0.count;
                }
                // Example: a dish with count 2 gives "x 2", and a null dish gives "x 0".
                String dish0CountPrefixed = "x " + dish0Count;
                dish0CountText = dish0CountPrefixed + "";
            }
            if ((dirtyFlags & 0x200000L) != 0 && dish0 != null) {
                dish0Name = dish0.name;
            }
        }
        // Entered only when hasDish2 was true, so get(2) runs only on a list of three or more; the
        // third dish uses registration slot 1.
        if ((dirtyFlags & 0x2020000L) != 0) {
            if (dishes != null) {
                dish2 = dishes.get(2);
            }
            updateRegistration(1, dish2);
            if ((dirtyFlags & 0x20000L) != 0 && dish2 != null) {
                dish2Name = dish2.name;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (dish2 != null) {
                    dish2Count = dish2.count;
                }
                String dish2CountPrefixed = "x " + dish2Count;
                dish2CountText = dish2CountPrefixed + "";
            }
        }
        // Entered only when hasDish1 was true, so get(1) runs only on a list of two or more; the
        // second dish uses registration slot 2.
        if ((dirtyFlags & 0x2800L) != 0) {
            if (dishes != null) {
                dish1 = dishes.get(1);
            }
            updateRegistration(2, dish1);
            if ((dirtyFlags & 0x2000L) != 0) {
                if (dish1 != null) {
                    dish1Count = dish1.count;
                }
                String dish1CountPrefixed = "x " + dish1Count;
                dish1CountText = dish1CountPrefixed + "";
            }
            if ((dirtyFlags & 0x800L) != 0 && dish1 != null) {
                dish1Name = dish1.name;
            }
        }
        // Runs only for a new model or a full invalidation, because the male and female bits are
        // set only under the 0x30 mask; only the format that matches the sex is built.
        if ((dirtyFlags & 0xc000L) != 0) {
            if (model != null) {
                modelBookingName = model.bookingName;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // The booking name is the single format argument; a null model passes null.
                maleNameText = mboundView17.getResources().getString(R.string.reservations_name_format_male, modelBookingName);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                femaleNameText = mboundView17.getResources().getString(R.string.reservations_name_format_female, modelBookingName);
            }
        }
        // When the list is too short, the first row gets empty strings, so no text from an earlier
        // order remains.
        if ((dirtyFlags & 0x31L) != 0) {
            shownDish0CountText = hasDish0 ? dish0CountText : "";
            shownDish0Name = hasDish0 ? dish0Name : "";
        }
        if ((dirtyFlags & 0x34L) != 0) {
            shownDish1Name = hasDish1 ? dish1Name : "";
            shownDish1CountText = hasDish1 ? dish1CountText : "";
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Picks the text built for the sex found above; the other text is null.
            bookingNameText = isMale ? maleNameText : femaleNameText;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            shownDish2Name = hasDish2 ? dish2Name : "";
            shownDish2CountText = hasDish2 ? dish2CountText : "";
        }
        // Runs for a new listener or a full invalidation; one listener instance is shared by all
        // four views.
        if ((dirtyFlags & 0x28L) != 0) {
            this.linearContent.setOnClickListener(clickA);
            this.textCancel.setOnClickListener(clickA);
            this.textEvaluate.setOnClickListener(clickA);
            this.textPay.setOnClickListener(clickA);
        }
        // These views depend only on the model, so a change in a dish alone skips this block.
        if ((dirtyFlags & 0x30L) != 0) {
            this.linearFoods1.setVisibility(dish0Visibility);
            this.linearFoods2.setVisibility(dish1Visibility);
            this.linearFoods3.setVisibility(dish2Visibility);
            // The order amount row and mboundView4 follow the first dish's visibility, so they are
            // hidden for an order with no dishes.
            this.linearOrderAmount.setVisibility(dish0Visibility);
            TextViewBindingAdapter.setText(this.mboundView17, bookingNameText);
            this.mboundView22.setVisibility(remarkVisibility);
            this.mboundView4.setVisibility(dish0Visibility);
            TextViewBindingAdapter.setText(this.textFoodsCount, foodsCountText);
            this.textFoodsMore.setVisibility(moreVisibility);
            TextViewBindingAdapter.setText(this.textIsRoom, isRoomText);
            TextViewBindingAdapter.setText(this.textOrderStatus, modelStatusText);
            TextViewBindingAdapter.setText(this.textPeopleNumber, modelPeopleNum);
            TextViewBindingAdapter.setText(this.textPhone, modelBookingPhone);
            TextViewBindingAdapter.setText(this.textRemark, modelRemark);
            TextViewBindingAdapter.setText(this.textStoreName, modelStoreName);
            TextViewBindingAdapter.setText(this.textTimeAt, timeAtText);
        }
        // Each dish row is rewritten when its own dish changed or the model was replaced, and the
        // other rows are left untouched.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textFoodsCount1, shownDish0CountText);
            TextViewBindingAdapter.setText(this.textFoodsName1, shownDish0Name);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.textFoodsCount2, shownDish1CountText);
            TextViewBindingAdapter.setText(this.textFoodsName2, shownDish1Name);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.textFoodsCount3, shownDish2CountText);
            TextViewBindingAdapter.setText(this.textFoodsName3, shownDish2Name);
        }
    }

    @NonNull
    public static ItemReservationsOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReservationsOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; attachToRoot decides whether
        // the row is added to root.
        return (ItemReservationsOrderLayoutBinding)DataBindingUtil.<ItemReservationsOrderLayoutBinding>inflate(inflater, R.layout.item_reservations_order_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemReservationsOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReservationsOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the detached
        // view.
        final View view = inflater.inflate(R.layout.item_reservations_order_layout,
                    null, false);
        return bind(view, bindingComponent);
    }
    @NonNull
    public static ItemReservationsOrderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReservationsOrderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's generated tag is accepted; any other view throws
        // instead of being mapped onto the wrong tree.
        if (!"layout/item_reservations_order_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReservationsOrderLayoutBinding(bindingComponent, view);
    }
}
