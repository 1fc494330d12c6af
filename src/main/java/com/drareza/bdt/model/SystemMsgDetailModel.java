/*
 * Stores one system message in Realm, keyed by id, and supplies formatted time and debug text for
 * it. As in the other Realm models, members read state through the realmGet$/realmSet$ accessors
 * so a managed proxy can serve stored values. The constructor injects the proxy context when the
 * instance is a proxy.
 */
package com.drareza.bdt.model;

import io.realm.RealmObject;
import io.realm.SystemMsgDetailModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * describe:系统消息
 */

public class SystemMsgDetailModel extends RealmObject implements Serializable, SystemMsgDetailModelRealmProxyInterface {
    /**
     * Primary key, so Realm allows only one stored message per id.
     */
    @PrimaryKey
    public String id;
    public String content;
    public String title;
    /**
     * Epoch milliseconds; getTime returns this value as formatted text, while realmGet$time gives
     * the raw number.
     */
    public long time;
    public String type;
    public String subType;
    public String target;
    public boolean isRead;

    /**
     * Formats time as yyyy-MM-dd HH:mm in the device's default locale and time zone, returning a
     * String rather than the stored long.
     */
    public String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String format = sdf.format(new Date(realmGet$time()));
        return format;
    }

    @Override
    public String toString() {
        return "SystemMsgDetailModel{" +
                "id='" + realmGet$id() + '\'' +
                ", title='" + realmGet$title() + '\'' +
                ", time=" + realmGet$time() +
                ", content='" + realmGet$content() + '\'' +
                ", isRead='" + realmGet$isRead() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", subType='" + realmGet$subType() + '\'' +
                ", target='" + realmGet$target() + '}' + "\n";
    }

    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$content() {
        return this.content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public long realmGet$time() {
        return this.time;
    }

    public void realmSet$time(long time) {
        this.time = time;
    }

    public String realmGet$type() {
        return this.type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$subType() {
        return this.subType;
    }

    public void realmSet$subType(String subType) {
        this.subType = subType;
    }

    public String realmGet$target() {
        return this.target;
    }

    public void realmSet$target(String target) {
        this.target = target;
    }

    public boolean realmGet$isRead() {
        return this.isRead;
    }

    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Realm needs a no-argument constructor; for a proxy, the object context is injected first.
     */
    public SystemMsgDetailModel() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
