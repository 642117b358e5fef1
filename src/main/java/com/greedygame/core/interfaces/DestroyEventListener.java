/*
 * Listener contract with one no-argument method for handling a destroy event.
 */
package com.greedygame.core.interfaces;

public interface DestroyEventListener {
    void onDestroyEvent();
}
