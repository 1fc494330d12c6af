/*
 * Realm accessor contract for an address record, pairing each property with a realmGet$ and a
 * realmSet$ method. It mixes primitive numbers with boxed ones, and the two kinds differ in
 * whether null can be stored.
 */
package io.realm;

public interface AddressModelV2RealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$idCard();
    public void realmSet$idCard(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    /**
     * isDefault and ver are primitives, so they always hold a value and can never be null.
     */
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
    /**
     * oldId sits beside id as a second String identifier and is stored independently of it.
     */
    public String realmGet$oldId();
    public void realmSet$oldId(String value);
    public int realmGet$ver();
    public void realmSet$ver(int value);
    /**
     * areaId is a boxed Integer, so it can be null where ver cannot.
     */
    public Integer realmGet$areaId();
    public void realmSet$areaId(Integer value);
    public String realmGet$areaName();
    public void realmSet$areaName(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$addressLine();
    public void realmSet$addressLine(String value);
    /**
     * lng and lat are boxed Doubles, so a missing coordinate can be stored as null instead of 0.0,
     * which is itself a valid position.
     */
    public Double realmGet$lng();
    public void realmSet$lng(Double value);
    public Double realmGet$lat();
    public void realmSet$lat(Double value);
}
