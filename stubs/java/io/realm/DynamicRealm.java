// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

/** Only what a migration reads: its schema. */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {}

    public RealmSchema getSchema() { return schema; }
}
