/*
 * Describes one specification group of a product, together with its values, filled from JSON and
 * passed between components as a Parcelable. GoodsModel parcels a list of these through CREATOR.
 * The values are plain Serializable objects, so they go through writeList and readList rather than
 * a typed list.
 */
package com.drareza.bdt.model.purchasing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格信息
 */
public class GoodsSpecModel implements Parcelable {


    /**
     * id : 158218
     * name : test
     * sort : 0
     * shopId : 2517638
     * baseTypeId : 157975
     * remark : test
     * specValueList : [{"id":"75048","goodsSpecId":"158218","name":"aaaa","sort":0,"remark":"test"},{"id":"75050","goodsSpecId":"158218","name":"bbbbb","sort":0,"remark":"test"}]
     */

    public long id;
    public String name;
    public long sort;
    public long shopId;
    public long baseTypeId;
    public String remark;
    /**
     * id : 75048
     * goodsSpecId : 158218
     * name : aaaa
     * sort : 0
     * remark : test
     */

    @SerializedName("specValueList")
    public List<GoodsSpecValueModel> goodsSpecValueList;


    /**
     * Serializable rather than Parcelable because writeList stores each element as a generic
     * value, which for this class uses Java serialization.
     */
    public static class GoodsSpecValueModel implements Serializable {
        public long id;
        public long goodsSpecId;
        public String name;
        public long sort;
        public String remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Follows the same field sequence the Parcel constructor reads; changing only one side
        // misaligns every later read.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.sort);
        dest.writeLong(this.shopId);
        dest.writeLong(this.baseTypeId);
        dest.writeString(this.remark);
        dest.writeList(this.goodsSpecValueList);
    }

    public GoodsSpecModel() {
    }

    protected GoodsSpecModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.sort = in.readLong();
        this.shopId = in.readLong();
        this.baseTypeId = in.readLong();
        this.remark = in.readString();
        // readList appends into the list it is given, so an empty ArrayList is created first. The
        // class loader lets the serialized values be resolved.
        this.goodsSpecValueList = new ArrayList<GoodsSpecValueModel>();
        in.readList(this.goodsSpecValueList, GoodsSpecValueModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodsSpecModel> CREATOR = new Parcelable.Creator<GoodsSpecModel>() {
        @Override
        public GoodsSpecModel createFromParcel(Parcel source) {
            return new GoodsSpecModel(source);
        }

        @Override
        public GoodsSpecModel[] newArray(int size) {
            return new GoodsSpecModel[size];
        }
    };
}
