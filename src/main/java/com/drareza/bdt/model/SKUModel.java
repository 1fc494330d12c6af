/*
 * Represents one sellable SKU as a Realm-persisted object that can also be passed between Android
 * components as a Parcelable and bound to views. Gson fills the fields, with images read from the
 * goodsImageList key. Realm stores every field except those marked Ignore, and the rest of the
 * class reads and writes them through the realmGet$/realmSet$ accessors so that plain and
 * Realm-managed instances behave alike. Display helpers build price, count and spec strings from
 * those accessors. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, and clone returns a detached partial copy.
 */
package com.drareza.bdt.model;

import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.model.purchasing.SpecsModel;
import com.drareza.bdt.utils.CommonMethods;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SKUModelRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;

import java.util.ArrayList;
import java.util.List;

public class SKUModel extends RealmObject implements Parcelable, SKUModelRealmProxyInterface {
    /**
     * Android's Parcelable factory: createFromParcel hands the parcel to the protected
     * constructor, which must read values in the order writeToParcel wrote them.
     */
    public static final Creator<SKUModel> CREATOR = new Creator<SKUModel>() {
        @Override
        public SKUModel createFromParcel(Parcel in) {
            return new SKUModel(in);
        }

        @Override
        public SKUModel[] newArray(int size) {
            return new SKUModel[size];
        }
    };
    /**
     * Indexed for Realm queries by id but not a primary key, so Realm itself does not stop two
     * stored SKUs from sharing an id.
     */
    @Index
    public String id;
    public int ver;
    public String barCode;
    public long goodsId;
    public int goodsVer;
    public String shopId;
    /**
     * Base unit price; the price display methods multiply it by discount only when isDiscount is
     * true.
     */
    public double price;
    public double originalPrice;
    public String currency;
    public String cityId;
    public long baseCount;
    public float weight;
    public String countUnit;
    public long validStock;
    public long overStock;
    public long warningStock;
    public long validDate;
    public String goodsCode;
    /**
     * Not stored by Realm; it crosses parcels as its enum ordinal, with -1 standing for null.
     */
    @Ignore
    public Constant.CommentStatusV2 commentStatus;
    /**
     * Filled by Gson from the JSON key goodsImageList and ignored by Realm, so the database does
     * not restore it; getCover falls back to its first entry.
     */
    @SerializedName(value = "goodsImageList")
    @Ignore
    public List<String> images;
    public long count;
    public String unit;
    public String status;
    @Deprecated
    public int stock;
    /**
     * Not persisted by Realm; parcelled as a string list and may come back null.
     */
    @Ignore
    public List<String> optionIds;
    public String warehouse;
    public String goodsType;
    public String goodsName;
    public String goodsLogo;
    /**
     * Spec values whose names getSpecValues joins and whose ids getSpecIds collects; after
     * unparcelling it is always a non-null RealmList.
     */
    public RealmList<DictModel> goodsSpecValueList;
    public RealmList<SpecsModel> spec;//集采用
    public long cacheTime;
    public boolean isExpired;
    public boolean isChecked;
    public boolean isDiscount;
    public boolean lackStock;
    /**
     * Not persisted by Realm, but carried through parcels as a byte; clone does not copy it.
     */
    @Ignore
    public boolean isShowSpec;
    public String type;
    public boolean isInvalid;
    /**
     * Multiplier applied to price when isDiscount is set, e.g. 0.8 turns 25.0 into 20.0 before
     * formatting.
     */
    public double discount;

    /**
     * Picks the image to show: goodsLogo when it is non-empty, else the first entry of images,
     * else "" when images is null or empty.
     */
    public String getCover() {
        if (!TextUtils.isEmpty(realmGet$goodsLogo())) {
            return realmGet$goodsLogo();
        } else {
            if (images != null && images.size() > 0) {
                return images.get(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Formats the undiscounted amount with a leading "$"; it reads price, not the originalPrice
     * field.
     */
    public String getOriginalPriceChar() {
        String oPrice = "$" + CommonMethods.parsePrice(realmGet$price());
        return oPrice;
    }

    /**
     * Formats the amount actually charged: price times discount when isDiscount is true, else
     * price; e.g. price 25.0 with discount 0.8 passes 20.0 to parsePrice and prefixes "$".
     */
    public String getPriceChar() {
        String price = "$" + CommonMethods.parsePrice(realmGet$isDiscount() ? realmGet$price() * realmGet$discount() : realmGet$price());
        return price;
    }

    /**
     * Same amount as getPriceChar, wrapped in a SpannableString with the text before the first '.'
     * in bold; for a string such as "$20.00" the bold span is "$20" and the decimals stay regular.
     */
    public CharSequence getDiscountPrice() {
        String price = "$" + CommonMethods.parsePrice(realmGet$isDiscount() ? realmGet$price() * realmGet$discount() : realmGet$price());
        SpannableString sp = new SpannableString(price);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, price.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Undiscounted amount as a SpannableString struck through from its first to its last
     * character.
     */
    public CharSequence getOriginalPrice() {
        String oPrice = "$" + CommonMethods.parsePrice(realmGet$price());
        SpannableString sp = new SpannableString(oPrice);
        sp.setSpan(new StrikethroughSpan(), 0, ("" + oPrice).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//添加删除效果
        return sp;
    }

    /**
     * Each ForZH variant returns exactly what its plain counterpart returns.
     */
    public String getPriceCharForZH() {
        return getPriceChar();
    }

    public CharSequence getDiscountPriceForZH() {
        return getDiscountPrice();
    }

    public CharSequence getOriginalPriceForZH() {
        return getOriginalPrice();
    }

    /**
     * Joins the spec list as "name：value" pairs separated by commas, with a space after the last
     * pair, e.g. two entries give "A：x,B：y "; an empty list gives "". The colon is the full-width
     * character.
     */
    @Deprecated
    public String getSpecsText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < realmGet$spec().size(); i++) {
            if (i == realmGet$spec().size() - 1) {
                stringBuilder.append(realmGet$spec().get(i).realmGet$spec() + "：" + realmGet$spec().get(i).realmGet$specValue() + " ");
            } else {
                stringBuilder.append(realmGet$spec().get(i).realmGet$spec() + "：" + realmGet$spec().get(i).realmGet$specValue() + ",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the names in goodsSpecValueList with a full-width slash, e.g. names S and Red give
     * "S／Red"; an empty list gives "".
     */
    public String getSpecValues() {
        String result = "";
        for (int i = 0; i < realmGet$goodsSpecValueList().size(); i++) {
            if (i == 0) {
                result += realmGet$goodsSpecValueList().get(i).realmGet$name();
            } else {
                result += "／" + realmGet$goodsSpecValueList().get(i).realmGet$name();
            }
        }
        return result;
    }

    /**
     * Count as a plain decimal string, for binding into text views.
     */
    public String getCount() {
        return realmGet$count() + "";
    }

    /**
     * Count prefixed with "x", e.g. 3 becomes "x3".
     */
    public String getCountV2() {
        return "x" + realmGet$count();
    }

    public String getId() {
        return realmGet$id();
    }

    public int getVer() {
        return realmGet$ver();
    }

    /**
     * Data binding adapter for the skuImage attribute; skuSmallImage below calls
     * CommonMethods.loadImage with the same 200 argument, so the two attributes load images the
     * same way.
     */
    @BindingAdapter(value = {"skuImage"})
    public static void getSkuImage(SimpleDraweeView iv, String imageUrl) {
        CommonMethods.loadImage(iv, imageUrl, 200);
    }

    @BindingAdapter(value = {"skuSmallImage"})
    public static void getSkuSmallImage(SimpleDraweeView iv, String imageUrl) {
        CommonMethods.loadImage(iv, imageUrl, 200);
    }

    /**
     * Collects the id of each spec value in list order; returns an empty list, not null, when
     * goodsSpecValueList is null.
     */
    public List<Long> getSpecIds() {
        List<Long> speIds = new ArrayList<>();
        if (realmGet$goodsSpecValueList() != null) {
            for (DictModel model : realmGet$goodsSpecValueList()) {
                speIds.add(model.realmGet$id());
            }
        }
        return speIds;
    }

    /**
     * Debug text covering a subset of the fields, each read through its accessor.
     */
    @Override
    public String toString() {
        return "CateSKUModel{" +
                " id=" + realmGet$id() +
                "; goodsName=" + realmGet$goodsName() +
                "; price=" + realmGet$price() +
                "; isDiscount=" + realmGet$isDiscount() +
                "; count=" + realmGet$count() +
                "; status=" + realmGet$status() +
                "; discount=" + realmGet$discount() +
                "; isExpired=" + realmGet$isExpired() +
                "; type=" + realmGet$type() +
                "; validStock=" + realmGet$validStock() +
                "; isInvalid=" + realmGet$isInvalid() +
                " }";
    }

    /**
     * Realm accessor pairs: the class goes through realmGet$/realmSet$ instead of touching fields
     * directly, because a Realm-managed instance is a proxy subclass whose accessors read and
     * write the database rather than these plain fields.
     */
    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public int realmGet$ver() {
        return this.ver;
    }

    public void realmSet$ver(int ver) {
        this.ver = ver;
    }

    public String realmGet$barCode() {
        return this.barCode;
    }

    public void realmSet$barCode(String barCode) {
        this.barCode = barCode;
    }

    public long realmGet$goodsId() {
        return this.goodsId;
    }

    public void realmSet$goodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int realmGet$goodsVer() {
        return this.goodsVer;
    }

    public void realmSet$goodsVer(int goodsVer) {
        this.goodsVer = goodsVer;
    }

    public String realmGet$shopId() {
        return this.shopId;
    }

    public void realmSet$shopId(String shopId) {
        this.shopId = shopId;
    }

    public double realmGet$price() {
        return this.price;
    }

    public void realmSet$price(double price) {
        this.price = price;
    }

    public double realmGet$originalPrice() {
        return this.originalPrice;
    }

    public void realmSet$originalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String realmGet$currency() {
        return this.currency;
    }

    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    public String realmGet$cityId() {
        return this.cityId;
    }

    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    public long realmGet$baseCount() {
        return this.baseCount;
    }

    public void realmSet$baseCount(long baseCount) {
        this.baseCount = baseCount;
    }

    public float realmGet$weight() {
        return this.weight;
    }

    public void realmSet$weight(float weight) {
        this.weight = weight;
    }

    public String realmGet$countUnit() {
        return this.countUnit;
    }

    public void realmSet$countUnit(String countUnit) {
        this.countUnit = countUnit;
    }

    public long realmGet$validStock() {
        return this.validStock;
    }

    public void realmSet$validStock(long validStock) {
        this.validStock = validStock;
    }

    public long realmGet$overStock() {
        return this.overStock;
    }

    public void realmSet$overStock(long overStock) {
        this.overStock = overStock;
    }

    public long realmGet$warningStock() {
        return this.warningStock;
    }

    public void realmSet$warningStock(long warningStock) {
        this.warningStock = warningStock;
    }

    public long realmGet$validDate() {
        return this.validDate;
    }

    public void realmSet$validDate(long validDate) {
        this.validDate = validDate;
    }

    public String realmGet$goodsCode() {
        return this.goodsCode;
    }

    public void realmSet$goodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public long realmGet$count() {
        return this.count;
    }

    public void realmSet$count(long count) {
        this.count = count;
    }

    public String realmGet$unit() {
        return this.unit;
    }

    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    public String realmGet$status() {
        return this.status;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public int realmGet$stock() {
        return this.stock;
    }

    public void realmSet$stock(int stock) {
        this.stock = stock;
    }

    public String realmGet$warehouse() {
        return this.warehouse;
    }

    public void realmSet$warehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String realmGet$goodsType() {
        return this.goodsType;
    }

    public void realmSet$goodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String realmGet$goodsName() {
        return this.goodsName;
    }

    public void realmSet$goodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String realmGet$goodsLogo() {
        return this.goodsLogo;
    }

    public void realmSet$goodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public RealmList<DictModel> realmGet$goodsSpecValueList() {
        return this.goodsSpecValueList;
    }

    public void realmSet$goodsSpecValueList(RealmList<DictModel> goodsSpecValueList) {
        this.goodsSpecValueList = goodsSpecValueList;
    }

    public RealmList<SpecsModel> realmGet$spec() {
        return this.spec;
    }

    public void realmSet$spec(RealmList<SpecsModel> spec) {
        this.spec = spec;
    }

    public long realmGet$cacheTime() {
        return this.cacheTime;
    }

    public void realmSet$cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public boolean realmGet$isExpired() {
        return this.isExpired;
    }

    public void realmSet$isExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public boolean realmGet$isChecked() {
        return this.isChecked;
    }

    public void realmSet$isChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean realmGet$lackStock() {
        return this.lackStock;
    }

    public void realmSet$lackStock(boolean lackStock) {
        this.lackStock = lackStock;
    }

    public boolean realmGet$isDiscount() {
        return this.isDiscount;
    }

    public void realmSet$isDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String realmGet$type() {
        return this.type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public boolean realmGet$isInvalid() {
        return this.isInvalid;
    }

    public void realmSet$isInvalid(boolean isInvalid) {
        this.isInvalid = isInvalid;
    }

    public double realmGet$discount() {
        return this.discount;
    }

    public void realmSet$discount(double discount) {
        this.discount = discount;
    }

    /**
     * Realm needs a no-argument constructor; when the instance is a Realm proxy, its object
     * context is injected before any field is used.
     */
    public SKUModel() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is a contract with the Parcel constructor: each value must be read there at the
     * same position and with the same type, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$id());
        dest.writeInt(this.realmGet$ver());
        // writeTypedList records a null list as -1, so the reader gets null back and keeps an
        // empty RealmList instead.
        dest.writeTypedList(this.realmGet$goodsSpecValueList());
        dest.writeString(this.realmGet$barCode());
        dest.writeLong(this.realmGet$goodsId());
        dest.writeInt(this.realmGet$goodsVer());
        dest.writeString(this.realmGet$shopId());
        dest.writeString(this.realmGet$cityId());
        dest.writeDouble(this.realmGet$price());
        dest.writeDouble(this.realmGet$originalPrice());
        dest.writeString(this.realmGet$currency());
        dest.writeLong(this.realmGet$baseCount());
        dest.writeFloat(this.realmGet$weight());
        dest.writeString(this.realmGet$countUnit());
        dest.writeLong(this.realmGet$validStock());
        dest.writeLong(this.realmGet$overStock());
        dest.writeLong(this.realmGet$warningStock());
        dest.writeString(this.realmGet$goodsCode());
        dest.writeLong(this.realmGet$validDate());
        dest.writeStringList(this.images);
        dest.writeLong(this.realmGet$count());
        // Enum stored by ordinal, -1 for null; reordering the constants of
        // Constant.CommentStatusV2 changes what a written ordinal maps back to.
        dest.writeInt(this.commentStatus == null ? -1 : this.commentStatus.ordinal());
        dest.writeString(this.realmGet$unit());
        dest.writeString(this.realmGet$status());
        dest.writeInt(this.realmGet$stock());
        dest.writeStringList(this.optionIds);
        dest.writeString(this.realmGet$warehouse());
        dest.writeString(this.realmGet$goodsType());
        dest.writeString(this.realmGet$goodsName());
        dest.writeString(this.realmGet$goodsLogo());
        dest.writeTypedList(this.realmGet$spec());
        dest.writeLong(this.realmGet$cacheTime());
        // Booleans go out as one byte each, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.realmGet$isExpired() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$isChecked() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$lackStock() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$isDiscount() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowSpec ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$type());
        dest.writeByte((byte) (this.realmGet$isInvalid() ? 1 : 0));
        dest.writeDouble(this.realmGet$discount());
    }

    /**
     * Rebuilds an unmanaged SKU from a parcel, reading in the exact order writeToParcel wrote.
     */
    protected SKUModel(Parcel in) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(in.readString());
        this.realmSet$ver(in.readInt());
        // A fresh RealmList is set first so goodsSpecValueList is non-null even when the parcel
        // held a null list; items are then copied in from the typed list.
        this.realmSet$goodsSpecValueList(new RealmList<DictModel>());
        ArrayList<DictModel> typedArrayList = in.createTypedArrayList(DictModel.CREATOR);
        if (typedArrayList != null) {
            realmGet$goodsSpecValueList().addAll(typedArrayList);
        }
        this.realmSet$barCode(in.readString());
        this.realmSet$goodsId(in.readLong());
        this.realmSet$goodsVer(in.readInt());
        this.realmSet$shopId(in.readString());
        this.realmSet$cityId(in.readString());
        this.realmSet$price(in.readDouble());
        this.realmSet$originalPrice(in.readDouble());
        this.realmSet$currency(in.readString());
        this.realmSet$baseCount(in.readLong());
        this.realmSet$weight(in.readFloat());
        this.realmSet$countUnit(in.readString());
        this.realmSet$validStock(in.readLong());
        this.realmSet$overStock(in.readLong());
        this.realmSet$warningStock(in.readLong());
        this.realmSet$goodsCode(in.readString());
        this.realmSet$validDate(in.readLong());
        // Null if images was null when written, since writeStringList records the null and
        // createStringArrayList returns it.
        this.images = in.createStringArrayList();
        this.realmSet$count(in.readLong());
        int tmpCommentStatus = in.readInt();
        // -1 restores null; any other value indexes values(), so it must be a valid ordinal of the
        // same enum.
        this.commentStatus = tmpCommentStatus == -1 ? null : Constant.CommentStatusV2.values()[tmpCommentStatus];
        this.realmSet$unit(in.readString());
        this.realmSet$status(in.readString());
        this.realmSet$stock(in.readInt());
        this.optionIds = in.createStringArrayList();
        this.realmSet$warehouse(in.readString());
        this.realmSet$goodsType(in.readString());
        this.realmSet$goodsName(in.readString());
        this.realmSet$goodsLogo(in.readString());
        // Same pattern as goodsSpecValueList: spec is always a non-null RealmList after this,
        // possibly empty.
        this.realmSet$spec(new RealmList<SpecsModel>());
        ArrayList<SpecsModel> specs = in.createTypedArrayList(SpecsModel.CREATOR);
        if (specs != null) {
            realmGet$spec().addAll(specs);
        }
        this.realmSet$cacheTime(in.readLong());
        this.realmSet$isExpired(in.readByte() != 0);
        this.realmSet$isChecked(in.readByte() != 0);
        this.realmSet$lackStock(in.readByte() != 0);
        this.realmSet$isDiscount(in.readByte() != 0);
        this.isShowSpec = in.readByte() != 0;
        this.realmSet$type(in.readString());
        this.realmSet$isInvalid(in.readByte() != 0);
        this.realmSet$discount(in.readDouble());
    }

    /**
     * Copies only part of the fields. Among others, barCode, originalPrice, currency, stock
     * fields, unit, type, isChecked, commentStatus and optionIds keep their defaults.
     * spec, goodsSpecValueList and images are shared references, not copies, so changing a list on
     * the clone also changes it on the source.
     */
    public SKUModel clone() {
        // A plain constructor call yields an unmanaged object, so the copy is detached from any
        // Realm; values are read through the accessors so a managed source still yields its stored
        // data.
        SKUModel model = new SKUModel();
        model.realmSet$isInvalid(realmGet$isInvalid());
        model.realmSet$isDiscount(realmGet$isDiscount());
        model.realmSet$discount(realmGet$discount());
        model.realmSet$shopId(realmGet$shopId());
        model.realmSet$goodsName(realmGet$goodsName());
        model.realmSet$goodsLogo(realmGet$goodsLogo());
        model.realmSet$isExpired(realmGet$isExpired());
        model.realmSet$baseCount(realmGet$baseCount());
        model.realmSet$cacheTime(realmGet$cacheTime());
        model.realmSet$cityId(realmGet$cityId());
        model.realmSet$count(realmGet$count());
        model.realmSet$spec(realmGet$spec());
        model.realmSet$discount(realmGet$discount());
        model.realmSet$goodsId(realmGet$goodsId());
        model.realmSet$goodsSpecValueList(realmGet$goodsSpecValueList());
        model.realmSet$goodsVer(realmGet$goodsVer());
        model.images = images;
        model.realmSet$id(realmGet$id());
        model.realmSet$price(realmGet$price());
        model.realmSet$status(realmGet$status());
        model.realmSet$ver(realmGet$ver());
        model.realmSet$weight(realmGet$weight());
        return model;
    }
}
