/*
 * Tracks read news ids in a static map held only in memory, so it lasts only as long as the
 * process.
 */
package com.drareza.bdt.utils;

import com.base.library.controller.observer.CCObservable;

import java.util.HashMap;
import java.util.Map;

public class ReadNewsManager {
    private static ReadNewsManager mInstance;

    private ReadNewsManager() {
    }

    static Map<String, Boolean> mCache;

    public synchronized static ReadNewsManager getInstance() {
        if (mCache == null) {
            mCache = new HashMap<>();
        }
        if (mInstance == null) {
            mInstance = new ReadNewsManager();
        }
        return mInstance;
    }

    /**
     * Always returns true, and notifies "newsReaded" observers on every call, even for an id
     * already marked read.
     */
    public boolean add(String id) {
        Boolean bln = mCache.get(id);
        if (bln == null) {
            bln = true;
            mCache.put(id, bln);
        } else {
            bln = true;
        }
        CCObservable.newInstance().notifyObserver("newsReaded");
        return bln;
    }

    /**
     * True once add has been called for this id.
     */
    public boolean getIsRead(String id) {
        Boolean bln = mCache.get(id);
        return bln == null ? false : true;
    }

}
