// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** Records the classes a migration creates; the store itself does not consult it. */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {}

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema s = new RealmObjectSchema(className);
        classes.put(className, s);
        return s;
    }

    /**
     * Stored model classes give null here, while Realm's schema lists them.
     */
    public RealmObjectSchema get(String className) { return classes.get(className); }
}
