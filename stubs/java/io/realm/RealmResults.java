// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live query results: the query is re-run when read after the store changed. Listeners fire after
 * each committed write that touched the class or changed these rows (posted to the main looper).
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final Realm realm;
    final Class<E> clazz;
    private final List<Object[]> conditions;
    private final Field sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long rowsVersion = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    Object signature;

    RealmResults(Realm realm, Class<E> clazz, List<Object[]> conditions, Field sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    /** The current rows: an unmodified snapshot list, replaced (never changed) when the store moves on. */
    List<E> rows() {
        realm.checkOpen();
        synchronized (Realm.LOCK) {
            if (rows == null || rowsVersion != realm.store.version) {
                rows = realm.evaluate(clazz, conditions, sortField, sortOrder);
                rowsVersion = realm.store.version;
            }
            return rows;
        }
    }

    @Override public E get(int location) { return rows().get(location); }

    @Override public int size() { return rows().size(); }

    @Override public Iterator<E> iterator() { return java.util.Collections.unmodifiableList(rows()).iterator(); }

    @Override public boolean isValid() { return !realm.isClosed(); }

    /**
     * This works outside a transaction here, where Realm throws IllegalStateException.
     */
    @Override public boolean deleteAllFromRealm() { return realm.deleteRows(clazz, rows()); }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        realm.checkOpen();
        listeners.add(listener);
        realm.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is ignored here, unlike Realm, which throws IllegalArgumentException.
        listeners.remove(listener);
        if (listeners.isEmpty()) realm.unobserve(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.unobserve(this);
    }

    void fireListeners() {
        for (RealmChangeListener<RealmResults<E>> l : listeners) {
            if (realm.isClosed()) return;
            l.onChange(this);
        }
    }
}
