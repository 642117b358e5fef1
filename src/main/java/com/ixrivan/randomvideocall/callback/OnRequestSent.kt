/*
 * Reports whether sending a request succeeded or failed, with no payload.
 */
package com.ixrivan.randomvideocall.callback

interface OnRequestSent {
    fun onSuccess()
    fun onFailed()
}
