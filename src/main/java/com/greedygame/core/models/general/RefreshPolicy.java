/*
 * Automatic or manual refresh choice; all() returns a new array of both.
 */
package com.greedygame.core.models.general;

public enum RefreshPolicy {
    AUTO,
    MANUAL;

    public static final RefreshPolicy[] all() {
        return new RefreshPolicy[] {
                AUTO,
                MANUAL
        };
    }
}
