/*
 * Callback pair for reporting a successful or failed load.
 */
package com.ixrivan.randomvideocall.appads

interface AppStoreLoaded {
    fun OnLoaded()
    fun OnFailed()
}
