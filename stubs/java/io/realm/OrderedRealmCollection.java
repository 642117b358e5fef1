// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    /** False once the Realm the collection came from is closed. */
    boolean isValid();

    boolean deleteAllFromRealm();
}
