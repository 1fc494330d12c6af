/*
 * Realm accessor contract for a container that holds LocalBuyCarItemModel entries in a RealmList,
 * plus String city, cityId and mallShopType properties.
 */
package io.realm;

import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;

public interface BuyCarModelRealmProxyInterface {
    public RealmList<LocalBuyCarItemModel> realmGet$buyCarItems();
    public void realmSet$buyCarItems(RealmList<LocalBuyCarItemModel> value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$cityId();
    public void realmSet$cityId(String value);
    public String realmGet$mallShopType();
    public void realmSet$mallShopType(String value);
}
