/*
 * Data holder for store info filled by Gson, with a data-binding adapter that loads an image into
 * a SimpleDraweeView. The JSON key "imges" is mapped onto image.
 */
package com.drareza.bdt.model.delicacy;

import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.utils.CommonMethods;

public class StoreInfoModel extends BaseObservable {

    public String keyID;
    public String name;
    public String storeKeyID;
    public String storeName;
    public String searchKeyWords;

    @SerializedName("imges")
    public String image;

    public String businessTime;
    public String remark;
    public int searchNum;
    public int pageNum;
    public int pageStart;
    public String addTime;
    public String addTimePoint;
    public String modifyTime;
    public int isDelete;

    /**
     * Layouts that set the infoImage attribute on a SimpleDraweeView call this method. It forwards
     * the value to CommonMethods.loadImage with 128 as the third argument.
     */
    @BindingAdapter(value = "infoImage")
    public static void getinfoImage(SimpleDraweeView iv, String val) {
        CommonMethods.loadImage(iv, val, 128);
    }
}
