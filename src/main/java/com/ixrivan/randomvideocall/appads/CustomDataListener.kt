/*
 * Callback pair for reporting loaded data or a failure.
 */
package com.ixrivan.randomvideocall.appads

interface CustomDataListener {
    fun onLoaded()
    fun onFailedAssert()
}
