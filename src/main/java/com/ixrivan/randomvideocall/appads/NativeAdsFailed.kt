/*
 * Single-method callback whose onNativeFailed signals a native ad failure.
 */
package com.ixrivan.randomvideocall.appads

interface NativeAdsFailed {
    fun onNativeFailed()
}
