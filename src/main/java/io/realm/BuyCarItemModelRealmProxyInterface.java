/*
 * Realm accessor contract for an entry tied to one shop, holding its shop fields, the numeric
 * values number, weight and amount, a long cacheTime, two flags, and a RealmList of linked
 * SKUModel records.
 */
package io.realm;

import com.drareza.bdt.model.SKUModel;

public interface BuyCarItemModelRealmProxyInterface {
    public String realmGet$shopId();
    public void realmSet$shopId(String value);
    public String realmGet$shopLogo();
    public void realmSet$shopLogo(String value);
    public String realmGet$shopName();
    public void realmSet$shopName(String value);
    public String realmGet$shopPhone();
    public void realmSet$shopPhone(String value);
    public int realmGet$number();
    public void realmSet$number(int value);
    public int realmGet$weight();
    public void realmSet$weight(int value);
    /**
     * amount is a double, while number and weight are ints.
     */
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public long realmGet$cacheTime();
    public void realmSet$cacheTime(long value);
    public boolean realmGet$shopIsSelf();
    public void realmSet$shopIsSelf(boolean value);
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    /**
     * skus is a RealmList of SKUModel, so setting it stores links to those records rather than
     * flattened fields.
     */
    public RealmList<SKUModel> realmGet$skus();
    public void realmSet$skus(RealmList<SKUModel> value);
}
