/*
 * Holds order-submission fields for a shop, with a bindable party size starting at "4" and a dish
 * list of string maps that starts empty.
 */
package com.drareza.bdt.model.delicacyV2;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.drareza.bdt.model.common.DiscountCodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitOrdersModel extends BaseObservable {
    public DiscountCodeModel discount;

    public String peopleNum="4";
    public String tableNum;
    public String shopDiscountId;
    public String remark;
    public String shopId;
    public List<Map<String,String>> dishes=new ArrayList<>();

    /**
     * Assign through this setter so bound views get the change notification.
     */
    public void setPeopleNum(String peopleNum){
        this.peopleNum=peopleNum;
        notifyPropertyChanged(37);
    }
    @Bindable
    public String getPeopleNum(){
        return peopleNum;
    }
}
