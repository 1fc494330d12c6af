/*
 * Describes a store parsed from JSON and serialized when an order is parceled. It formats the
 * distance from the user's current location, rounds star ratings to half steps, and caps the
 * comment count for display. Static binding adapters load the logo, plain or blurred, into Fresco
 * views, and convert() copies selected fields into a MerchantModel.
 */
package com.drareza.bdt.model.delicacy;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.model.AddressModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.MerchantModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.MapDistanceUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class StoreModel implements Serializable {

    @SerializedName("keyID")
    public String id;

    @SerializedName("storeName")
    public String name;

    public String merchantID;
    public String storeDetail;

    @SerializedName("commentCount")
    public int commentNum;

    public float star;
    public float deliciousStar;
    public String storeLogoAddress;
    /**
     * getDistance reads this as "latitude|longitude": it splits on the pipe and uses index 0 as
     * latitude and index 1 as longitude.
     */
    public String storeCoordinate;
    public String storePost;
    public String cookingType;
    public boolean isOnline;
    public boolean storeStatusID;
    public boolean onlineStatusID;
    public boolean orderingServiceSwitch;
    public boolean takeOutServiceSwitch;
    public boolean deliciousServiceSwitch;
    public String storeLinkPhone;

    public Constant.MerchantType type;

    /**
     * Cache for getDistance, handled as metres. Zero means not yet computed, so a store at
     * distance exactly 0 is recomputed on every call.
     */
    public double distance;


    /**
     * Returns "" when there is no current location. A nonzero cached distance is formatted
     * directly; otherwise the distance is computed from storeCoordinate and cached. From 1000 up
     * it shows km with one decimal, so 1234.5 gives "1.2km"; below that the int cast truncates, so
     * 850.7 gives "850m".
     */
    public String getDistance() {

        String reslut = "";
        if (BDTApplication.getInstance().getCurrentLating() == null) {
            return reslut;
        }
        if (this.distance != 0) {
            if (distance >= 1000) {
                DecimalFormat df = new DecimalFormat();
                String style = "#0.0";//定义要显示的数字的格式
                df.applyPattern(style);// 将格式应用于格式化器
                return df.format(this.distance / 1000) + "km";
            } else {
                return (int) this.distance + "m";
            }
        }
        // Fewer than two parts or non-numeric text makes the index access or parseDouble throw
        // here.
        String[] d = storeCoordinate.split("\\|");

        double distance = MapDistanceUtil.getDistance(BDTApplication.getInstance().getCurrentLating().latitude,
                BDTApplication.getInstance().getCurrentLating().longitude,
                Double.parseDouble(d[0]), Double.parseDouble(d[1]));

        // Caching here sends later calls through the early branch above, as long as the result is
        // nonzero.
        this.distance = distance;

        if (distance >= 1000) {
            DecimalFormat df = new DecimalFormat();
            String style = "#0.0";//定义要显示的数字的格式
            df.applyPattern(style);// 将格式应用于格式化器
            return df.format(distance / 1000) + "km";
        } else {
            return (int) distance + "m";
        }
    }

    @BindingAdapter(value = "storeImage")
    public static void getStoreImage(SimpleDraweeView iv, String val) {
        CommonMethods.loadImage(iv, val, 128);
    }

    /**
     * Decodes the image through Fresco with a postprocessor that runs CommonMethods.blur on the
     * bitmap before it is shown. This adapter serves the storeImageBg attribute.
     */
    @BindingAdapter(value = "storeImageBg")
    public static void getStoreImageBg(SimpleDraweeView iv, String val) {

        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(CommonMethods.parseURI(val))
                                .setPostprocessor(new BasePostprocessor() {
                                    @Override
                                    public void process(Bitmap bitmap) {
                                        CommonMethods.blur(bitmap);
                                    }
                                })
                                .build())
                .build();
        iv.setController(mDraweeController);
    }


    /**
     * Builds a MerchantModel from this store. The logo becomes the only entry of images, the
     * address takes the store name and phone, storePost becomes notice, and the raw "lat|lng"
     * string goes to latLng.
     */
    public MerchantModel convert() {

        MerchantModel convertModel = new MerchantModel();
        convertModel.id = this.id;
        convertModel.name = this.name;

        convertModel.images = new ArrayList<String>();
        convertModel.images.add(this.storeLogoAddress);


        convertModel.address = new AddressModel();
        convertModel.address.name = this.name;
        convertModel.address.phone = this.storeLinkPhone;
        convertModel.notice = this.storePost;

        convertModel.phone = this.storeLinkPhone;
        convertModel.latLng = this.storeCoordinate;
        convertModel.setStar(this.star);
        convertModel.type = this.type;
        convertModel.isOnline = this.isOnline;

        return convertModel;
    }


    /**
     * Any fractional part becomes .5 on top of the integer part, so 3.2 and 3.8 both give 3.5 and
     * 4.0 stays 4.0.
     */
    public float getStar() {
        float res = (int) this.star;
        if (this.star % 1 != 0)
            res += 0.5;
        return res;
    }


    /**
     * Rounds deliciousStar to a half step the same way getStar does.
     */
    public float getDeliciousStar() {
        float res = (int) this.deliciousStar;
        if (this.deliciousStar % 1 != 0)
            res += 0.5;
        return res;
    }

    /**
     * Counts over 9999 show "9999+"; exactly 9999 still shows "9999".
     */
    public String getCommentNum() {

        if (this.commentNum > 9999) {
            return "9999+";
        }
        return this.commentNum + "";
    }


}
