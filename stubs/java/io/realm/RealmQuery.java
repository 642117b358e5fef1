// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Conditions are and-ed; evaluated against the stored objects when results are read. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) { return condition(fieldName, value); }

    public RealmQuery<E> equalTo(String fieldName, Integer value) { return condition(fieldName, value); }

    public RealmQuery<E> equalTo(String fieldName, Long value) { return condition(fieldName, value); }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return condition(fieldName, value); }

    public RealmQuery<E> and() { return this; }

    public RealmQuery<E> sort(String fieldName, Sort order) {
        Field f = Realm.field(clazz, fieldName);
        if (!f.getType().isPrimitive() && !Comparable.class.isAssignableFrom(f.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted on");
        }
        sortField = f;
        sortOrder = order == null ? Sort.ASCENDING : order;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, clazz, new ArrayList<>(conditions), sortField, sortOrder);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = realm.evaluate(clazz, conditions, sortField, sortOrder);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        Field f = Realm.field(clazz, fieldName);
        if (value != null && !Realm.compatible(f.getType(), value)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + value.getClass().getSimpleName() + ", expected " + f.getType().getSimpleName() + ".");
        }
        conditions.add(new Object[] {f, value});
        return this;
    }
}
