// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
