/*
 * Holds one product as parsed from JSON, including its SKUs, spec groups, price bounds and
 * favourite state, and moves it between Android components as a Parcelable. The Parcel constructor
 * reads fields in the same sequence that writeToParcel writes them, so the two must change
 * together. Display helpers build the price label, cover URL and favourite time from the fields.
 * Two static data-binding adapters load images into a SimpleDraweeView. Three static calls add,
 * remove or list favourites through the purchasing service, running the request on the IO
 * scheduler and delivering the result on the Android main thread.
 */
package com.drareza.bdt.model.purchasing;

import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.model.HttpResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.utils.CommonMethods;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品实体
 * */
public class GoodsModel implements Parcelable {

    /**
     * 商品id
     */
    public long id;

    public int ver;

    public String desc;

    public String name;

    /**
     * Boxed so it can be null; the parcel code keeps that third state apart from true and false.
     */
    public Boolean isSelf;

    public List<String> imageList;

    /**
     * 卖场商品类型信息
     */
    @SerializedName("nz_local")
    public GoodsType localType;


    /**
     * 本地卖场 店铺
     */
    public StoreModel shop;

    /**
     * 统一卖场渠道id
     */
    public String mallSaleChannelId;

    /**
     * 统一渠道
     */
    public String baseTypeId;

    /**
     * 备注
     */
    public String remark;

    /**
     * * 统一卖场商品类型id
     */
    public String goodsTypeId;


    /**
     * 状态
     */
    public Constant.SkuStatus status;

    /**
     * 是否售完
     */
    public boolean isSellOut;

    /**
     * 已售数量
     */
    public long sellNum;

    /**
     * 是否有优惠
     */
    public boolean isDiscount;
    /**
     * 价格区间文本
     */
    public String priceRange;

    public List<SKUModel> skuList;

    public List<GoodsSpecModel> goodsSpecList;

    /**
     * 最大价格
     */
    public double maxPrice;

    /**
     * 最小价格
     */
    public double minPrice;

    /**
     * 最大优惠后价格
     */
    public double maxPriceDiscount;

    /**
     * 最小优惠后价格
     */
    public double minPriceDiscount;

    /**
     * 是否收藏
     */
    public boolean isCollection;

    /**
     * 收藏时间
     */
    public long addAt;

    /**
     * Formats the favourite timestamp addAt with CommonMethods.parseTime for display.
     */
    public String getFavorAt() {
        return CommonMethods.parseTime(addAt);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout, and the Parcel constructor reads the same
        // sequence; moving or adding a write without the matching read shifts every later value.
        dest.writeLong(this.id);
        dest.writeInt(this.ver);
        dest.writeParcelable(this.shop, flags);
        // Encodes the nullable Boolean in one byte: 0 for null, 1 for true, 2 for false.
        dest.writeByte(this.isSelf == null ? (byte) 0 : this.isSelf ? (byte) 1 : (byte) 2);
        dest.writeString(this.desc);
        dest.writeString(this.mallSaleChannelId);
        dest.writeString(this.goodsTypeId);
        dest.writeString(this.baseTypeId);
        dest.writeString(this.remark);
        dest.writeByte(this.isSellOut ? (byte) 1 : (byte) 0);
        dest.writeLong(this.sellNum);
        dest.writeByte(this.isDiscount ? (byte) 1 : (byte) 0);
        dest.writeString(this.priceRange);
        dest.writeString(this.name);
        dest.writeStringList(this.imageList);
        dest.writeTypedList(this.skuList);
        dest.writeTypedList(this.goodsSpecList);
        dest.writeDouble(this.maxPrice);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.maxPriceDiscount);
        dest.writeDouble(this.minPriceDiscount);
        dest.writeParcelable(this.localType, flags);
        dest.writeLong(this.addAt);
        dest.writeByte(this.isCollection ? (byte) 1 : (byte) 0);
    }

    /**
     * Delegates to getSellPriceNZ, so both return the same discounted label.
     */
    public String getSellPrice() {

        return getSellPriceNZ();
    }

    /**
     * Uses only the discounted bounds. With min 12.5 and max 30 it yields "$" + parsePrice(12.5) +
     * " - $" + parsePrice(30); when the two are exactly equal as doubles it yields a single "$"
     * price.
     */
    public String getSellPriceNZ() {
        return minPriceDiscount == maxPriceDiscount ? "$" + CommonMethods.parsePrice(minPriceDiscount) : "$" + CommonMethods.parsePrice(minPriceDiscount) + " - $" + CommonMethods.parsePrice(maxPriceDiscount);
    }


    /**
     * Returns false at the first SKU whose realmGet$isInvalid() is false. A null or empty skuList
     * returns true, so a product with no SKUs counts as all invalid.
     */
    public boolean isAllSkuInvalid() {
        if (skuList != null && skuList.size() >= 0) {
            boolean isAll = true;
            for (SKUModel model : skuList) {
                if (!model.realmGet$isInvalid()) {
                    isAll = false;
                    break;
                }
            }
            return isAll;
        }
        return true;
    }

    /**
     * Takes the first image and appends "_400x400", so "img" becomes "img_400x400"; returns an
     * empty string when imageList is null or empty.
     */
    public String getCover() {
        return imageList != null && imageList.size() != 0 ? imageList.get(0) + "_400x400" : "";
    }

    /**
     * Data-binding adapter for the goodsImage attribute; passes the URL with the size argument 200
     * to CommonMethods.loadImage.
     */
    @BindingAdapter("goodsImage")
    public static void getGoodsImage(SimpleDraweeView iv, String imageUrl) {
        CommonMethods.loadImage(iv, imageUrl, 200);
    }

    /**
     * Makes the same call as goodsImage, including the 200 argument, so both attributes load an
     * image identically.
     */
    @BindingAdapter("goodsSmallImage")
    public static void getGoodsSmallImage(SimpleDraweeView iv, String imageUrl) {
        CommonMethods.loadImage(iv, imageUrl, 200);
    }

    /**
     * Returns the server-supplied priceRange text unchanged, whereas getSellPrice computes a range
     * from the discounted bounds.
     */
    public CharSequence getSellPriceV2() {

        return priceRange;
    }

    public GoodsModel() {
    }


    protected GoodsModel(Parcel in) {
        this.id = in.readLong();
        this.ver = in.readInt();
        // Passes StoreModel's class loader so the nested Parcelable can be resolved.
        this.shop = in.readParcelable(StoreModel.class.getClassLoader());
        byte tmpIsSelf = in.readByte();
        // Decodes the byte written above: 0 restores null, 1 gives true, and any other value gives
        // false.
        this.isSelf = tmpIsSelf == 0 ? null : tmpIsSelf == 1;
        this.desc = in.readString();
        this.mallSaleChannelId = in.readString();
        this.goodsTypeId = in.readString();
        this.baseTypeId = in.readString();
        this.remark = in.readString();
        this.isSellOut = in.readByte() != 0;
        this.sellNum = in.readLong();
        this.isDiscount = in.readByte() != 0;
        this.priceRange = in.readString();
        this.name = in.readString();
        this.imageList = in.createStringArrayList();
        this.skuList = in.createTypedArrayList(SKUModel.CREATOR);
        this.goodsSpecList = in.createTypedArrayList(GoodsSpecModel.CREATOR);
        this.maxPrice = in.readDouble();
        this.minPrice = in.readDouble();
        this.maxPriceDiscount = in.readDouble();
        this.minPriceDiscount = in.readDouble();
        this.localType = in.readParcelable(GoodsType.class.getClassLoader());
        this.addAt = in.readLong();
        this.isCollection = in.readByte() != 0;
    }

    /**
     * Parcelable contract: Android calls createFromParcel to rebuild an instance and newArray to
     * allocate typed arrays.
     */
    public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {
        @Override
        public GoodsModel createFromParcel(Parcel source) {
            return new GoodsModel(source);
        }

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }
    };

    /**
     * 收藏指定商品
     *
     * @param mallSaleChannelId
     * @param goodId
     * @param subscriber
     * @return
     */
    public static Subscription collectionGoods(String mallSaleChannelId, String goodId, Subscriber<HttpResult> subscriber) {

        // The request body carries only mallSaleChannelId; the product id is sent as a separate
        // argument.
        Map<Object, Object> map = new HashMap<>();

        map.put("mallSaleChannelId", mallSaleChannelId);
        // Subscribes on the IO scheduler and observes on the main thread, so the subscriber may
        // update views. The returned Subscription lets the caller unsubscribe, for example when a
        // screen goes away.
        return APIServiceV2.createPurchasingService().collectionGoods(map, goodId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 删除收藏指定商品
     *
     * @param mallSaleChannelId
     * @param goodId
     * @param subscriber
     * @return
     */
    public static Subscription cancelCollectionGoods(String mallSaleChannelId, String goodId, Subscriber<HttpResult> subscriber) {
        Map<Object, Object> map = new HashMap<>();
        map.put("mallSaleChannelId", mallSaleChannelId);
        // Mirrors collectionGoods, with the same body shape and threading, but calls the cancel
        // endpoint.
        return APIServiceV2.createPurchasingService().cancelCollectionGoods(map, goodId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取收藏商品列表
     *
     * @param mallSaleChannelId
     * @param start
     * @param limit
     */
    public static Subscription collectionGoodsList(String mallSaleChannelId, int start, int limit, Subscriber<HttpResult<List<GoodsModel>>> subscriber) {
        // Passes start and limit straight to the service for paging; the list arrives on the main
        // thread.
        return APIServiceV2.createPurchasingService().collectionGoodsList(mallSaleChannelId, start, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 卖场商品类型
     */
    public static class GoodsType implements Parcelable {


        public long goodsTypeId; //商品类型id
        public long mallSaleChannelId; //统一渠道id

        public GoodsType() {
        }

        protected GoodsType(Parcel in) {
            this.goodsTypeId = in.readLong();
            this.mallSaleChannelId = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the two ids in the order the Parcel constructor reads them: goodsTypeId
            // first, then mallSaleChannelId.
            parcel.writeLong(this.goodsTypeId);
            parcel.writeLong(this.mallSaleChannelId);
        }


        public static final Creator<GoodsType> CREATOR = new Creator<GoodsType>() {
            @Override
            public GoodsType createFromParcel(Parcel in) {
                return new GoodsType(in);
            }

            @Override
            public GoodsType[] newArray(int size) {
                return new GoodsType[size];
            }
        };


    }


}
