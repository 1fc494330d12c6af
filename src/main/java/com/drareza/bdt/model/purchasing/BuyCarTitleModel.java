/*
 * A Realm object that holds one title string; Realm needs the empty constructor, and the accessor
 * pair reads and writes the field directly.
 */
package com.drareza.bdt.model.purchasing;

import io.realm.BuyCarTitleModelRealmProxyInterface;
import io.realm.RealmObject;

public class BuyCarTitleModel extends RealmObject implements BuyCarTitleModelRealmProxyInterface {

    public String title;

    public BuyCarTitleModel() {
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
