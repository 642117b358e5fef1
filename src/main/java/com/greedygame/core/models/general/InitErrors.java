package com.greedygame.core.models.general;

/**
 * An enum which represents the various kinds of errors
 * which can occur during the initialization of SDK
 */
public enum InitErrors {
    EMPTY_APP_ID,
    SDK_ALREADY_INITIALIZED,
    MISSING_EXTERNAL_DEPENDENCY,
    ;
    /**
     * Each call returns a new array in the same order as the declarations above.
     */
    public static final InitErrors[] all() {
        return new InitErrors[] {
              EMPTY_APP_ID,
              SDK_ALREADY_INITIALIZED,
              MISSING_EXTERNAL_DEPENDENCY
        };
    }
}
