/*
 * Realm accessor contract that mirrors BuyCarItemModel's shop fields and SKUModel list. It has
 * amountOrginal, cityId and mallShopType where that model has weight, cacheTime and isChecked.
 */
package io.realm;

import com.drareza.bdt.model.SKUModel;

public interface LocalBuyCarItemModelRealmProxyInterface {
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
    /**
     * amountOrginal and amount are two separate doubles, and each is stored and read on its own.
     */
    public double realmGet$amountOrginal();
    public void realmSet$amountOrginal(double value);
    public double realmGet$amount();
    public void realmSet$amount(double value);
    /**
     * cityId and mallShopType repeat the same-named properties of BuyCarModel, whose buyCarItems
     * list holds these entries.
     */
    public String realmGet$cityId();
    public void realmSet$cityId(String value);
    public String realmGet$mallShopType();
    public void realmSet$mallShopType(String value);
    public boolean realmGet$shopIsSelf();
    public void realmSet$shopIsSelf(boolean value);
    public RealmList<SKUModel> realmGet$skus();
    public void realmSet$skus(RealmList<SKUModel> value);
}
