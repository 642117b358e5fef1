// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** A list field of a model. Stored as a copy whose model elements are upserted into their own tables. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {}

    @SafeVarargs
    public RealmList(E... items) { for (E e : items) add(e); }

    RealmList(Collection<? extends E> items) { super(items); }
}
