package com.greedygame.core.models.general;

/**
 * An enum which represents the various kinds of errors
 * which can occur at various stages of SDK
 */
public enum AdErrors {
    SDK_NOT_INTIALIZED,
    EMPTY_UNIT_ID,
    NO_FILL,
    NO_INTERNET,
    VIEW_PREP_FAILED,
    REQUEST_TOO_FREQUENT,
    ;
    /**
     * all() is written out by hand rather than taken from values(), so a new constant must be
     * added here too.
     */
    public static final AdErrors[] all() {
        return new AdErrors[] {
              SDK_NOT_INTIALIZED,
              EMPTY_UNIT_ID,
              NO_FILL,
              NO_INTERNET,
              VIEW_PREP_FAILED,
              REQUEST_TOO_FREQUENT
        };
    }
}
