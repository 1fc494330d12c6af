/*
 * Deprecated store record with listing, contact, rating and schedule data, plus data-binding
 * helpers used from layouts. The star rating is kept raw in a private field and read back rounded
 * down to the nearest half. getDistance turns the distance from the app's current location into
 * text, preferring a nonzero stored distance over one computed from storeCoordinate. Static
 * BindingAdapter methods load the store image into Fresco views, or a blurred copy of it for
 * backgrounds.
 */
package com.drareza.bdt.model;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.MapDistanceUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

@Deprecated
public class MerchantModel implements Serializable {



    public String id;
    public String name;
    public String sellCount;
    private float star;
    public int shoppingCartCount;
    public String notice;
    public long updateTime;
    public String createTime;
    public String storeName;
    public String storeDetail;
    public Constant.MerchantType type;
    public boolean orderingServiceSwitch;
    public boolean takeOutServiceSwitch;
    public int deliciousServiceSwitch;
    public String cookingType;
    public String storePost;
    public String storeCoordinate;
    public String phone;
    public String storeLinkPhone;
    public String storeLogoAddress;
    public int order;
    public int commentNum;
    public AddressModel address;
    public List<String> tags;
    public List<BusinessHours> dispatchPeriods;
    public List<String> images;
    public String shippingTime;
    public boolean preBook;
    public boolean isOnline;
    public double distance;
    public String keyID;
    @SerializedName("longilati")
    public String latLng;
    public boolean timeSelect;


    public MerchantModel(String name, String sellCount, int shoppingCartCount, float star, List<String> images, String notice) {
        // Each merchant built with this constructor gets a fresh random UUID as its id, so
        // hand-built instances get distinct ids.
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.sellCount = sellCount;
        this.shoppingCartCount = shoppingCartCount;
        this.star = star;
        this.images = images;
        this.notice = notice;
    }

    public MerchantModel() {
    }

    public float getStar() {
        // Truncates to the whole part, then adds 0.5 if any fraction remains. So 3.0 stays 3.0,
        // while 3.2 and 3.9 both become 3.5.
        float result = (int) star;
        if ((star % 1) != 0) {
            result += 0.5;
        }
        return result;
    }

    public void setStar(float star) {
        this.star = star;
    }

    /**
     * Bound in layouts as storeImage; hands the view and source to CommonMethods.loadImage with
     * 128 as the third argument.
     */
    @BindingAdapter("storeImage")
    public static void getStoreImage(SimpleDraweeView iv, String src) {
        CommonMethods.loadImage(iv, src, 128);
    }

    /**
     * Bound as storeImageBg; builds a Fresco controller whose postprocessor runs
     * CommonMethods.blur on the decoded bitmap before it is shown, so the view displays a blurred
     * src.
     */
    @BindingAdapter("storeImageBg")
    public static void getStoreImageBg(SimpleDraweeView iv, String src) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(CommonMethods.parseURI(src))
                                .setPostprocessor(new BasePostprocessor() {
                                    @Override
                                    public void process(Bitmap bitmap) {
                                        CommonMethods.blur(bitmap);
                                    }
                                })
                                .build())
                .build();
        iv.setController(controller);
    }

    /**
     * Returns an empty string when the app has no current location. A nonzero distance field is
     * used as it is, and zero triggers a fresh computation from storeCoordinate, so zero never
     * reaches the output as "0m".
     */
    public String getDistance() {
        String s = "";
        if (BDTApplication.getInstance().getCurrentLating() == null) {
            return s;
        } else {
            if (this.distance != 0) {
                // Values are treated as meters. 1530 prints as "1.5km", with one decimal from
                // "#0.0", while 999.9 prints as "999m" because the int cast truncates.
                if (this.distance >= 1000.0d) {
                    DecimalFormat df = new DecimalFormat();
                    String style = "#0.0";
                    df.applyPattern(style);
                    String distance = df.format(this.distance / 1000) + "km";
                    s = distance;
                } else {
                    String distance = ((int) this.distance) + "m";
                    s = distance;
                }
                return s;
            } else {
                // storeCoordinate must hold "lat|lng" with both parts numeric; the pipe is escaped
                // because split takes a regex. A null value, a missing part or a bad number throws
                // an exception instead of returning text.
                String[] _lating = storeCoordinate.split("\\|");
                double distance = MapDistanceUtil.getDistance(BDTApplication.getInstance().getCurrentLating().latitude, BDTApplication.getInstance().getCurrentLating().longitude, Double.parseDouble(_lating[0]), Double.parseDouble(_lating[1]));
                if (distance >= 1000.0d) {
                    DecimalFormat df = new DecimalFormat();
                    String style = "#0.0";
                    df.applyPattern(style);
                    String d = df.format(distance / 1000) + "km";
                    s = d;
                } else {
                    String d = ((int) distance) + "m";
                    s = d;
                }
                return s;
            }
        }
    }

    public String getCommentNum() {
        // Caps the displayed count: 10000 gives "9999+", while 9999 still prints "9999".
        if (commentNum > 9999) {
            return "9999+";
        }
        return commentNum + "";
    }

    /**
     * Group of dispatch periods for one week label; the constructor stamps date with the creation
     * time in milliseconds.
     */
    public static class BusinessHours implements Serializable {

        public List<Period> periods;
        public String week;
        public long date;

        public BusinessHours() {
            this.date = System.currentTimeMillis();
        }

        public boolean isToday() {
            return (System.currentTimeMillis() / 1000 - date) / 60f / 60f > 0;
        }
    }

}
