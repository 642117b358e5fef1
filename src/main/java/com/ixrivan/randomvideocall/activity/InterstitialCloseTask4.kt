/*
 * Holds a callback to be run later, on the caller's thread, when run() is called.
 */
package com.ixrivan.randomvideocall.activity

class InterstitialCloseTask4(private val callback: () -> Unit) {
    fun run() {
        callback.invoke()
    }
}
