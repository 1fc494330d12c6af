/*
 * Declares getter and setter pairs for the eight fields of a system message record, read through
 * realmGet$ and written through realmSet$. time is a long, isRead a boolean and the others
 * strings.
 */
package io.realm;

public interface SystemMsgDetailModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$subType();
    public void realmSet$subType(String value);
    public String realmGet$target();
    public void realmSet$target(String value);
}
