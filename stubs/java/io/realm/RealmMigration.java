// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

/** Never invoked by the stand-in: nothing is kept on disk, so there is no older schema to migrate. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
