/*
 * Saves search history entries in the default Realm and reads them back newest first by addTime.
 * Reads return detached copies made with copyFromRealm, so callers can use results after the Realm
 * is closed.
 */
package com.drareza.bdt.utils;

import com.base.library.ui.view.L;
import com.drareza.bdt.model.purchasing.SearchHistoryModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchManager {
    private static GoodsSearchManager mInstance;

    private GoodsSearchManager() {
    }

    public synchronized static GoodsSearchManager getInstance() {
        if (mInstance == null) {
            mInstance = new GoodsSearchManager();
        }
        return mInstance;
    }

    /**
     * Inserts the entry, or replaces the stored one with the same primary key, in one transaction;
     * returns the same unmanaged object.
     */
    public SearchHistoryModel add(SearchHistoryModel model) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
        realm.close();

        return model;
    }

    /**
     * Newest entry; throws IndexOutOfBoundsException when no history exists.
     */
    public SearchHistoryModel getFirstHistory() {
        return getHistoryList(0, 1).get(0);
    }

    /**
     * limit acts as an exclusive end index, not a count: with 5 rows, (0, 3) gives rows 0-2, (2,
     * 3) gives only row 2, and a limit above 5 returns every row from start. A start at or past
     * the size gives an empty list.
     */
    public List<SearchHistoryModel> getHistoryList (int start, int limit) {
        // 数据库读取
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SearchHistoryModel> userList = realm.where(SearchHistoryModel.class).findAll();
        userList = userList.sort("addTime", Sort.DESCENDING);

        List<SearchHistoryModel> models = new ArrayList<>();

        if (userList.size() != 0 ) {
            if (start < userList.size()) {
                if (limit > userList.size()) {
                    for (int i = start; i < userList.size(); i++) {
                        models.add(realm.copyFromRealm(userList.get(i)));
                    }
                }else {
                    for (int i = start; i < limit; i++) {
                        models.add(realm.copyFromRealm(userList.get(i)));
                    }
                }
            }
            realm.close();

        }
        return models;
    }

    /**
     * First entry whose text matches exactly, as a detached copy, or null.
     */
    public SearchHistoryModel getHistoryDetail(String text) {
        Realm realm = Realm.getDefaultInstance();
        SearchHistoryModel model = realm.where(SearchHistoryModel.class).equalTo("text", text).findFirst();
        if (model != null) {
            model = realm.copyFromRealm(model);
        }
        realm.close();
        return model;
    }

    /**
     * Stamps the current time so the entry sorts first in getHistoryList, then writes it back over
     * the row with its primary key.
     */
    public SearchHistoryModel updateAddTime(SearchHistoryModel model) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.realmSet$addTime(System.currentTimeMillis());
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
        L.e("更新搜索历史的时间" + model.toString());
        realm.close();
        return model;
    }

    public void clear() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<SearchHistoryModel> result = realm.where(SearchHistoryModel.class)
                .findAll();
        if (result != null) {
            result.deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }
}
