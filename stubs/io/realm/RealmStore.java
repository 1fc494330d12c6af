/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the in-memory database behind
 * every Realm instance of one configuration (one path), shared by the app's threads.
 *
 * The store keeps its own copies of the app's objects, one table per class. copyToRealm copies an
 * unmanaged object, with the objects and RealmLists it links, into new managed objects (or, for
 * copyToRealmOrUpdate, into the stored object with the same @PrimaryKey) and returns them; queries
 * return those same managed objects. With no bytecode transformer the models' realmGet$/realmSet$
 * accessors read and write their fields, so a field written on a managed object is stored.
 * Writes (copy, insert, delete, changes to managed RealmLists) need the write transaction, which one
 * thread at a time holds; cancelling it restores the state it began with. At commit, a list or
 * linked object that the code put into a managed object's field is copied into the store as well.
 * Deleted objects become invalid and leave every managed RealmList.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Managed objects here are plain instances shared by all threads, and their fields can be written
 * outside a transaction. Realm confines a managed object to the thread of its Realm and throws
 * IllegalStateException for either.
 */
final class RealmStore {

    /** Guards every store, its tables and managed RealmLists, and the registry of managed objects. */
    static final Object LOCK = new Object();

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Every object a store holds or held, with its store and whether it was deleted. */
    private static final Map<Object, Entry> MANAGED = new IdentityHashMap<>();
    private static final Map<Class<?>, Schema> SCHEMAS = new HashMap<>();

    private static final class Entry {
        final RealmStore store;
        boolean deleted;

        Entry(RealmStore store) {
            this.store = store;
        }
    }

    final String path;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private final Set<RealmList<?>> lists = Collections.newSetFromMap(new IdentityHashMap<RealmList<?>, Boolean>());
    private Snapshot snapshot;

    private RealmStore(String path) {
        this.path = path;
    }

    static RealmStore forPath(String path) {
        synchronized (LOCK) {
            RealmStore store = STORES.get(path);
            if (store == null) {
                store = new RealmStore(path);
                STORES.put(path, store);
            }
            return store;
        }
    }

    // ---------------------------------------------------------------- transactions

    /** Waits while another thread holds the write transaction. */
    void begin() {
        // The write lock is reentrant, so a second begin on the same thread goes ahead and
        // replaces the snapshot. Realm throws IllegalStateException when this thread's transaction
        // is already open.
        writeLock.lock();
        synchronized (LOCK) {
            snapshot = new Snapshot();
        }
    }

    /**
     * With no transaction open, commit ends in IllegalMonitorStateException from unlock, and
     * cancel ends in a NullPointerException from the null snapshot. Realm throws
     * IllegalStateException in both cases.
     */
    void commit() {
        try {
            synchronized (LOCK) {
                adoptUnmanagedValues();
                snapshot = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    void cancel() {
        try {
            synchronized (LOCK) {
                snapshot.restore();
                snapshot = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---------------------------------------------------------------- reads

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> rows(Class<E> type) {
        synchronized (LOCK) {
            List<RealmModel> table = tables.get(type);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        }
    }

    static boolean isManaged(Object object) {
        synchronized (LOCK) {
            return MANAGED.containsKey(object);
        }
    }

    /** Unmanaged objects are valid; managed ones until they are deleted. */
    static boolean isValid(Object object) {
        synchronized (LOCK) {
            Entry entry = MANAGED.get(object);
            return entry == null || !entry.deleted;
        }
    }

    // ---------------------------------------------------------------- writes

    void checkPrimaryKey(Class<?> type) {
        if (schema(type).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + type);
        }
    }

    /**
     * Stores a copy of the object (update: replacing the stored object with the same primary key)
     * and returns the managed object. An object this store already holds is returned as it is.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copy(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (LOCK) {
            return (E) copy(object, update, new IdentityHashMap<Object, RealmModel>());
        }
    }

    static void delete(Object object) {
        synchronized (LOCK) {
            Entry entry = MANAGED.get(object);
            if (entry == null) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            entry.store.checkInTransaction();
            if (entry.deleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            entry.store.remove((RealmModel) object, entry);
        }
    }

    /** RealmList.add/set on a managed list: an unmanaged element is copied into the store first. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E adopt(E element) {
        checkInTransaction();
        if (element == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        synchronized (LOCK) {
            return (E) adopt(element, new IdentityHashMap<Object, RealmModel>());
        }
    }

    private RealmModel adopt(RealmModel element, Map<Object, RealmModel> done) {
        return copy(element, schema(element.getClass()).primaryKey != null, done);
    }

    private RealmModel copy(RealmModel object, boolean update, Map<Object, RealmModel> done) {
        Entry entry = MANAGED.get(object);
        if (entry != null && entry.store == this) {
            return object;
        }
        RealmModel copied = done.get(object);
        if (copied != null) {
            return copied;
        }
        Schema schema = schema(object.getClass());
        RealmModel target = null;
        if (schema.primaryKey != null) {
            Object key = get(schema.primaryKey, object);
            target = find(schema, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Value already exists: " + key);
            }
        }
        if (target == null) {
            target = schema.newInstance();
            List<RealmModel> table = tables.get(schema.type);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(schema.type, table);
            }
            table.add(target);
            MANAGED.put(target, new Entry(this));
        }
        done.put(object, target);
        for (Field field : schema.fields) {
            Object value = get(field, object);
            if (schema.lists.contains(field)) {
                value = fill(managedList(target, field), (List<?>) value, update, done);
            } else if (value instanceof RealmModel) {
                value = copy((RealmModel) value, update, done);
            }
            set(field, target, value);
        }
        return target;
    }

    /** An unmanaged copy of a stored object, with unmanaged copies of what it links. */
    static RealmModel detach(RealmModel object, Map<Object, RealmModel> done) {
        RealmModel copied = done.get(object);
        if (copied != null) {
            return copied;
        }
        Schema schema = schema(object.getClass());
        RealmModel target = schema.newInstance();
        done.put(object, target);
        for (Field field : schema.fields) {
            Object value = get(field, object);
            if (schema.lists.contains(field) && value != null) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(detach((RealmModel) element, done));
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = detach((RealmModel) value, done);
            }
            set(field, target, value);
        }
        return target;
    }

    private RealmModel find(Schema schema, Object key) {
        List<RealmModel> table = tables.get(schema.type);
        if (table != null) {
            for (RealmModel row : table) {
                Object value = get(schema.primaryKey, row);
                if (value == null ? key == null : value.equals(key)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The managed list in the owner's field, or a new one registered with the store. */
    @SuppressWarnings("unchecked")
    private RealmList<RealmModel> managedList(RealmModel owner, Field field) {
        Object current = get(field, owner);
        if (current instanceof RealmList && ((RealmList<?>) current).store == this) {
            return (RealmList<RealmModel>) current;
        }
        RealmList<RealmModel> list = new RealmList<>();
        list.store = this;
        list.elementClass = elementClass(field);
        lists.add(list);
        return list;
    }

    private RealmList<RealmModel> fill(RealmList<RealmModel> target, List<?> source, boolean update, Map<Object, RealmModel> done) {
        List<Object> elements = source == null ? new ArrayList<Object>() : new ArrayList<Object>(source);
        target.items.clear();
        for (Object element : elements) {
            if (element == null) {
                throw new IllegalArgumentException("RealmList does not accept null values");
            }
            target.items.add(copy((RealmModel) element, update, done));
        }
        return target;
    }

    private void remove(RealmModel object, Entry entry) {
        // A deleted object's fields stay readable here. Realm throws IllegalStateException when a
        // field of a deleted object is read.
        entry.deleted = true;
        removeSame(tables.get(object.getClass()), object);
        for (RealmList<?> list : lists) {
            removeSame(list.items, object);
        }
        Schema schema = schema(object.getClass());
        for (Field field : schema.lists) {
            lists.remove(get(field, object));
        }
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel row : table) {
                for (Field link : schema(row.getClass()).links) {
                    if (get(link, row) == object) {
                        set(link, row, null);
                    }
                }
            }
        }
    }

    private static void removeSame(List<?> list, Object object) {
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) == object) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * A transformer-built proxy copies what a setter is given into the Realm at once; here a list
     * or object put into a managed object's field is copied in when the transaction commits.
     */
    private void adoptUnmanagedValues() {
        Map<Object, RealmModel> done = new IdentityHashMap<>();
        for (List<RealmModel> table : new ArrayList<>(tables.values())) {
            for (RealmModel row : new ArrayList<>(table)) {
                Schema schema = schema(row.getClass());
                for (Field field : schema.links) {
                    Object value = get(field, row);
                    if (value != null) {
                        Entry entry = MANAGED.get(value);
                        if (entry == null || entry.store != this) {
                            set(field, row, adopt((RealmModel) value, done));
                        } else if (entry.deleted) {
                            set(field, row, null);
                        }
                    }
                }
                for (Field field : schema.lists) {
                    Object value = get(field, row);
                    if (!(value instanceof RealmList) || ((RealmList<?>) value).store != this) {
                        RealmList<RealmModel> list = managedList(row, field);
                        list.items.clear();
                        if (value != null) {
                            for (Object element : new ArrayList<Object>((List<?>) value)) {
                                if (element != null) {
                                    list.items.add(adopt((RealmModel) element, done));
                                }
                            }
                        }
                        set(field, row, list);
                    }
                }
            }
        }
    }

    /** The state at the start of a transaction, restored by cancelTransaction. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmModel>> savedTables = new HashMap<>();
        private final Map<RealmModel, Object[]> values = new IdentityHashMap<>();
        private final Map<RealmList<?>, List<Object>> savedLists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                List<Field> fields = schema(table.getKey()).fields;
                for (RealmModel row : table.getValue()) {
                    Object[] saved = new Object[fields.size()];
                    for (int i = 0; i < saved.length; i++) {
                        saved[i] = get(fields.get(i), row);
                    }
                    values.put(row, saved);
                }
            }
            for (RealmList<?> list : lists) {
                savedLists.put(list, new ArrayList<Object>(list.items));
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel row : table) {
                    if (!values.containsKey(row)) {
                        MANAGED.get(row).deleted = true;
                    }
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmModel, Object[]> row : values.entrySet()) {
                MANAGED.get(row.getKey()).deleted = false;
                List<Field> fields = schema(row.getKey().getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), row.getKey(), row.getValue()[i]);
                }
            }
            lists.clear();
            for (Map.Entry<RealmList<?>, List<Object>> list : savedLists.entrySet()) {
                List<Object> items = (List<Object>) list.getKey().items;
                items.clear();
                items.addAll(list.getValue());
                lists.add(list.getKey());
            }
        }
    }

    // ---------------------------------------------------------------- schema

    /** The stored fields of a model class: not static, transient or @Ignore. */
    static final class Schema {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final List<Field> links = new ArrayList<>();
        final List<Field> lists = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        Schema(Class<?> type) {
            this.type = type;
            // Fields declared in superclasses are stored too. Realm supports no model inheritance
            // beyond extending RealmObject.
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class) || byName.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (RealmList.class.isAssignableFrom(field.getType())) {
                        lists.add(field);
                    } else if (RealmModel.class.isAssignableFrom(field.getType())) {
                        links.add(field);
                    }
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        // With several @PrimaryKey fields, the last one scanned wins here. Realm
                        // rejects a class that has more than one.
                        primaryKey = field;
                    }
                }
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
            }
            return field;
        }

        RealmModel newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmModel) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + type.getName() + ": " + e);
            }
        }
    }

    static Schema schema(Class<?> type) {
        synchronized (LOCK) {
            Schema schema = SCHEMAS.get(type);
            if (schema == null) {
                schema = new Schema(type);
                SCHEMAS.put(type, schema);
            }
            return schema;
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> Class<E> elementClass(Field listField) {
        Type type = listField.getGenericType();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<E>) argument;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }
}
