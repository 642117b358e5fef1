/*
 * Three SDK initialization stages; all() returns them in a new array, ordered uninitialized,
 * initializing, initialized.
 */
package com.greedygame.core.models.general;

public enum SdkInitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    ;
    public static final SdkInitState[] all() {
        return new SdkInitState[] {
                UNINITIALIZED,
                INITIALIZING,
                INITIALIZED
        };
    }
}
