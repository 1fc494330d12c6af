/*
 * Realm accessor contract for a model with a single String property, title.
 */
package io.realm;

public interface BuyCarTitleModelRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
}
