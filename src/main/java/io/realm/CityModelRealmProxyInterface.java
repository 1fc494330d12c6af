/*
 * Realm accessor contract for a city record: String id, both names, initial and countryCode, plus
 * longitude and latitude.
 */
package io.realm;

public interface CityModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$chineseName();
    public void realmSet$chineseName(String value);
    public String realmGet$englishName();
    public void realmSet$englishName(String value);
    public String realmGet$initial();
    public void realmSet$initial(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    /**
     * Because longitude and latitude are primitive doubles, they cannot be null, unlike the boxed
     * lng and lat of AddressModelV2.
     */
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
}
