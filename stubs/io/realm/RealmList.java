/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the list type of stored models'
 * list fields. Created with new RealmList() it is a plain (unmanaged) list. The list in a managed
 * object's field is managed: changing it needs the write transaction, an unmanaged element added to
 * it is copied into the store first (like copyToRealmOrUpdate when its class has a @PrimaryKey,
 * else like copyToRealm), elements deleted from the store leave it, and where() and sum() query it.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {

    private static final String ONLY_IN_MANAGED_MODE_MESSAGE = "This method is only available in managed mode";

    final List<E> items = new ArrayList<>();
    /** The store of the managed object that owns this list; null while unmanaged. */
    RealmStore store;
    Class<E> elementClass;

    public RealmList() {
    }

    /**
     * There is no thread check here. Realm throws IllegalStateException when a managed list is
     * read from a thread other than the one its Realm belongs to.
     */
    @Override
    public E get(int location) {
        synchronized (RealmStore.LOCK) {
            return items.get(location);
        }
    }

    @Override
    public int size() {
        synchronized (RealmStore.LOCK) {
            return items.size();
        }
    }

    @Override
    public void add(int location, E object) {
        if (store != null) {
            object = store.adopt(object);
        }
        synchronized (RealmStore.LOCK) {
            items.add(location, object);
        }
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (store != null) {
            object = store.adopt(object);
        }
        synchronized (RealmStore.LOCK) {
            return items.set(location, object);
        }
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        E removed;
        synchronized (RealmStore.LOCK) {
            removed = items.remove(location);
        }
        modCount++;
        return removed;
    }

    @Override
    public void clear() {
        if (store != null) {
            store.checkInTransaction();
        }
        synchronized (RealmStore.LOCK) {
            items.clear();
        }
        modCount++;
    }

    /** A query over the elements of this managed list. */
    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException(ONLY_IN_MANAGED_MODE_MESSAGE);
        }
        return new RealmQuery<>(elementClass, new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return new ArrayList<>(items);
            }
        });
    }

    /** The sum of a numeric field over this managed list: a Long for integer fields, else a Double. */
    public Number sum(String fieldName) {
        if (store == null) {
            throw new UnsupportedOperationException(ONLY_IN_MANAGED_MODE_MESSAGE);
        }
        return where().findAll().sum(fieldName);
    }
}
