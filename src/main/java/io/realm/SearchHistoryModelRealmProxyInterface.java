/*
 * Realm accessor contract for a search entry, holding its String text and a long addTime.
 */
package io.realm;

public interface SearchHistoryModelRealmProxyInterface {
    public String realmGet$text();
    public void realmSet$text(String value);
    public long realmGet$addTime();
    public void realmSet$addTime(long value);
}
