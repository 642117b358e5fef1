// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

/** Marker for classes the store can hold. */
public interface RealmModel {}
