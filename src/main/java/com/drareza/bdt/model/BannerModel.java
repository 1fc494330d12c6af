/*
 * Carries one banner between screens in a Parcel. Strings are written and read in one fixed order.
 * The two enums travel as their ordinals, with -1 standing for null, and the nested Target travels
 * as its own Parcelable. The parcel constructor must mirror writeToParcel step for step, or every
 * later field is misread.
 */
package com.drareza.bdt.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner of a carousel or banner template. type decides what a tap opens (a link, one store,
 * a store list or a promotion); storeType picks the store screen; target names the store or
 * promotion.
 */
public class BannerModel implements Parcelable {

    public enum BannerType {
        T_LINK, T_SHOP, T_SHOPS, T_PROMOTION
    }

    /**
     * Holds the store id and the promotion id and name that a banner points to. The three strings
     * are parcelled in a fixed order.
     */
    public static class Target implements Parcelable {
        public String shopId;
        public String promotionId;
        public String promotionName;

        public Target() {
        }

        /**
         * Reads shopId, promotionId and promotionName in exactly the order writeToParcel writes
         * them.
         */
        protected Target(Parcel in) {
            shopId = in.readString();
            promotionId = in.readString();
            promotionName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shopId);
            dest.writeString(promotionId);
            dest.writeString(promotionName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Target> CREATOR = new Creator<Target>() {
            @Override
            public Target createFromParcel(Parcel in) {
                return new Target(in);
            }

            @Override
            public Target[] newArray(int size) {
                return new Target[size];
            }
        };
    }

    public String id;
    public String title;
    public String image;
    public String linkUrl;
    /**
     * "OT_INSIDE" opens the link in the app's web screen; anything else in the browser.
     */
    public String openType;
    public BannerType type;
    public Constant.StoreType storeType;
    public Target target;

    public BannerModel() {
    }

    protected BannerModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
        linkUrl = in.readString();
        openType = in.readString();
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes values(). For example, T_SHOPS is written as 2
        // and read back as values()[2]. An index outside the enum throws
        // ArrayIndexOutOfBoundsException, so constants must keep their order.
        type = tmpType == -1 ? null : BannerType.values()[tmpType];
        int tmpStoreType = in.readInt();
        // Uses the same -1 scheme as type; the ordinals come from Constant.StoreType, so its order
        // matters here too.
        storeType = tmpStoreType == -1 ? null : Constant.StoreType.values()[tmpStoreType];
        // Target's class loader lets readParcelable locate Target's CREATOR. A target written as
        // null reads back as null.
        target = in.readParcelable(Target.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(linkUrl);
        dest.writeString(openType);
        // A null enum becomes -1, because null has no ordinal.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(storeType == null ? -1 : storeType.ordinal());
        dest.writeParcelable(target, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel in) {
            return new BannerModel(in);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };
}
