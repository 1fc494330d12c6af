/*
 * Stand-in for Realm's local store (no served Realm runs on a JVM): a query over a class's stored
 * objects, a RealmResults or a managed RealmList. Conditions name the model's stored fields (not
 * @Ignore ones) and are checked against the field's type, as Realm does.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Only equalTo on String and Boolean fields is offered here. Realm's RealmQuery also has
 * greaterThan, contains, beginsWith, or() and more.
 */
public class RealmQuery<E extends RealmModel> {

    /** Where a query's rows come from; read again on every evaluation, so results stay live. */
    interface Source<E> {
        List<E> rows();
    }

    /** One equalTo condition. */
    static final class Condition {
        final String fieldName;
        final Object value;

        Condition(String fieldName, Object value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        boolean matches(Object row) {
            Object actual = RealmStore.get(RealmStore.schema(row.getClass()).field(fieldName), row);
            return actual == null ? value == null : actual.equals(value);
        }
    }

    private final Class<E> clazz;
    private final Source<E> source;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz, Source<E> source) {
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, Boolean.class);
    }

    private RealmQuery<E> add(String fieldName, Object value, Class<?> valueType) {
        if (clazz != null) {
            // Names are looked up as direct fields of the class, so a link path such as
            // "owner.name", which Realm accepts, throws Invalid field name here.
            Field field = RealmStore.schema(clazz).field(fieldName);
            Class<?> type = field.getType() == boolean.class ? Boolean.class : field.getType();
            if (type != valueType) {
                throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                        + field.getType().getSimpleName() + ", expected " + valueType.getSimpleName() + ".");
            }
        }
        conditions.add(new Condition(fieldName, value));
        return this;
    }

    /** Every matching object; the results follow later changes of the store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, source, new ArrayList<>(conditions), null, null);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> rows = findAll().evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
