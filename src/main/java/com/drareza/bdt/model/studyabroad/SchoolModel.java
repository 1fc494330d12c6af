/*
 * Parcelable model of a school, filled from JSON through Gson, where imageList maps onto images.
 * Two static data-binding adapters load school pictures into SimpleDraweeView elements by way of
 * CommonMethods.loadImage. getAreaV2 formats the area string for display. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.drareza.bdt.model.studyabroad;

import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class SchoolModel implements Parcelable {

    public String id;
    public String shopId;
    public String logo;
    public String name;
    public String nameEng;
    public String area;
    public AccountModel customerService; //协助人信息
    public List<String> recoProfessionList;
    @SerializedName("imageList")
    public List<String> images;
    public String introduce;
    public String website;

    /**
     * Binding adapter for the "schoolImage" attribute. It passes the URL unchanged to
     * CommonMethods.loadImage along with the value 200.
     */
    @BindingAdapter("schoolImage")
    public static void getSchoolImage(SimpleDraweeView iv,String imageUrl){
        CommonMethods.loadImage(iv,imageUrl,200);
    }

    @BindingAdapter("schoolSmallImage")
    public static void getSchoolSmallImage(SimpleDraweeView iv,String imageUrl){
        // Appends "_400x400" to the URL before loading, so "a.jpg" becomes "a.jpg_400x400". A null
        // URL becomes "null_400x400" through string concatenation.
        CommonMethods.loadImage(iv,imageUrl + "_400x400",200);
    }

    public String getArea(){
        return area;
    }
    public String getAreaV2(){
        // Replaces both the ASCII pipe and the full-width pipe with three spaces, so "A|B" becomes
        // "A   B". area must be non-null here.
        return area.replace("|","   ")
                .replace("｜","   ");
    }

    public SchoolModel() {
    }

    public SchoolModel(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is not the field declaration order (name comes before logo). The
        // Parcel constructor must mirror this exact sequence.
        dest.writeString(this.id);
        dest.writeString(this.shopId);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.nameEng);
        dest.writeString(this.area);
        dest.writeStringList(this.recoProfessionList);
        dest.writeString(this.introduce);
        dest.writeString(this.website);
        // customerService goes through Java serialization rather than Parcelable, so AccountModel
        // must be Serializable. The reader casts the result back to AccountModel.
        dest.writeSerializable(this.customerService);
        dest.writeStringList(this.images);
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Any change to one method must be
     * made in the other too.
     */
    protected SchoolModel(Parcel in) {
        this.id = in.readString();
        this.shopId = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.nameEng = in.readString();
        this.area = in.readString();
        this.recoProfessionList = in.createStringArrayList();
        this.introduce = in.readString();
        this.website = in.readString();
        this.customerService = (AccountModel) in.readSerializable();
        this.images = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SchoolModel> CREATOR = new Parcelable.Creator<SchoolModel>() {
        @Override
        public SchoolModel createFromParcel(Parcel source) {
            return new SchoolModel(source);
        }

        @Override
        public SchoolModel[] newArray(int size) {
            return new SchoolModel[size];
        }
    };
}
