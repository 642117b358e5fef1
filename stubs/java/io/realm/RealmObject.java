// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

/** Base of the model classes; the store reads and writes their declared fields by reflection. */
public abstract class RealmObject implements RealmModel {
    protected RealmObject() {}
}
