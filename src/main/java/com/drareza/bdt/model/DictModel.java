/*
 * Dictionary entry that is both stored by Realm and passed in parcels. The parcel constructor and
 * writeToParcel move id, name, icon, key and value in one fixed order. The realmGet$ and realmSet$
 * pairs give Realm field access through DictModelRealmProxyInterface.
 */
package com.drareza.bdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.DictModelRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A dictionary entry from the server (pay type, cuisine, support, spec value...): a numeric id, a
 * display name and icon, and a key/value pair. Stored by Realm inside SKUModel's spec values.
 */
public class DictModel extends RealmObject implements Parcelable, DictModelRealmProxyInterface {

    public long id;
    public String name;
    public String icon;
    public String key;
    public String value;

    /**
     * Realm requires a public no-argument constructor for its model classes.
     */
    public DictModel() {
    }

    /**
     * Reads a long and then four strings, in writeToParcel's order; swapping any two fields would
     * misread the ones that follow.
     */
    protected DictModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.icon = in.readString();
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long id goes first. The constructor above must read it first with readLong.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Creator<DictModel> CREATOR = new Creator<DictModel>() {
        @Override
        public DictModel createFromParcel(Parcel source) {
            return new DictModel(source);
        }

        @Override
        public DictModel[] newArray(int size) {
            return new DictModel[size];
        }
    };

    /**
     * Each realmGet$ and realmSet$ method reads or writes the public field of the same name, with
     * no checks.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
