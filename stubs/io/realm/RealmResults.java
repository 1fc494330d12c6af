/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): the live, read-only list of a
 * query's objects. Every read runs the query again, so an object deleted or changed in the store
 * leaves or joins the results at once; iterating walks the objects found when the loop began.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Realm's RealmResults also has min, max, average, first(), last() and change listeners, which
 * this stub lacks.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Class<E> clazz;
    private final RealmQuery.Source<E> source;
    private final List<RealmQuery.Condition> conditions;
    private final String[] sortFields;
    private final Sort[] sortOrders;

    RealmResults(Class<E> clazz, RealmQuery.Source<E> source, List<RealmQuery.Condition> conditions,
                 String[] sortFields, Sort[] sortOrders) {
        this.clazz = clazz;
        this.source = source;
        this.conditions = conditions;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    /**
     * Re-running the query on every read shows commits from other threads at once. Realm shows
     * them to this thread's results only after its Realm refreshes.
     */
    List<E> evaluate() {
        synchronized (RealmStore.LOCK) {
            List<E> rows = new ArrayList<>();
            for (E row : source.rows()) {
                boolean matches = true;
                for (RealmQuery.Condition condition : conditions) {
                    if (!condition.matches(row)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    rows.add(row);
                }
            }
            if (sortFields != null) {
                Collections.sort(rows, new Comparator<E>() {
                    @Override
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    public int compare(E a, E b) {
                        for (int i = 0; i < sortFields.length; i++) {
                            Object x = value(a, sortFields[i]);
                            Object y = value(b, sortFields[i]);
                            // Nulls come first in ascending order.
                            int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : ((Comparable) x).compareTo(y);
                            if (c != 0) {
                                return sortOrders[i] == Sort.DESCENDING ? -c : c;
                            }
                        }
                        return 0;
                    }
                });
            }
            return rows;
        }
    }

    private static Object value(Object row, String fieldName) {
        return RealmStore.get(RealmStore.schema(row.getClass()).field(fieldName), row);
    }

    @Override
    public E get(int location) {
        return evaluate().get(location);
    }

    @Override
    public int size() {
        return evaluate().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(evaluate()).iterator();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    private RealmResults<E> sort(String[] fieldNames, Sort[] orders) {
        if (clazz != null) {
            for (String fieldName : fieldNames) {
                Field field = RealmStore.schema(clazz).field(fieldName);
                if (!field.getType().isPrimitive() && !Comparable.class.isAssignableFrom(field.getType())) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted.");
                }
            }
        }
        return new RealmResults<>(clazz, source, conditions, fieldNames, orders);
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(clazz, new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return evaluate();
            }
        });
    }

    /** The sum of a numeric field: a Long for integer fields, a Double for float and double fields. */
    public Number sum(String fieldName) {
        long longSum = 0;
        double doubleSum = 0;
        boolean floating = false;
        if (clazz != null) {
            floating = isFloating(RealmStore.schema(clazz).field(fieldName));
        }
        for (E row : evaluate()) {
            Field field = RealmStore.schema(row.getClass()).field(fieldName);
            floating = isFloating(field);
            Object value = RealmStore.get(field, row);
            if (value != null) {
                longSum += ((Number) value).longValue();
                doubleSum += ((Number) value).doubleValue();
            }
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }

    private static boolean isFloating(Field field) {
        Class<?> type = field.getType();
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return true;
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class) {
            return false;
        }
        throw new IllegalArgumentException("Field '" + field.getName() + "' is not a number.");
    }

    /** Deletes every object in these results from the store; needs the write transaction. */
    public boolean deleteAllFromRealm() {
        List<E> rows = evaluate();
        for (E row : rows) {
            RealmStore.delete(row);
        }
        return !rows.isEmpty();
    }
}
