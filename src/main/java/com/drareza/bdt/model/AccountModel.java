/*
 * Holds a user account that Realm stores and that can also be serialized. Persisted fields are
 * read and written through the realmGet$ and realmSet$ accessors. The @Ignore fields (vendor type,
 * avatar, account type, sex) live only in memory and are not saved. The constructor sets an empty
 * id, getLeanCloudId exposes that id as the chat identity, and getAvatar chooses a display image
 * from the in-memory avatar or the stored head image URL.
 */
package com.drareza.bdt.model;

import android.text.TextUtils;

import com.drareza.bdt.oss.QiNiuModel;

import io.realm.AccountModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class AccountModel extends RealmObject implements Serializable, AccountModelRealmProxyInterface {

    public String               id;

    public String               jwt;

    @Ignore
    public Constant.LoginType   vendorType;
    public String               name;

    public String               nickname;

    public String               username;

    public String               password;

    /**
     * Read by getAvatar as either a String URL or a QiNiuModel; any other value, including null,
     * falls back to headImageUrl.
     */
    @Ignore
    public Object               avatar;//qiniu地址或者直接的avatar地址

    public String               headImageUrl;

    @Ignore
    public Constant.AccountType type;

    public String               unionid;

    public String               telephoneCode;

    public String               phone;

    @Ignore
    public Constant.Sex         sex;

    public String               deviceToken;

    public String               code;

    public String               addAt;


    public boolean              isMerchant;

    public AccountModel() {
        // Only a Realm proxy subclass needs its object context injected; a plain new AccountModel
        // skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts the id as an empty string, so a fresh account reports "" rather than null.
        realmSet$id("");
    }

    /**
     * The chat identity is the account id itself, so it is "" on a newly built account.
     */
    public String getLeanCloudId() {
        return realmGet$id();
    }

    /**
     * Resolution order: a non-empty String avatar wins, a QiNiuModel gives its serverName, and
     * anything else uses headImageUrl. For example, avatar "" with headImageUrl null returns the
     * text "null" because of the "" + concatenation.
     */
    public String getAvatar() {
        if (avatar instanceof String) {
            if (TextUtils.isEmpty(avatar.toString())) {
                return "" + realmGet$headImageUrl();
            }
            return avatar.toString();
        } else if (avatar instanceof QiNiuModel) {
            return ((QiNiuModel) avatar).serverName;
        } else {
            return "" + realmGet$headImageUrl();
        }
    }

    /**
     * Each accessor reads or writes the plain field. Methods of this class call these accessors
     * instead of the fields, because a Realm proxy subclass overrides them to use managed storage.
     */
    @Override
    public String realmGet$addAt() {
        return addAt;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$deviceToken() {
        return deviceToken;
    }

    @Override
    public String realmGet$headImageUrl() {
        return headImageUrl;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isMerchant() {
        return isMerchant;
    }

    @Override
    public String realmGet$jwt() {
        return jwt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$telephoneCode() {
        return telephoneCode;
    }

    @Override
    public String realmGet$unionid() {
        return unionid;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$addAt(String addAt) {
        this.addAt = addAt;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$deviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public void realmSet$headImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isMerchant(boolean isMerchant) {
        this.isMerchant = isMerchant;
    }

    @Override
    public void realmSet$jwt(String jwt) {
        this.jwt = jwt;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$telephoneCode(String telephoneCode) {
        this.telephoneCode = telephoneCode;
    }

    @Override
    public void realmSet$unionid(String unionid) {
        this.unionid = unionid;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
