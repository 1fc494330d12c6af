/*
 * Holds the values a booking form submits: party size, booker name and phone, appointment, sex,
 * table, discount, remark, shop, dishes and a room flag, with party size exposed to data binding.
 */
package com.drareza.bdt.model.delicacyV2;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.DiscountCodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitBookingModel extends BaseObservable {
    public DiscountCodeModel discount;

    /**
     * Party size is kept as a string and starts at "4".
     */
    public String peopleNum = "4";
    public String bookingName;
    public String bookingPhone;
    public long appointmentStamp;
    public String appointmentAt;
    public Constant.SexType sex = Constant.SexType.S_MALE;
    public String tableNum;
    public String shopDiscountId;
    public String remark;
    public String shopId;
    public List<Map<String, String>> dishes = new ArrayList<>();
    public boolean isRoom;
    /**
     * Assign through this setter, not the public field, so data-binding listeners are told about
     * the change.
     */
    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
        notifyPropertyChanged(37);
    }

    @Bindable
    public String getPeopleNum() {
        return peopleNum;
    }
}
