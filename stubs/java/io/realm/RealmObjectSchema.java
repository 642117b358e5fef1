// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** Records field names and types; nothing else. */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) { this.className = className; }

    public String getClassName() { return className; }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        // The attributes are dropped here, and addRealmListField drops its element schema; Realm
        // applies both.
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    public boolean hasField(String fieldName) { return fields.containsKey(fieldName); }
}
