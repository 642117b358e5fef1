/*
 * Two screen orientations; all() builds a fresh array listing both, portrait first.
 */
package com.greedygame.core.app_open_ads.general;

public enum AdOrientation {
    PORTRAIT,
    LANDSCAPE;
    public static final AdOrientation[] all() {
        return new AdOrientation[] {
                PORTRAIT,
                LANDSCAPE
        };
    }
}
