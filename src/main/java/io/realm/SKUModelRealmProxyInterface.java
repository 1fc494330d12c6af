/*
 * Realm accessor contract for a record with many properties, each read through realmGet$ and
 * written through realmSet$. It mixes Strings with primitive doubles, longs, ints, a float and
 * booleans. Two RealmLists link it to DictModel and SpecsModel records.
 */
package io.realm;

import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.purchasing.SpecsModel;

public interface SKUModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * price, originalPrice and discount further down are all primitive doubles, so none of them
     * can be null.
     */
    public double realmGet$price();
    public void realmSet$price(double value);
    public double realmGet$originalPrice();
    public void realmSet$originalPrice(double value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    /**
     * baseCount, count and the stock thresholds below are longs, while stock near the end is an
     * int.
     */
    public long realmGet$baseCount();
    public void realmSet$baseCount(long value);
    public String realmGet$countUnit();
    public void realmSet$countUnit(String value);
    /**
     * validDate is a long, not a String like addAt in AccountModel.
     */
    public long realmGet$validDate();
    public void realmSet$validDate(long value);
    public String realmGet$goodsType();
    public void realmSet$goodsType(String value);
    /**
     * goodsId is a primitive long, whereas the record's own id is a String.
     */
    public long realmGet$goodsId();
    public void realmSet$goodsId(long value);
    public String realmGet$goodsLogo();
    public void realmSet$goodsLogo(String value);
    public String realmGet$goodsName();
    public void realmSet$goodsName(String value);
    public long realmGet$count();
    public void realmSet$count(long value);
    public long realmGet$warningStock();
    public void realmSet$warningStock(long value);
    public long realmGet$overStock();
    public void realmSet$overStock(long value);
    public double realmGet$discount();
    public void realmSet$discount(double value);
    public String realmGet$warehouse();
    public void realmSet$warehouse(String value);
    public String realmGet$shopId();
    public void realmSet$shopId(String value);
    /**
     * ver and goodsVer are separate int properties, and setting one leaves the other unchanged.
     */
    public int realmGet$ver();
    public void realmSet$ver(int value);
    public boolean realmGet$isDiscount();
    public void realmSet$isDiscount(boolean value);
    public String realmGet$cityId();
    public void realmSet$cityId(String value);
    public long realmGet$cacheTime();
    public void realmSet$cacheTime(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$goodsVer();
    public void realmSet$goodsVer(int value);
    public String realmGet$goodsCode();
    public void realmSet$goodsCode(String value);
    public String realmGet$barCode();
    public void realmSet$barCode(String value);
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    /**
     * validStock is a long but stock is an int, so only validStock can hold values above
     * 2147483647.
     */
    public long realmGet$validStock();
    public void realmSet$validStock(long value);
    /**
     * weight is a float here, whereas BuyCarItemModel stores weight as an int.
     */
    public float realmGet$weight();
    public void realmSet$weight(float value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    /**
     * goodsSpecValueList links to DictModel records and spec links to SpecsModel records; as
     * RealmLists, both hold links rather than embedded copies.
     */
    public RealmList<DictModel> realmGet$goodsSpecValueList();
    public void realmSet$goodsSpecValueList(RealmList<DictModel> value);
    public RealmList<SpecsModel> realmGet$spec();
    public void realmSet$spec(RealmList<SpecsModel> value);
    /**
     * lackStock, isExpired and isInvalid are primitive booleans, so each reads as true or false
     * and never as null.
     */
    public boolean realmGet$lackStock();
    public void realmSet$lackStock(boolean value);
    public int realmGet$stock();
    public void realmSet$stock(int value);
    public boolean realmGet$isExpired();
    public void realmSet$isExpired(boolean value);
    public boolean realmGet$isInvalid();
    public void realmSet$isInvalid(boolean value);
}
