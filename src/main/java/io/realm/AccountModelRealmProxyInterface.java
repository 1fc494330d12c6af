/*
 * Accessor contract for an account record persisted with Realm, where each property is read
 * through realmGet$ and written through realmSet$. Every property is a String except the boolean
 * isMerchant.
 */
package io.realm;

public interface AccountModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    /**
     * addAt is a String rather than a number, so its format is whatever the writer stored.
     */
    public String realmGet$addAt();
    public void realmSet$addAt(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$jwt();
    public void realmSet$jwt(String value);
    public String realmGet$deviceToken();
    public void realmSet$deviceToken(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$telephoneCode();
    public void realmSet$telephoneCode(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$headImageUrl();
    public void realmSet$headImageUrl(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    /**
     * isMerchant is a primitive boolean, so unlike the String properties it can never be null.
     */
    public boolean realmGet$isMerchant();
    public void realmSet$isMerchant(boolean value);
    public String realmGet$unionid();
    public void realmSet$unionid(String value);
}
