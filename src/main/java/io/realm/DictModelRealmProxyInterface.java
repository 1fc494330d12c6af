/*
 * Realm accessor contract for an entry with a primitive long id and String name, icon, key and
 * value properties.
 */
package io.realm;

public interface DictModelRealmProxyInterface {
    /**
     * SKUModel links to lists of these records through its goodsSpecValueList property.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
