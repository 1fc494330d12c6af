package com.drareza.bdt.model.purchasing;

import io.realm.RealmObject;

/**
 * Realm-stored record that holds only a title string.
 */
public class BuyCarTitleModel extends RealmObject{

    public String title;

    public BuyCarTitleModel() {
    }
}
