/*
 * Declares a single no-argument onDismiss callback for implementers to supply.
 */
package com.ixrivan.randomvideocall.db

interface AdsClose {
    fun onDismiss()
}
