/*
 * A search history entry stored in Realm, keyed by the query text and stamped with the time it was
 * added. The one-argument constructor takes the current clock time, and the realmGet$ and
 * realmSet$ methods implement the proxy interface by reading and writing the fields directly.
 */
package com.drareza.bdt.model.purchasing;

import io.realm.RealmObject;
import io.realm.SearchHistoryModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class SearchHistoryModel extends RealmObject implements Serializable, SearchHistoryModelRealmProxyInterface {

    /**
     * As primary key the text is unique within the Realm, so one row exists per distinct query.
     */
    @PrimaryKey
    public String text;
    public long addTime;

    public SearchHistoryModel(String text, long addTime) {
        this.text = text;
        this.addTime = addTime;
    }

    /**
     * Realm needs a public no-argument constructor to build instances itself.
     */
    public SearchHistoryModel() {
    }

    public SearchHistoryModel(String text) {
        this.text = text;
        // Milliseconds since the epoch, taken when the object is built and not when it is saved.
        this.addTime = System.currentTimeMillis();
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public long realmGet$addTime() {
        return addTime;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$addTime(long addTime) {
        this.addTime = addTime;
    }
}
