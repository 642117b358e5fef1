// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-process object store. Each configuration name has its own store: per model class, a table of
 * objects keyed by the {@link PrimaryKey} field (objects without one are simply appended). Stored
 * objects are copies; queries hand back the stored objects themselves. All access goes through one
 * global lock. Realm.init with a new application context starts from empty stores.
 */
public class Realm implements Closeable {
    static final Object LOCK = new Object();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static Object initContext;
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The data behind one configuration name. */
    static final class Store {
        final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
        final List<RealmResults<?>> observed = new ArrayList<>();
        long version;

        LinkedHashMap<Object, Object> table(Class<?> c) {
            LinkedHashMap<Object, Object> t = tables.get(c);
            if (t == null) tables.put(c, t = new LinkedHashMap<>());
            return t;
        }
    }

    final Store store;
    private volatile boolean closed;
    private boolean inTransaction;
    private final Set<Class<?>> touched = new HashSet<>();

    private Realm(Store store) {
        this.store = store;
    }

    // ---- static entry points ----

    public static void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Object app;
        try {
            app = context.getApplicationContext();
        } catch (RuntimeException e) {
            app = null;
        }
        if (app == null) app = context;
        synchronized (LOCK) {
            if (app != initContext) {
                // A new application (a new test under Robolectric): start with no data at all.
                for (Store s : STORES.values()) s.observed.clear();
                STORES.clear();
                initContext = app;
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    static boolean isInitialized() {
        synchronized (LOCK) {
            return initContext != null;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration c;
        synchronized (LOCK) {
            c = defaultConfiguration;
        }
        if (c == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(c);
    }

    /**
     * Each call makes a new instance with its own closed flag, and that instance may be used from
     * any thread; Realm instead reference-counts instances per thread and throws when one is used
     * on another thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        synchronized (LOCK) {
            Store s = STORES.get(configuration.getRealmFileName());
            if (s == null) STORES.put(configuration.getRealmFileName(), s = new Store());
            return new Realm(s);
        }
    }

    // ---- instance API ----

    public boolean isClosed() { return closed; }

    @Override
    public void close() {
        synchronized (LOCK) {
            if (closed) return;
            closed = true;
            for (Iterator<RealmResults<?>> it = store.observed.iterator(); it.hasNext(); ) {
                if (it.next().realm == this) it.remove();
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the block, then commits: listeners of results whose rows may have changed are notified. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        checkOpen();
        Set<Class<?>> changed;
        synchronized (LOCK) {
            if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
            inTransaction = true;
            try {
                // Realm itself cancels the transaction when the block throws, discarding its
                // writes, and then rethrows; here the exception still propagates, but only after
                // the commit below.
                transaction.execute(this);
            } finally {
                // No rollback: whatever the block wrote before failing stays, and is committed.
                inTransaction = false;
                changed = new HashSet<>(touched);
                touched.clear();
                commit(changed);
            }
        }
    }

    /**
     * Outside executeTransaction the write is committed at once, unlike Realm, which throws
     * IllegalStateException when insertOrUpdate or delete runs outside a write transaction.
     */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        Set<Class<?>> changed = new HashSet<>();
        synchronized (LOCK) {
            upsert(object, changed);
            written(changed);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        synchronized (LOCK) {
            LinkedHashMap<Object, Object> t = store.tables.get(clazz);
            if (t != null) t.clear();
            written(Collections.<Class<?>>singleton(clazz));
        }
    }

    /** Detached copies (nested lists and objects copied too); changing them does not touch the store. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) return new ArrayList<>();
        List<E> out = new ArrayList<>();
        synchronized (LOCK) {
            // Any object is copied, even one that was never stored, unlike Realm, which throws
            // IllegalArgumentException for unmanaged objects.
            for (E e : realmObjects) out.add(detach(e));
        }
        return out;
    }

    // ---- internals used by RealmQuery / RealmResults ----

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    <E> List<E> evaluate(Class<E> clazz, List<Object[]> conditions, Field sortField, Sort order) {
        List<E> out = new ArrayList<>();
        synchronized (LOCK) {
            LinkedHashMap<Object, Object> t = store.tables.get(clazz);
            if (t != null) {
                rows:
                for (Object row : t.values()) {
                    for (Object[] c : conditions) {
                        if (!same(read((Field) c[0], row), c[1])) continue rows;
                    }
                    // The stored object itself is returned, so setting its fields writes straight
                    // into the store from any thread and outside a transaction; Realm throws for
                    // such writes to a managed object. Such changes reach listeners only at the
                    // next commit, through the signature comparison.
                    out.add(clazz.cast(row));
                }
            }
        }
        if (sortField != null) {
            Comparator<E> cmp = (a, b) -> compare(read(sortField, a), read(sortField, b));
            Collections.sort(out, order == Sort.DESCENDING ? cmp.reversed() : cmp);
        }
        return Collections.unmodifiableList(out);
    }

    boolean deleteRows(Class<?> clazz, Collection<?> rows) {
        checkOpen();
        synchronized (LOCK) {
            LinkedHashMap<Object, Object> t = store.tables.get(clazz);
            if (t == null || rows.isEmpty()) return false;
            Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
            doomed.addAll(rows);
            t.values().removeIf(doomed::contains);
            written(Collections.<Class<?>>singleton(clazz));
            return true;
        }
    }

    void observe(RealmResults<?> results) {
        synchronized (LOCK) {
            for (RealmResults<?> r : store.observed) if (r == results) return;
            results.signature = signature(results);
            store.observed.add(results);
        }
    }

    void unobserve(RealmResults<?> results) {
        synchronized (LOCK) {
            store.observed.removeIf(r -> r == results);
        }
    }

    // ---- store internals (called with LOCK held) ----

    private void written(Set<Class<?>> classes) {
        store.version++;
        if (inTransaction) touched.addAll(classes);
        else commit(classes);
    }

    private void commit(Set<Class<?>> classes) {
        store.version++;
        for (RealmResults<?> r : new ArrayList<>(store.observed)) {
            Object sig = signature(r);
            if (classes.contains(r.clazz) || !sig.equals(r.signature)) {
                r.signature = sig;
                dispatch(r::fireListeners);
            }
        }
    }

    private static void dispatch(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main != null) new Handler(main).post(r);
        else r.run();
    }

    /** The rows' identities and field values, to tell whether an in-place change touched them. */
    private static Object signature(RealmResults<?> r) {
        if (r.realm.isClosed()) return Collections.emptyList();
        List<Object> sig = new ArrayList<>();
        for (Object row : r.rows()) {
            sig.add(row);
            for (Field f : fields(row.getClass())) {
                Object v = read(f, row);
                sig.add(v instanceof List ? new ArrayList<>((List<?>) v) : v);
            }
        }
        return sig;
    }

    @SuppressWarnings("unchecked")
    private <E> E upsert(E object, Set<Class<?>> changed) {
        Class<?> c = object.getClass();
        changed.add(c);
        LinkedHashMap<Object, Object> t = store.table(c);
        Field pk = primaryKey(c);
        Object key = pk == null ? new Object() : read(pk, object);
        Object target = t.get(key);
        if (target == null) {
            target = newInstance(c);
            t.put(key, target);
        }
        for (Field f : fields(c)) {
            Object v = read(f, object);
            write(f, target, copyValue(v, changed));
        }
        return (E) target;
    }

    @SuppressWarnings("unchecked")
    private <E> E detach(E object) {
        if (object == null) return null;
        Object copy = newInstance(object.getClass());
        for (Field f : fields(object.getClass())) write(f, copy, copyValue(read(f, object), null));
        return (E) copy;
    }

    /** Nested models are upserted into their own tables (changed != null) or detached (changed == null). */
    private Object copyValue(Object v, Set<Class<?>> changed) {
        if (v instanceof RealmModel) return changed != null ? upsert(v, changed) : detach(v);
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) v) list.add(copyValue(e, changed));
            return list;
        }
        return v;
    }

    // ---- reflection helpers ----

    static List<Field> fields(Class<?> c) {
        List<Field> fs = FIELDS.get(c);
        if (fs != null) return fs;
        fs = new ArrayList<>();
        for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields marked with Realm's Ignore annotation are not skipped, so they are stored
                // and compared like the rest, unlike Realm, which does not persist them.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fs.add(f);
            }
        }
        FIELDS.put(c, fs);
        return fs;
    }

    static Field field(Class<?> c, String name) {
        for (Field f : fields(c)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + c.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    private static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " needs a no-argument constructor", e);
        }
    }

    static boolean compatible(Class<?> type, Object value) {
        if (value instanceof String) return type == String.class;
        if (value instanceof Boolean) return type == boolean.class || type == Boolean.class;
        if (value instanceof Number) {
            return type == int.class || type == long.class || type == short.class || type == byte.class
                    || type == float.class || type == double.class || Number.class.isAssignableFrom(type);
        }
        return type.isInstance(value);
    }

    private static boolean same(Object fieldValue, Object value) {
        if (value == null || fieldValue == null) return value == fieldValue;
        if (value instanceof Number && fieldValue instanceof Number) {
            Number a = (Number) fieldValue, b = (Number) value;
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return a.doubleValue() == b.doubleValue();
            }
            return a.longValue() == b.longValue();
        }
        return value.equals(fieldValue);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable) a).compareTo(b);
    }
}
