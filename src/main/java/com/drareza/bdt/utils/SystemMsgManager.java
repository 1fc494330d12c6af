/*
 * Stores system messages in the default Realm, lists them newest first by time, counts all or
 * unread ones, and marks messages read. Lists and lookups return detached copies made with
 * copyFromRealm.
 */
package com.drareza.bdt.utils;

import com.base.library.ui.view.L;
import com.drareza.bdt.model.SystemMsgDetailModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgManager {
    private static SystemMsgManager mInstance;

    private SystemMsgManager() {
    }

    public synchronized static SystemMsgManager getInstance() {
        if (mInstance == null) {
            mInstance = new SystemMsgManager();
        }
        return mInstance;
    }

    /**
     * Inserts or replaces by primary key in one transaction; returns the passed unmanaged object.
     */
    public SystemMsgDetailModel add(SystemMsgDetailModel model) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
        realm.close();

        return model;
    }

    /**
     * Newest message; throws IndexOutOfBoundsException when no message is stored.
     */
    public SystemMsgDetailModel getFirstMsg() {
        return getSystemMsgList(0, 1).get(0);
    }

    /**
     * limit is not used: every message from start on is returned, e.g. start 2 of 5 rows gives
     * rows 2-4, and a start at or past the size gives an empty list.
     */
    public List<SystemMsgDetailModel> getSystemMsgList(int start, int limit) {
        // 数据库读取
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SystemMsgDetailModel> userList = realm.where(SystemMsgDetailModel.class).findAll();
        userList = userList.sort("time", Sort.DESCENDING);

        List<SystemMsgDetailModel> models = new ArrayList<>();

        if (userList.size() != 0) {
            if (start < userList.size()) {
                for (int i = start; i < userList.size(); i++) {
                    models.add(realm.copyFromRealm(userList.get(i)));
                }
            }
            realm.close();

        }
        return models;
    }

    /**
     * Counts messages whose isRead field is false.
     */
    public int getUnReadedNumber() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SystemMsgDetailModel.class).equalTo("isRead",false).findAll().size();
    }
    public int getMsgNumber() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SystemMsgDetailModel.class).findAll().size();
    }

    public SystemMsgDetailModel getSystemMsgDetail(String id) {
        Realm realm = Realm.getDefaultInstance();
        SystemMsgDetailModel model = realm.where(SystemMsgDetailModel.class).equalTo("id", id).findFirst();
        if (model != null) {
            model = realm.copyFromRealm(model);
        }
        realm.close();
        return model;
    }

    /**
     * Sets isRead on the given object through its generated accessor, then writes it over the
     * stored row with the same primary key.
     */
    public SystemMsgDetailModel updateMsgReaded(SystemMsgDetailModel model) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.realmSet$isRead(true);
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
        L.e("系统消息已读" + model.toString());
        realm.close();
        return model;
    }

    /**
     * Deletes every stored message in one transaction.
     */
    public void clear() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<SystemMsgDetailModel> result = realm.where(SystemMsgDetailModel.class)
                .findAll();
        if (result != null) {
            result.deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }
}
